// Stand-in for the Oracle XQuery data model's OXMLItem: one item of a result or argument
// sequence, either a DOM node or an atomic value kept as its string.
package oracle.xml.xqxp.datamodel;

import org.w3c.dom.Node;

public class OXMLItem {
  private Node node;
  private String string;

  /** The item's node, or null for an atomic value. */
  public Node getNode() {
    return node;
  }

  public void setNode(Node node) {
    this.node = node;
    this.string = null;
  }

  /** The item's string value (a node's text content, an attribute's value). */
  public String getString() {
    return node != null ? node.getTextContent() : string;
  }

  /** Makes the item the atomic value given by its string. */
  public void setString(String string) {
    this.node = null;
    this.string = string;
  }
}
