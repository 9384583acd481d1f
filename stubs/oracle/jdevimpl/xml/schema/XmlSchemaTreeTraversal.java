// Stand-in for the IDE's XML Schema tree traversal: walks a model's document showing the document
// element and the XML Schema elements beneath it (text, comments and other elements skipped).
package oracle.jdevimpl.xml.schema;

import oracle.bali.xml.dom.traversal.TreeTraversal;
import oracle.bali.xml.model.XmlModel;

import org.w3c.dom.Node;

public class XmlSchemaTreeTraversal implements TreeTraversal
{
  private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

  public XmlSchemaTreeTraversal(XmlModel model)
  {
  }

  public Node getParentNode(Node node)
  {
    return node == null ? null : node.getParentNode();
  }

  public Node getFirstChild(Node node)
  {
    if (node == null)
      return null;
    Node child = node.getFirstChild();
    while (child != null && !isShown(child))
      child = child.getNextSibling();
    return child;
  }

  public Node getNextSibling(Node node)
  {
    if (node == null)
      return null;
    Node sibling = node.getNextSibling();
    while (sibling != null && !isShown(sibling))
      sibling = sibling.getNextSibling();
    return sibling;
  }

  /** The document element, and XML Schema elements. */
  private static boolean isShown(Node node)
  {
    if (node.getNodeType() != Node.ELEMENT_NODE)
      return false;
    Node parent = node.getParentNode();
    return (parent != null && parent.getNodeType() == Node.DOCUMENT_NODE) ||
           XSD_NS.equals(node.getNamespaceURI());
  }
}
