// Stand-in for the IDE's local history manager: keeps which historian class serves which node
// class.
package oracle.ide.history;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HistoryManager
{
  private static final HistoryManager _instance = new HistoryManager();
  private final Map<Class, Class> _historians = new ConcurrentHashMap<Class, Class>();

  public static HistoryManager getHistoryManager()
  {
    return _instance;
  }

  public void registerHistorian(Class historianClass, Class nodeClass)
  {
    _historians.put(nodeClass, historianClass);
  }
}
