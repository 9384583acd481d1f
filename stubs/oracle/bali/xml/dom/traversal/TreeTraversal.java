// Stand-in for the IDE XML framework's TreeTraversal: walks a (possibly filtered or virtual) tree
// of DOM nodes. Implementors give parent, first child and next sibling; the rest follows from them.
package oracle.bali.xml.dom.traversal;

import org.w3c.dom.Node;

public interface TreeTraversal
{
  Node getParentNode(Node node);

  Node getFirstChild(Node node);

  Node getNextSibling(Node node);

  default Node getPreviousSibling(Node node)
  {
    Node parent = getParentNode(node);
    if (parent == null)
      return null;
    Node previous = null;
    for (Node c = getFirstChild(parent); c != null && c != node; c = getNextSibling(c))
      previous = c;
    return previous;
  }

  default Node getLastChild(Node node)
  {
    Node last = null;
    for (Node c = getFirstChild(node); c != null; c = getNextSibling(c))
      last = c;
    return last;
  }

  default int getChildCount(Node node)
  {
    int count = 0;
    for (Node c = getFirstChild(node); c != null; c = getNextSibling(c))
      count++;
    return count;
  }

  /** The child at the index, or null when there are fewer children. */
  default Node getChild(Node node, int index)
  {
    Node c = getFirstChild(node);
    for (int i = 0; c != null && i < index; i++)
      c = getNextSibling(c);
    return c;
  }

  default int getChildIndex(Node parent, Node child)
  {
    int i = 0;
    for (Node c = getFirstChild(parent); c != null; c = getNextSibling(c), i++)
      if (c == child)
        return i;
    return -1;
  }

  /** The next node in document order (pre-order), or null after the last one. */
  default Node getNextNode(Node node)
  {
    Node child = getFirstChild(node);
    if (child != null)
      return child;
    for (Node n = node; n != null; n = getParentNode(n))
    {
      Node sibling = getNextSibling(n);
      if (sibling != null)
        return sibling;
    }
    return null;
  }

  /** The previous node in document order (pre-order), or null before the first one. */
  default Node getPreviousNode(Node node)
  {
    Node sibling = getPreviousSibling(node);
    if (sibling == null)
      return getParentNode(node);
    Node last = sibling;
    for (Node child = getLastChild(last); child != null; child = getLastChild(last))
      last = child;
    return last;
  }
}
