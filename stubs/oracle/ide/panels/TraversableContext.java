// Stand-in for the IDE's dialog page context: the data namespace a dialog page reads and writes.
package oracle.ide.panels;

import oracle.ide.util.Namespace;

public class TraversableContext
{
  private final Namespace _data;

  public TraversableContext(Namespace data)
  {
    _data = data;
  }

  public Object get(String name)
  {
    return _data.get(name);
  }

  public void put(String name, Object value)
  {
    _data.put(name, value);
  }
}
