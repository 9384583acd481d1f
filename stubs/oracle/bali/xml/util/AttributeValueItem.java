// Stand-in for the IDE XML framework's attribute value suggestion: one value offered for an
// attribute in the property inspector.
package oracle.bali.xml.util;

public interface AttributeValueItem
{
  /** The attribute value this item stands for. */
  String getValue();
}
