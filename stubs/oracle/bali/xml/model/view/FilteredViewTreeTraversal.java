// Stand-in for the IDE XML framework's filtered view traversal: walks the base document showing
// only what the view's acceptNode accepts (FILTER_SKIP hides a node but shows its children,
// FILTER_REJECT hides its whole subtree). Child counts, indexes and last children go through
// getFirstChild/getNextSibling, so subclasses that add virtual children are seen everywhere.
package oracle.bali.xml.model.view;

import oracle.bali.xml.dom.traversal.TreeTraversal;

import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeFilter;

public class FilteredViewTreeTraversal implements TreeTraversal
{
  private final FilteredView _view;

  public FilteredViewTreeTraversal(FilteredView view)
  {
    _view = view;
  }

  /** The view's verdict on a node (the document itself is always shown). */
  protected short acceptNode(Node node)
  {
    if (node.getNodeType() == Node.DOCUMENT_NODE)
      return NodeFilter.FILTER_ACCEPT;
    return _view.acceptNode(node);
  }

  public Node getParentNode(Node node)
  {
    Node p = node.getParentNode();
    while (p != null && p.getNodeType() != Node.DOCUMENT_NODE && acceptNode(p) != NodeFilter.FILTER_ACCEPT)
      p = p.getParentNode();
    return p;
  }

  public Node getFirstChild(Node parent)
  {
    return _firstShown(parent.getFirstChild(), parent);
  }

  public Node getNextSibling(Node node)
  {
    Node viewParent = getParentNode(node);
    for (Node n = node; n != null; n = n.getParentNode())
    {
      if (n.getNextSibling() != null)
        return _firstShown(n.getNextSibling(), viewParent);
      Node p = n.getParentNode();
      if (p == null || p == viewParent)
        return null;
    }
    return null;
  }

  /**
   * The first shown node at or after start in document order, descending into skipped nodes and
   * climbing out of them, never leaving the subtree of root.
   */
  private Node _firstShown(Node start, Node root)
  {
    Node n = start;
    while (n != null)
    {
      short verdict = acceptNode(n);
      if (verdict == NodeFilter.FILTER_ACCEPT)
        return n;
      if (verdict == NodeFilter.FILTER_SKIP && n.getFirstChild() != null)
      {
        n = n.getFirstChild();
        continue;
      }
      Node next = null;
      while (n != null)
      {
        next = n.getNextSibling();
        if (next != null)
          break;
        n = n.getParentNode();
        if (n == null || n == root)
          return null;
      }
      n = next;
    }
    return null;
  }
}
