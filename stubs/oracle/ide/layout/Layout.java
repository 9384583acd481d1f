// Stand-in for the IDE's window layout: named string properties (e.g. which panes show).
package oracle.ide.layout;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Layout
{
  private final String _name;
  private final Map<String, String> _properties = new ConcurrentHashMap<String, String>();

  public Layout(String name)
  {
    _name = name;
  }

  public void setProperty(String key, String value)
  {
    _properties.put(key, value);
  }

  public String getProperty(String key)
  {
    return _properties.get(key);
  }
}
