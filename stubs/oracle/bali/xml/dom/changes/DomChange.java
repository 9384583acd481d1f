// Stand-in for the IDE XML framework's DomChange: one recorded change to a DOM in a transaction.
package oracle.bali.xml.dom.changes;

import oracle.bali.xml.dom.ref.NodeRef;

import org.w3c.dom.Node;

public abstract class DomChange
{
  private final NodeRef _nodeRef;
  private final Node _node;
  private final Node _parent;

  protected DomChange(NodeRef nodeRef, Node node)
  {
    this(nodeRef, node, null);
  }

  /** parent: the node the change happened under (for a removal: the former parent). */
  protected DomChange(NodeRef nodeRef, Node node, Node parent)
  {
    _nodeRef = nodeRef;
    _node = node;
    _parent = parent;
  }

  /** Where the changed node is (for a removal: where it was). */
  public NodeRef getNodeRef()
  {
    return _nodeRef;
  }

  /** The node inserted, removed, or whose value changed (an element for attribute changes). */
  public Node getNode()
  {
    return _node;
  }

  /** The node whose content changed: the parent of an inserted or removed node, else the node. */
  public Node getChangedContainer()
  {
    return _parent != null ? _parent : _node;
  }

  /** True when the change adds or removes a node (the tree's shape changes). */
  public abstract boolean isStructureChange();
}
