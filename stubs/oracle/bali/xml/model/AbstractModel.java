// Stand-in for the IDE XML framework's AbstractModel: what an XmlModel and its views share:
// document, selection, metadata, locks, editing entry points and model listeners.
package oracle.bali.xml.model;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.traversal.TreeTraversal;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.XmlKey;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.TreeWalker;

public abstract class AbstractModel
{
  private final List<XmlModelListener> _listeners = new CopyOnWriteArrayList<>();
  private int _delivering;

  protected AbstractModel()
  {
  }

  public abstract XmlContext getContext();

  public abstract Document getDocument();

  /** The XmlModel at the bottom (the model itself for an XmlModel). */
  public abstract XmlModel getBaseModel();

  public abstract XmlMetadataResolver getXmlMetadataResolver();

  public DomModel getDomModel()
  {
    return getBaseModel().getDomModel();
  }

  /** The selection; views share the one of their base model. */
  public Selection getSelection()
  {
    return getBaseModel().getSelection();
  }

  /** The metadata key of the node (its element path, attribute name or node type). */
  public XmlKey getNodeXmlKey(Node node)
  {
    return ImmutableXmlKey.createKeyForNode(node);
  }

  /** Walks the document's own tree. */
  public TreeTraversal getTreeTraversal()
  {
    return DomTreeTraversal.INSTANCE;
  }

  /** A DOM TreeWalker over this model's tree (getTreeTraversal), rooted at the document. */
  public TreeWalker createTreeWalker()
  {
    return createTreeWalker(getDocument(), NodeFilter.SHOW_ALL);
  }

  /**
   * A TreeWalker over this model's tree from root, showing the node types of whatToShow (a
   * NodeFilter.SHOW_* mask); nodes of other types are stepped over.
   */
  protected TreeWalker createTreeWalker(Node root, int whatToShow)
  {
    return new TraversalTreeWalker(getTreeTraversal(), root, whatToShow);
  }

  // ---- locks ----

  public void acquireReadLock()
  {
    getBaseModel().acquireReadLock();
  }

  public void releaseReadLock()
  {
    getBaseModel().releaseReadLock();
  }

  public void acquireWriteLock()
  {
    getBaseModel().acquireWriteLock();
  }

  public void releaseWriteLock()
  {
    getBaseModel().releaseWriteLock();
  }

  /** True while the calling thread runs a transaction on the base model. */
  public boolean isInTransaction()
  {
    return getBaseModel().isInTransaction();
  }

  /** True while this model passes an event to its listeners. */
  public boolean isDeliveringEvents()
  {
    return _delivering > 0;
  }

  // ---- editing (each joins the open transaction, or runs in one of its own) ----

  public void insertNode(Node node, DomPosition position) throws XmlCommitException
  {
    insertNode(node, position, true);
  }

  public void insertNode(Node node, DomPosition position, boolean updateSelection)
    throws XmlCommitException
  {
    insertNodes(position, Collections.singletonList(node), updateSelection);
  }

  /** Inserts the nodes at the position, in order; returns the nodes now in the document. */
  public abstract Collection insertNodes(DomPosition position, Collection nodes,
                                         boolean updateSelection)
    throws XmlCommitException;

  /** Removes the nodes (and takes them out of the selection). */
  public abstract void deleteNodes(String transactionName, Collection nodes,
                                   boolean updateSelection)
    throws XmlCommitException;

  /**
   * Creates a node of the key (through the key's NodeCreator in the metadata, else a plain
   * element) and inserts it; returns it, or null when the creator gave nothing.
   */
  public Node insertXmlKey(XmlKey key, DomPosition position) throws XmlCommitException
  {
    return getBaseModel().insertXmlKeyImpl(this, key, position);
  }

  // ---- events ----

  public void addModelListener(XmlModelListener listener)
  {
    _listeners.add(listener);
    listener.listenerAttached(new XmlModelEvent(this, null, 0, null, null, null, null, null));
  }

  public void removeModelListener(XmlModelListener listener)
  {
    _listeners.remove(listener);
  }

