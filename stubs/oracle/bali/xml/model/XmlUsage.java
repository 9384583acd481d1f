// Stand-in for the IDE XML framework's XmlUsage: names what a view or gui of a context is for.
package oracle.bali.xml.model;

public class XmlUsage
{
  public static final XmlUsage EXPLORER = new XmlUsage("EXPLORER");
  public static final XmlUsage COMPONENT_PALETTE = new XmlUsage("COMPONENT_PALETTE");
  public static final XmlUsage PROPERTY_INSPECTOR = new XmlUsage("PROPERTY_INSPECTOR");
  public static final XmlUsage XML_CODE_PROPERTY_INSPECTOR = new XmlUsage("XML_CODE_PROPERTY_INSPECTOR");

  private final String _name;

  public XmlUsage(String name)
  {
    if (name == null)
      throw new IllegalArgumentException("null usage name");
    _name = name;
  }

  public String getName()
  {
    return _name;
  }

  @Override
  public boolean equals(Object o)
  {
    return o instanceof XmlUsage && _name.equals(((XmlUsage) o)._name);
  }

  @Override
  public int hashCode()
  {
    return _name.hashCode();
  }

  @Override
  public String toString()
  {
    return _name;
  }
}
