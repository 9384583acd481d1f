// Stand-in for the IDE XML framework's NodeRemovedChange: a node removed from the DOM.
package oracle.bali.xml.dom.changes;

import oracle.bali.xml.dom.ref.NodeRef;

import org.w3c.dom.Node;

public class NodeRemovedChange extends DomChange
{
  /** removedNodeRef says where the node was; removedNode is the node taken out. */
  NodeRemovedChange(NodeRef removedNodeRef, Node removedNode)
  {
    super(removedNodeRef, removedNode);
  }

  NodeRemovedChange(NodeRef removedNodeRef, Node removedNode, Node formerParent)
  {
    super(removedNodeRef, removedNode, formerParent);
  }

  @Override
  public boolean isStructureChange()
  {
    return true;
  }

  @Override
  public String toString()
  {
    return "removed " + getNode().getNodeName();
  }
}
