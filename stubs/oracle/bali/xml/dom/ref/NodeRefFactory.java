// Stand-in for the IDE XML framework's NodeRefFactory: a path reference (child indexes from the
// document, plus the attribute name for attributes) to a node.
package oracle.bali.xml.dom.ref;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class NodeRefFactory
{
  private static final NodeRef DOCUMENT_REF = new NodeRef()
  {
    @Override
    public Node getCorrespondingNode(Document document)
    {
      return document;
    }

    @Override
    public String toString()
    {
      return "";
    }
  };

  private NodeRefFactory()
  {
  }

  /** A reference to the node by its position from the document (or from its detached root). */
  public static NodeRef getNodeRef(Node node)
  {
    if (node == null || node.getNodeType() == Node.DOCUMENT_NODE)
      return DOCUMENT_REF;
    if (node instanceof Attr)
    {
      Attr attr = (Attr) node;
      return new AttrRef(getNodeRef(attr.getOwnerElement()), attr.getNamespaceURI(),
                         attr.getLocalName() != null ? attr.getLocalName() : attr.getName());
    }
    Node parent = node.getParentNode();
    int index = 0;
    for (Node n = node.getPreviousSibling(); n != null; n = n.getPreviousSibling())
      index++;
    return new RegularNodeRef(getNodeRef(parent), index);
  }

  private static final class AttrRef extends NodeRef
  {
    private final NodeRef _ownerRef;
    private final String _namespace;
    private final String _localName;

    AttrRef(NodeRef ownerRef, String namespace, String localName)
    {
      _ownerRef = ownerRef;
      _namespace = namespace;
      _localName = localName;
    }

    @Override
    public Node getCorrespondingNode(Document document)
    {
      Node owner = _ownerRef.getCorrespondingNode(document);
      if (!(owner instanceof Element))
        return null;
      return ((Element) owner).getAttributeNodeNS(_namespace, _localName);
    }
  }
}
