// Stand-in for the IDE XML framework's transformed view: a view over a base model whose events it
// passes on transformed. Around each base event it calls the subclass hooks in order:
// savePrivateSelectionState, transformModelEventHook, restorePrivateSelectionState.
package oracle.bali.xml.model.view;

import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.ref.NodeRef;
import oracle.bali.xml.dom.traversal.TreeTraversal;
import oracle.bali.xml.metadata.MetadataEvaluator;
import oracle.bali.xml.model.XmlMetadataResolver;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.XmlModelListener;
import oracle.bali.xml.model.XmlView;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class TransformedView extends XmlView
{
  private XmlMetadataResolver _resolver;
  private final XmlModelListener _baseListener = new XmlModelListener()
  {
    public void listenerAttached(XmlModelEvent event)
    {
    }

    public void invalidate(XmlModelEvent event)
    {
      baseModelInvalidated(event);
    }

    public void modelChanged(XmlModelEvent event)
    {
      baseModelChanged(event);
    }
  };

  protected TransformedView()
  {
  }

  /** Starts listening to the base model. */
  @Override
  protected void baseModelAttached()
  {
    super.baseModelAttached();
    getBaseModel().addModelListener(_baseListener);
  }

  // ---- metadata

  @Override
  public synchronized XmlMetadataResolver getXmlMetadataResolver()
  {
    if (_resolver == null)
      _resolver = createXmlMetadataResolver(createMetadataEvaluator());
    return _resolver;
  }

  /** The evaluator of this view's resolver: by default the base model's. */
  protected MetadataEvaluator createMetadataEvaluator()
  {
    return getBaseModel().getXmlMetadataResolver().getMetadataEvaluator();
  }

  protected XmlMetadataResolver createXmlMetadataResolver(MetadataEvaluator evaluator)
  {
    return new XmlMetadataResolver(evaluator, this);
  }

  // ---- tree

  @Override
  public TreeTraversal getTreeTraversal()
  {
    return getTreeTraversalImpl();
  }

  /** The traversal of this view's tree. */
  protected abstract TreeTraversal getTreeTraversalImpl();

  // ---- events

  /** A base model event: roots and state are updated, then the transformed event is fired. */
  protected void baseModelChanged(XmlModelEvent baseEvent)
  {
    Object state = savePrivateSelectionState(baseEvent);
    XmlModelEvent event = transformModelEventHook(baseEvent);
    event = restorePrivateSelectionState(state, event);
    if (event != null)
      fireModelEvent(event);
  }

  /** The base model can no longer say what changed: this view's listeners start over too. */
  protected void baseModelInvalidated(XmlModelEvent baseEvent)
  {
    fireInvalidate(baseEvent.copyFor(this));
  }

  /** The base model's event as this view's event (by default the same changes, from this view). */
  protected XmlModelEvent transformModelEventHook(XmlModelEvent modelChangeEvent)
  {
    return modelChangeEvent.copyFor(this);
  }

  /** State of view-private selected nodes to keep across the base event (none by default). */
  protected Object savePrivateSelectionState(XmlModelEvent modelChangeEvent)
  {
    return null;
  }

  /** Re-establishes the state saved before the event; returns the event to fire. */
  protected XmlModelEvent restorePrivateSelectionState(Object state,
                                                       XmlModelEvent selectionTransformedEvent)
  {
    return selectionTransformedEvent;
  }

  /**
   * Selection state a view saves across a base event: view-private selected nodes as refs, the
   * nodes they were, the superclass's own state and a cursor placed on a private node.
   */
  public static class SelectionState
  {
    public List privateNodeRefs;
    public List nodesRemoved;
    public Object superclassState;
    public DomPosition oldCursor;
    public NodeRef newCursorTarget;

    public SelectionState()
    {
    }
  }

  /**
   * A reference to a node by its child indexes in a view traversal from the document, so it finds
   * the node at the same place in the view's tree after the tree was rebuilt.
   */
  public static class TraversalNodeRef extends NodeRef
  {
    private final TreeTraversal _traversal;
    private final List<Integer> _indexes = new ArrayList<Integer>();

    public TraversalNodeRef(TreeTraversal traversal, Node node)
    {
      _traversal = traversal;
      for (Node n = node; n != null && n.getNodeType() != Node.DOCUMENT_NODE; )
      {
        Node parent = traversal.getParentNode(n);
        if (parent == null)
          break;
        _indexes.add(0, traversal.getChildIndex(parent, n));
        n = parent;
      }
    }

    @Override
    public Node getCorrespondingNode(Document document)
    {
      Node n = document;
      for (int index : _indexes)
      {
        if (n == null || index < 0)
          return null;
        n = _traversal.getChild(n, index);
      }
      return n;
    }
  }
}
