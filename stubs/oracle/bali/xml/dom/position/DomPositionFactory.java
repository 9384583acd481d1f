// Stand-in for the IDE XML framework's DomPositionFactory: builds DomPositions.
package oracle.bali.xml.dom.position;

import org.w3c.dom.Node;

public final class DomPositionFactory
{
  private DomPositionFactory()
  {
  }

  public static DomPosition createDomPosition(Node target, int relativePosition)
  {
    return new DomPosition(target, relativePosition);
  }

  public static DomPosition inside(Node target)
  {
    return new DomPosition(target, DomPosition.INSIDE);
  }

  public static DomPosition before(Node target)
  {
    return new DomPosition(target, DomPosition.BEFORE);
  }

  public static DomPosition after(Node target)
  {
    return new DomPosition(target, DomPosition.AFTER);
  }

  /** Before the node's first child, or inside it when it has none. */
  public static DomPosition beforeFirstChildOrInside(Node target)
  {
    Node first = target.getFirstChild();
    return first != null ? before(first) : inside(target);
  }

  /** Inside an element or document, before any other kind of node. */
  public static DomPosition createInsideOrBeforePosition(Node target)
  {
    short type = target.getNodeType();
    boolean container = type == Node.ELEMENT_NODE || type == Node.DOCUMENT_NODE
                        || type == Node.DOCUMENT_FRAGMENT_NODE;
    return new DomPosition(target, container ? DomPosition.INSIDE : DomPosition.BEFORE);
  }
}
