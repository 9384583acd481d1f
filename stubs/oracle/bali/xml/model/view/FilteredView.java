// Stand-in for the IDE XML framework's filtered view: shows the base document through acceptNode
// (NodeFilter verdicts); its tree traversal is created once by createTreeTraversal.
package oracle.bali.xml.model.view;

import oracle.bali.xml.dom.traversal.TreeTraversal;

import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeFilter;

public abstract class FilteredView extends TransformedView
{
  private TreeTraversal _traversal;

  /** FILTER_ACCEPT shows the node, FILTER_SKIP only its children, FILTER_REJECT neither. */
  protected abstract short acceptNode(Node modelNode);

  /** The traversal of this view (default: the base tree filtered by acceptNode). */
  protected TreeTraversal createTreeTraversal()
  {
    return new FilteredViewTreeTraversal(this);
  }

  @Override
  protected synchronized TreeTraversal getTreeTraversalImpl()
  {
    if (_traversal == null)
      _traversal = createTreeTraversal();
    return _traversal;
  }

  /** The node itself when the view shows it, else null. */
  @Override
  public Node modelToView(Node modelNode)
  {
    return isNodeInView(modelNode) ? modelNode : null;
  }

  /** True when the node is accepted and no ancestor rejects its subtree. */
  public boolean isNodeInView(Node n)
  {
    if (n == null)
      return false;
    if (n.getNodeType() == Node.DOCUMENT_NODE)
      return true;
    if (acceptNode(n) != NodeFilter.FILTER_ACCEPT)
      return false;
    for (Node p = n.getParentNode(); p != null && p.getNodeType() != Node.DOCUMENT_NODE; p = p.getParentNode())
      if (acceptNode(p) == NodeFilter.FILTER_REJECT)
        return false;
    return true;
  }
}
