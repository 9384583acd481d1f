// Stand-in for the IDE XML framework's StandaloneElement: a view-only element of a document that
// is not in its tree; its parent and siblings are whatever the view sets.
package oracle.bali.xml.dom.view.standalone;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class StandaloneElement extends XMLElement
{
  private Node _parent;
  private Node _previousSibling;
  private Node _nextSibling;

  public StandaloneElement(Document document, String namespace, String prefix, String localName)
  {
    super((XMLDocument) document, namespace,
          (prefix == null || prefix.isEmpty()) ? localName : prefix + ":" + localName, localName);
  }

  public void setParentNode(Node parent)
  {
    _parent = parent;
  }

  public void setPreviousSibling(Node sibling)
  {
    _previousSibling = sibling;
  }

  public void setNextSibling(Node sibling)
  {
    _nextSibling = sibling;
  }

  @Override
  public Node getParentNode()
  {
    return _parent;
  }

  @Override
  public Node getPreviousSibling()
  {
    return _previousSibling;
  }

  @Override
  public Node getNextSibling()
  {
    return _nextSibling;
  }
}
