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
    return new TraversalTreeWalker(getTreeTraversal(), getDocument());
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

  /** A TreeWalker that moves through a TreeTraversal (every node shown). */
  private static final class TraversalTreeWalker implements TreeWalker
  {
    private final TreeTraversal _traversal;
    private final Node _root;
    private Node _current;

    TraversalTreeWalker(TreeTraversal traversal, Node root)
    {
      _traversal = traversal;
      _root = root;
      _current = root;
    }

    public Node getRoot()
    {
      return _root;
    }

    public int getWhatToShow()
    {
      return NodeFilter.SHOW_ALL;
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

    private Node _move(Node to)
    {
      if (to != null)
        _current = to;
      return to;
    }

    public Node parentNode()
    {
      return _current == _root ? null : _move(_traversal.getParentNode(_current));
    }

    public Node firstChild()
    {
      return _move(_traversal.getFirstChild(_current));
    }

    public Node lastChild()
    {
      return _move(_traversal.getLastChild(_current));
    }

    public Node previousSibling()
    {
      return _current == _root ? null : _move(_traversal.getPreviousSibling(_current));
    }

    public Node nextSibling()
    {
      return _current == _root ? null : _move(_traversal.getNextSibling(_current));
    }

    public Node previousNode()
    {
      return _current == _root ? null : _move(_traversal.getPreviousNode(_current));
    }

    public Node nextNode()
    {
      Node next = _traversal.getFirstChild(_current);
      if (next == null)
      {
        for (Node n = _current; n != null && n != _root && next == null; n = _traversal.getParentNode(n))
          next = _traversal.getNextSibling(n);
      }
      return _move(next);
    }
  }
}
