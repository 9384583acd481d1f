// Stand-in for the IDE's XML Schema tree traversal: walks the element tree of a model's document
// (text, comments and processing instructions skipped), so a wrapper of schemas such as a WSDL's
// types is found among its parent's children.
package oracle.jdevimpl.xml.schema;

import oracle.bali.xml.dom.traversal.TreeTraversal;
import oracle.bali.xml.model.XmlModel;

import org.w3c.dom.Node;

public class XmlSchemaTreeTraversal implements TreeTraversal
{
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

  private static boolean isShown(Node node)
  {
    return node.getNodeType() == Node.ELEMENT_NODE;
  }
}
