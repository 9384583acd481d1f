// Stand-in for the IDE XML framework's RegularNodeRef: the child at an index of a referenced parent.
package oracle.bali.xml.dom.ref;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

class RegularNodeRef extends NodeRef
{
  private final NodeRef _parentRef;
  private final int _index;

  RegularNodeRef(NodeRef parentRef, int index)
  {
    _parentRef = parentRef;
    _index = index;
  }

  @Override
  public Node getCorrespondingNode(Document document)
  {
    Node parent = _parentRef.getCorrespondingNode(document);
    if (parent == null)
      return null;
    return parent.getChildNodes().item(_index);
  }

  @Override
  public String toString()
  {
    return _parentRef + "/" + _index;
  }
}
