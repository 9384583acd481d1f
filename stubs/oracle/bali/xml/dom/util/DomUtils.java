// Stand-in for the IDE XML framework's DomUtils: small DOM helpers the editor code calls.
package oracle.bali.xml.dom.util;

import oracle.bali.xml.dom.traversal.TreeTraversal;
import oracle.bali.xml.grammar.QualifiedName;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class DomUtils
{
  private DomUtils()
  {
  }

  /**
   * Creates an element in the namespace. With a null prefix the prefix the document already binds
   * to the namespace is used (none when it is the default namespace or unbound).
   */
  public static Element createNode(Document doc, String namespace, String localName, String prefix)
  {
    if (prefix == null && namespace != null && doc.getDocumentElement() != null)
    {
      Element root = doc.getDocumentElement();
      if (!root.isDefaultNamespace(namespace))
        prefix = root.lookupPrefix(namespace);
    }
    String qname = (prefix == null || prefix.isEmpty()) ? localName : prefix + ":" + localName;
    return doc.createElementNS(namespace, qname);
  }

  /** Creates an attribute; one in a namespace gets the prefix the document binds to it. */
  public static Attr createAttributeNode(Document doc, QualifiedName name)
  {
    String namespace = name.getNamespace();
    if (namespace == null)
      return doc.createAttributeNS(null, name.getName());
    String prefix = null;
    if (doc.getDocumentElement() != null)
      prefix = doc.getDocumentElement().lookupPrefix(namespace);
    if (prefix == null)
      prefix = "ns";
    return doc.createAttributeNS(namespace, prefix + ":" + name.getName());
  }

  /** Sets the attribute on the element, replacing one of the same name. */
  public static void addAttr(Element element, Attr attr)
  {
    element.setAttributeNodeNS(attr);
  }

  /** A deep copy of the node owned by the document. */
  public static Node copyNode(Node node, Document doc)
  {
    if (node.getOwnerDocument() == doc)
      return node.cloneNode(true);
    return doc.importNode(node, true);
  }

  /** The index of the node among its parent's children (0 for a node without parent). */
  public static int getChildIndex(Node node)
  {
    int index = 0;
    for (Node n = node.getPreviousSibling(); n != null; n = n.getPreviousSibling())
      index++;
    return index;
  }

  public static boolean isElement(Node node)
  {
    return node != null && node.getNodeType() == Node.ELEMENT_NODE;
  }

  /** True when ancestor is a proper ancestor of node in the traversal's tree. */
  public static boolean isDescendant(TreeTraversal traversal, Node node, Node ancestor)
  {
    if (node == null || ancestor == null)
      return false;
    for (Node p = traversal.getParentNode(node); p != null; p = traversal.getParentNode(p))
      if (p == ancestor)
        return true;
    return false;
  }
}