  /** Hands the event to handleModelChangeEvent, then to every listener. */
  protected void fireModelEvent(XmlModelEvent event)
  {
    _delivering++;
    try
    {
      handleModelChangeEvent(event);
      for (XmlModelListener l : _listeners)
        l.modelChanged(event);
    }
    finally
    {
      _delivering--;
    }
  }

  /** Tells every listener to start over (the model cannot say what changed). */
  protected void fireInvalidate(XmlModelEvent event)
  {
    for (XmlModelListener l : _listeners)
      l.invalidate(event);
  }

  /** Called with each event of this model before the listeners get it. */
  protected void handleModelChangeEvent(XmlModelEvent event)
  {
  }

  /** The document's own tree. */
  private static final class DomTreeTraversal implements TreeTraversal
  {
    static final DomTreeTraversal INSTANCE = new DomTreeTraversal();

    public Node getParentNode(Node node)
    {
      return node.getParentNode();
    }

    public Node getFirstChild(Node node)
    {
      return node.getFirstChild();
    }

    public Node getNextSibling(Node node)
    {
      return node.getNextSibling();
    }

    @Override
    public Node getPreviousSibling(Node node)
    {
      return node.getPreviousSibling();
    }

    @Override
    public Node getLastChild(Node node)
    {
      return node.getLastChild();
    }
  }

  /** A TreeWalker that moves through a TreeTraversal, showing the node types of its mask. */
  private static final class TraversalTreeWalker implements TreeWalker
  {
    private final TreeTraversal _traversal;
    private final Node _root;
    private final int _whatToShow;
    private Node _current;

    TraversalTreeWalker(TreeTraversal traversal, Node root, int whatToShow)
    {
      _traversal = traversal;
      _root = root;
      _whatToShow = whatToShow;
      _current = root;
    }

    public Node getRoot()
    {
      return _root;
    }

    public int getWhatToShow()
    {
      return _whatToShow;
    }

    public NodeFilter getFilter()
    {
      return null;
    }

    public boolean getExpandEntityReferences()
    {
      return false;
    }

    public Node getCurrentNode()
    {
      return _current;
    }

    public void setCurrentNode(Node node)
    {
      if (node == null)
        throw new IllegalArgumentException("null node");
      _current = node;
    }

    private boolean _shown(Node n)
    {
      return (_whatToShow & (1 << (n.getNodeType() - 1))) != 0;
    }

    private Node _move(Node to)
    {
      if (to != null)
        _current = to;
      return to;
    }

    /** The first shown node from n on along its following (forward) or preceding siblings. */
    private Node _sibling(Node n, boolean forward)
    {
      while (n != null && !_shown(n))
        n = forward ? _traversal.getNextSibling(n) : _traversal.getPreviousSibling(n);
      return n;
    }

    public Node parentNode()
    {
      for (Node p = _current == _root ? null : _traversal.getParentNode(_current); p != null;
           p = p == _root ? null : _traversal.getParentNode(p))
        if (_shown(p))
          return _move(p);
      return null;
    }

    public Node firstChild()
    {
      return _move(_sibling(_traversal.getFirstChild(_current), true));
    }

    public Node lastChild()
    {
      return _move(_sibling(_traversal.getLastChild(_current), false));
    }

    public Node previousSibling()
    {
      return _current == _root ? null : _move(_sibling(_traversal.getPreviousSibling(_current), false));
    }

    public Node nextSibling()
    {
      return _current == _root ? null : _move(_sibling(_traversal.getNextSibling(_current), true));
    }

    public Node previousNode()
    {
      for (Node n = _current; n != _root; )
      {
        n = _traversal.getPreviousNode(n);
        if (n == null)
          return null;
        if (_shown(n))
          return _move(n);
      }
      return null;
    }

    public Node nextNode()
    {
      for (Node n = _next(_current); n != null; n = _next(n))
        if (_shown(n))
          return _move(n);
      return null;
    }

    /** The node after n in document order within the root's subtree. */
    private Node _next(Node n)
    {
      Node next = _traversal.getFirstChild(n);
      for (Node m = n; next == null && m != null && m != _root; m = _traversal.getParentNode(m))
        next = _traversal.getNextSibling(m);
      return next;
    }
  }
}
