// Stand-in for the IDE XML framework's record of a node inserted into the DOM.
package oracle.bali.xml.dom.changes;

import oracle.bali.xml.dom.ref.NodeRef;

import org.w3c.dom.Node;

public class NodeInsertedChange extends DomChange
{
  NodeInsertedChange(NodeRef nodeRef, Node insertedNode)
  {
    super(nodeRef, insertedNode, insertedNode.getParentNode());
  }

  @Override
  public boolean isStructureChange()
  {
    return true;
  }

  @Override
  public String toString()
  {
    return "inserted " + getNode().getNodeName();
  }
}
