// Stand-in for the IDE XML framework's XmlModelEvent: what one transaction on a model (or view)
// changed: the DOM changes, selection and cursor changes, and whether the document was replaced.
package oracle.bali.xml.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.bali.xml.dom.NodeChangeDetails;
import oracle.bali.xml.dom.changes.DomChange;
import oracle.bali.xml.dom.changes.ValueChange;
import oracle.bali.xml.share.PropertyChange;

import org.w3c.dom.Node;

public class XmlModelEvent
{
  /** Flag: the whole document was replaced (parsed anew); node-level changes are not known. */
  public static final int DOCUMENT_CHANGED = 1;
  /** Flag: the selection was cleared. */
  public static final int SELECTION_CLEARED = 2;

  /** Name of the cursor-location property change. */
  public static final String CURSOR_LOCATION = "cursorLocation";

  private final AbstractModel _model;
  private final List<DomChange> _domChanges = new ArrayList<>();
  private int _flags;
  private final Map<String, PropertyChange> _propertyChanges = new LinkedHashMap<>();
  private final Set<Node> _selectedAdded = new LinkedHashSet<>();
  private final Set<Node> _selectedRemoved = new LinkedHashSet<>();
  private final Set<Node> _rangeAdded = new LinkedHashSet<>();
  private final Set<Node> _rangeRemoved = new LinkedHashSet<>();

  /**
   * Any collection may be null (none). flags: DOCUMENT_CHANGED, SELECTION_CLEARED or 0.
   * The range sets are nodes added to / removed from the range selection.
   */
  public XmlModelEvent(AbstractModel model, List<DomChange> domChanges, int flags,
                       Map<String, PropertyChange> propertyChanges,
                       Set<Node> selectedNodesAdded, Set<Node> selectedNodesRemoved,
                       Set<Node> rangeSelectedNodesAdded, Set<Node> rangeSelectedNodesRemoved)
  {
    _model = model;
    _flags = flags;
    if (domChanges != null)
      _domChanges.addAll(domChanges);
    if (propertyChanges != null)
      _propertyChanges.putAll(propertyChanges);
    if (selectedNodesAdded != null)
      _selectedAdded.addAll(selectedNodesAdded);
    if (selectedNodesRemoved != null)
      _selectedRemoved.addAll(selectedNodesRemoved);
    if (rangeSelectedNodesAdded != null)
      _rangeAdded.addAll(rangeSelectedNodesAdded);
    if (rangeSelectedNodesRemoved != null)
      _rangeRemoved.addAll(rangeSelectedNodesRemoved);
  }

  /** The model or view the event is from. */
  public AbstractModel getModel()
  {
    return _model;
  }

  /** A copy that may be changed (addModelEvent, addDomChanges). */
  public XmlModelEvent getMutableEvent()
  {
    return copyFor(_model);
  }

  /** A copy of this event as coming from another model (a view passing on its model's event). */
  public XmlModelEvent copyFor(AbstractModel model)
  {
    XmlModelEvent copy = new XmlModelEvent(model, _domChanges, _flags, _propertyChanges,
                                           _selectedAdded, _selectedRemoved, _rangeAdded,
                                           _rangeRemoved);
    return copy;
  }

  /** Adds the changes of another event to this one. */
  public void addModelEvent(XmlModelEvent other)
  {
    _domChanges.addAll(other._domChanges);
    _flags |= other._flags;
    _propertyChanges.putAll(other._propertyChanges);
    _merge(_selectedAdded, _selectedRemoved, other._selectedAdded, other._selectedRemoved);
    _merge(_rangeAdded, _rangeRemoved, other._rangeAdded, other._rangeRemoved);
  }

  private static void _merge(Set<Node> added, Set<Node> removed, Set<Node> moreAdded,
                             Set<Node> moreRemoved)
  {
    for (Node n : moreAdded)
      if (!removed.remove(n))
        added.add(n);
    for (Node n : moreRemoved)
      if (!added.remove(n))
        removed.add(n);
  }

  public void addDomChanges(List<DomChange> changes)
  {
    _domChanges.addAll(changes);
  }

