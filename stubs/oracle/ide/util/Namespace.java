// Stand-in for the IDE's data namespace: named values handed to and from dialog pages.
package oracle.ide.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Namespace
{
  private final Map<String, Object> _values = new ConcurrentHashMap<String, Object>();

  public Namespace()
  {
  }

  public Object get(String name)
  {
    return _values.get(name);
  }

  /** Stores the value under the name; null removes the name. */
  public void put(String name, Object value)
  {
    if (value == null)
      _values.remove(name);
    else
      _values.put(name, value);
  }
}
