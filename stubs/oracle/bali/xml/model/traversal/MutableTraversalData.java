// Stand-in for the IDE XML framework's traversal data being gathered: handlers put values in it
// while the document is walked.
package oracle.bali.xml.model.traversal;

import java.util.HashMap;
import java.util.Map;

public class MutableTraversalData implements TraversalData
{
  private final Map<Object, Object> _values = new HashMap<Object, Object>();

  public Object get(Object key)
  {
    return _values.get(key);
  }

  public void put(Object key, Object value)
  {
    _values.put(key, value);
  }
}
