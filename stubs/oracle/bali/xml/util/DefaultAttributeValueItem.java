// Stand-in for the IDE XML framework's plain attribute value suggestion: a fixed string value.
package oracle.bali.xml.util;

public class DefaultAttributeValueItem implements AttributeValueItem
{
  private final String _value;

  public DefaultAttributeValueItem(String value)
  {
    _value = value;
  }

  public String getValue()
  {
    return _value;
  }

  @Override
  public boolean equals(Object o)
  {
    return o instanceof DefaultAttributeValueItem
      && java.util.Objects.equals(_value, ((DefaultAttributeValueItem) o)._value);
  }

  @Override
  public int hashCode()
  {
    return java.util.Objects.hashCode(_value);
  }

  /** The value, so lists and combo boxes show it. */
  @Override
  public String toString()
  {
    return _value;
  }
}
