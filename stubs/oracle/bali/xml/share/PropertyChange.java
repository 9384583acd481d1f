// Stand-in for the IDE XML framework's PropertyChange: the old and new value of a named property.
package oracle.bali.xml.share;

import java.util.Objects;

public final class PropertyChange
{
  private final String _name;
  private final Object _oldValue;
  private final Object _newValue;

  private PropertyChange(String name, Object oldValue, Object newValue)
  {
    _name = name;
    _oldValue = oldValue;
    _newValue = newValue;
  }

  /** Returns the change, or null when the old and new values are equal (nothing changed). */
  public static PropertyChange getPropertyChange(String name, Object oldValue, Object newValue)
  {
    if (Objects.equals(oldValue, newValue))
      return null;
    return new PropertyChange(name, oldValue, newValue);
  }

  public Object getOldValue()
  {
    return _oldValue;
  }

  public Object getNewValue()
  {
    return _newValue;
  }

  @Override
  public String toString()
  {
    return _name + ": " + _oldValue + " -> " + _newValue;
  }
}
