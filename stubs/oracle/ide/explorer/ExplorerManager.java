// Stand-in for the IDE's structure pane manager: keeps which explorer class shows a node class
// next to an editor class.
package oracle.ide.explorer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExplorerManager
{
  private static final ExplorerManager _instance = new ExplorerManager();
  private final List<Object[]> _registrations = new CopyOnWriteArrayList<Object[]>();

  public static ExplorerManager getExplorerManager()
  {
    return _instance;
  }

  public void register(Class nodeClass, Class explorerClass, Class editorClass, String title,
                       String helpTopic)
  {
    _registrations.add(new Object[] { nodeClass, explorerClass, editorClass, title, helpTopic });
  }
}
