// Stand-in for the XML editor's explorer tree model: a Swing TreeModel whose nodes are the DOM
// nodes of an XmlView, children taken from view.getTreeTraversal().
package oracle.bali.xml.gui.swing.explorer;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import oracle.bali.xml.dom.traversal.TreeTraversal;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlView;

import org.w3c.dom.Node;

public class XmlTreeModel implements TreeModel
{
  private final XmlView _view;
  private final EventListenerList _listeners = new EventListenerList();

  public XmlTreeModel(XmlView view)
  {
    _view = view;
  }

  /** The root is the view's document. */
  public Object getRoot()
  {
    AbstractModel base = _view.getBaseModel();
    base.acquireReadLock();
    try
    {
      return _view.getDocument();
    }
    finally
    {
      base.releaseReadLock();
    }
  }

  public Object getChild(Object parent, int index)
  {
    AbstractModel base = _view.getBaseModel();
    base.acquireReadLock();
    try
    {
      return _traversal().getChild((Node)parent, index);
    }
    finally
    {
      base.releaseReadLock();
    }
  }

  public int getChildCount(Object parent)
  {
    if (parent == null)
      return 0;
    AbstractModel base = _view.getBaseModel();
    base.acquireReadLock();
    try
    {
      return _traversal().getChildCount((Node)parent);
    }
    finally
    {
      base.releaseReadLock();
    }
  }

  /** A node without a first child in the view's traversal. */
  public boolean isLeaf(Object node)
  {
    if (node == null)
      return true;
    AbstractModel base = _view.getBaseModel();
    base.acquireReadLock();
    try
    {
      return _traversal().getFirstChild((Node)node) == null;
    }
    finally
    {
      base.releaseReadLock();
    }
  }

  public int getIndexOfChild(Object parent, Object child)
  {
    if (parent == null || child == null)
      return -1;
    int count = getChildCount(parent);
    for (int i = 0; i < count; i++)
    {
      if (child.equals(getChild(parent, i)))
        return i;
    }
    return -1;
  }

  public void valueForPathChanged(TreePath path, Object newValue)
  {
    // names are edited through the model's transactions, not through the tree
  }

  /**
   * The tree path from the root down to the node, following the view's traversal parents; null
   * when the node is not in this tree.
   */
  public TreePath getPathForDomElement(Node node)
  {
    if (node == null)
      return null;
    AbstractModel base = _view.getBaseModel();
    base.acquireReadLock();
    try
    {
      Object root = _view.getDocument();
      TreeTraversal tt = _traversal();
      List<Object> chain = new ArrayList<Object>();
      Node current = node;
      while (current != null && current != root)
      {
        chain.add(0, current);
        current = tt.getParentNode(current);
      }
      if (current != root)
        return null;
      chain.add(0, root);
      return new TreePath(chain.toArray());
    }
    finally
    {
      base.releaseReadLock();
    }
  }

  public void addTreeModelListener(TreeModelListener l)
  {
    _listeners.add(TreeModelListener.class, l);
  }

  public void removeTreeModelListener(TreeModelListener l)
  {
    _listeners.remove(TreeModelListener.class, l);
  }

  /** Tells the tree that the whole structure below the root may have changed. */
  public void fireStructureChanged()
  {
    Object root = getRoot();
    TreeModelEvent e = new TreeModelEvent(this, root == null ? null : new Object[] { root });
    for (TreeModelListener l : _listeners.getListeners(TreeModelListener.class))
    {
      l.treeStructureChanged(e);
    }
  }

  private TreeTraversal _traversal()
  {
    return _view.getTreeTraversal();
  }
}