  public List<DomChange> getDomChanges()
  {
    return Collections.unmodifiableList(_domChanges);
  }

  public int getFlags()
  {
    return _flags;
  }

  /** True when the DOM changed in any way. */
  public boolean isDomTreeChanged()
  {
    return !_domChanges.isEmpty() || isDomDocumentChanged();
  }

  /** True when nodes were inserted or removed (or the document replaced). */
  public boolean isDomStructureChanged()
  {
    if (isDomDocumentChanged())
      return true;
    for (DomChange c : _domChanges)
      if (c.isStructureChange())
        return true;
    return false;
  }

  /** True when an attribute was added, changed or removed. */
  public boolean isDomAttributeChanged()
  {
    for (DomChange c : _domChanges)
      if (c instanceof ValueChange && ((ValueChange) c).isAttributeChange())
        return true;
    return false;
  }

  /** True when the whole document was replaced. */
  public boolean isDomDocumentChanged()
  {
    return (_flags & DOCUMENT_CHANGED) != 0;
  }

  /** The node-level details; NodeChangeDetails.NO_DETAILS_AVAILABLE when the document was replaced. */
  public NodeChangeDetails getNodeChangeDetails()
  {
    if (isDomDocumentChanged())
      return NodeChangeDetails.NO_DETAILS_AVAILABLE;
    return new NodeChangeDetails(_domChanges);
  }

  /**
   * The deepest node under which all DOM changes happened (the document when it was replaced),
   * or null when the DOM did not change.
   */
  public Node getChangeRoot()
  {
    if (isDomDocumentChanged())
      return _model.getDocument();
    Node root = null;
    for (DomChange c : _domChanges)
    {
      Node n = c.getChangedContainer();
      if (n != null && n.getNodeType() == Node.TEXT_NODE && n.getParentNode() != null)
        n = n.getParentNode();
      root = (root == null) ? n : _commonAncestor(root, n);
    }
    return root;
  }

  private static Node _commonAncestor(Node a, Node b)
  {
    Set<Node> ancestors = new LinkedHashSet<>();
    for (Node n = a; n != null; n = n.getParentNode())
      ancestors.add(n);
    for (Node n = b; n != null; n = n.getParentNode())
      if (ancestors.contains(n))
        return n;
    return a.getOwnerDocument() != null ? a.getOwnerDocument() : a;
  }

  public Map<String, PropertyChange> getPropertyChanges()
  {
    return Collections.unmodifiableMap(_propertyChanges);
  }

  public PropertyChange getPropertyChange(String name)
  {
    return _propertyChanges.get(name);
  }

  public Set<Node> getSelectedNodesAdded()
  {
    return Collections.unmodifiableSet(_selectedAdded);
  }

  public Set<Node> getSelectedNodesRemoved()
  {
    return Collections.unmodifiableSet(_selectedRemoved);
  }

  public boolean isSelectionChanged()
  {
    return !_selectedAdded.isEmpty() || !_selectedRemoved.isEmpty();
  }

  public boolean isSelectionCleared()
  {
    return (_flags & SELECTION_CLEARED) != 0;
  }

  public boolean isCursorChanged()
  {
    return _propertyChanges.containsKey(CURSOR_LOCATION);
  }

  /** True when the selection, the range selection or the cursor changed. */
  public boolean isSelectionOrRangeSelectionChanged()
  {
    return isSelectionChanged() || !_rangeAdded.isEmpty() || !_rangeRemoved.isEmpty()
           || isCursorChanged();
  }

  /** True when nothing at all changed. */
  public boolean isEmpty()
  {
    return _domChanges.isEmpty() && _flags == 0 && _propertyChanges.isEmpty()
           && !isSelectionOrRangeSelectionChanged();
  }

  @Override
  public String toString()
  {
    return "XmlModelEvent[" + _domChanges + (isDomDocumentChanged() ? " document" : "")
           + " +sel" + _selectedAdded.size() + " -sel" + _selectedRemoved.size()
           + " " + _propertyChanges.keySet() + "]";
  }
}
