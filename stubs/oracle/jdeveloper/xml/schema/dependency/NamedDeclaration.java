// Stand-in for the IDE's schema dependency support: a declaration of a name (an element's name
// attribute), known by its QName: the target namespace in scope plus the declared name.
package oracle.jdeveloper.xml.schema.dependency;

import javax.xml.namespace.QName;

import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.Declaration;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class NamedDeclaration extends Declaration
{
  /** The declared QName, computed from the node when the declaration is built. */
  protected QName qname;

  public NamedDeclaration(XmlContext xmlContext, Node node, int start, int end)
  {
    super(xmlContext, node, start, end);
    qname = getQName(node);
  }

  public QName getQName()
  {
    return qname;
  }

  /** The target namespace in scope of the node with the declared name as local part. */
  protected QName getQName(Node node)
  {
    return new QName(getTargetNamespace(node), getValue(node));
  }

  /** The declared part of the node's value. */
  protected String getValue(Node node)
  {
    String value = node.getNodeValue();
    if (value == null)
      return "";
    int end = Math.min(getEndOffset(), value.length());
    return value.substring(Math.min(getStartOffset(), end), end).trim();
  }

  /** The targetNamespace of the nearest enclosing element that has one, or null. */
  protected String getTargetNamespace(Node node)
  {
    Node n = node instanceof Attr ? ((Attr)node).getOwnerElement() : node;
    for (; n != null && n.getNodeType() == Node.ELEMENT_NODE; n = n.getParentNode())
    {
      String tns = ((Element)n).getAttributeNS(null, "targetNamespace");
      if (tns != null && tns.length() > 0)
        return tns;
    }
    return null;
  }
}
