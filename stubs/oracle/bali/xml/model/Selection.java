// Stand-in for the IDE XML framework's Selection: the selected nodes and the cursor of a model.
// One selection lives on the base model; each view sees its part of it (the selected nodes it shows)
// and shares its cursor. Each change is reported in the model's next event (at once when no
// transaction is open).
package oracle.bali.xml.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.bali.xml.dom.position.DomPosition;

import org.w3c.dom.Node;

public class Selection
{
  private final XmlModel _model;
  private final Set<Node> _selected = new LinkedHashSet<>();
  private DomPosition _cursor;
  /** For a view's selection: the base model's selection and the view. */
  private final Selection _base;
  private final XmlView _view;

  Selection(XmlModel model)
  {
    _model = model;
    _base = null;
    _view = null;
  }

  Selection(Selection base, XmlView view)
  {
    _model = base._model;
    _base = base;
    _view = view;
  }

  public Iterator<Node> getSelectedNodes()
  {
    return getSelectedNodesList().iterator();
  }

  public List<Node> getSelectedNodesList()
  {
    if (_view != null)
    {
      List<Node> shown = new ArrayList<>();
      for (Node n : _base.getSelectedNodesList())
      {
        Node viewNode = _view.modelToView(n);
        if (viewNode != null)
          shown.add(viewNode);
      }
      return Collections.unmodifiableList(shown);
    }
    synchronized (_selected)
    {
      return Collections.unmodifiableList(new ArrayList<>(_selected));
    }
  }

  public int getSelectedNodesCount()
  {
    return getSelectedNodesList().size();
  }

  /** The node selected first, or null. */
  public Node getFirstSelectedNode()
  {
    List<Node> nodes = getSelectedNodesList();
    return nodes.isEmpty() ? null : nodes.get(0);
  }

  /** The selected node that comes first in document order, or null. */
  public Node getEarliestSelectedNode()
  {
    Node earliest = null;
    for (Node n : getSelectedNodesList())
    {
      if (earliest == null || _precedes(n, earliest))
        earliest = n;
    }
    return earliest;
  }

  private static boolean _precedes(Node a, Node b)
  {
    try
    {
      return (b.compareDocumentPosition(a) & Node.DOCUMENT_POSITION_PRECEDING) != 0
             && (b.compareDocumentPosition(a) & Node.DOCUMENT_POSITION_DISCONNECTED) == 0;
    }
    catch (RuntimeException e)
    {
      return false;
    }
  }

  /** Makes the node the only selected one (null clears the selection). */
  public void set(Node node)
  {
    set(node == null ? Collections.<Node>emptyList() : Collections.singletonList(node));
  }

  /** Makes these the selected nodes. */
  public void set(Collection<? extends Node> nodes)
  {
    if (_view != null)
    {
      List<Node> modelNodes = new ArrayList<>();
      for (Node n : nodes)
      {
        Node modelNode = _view.viewToModel(n);
        if (modelNode != null)
          modelNodes.add(modelNode);
      }
      _base.set(modelNodes);
      return;
    }
    Set<Node> added = new LinkedHashSet<>(nodes);
    Set<Node> removed;
    synchronized (_selected)
    {
      added.removeAll(_selected);
      removed = new LinkedHashSet<>(_selected);
      removed.removeAll(nodes);
      _selected.clear();
      _selected.addAll(nodes);
    }
    _model.selectionChanged(added, removed, null, nodes.isEmpty() && !removed.isEmpty());
  }

  public DomPosition getCursorLocation()
  {
    return _base != null ? _base.getCursorLocation() : _cursor;
  }

  public void setCursorLocation(DomPosition position)
  {
    if (_base != null)
    {
      _base.setCursorLocation(position);
      return;
    }
    DomPosition old = _cursor;
    _cursor = position;
    if (old == null ? position != null : !old.equals(position))
      _model.selectionChanged(null, null, new DomPosition[] { old, position }, false);
  }

  /** Drops the nodes from the selection without an event (the caller reports it). */
  void forget(Collection<Node> nodes)
  {
    synchronized (_selected)
    {
      _selected.removeAll(nodes);
    }
  }

  /** Forgets the selection and cursor without an event (the document was replaced). */
  void reset()
  {
    synchronized (_selected)
    {
      _selected.clear();
    }
    _cursor = null;
  }
}
