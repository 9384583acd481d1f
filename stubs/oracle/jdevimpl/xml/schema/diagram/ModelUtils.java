// Stand-in for the IDE's schema diagram model helpers: reads attributes of schema elements.
package oracle.jdevimpl.xml.schema.diagram;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;

public final class ModelUtils
{
  private ModelUtils()
  {
  }

  /** The value of the element's unqualified attribute, or null when it has none. */
  public static String getAttribute(Element element, String name)
  {
    if (element == null)
      return null;
    Attr attr = element.getAttributeNodeNS(null, name);
    if (attr == null)
      attr = element.getAttributeNode(name);
    return attr == null ? null : attr.getValue();
  }
}
