// Stand-in for the IDE XML framework's DomPosition: a place in a DOM, given as a target node and
// where relative to it (inside it, before it or after it).
package oracle.bali.xml.dom.position;

import java.util.Objects;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;

public final class DomPosition
{
  /** At the end of the target node's children. */
  public static final int INSIDE = 0;
  /** Just before the target node, under its parent. */
  public static final int BEFORE = 1;
  /** Just after the target node, under its parent. */
  public static final int AFTER = 2;

  private final Node _target;
  private final int _relativePosition;

  DomPosition(Node target, int relativePosition)
  {
    if (target == null)
      throw new IllegalArgumentException("null target node");
    if (relativePosition < INSIDE || relativePosition > AFTER)
      throw new IllegalArgumentException("bad relative position " + relativePosition);
    _target = target;
    _relativePosition = relativePosition;
  }

  public Node getTargetNode()
  {
    return _target;
  }

  /** INSIDE, BEFORE or AFTER. */
  public int getRelativePosition()
  {
    return _relativePosition;
  }

  /** The node that gets (or holds) the child at this position. */
  public Node getContainerNode()
  {
    if (_relativePosition == INSIDE)
      return _target;
    if (_target instanceof Attr)
      return ((Attr) _target).getOwnerElement();
    return _target.getParentNode();
  }

  /** The child the position is just before in the container, null for the end. */
  public Node getNodeAfter()
  {
    switch (_relativePosition)
    {
      case BEFORE:
        return _target;
      case AFTER:
        return _target.getNextSibling();
      default:
        return null;
    }
  }

  @Override
  public boolean equals(Object o)
  {
    if (!(o instanceof DomPosition))
      return false;
    DomPosition other = (DomPosition) o;
    return _target == other._target && _relativePosition == other._relativePosition;
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(System.identityHashCode(_target), _relativePosition);
  }

  @Override
  public String toString()
  {
    String[] names = { "inside", "before", "after" };
    return names[_relativePosition] + " " + _target.getNodeName();
  }
}
