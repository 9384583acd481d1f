// Stand-in for the XML editor's Swing explorer gui: a JTree over view.getTreeTraversal(), its
// selection kept in step with the view's selection and refreshed on model events.
package oracle.bali.xml.gui.swing.explorer;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.swing.ComponentXmlGui;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlMetadataResolver;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.XmlView;
import oracle.bali.xml.model.task.NonDomMutationTransactionTask;
import oracle.javatools.status.Issue;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class SwingExplorerGui extends XmlGui implements ComponentXmlGui
{
  private XmlTreeModel _treeModel;
  private JTree _tree;
  private boolean _syncing;
  private final TreeSelectionListener _selectionListener = new TreeSelectionListener()
  {
    public void valueChanged(TreeSelectionEvent e)
    {
      if (!_syncing)
        treeSelectionToView();
    }
  };

  /** The tree the user works in makes its gui the context's active gui. */
  private final FocusListener _focusListener = new FocusAdapter()
  {
    @Override
    public void focusGained(FocusEvent e)
    {
      getGuiContext().setActiveGui(SwingExplorerGui.this);
    }
  };

  public SwingExplorerGui(XmlView view)
  {
    super(view);
  }

  /** The explorer's component: the JTree. */
  public JComponent getComponent()
  {
    return getJTree();
  }

  public JTree getJTree()
  {
    if (_tree == null)
    {
      _tree = createJTree();
    }
    return _tree;
  }

  public XmlTreeModel getTreeModel()
  {
    if (_treeModel == null)
    {
      _treeModel = new XmlTreeModel(getView());
    }
    return _treeModel;
  }

  /** Creates the JTree: an XmlJTree over the tree model with the renderer of createTreeCellRenderer. */
  protected JTree createJTree()
  {
    XmlJTree tree = new XmlJTree(this, getTreeModel());
    tree.setRootVisible(false);
    tree.setShowsRootHandles(true);
    tree.setLargeModel(shouldUseLargeModel());
    tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
    tree.setCellRenderer(createTreeCellRenderer(tree));
    tree.addTreeSelectionListener(_selectionListener);
    tree.addFocusListener(_focusListener);
    oracle.bali.xml.model.datatransfer.XmlTreeTransferHandler.install(this, tree);
    return tree;
  }

  /** Undoes what createJTree hooked up. */
  public void disposeJTree(JTree tree)
  {
    tree.removeTreeSelectionListener(_selectionListener);
    tree.removeFocusListener(_focusListener);
  }

  /** The default renderer shows getTitle, getIcon and getTooltip of each value. */
  protected TreeCellRenderer createTreeCellRenderer(JTree tree)
  {
    return new DefaultTreeCellRenderer()
    {
      @Override
      public Component getTreeCellRendererComponent(JTree t, Object value, boolean sel,
                                                    boolean expanded, boolean leaf, int row,
                                                    boolean hasFocus)
      {
        super.getTreeCellRendererComponent(t, SwingExplorerGui.this.getTitle(value), sel, expanded, leaf, row, hasFocus);
        Icon icon = SwingExplorerGui.this.getIcon(value);
        if (icon != null)
          setIcon(icon);
        setToolTipText(SwingExplorerGui.this.getTooltip(value));
        return this;
      }
    };
  }

  /** The DOM node a tree value stands for (tree values are the view's nodes). */
  public Node getNodeForValue(Object value)
  {
    return (value instanceof Node) ? (Node)value : null;
  }

  public String getTitle(Object value)
  {
    Node node = getNodeForValue(value);
    if (node == null)
      return String.valueOf(value);
    if (node instanceof Document)
      return "";
    String name = _resolver().getMediumDisplayName(node);
    return name != null ? name : node.getNodeName();
  }

  public Icon getIcon(Object value)
  {
    Node node = getNodeForValue(value);
    return (node == null || node instanceof Document) ? null : _resolver().getIcon(node);
  }

  /** The node's long name, followed by the document's issues about it. */
  public String getTooltip(Object value)
  {
    Node node = getNodeForValue(value);
    if (node == null || node instanceof Document)
      return null;
    StringBuilder tip = new StringBuilder(_resolver().getLongDisplayName(node));
    for (Issue issue : getView().getContext().getIssueList())
    {
      Object about = issue.getConstruct();
      if (about == node || (about instanceof Attr && ((Attr)about).getOwnerElement() == node))
        tip.append(" - ").append(issue.getMessage());
    }
    return tip.toString();
  }

  /** Paints behind the tree's rows; nothing by default. */
  public void paintBackground(JTree tree, Graphics g)
  {
  }

  /** Paints over the tree's rows; nothing by default. */
  public void paintSelection(JTree tree, Graphics g)
  {
  }

  /** Whether an errors folder heads the tree (this stand-in shows issues on the rows only). */
  protected boolean showErrorsFolder()
  {
    return false;
  }

  protected boolean shouldRestoreOldScrollPosition(XmlModelEvent event)
  {
    return true;
  }

  protected boolean shouldScrollNewlySelectedPathsToVisible(XmlModelEvent event)
  {
    return true;
  }

  protected boolean shouldUseLargeModel()
  {
    return false;
  }

  /** Rebuilds the tree on DOM changes (keeping expanded nodes) and follows selection changes. */
  @Override
  protected void handleModelChangeEvent(XmlModelEvent event)
  {
    if (_tree == null)
      return;
    boolean domChanged = event.isDomDocumentChanged() || event.isDomStructureChanged() ||
      event.isDomTreeChanged() || event.isDomAttributeChanged();
    _syncing = true;
    try
    {
      if (domChanged)
      {
        Rectangle visible = _tree.getVisibleRect();
        List<Node> expanded = new ArrayList<Node>();
        Object root = getTreeModel().getRoot();
        if (root != null)
        {
          Enumeration<TreePath> e = _tree.getExpandedDescendants(new TreePath(root));
          while (e != null && e.hasMoreElements())
          {
            Object last = e.nextElement().getLastPathComponent();
            if (last instanceof Node)
              expanded.add((Node)last);
          }
        }
        getTreeModel().fireStructureChanged();
        for (Node n : expanded)
        {
          TreePath p = getTreeModel().getPathForDomElement(n);
          if (p != null)
            _tree.expandPath(p);
        }
        if (shouldRestoreOldScrollPosition(event))
          _tree.scrollRectToVisible(visible);
      }
      if (domChanged || event.isSelectionChanged())
        viewSelectionToTree(event);
    }
    finally
    {
      _syncing = false;
    }
    _tree.repaint();
  }

  private void viewSelectionToTree(XmlModelEvent event)
  {
    List<TreePath> paths = new ArrayList<TreePath>();
    AbstractModel base = getView().getBaseModel();
    base.acquireReadLock();
    try
    {
      for (Object o : getView().getSelection().getSelectedNodesList())
      {
        TreePath p = getTreeModel().getPathForDomElement((Node)o);
        if (p != null)
          paths.add(p);
      }
    }
    finally
    {
      base.releaseReadLock();
    }
    _tree.setSelectionPaths(paths.toArray(new TreePath[paths.size()]));
    if (!paths.isEmpty() && shouldScrollNewlySelectedPathsToVisible(event))
      _tree.scrollPathToVisible(paths.get(0));
  }

  private void treeSelectionToView()
  {
    TreePath[] paths = _tree.getSelectionPaths();
    final List<Node> nodes = new ArrayList<Node>();
    if (paths != null)
    {
      for (TreePath p : paths)
      {
        // the document row (shown when the root is visible) is no item to select
        Node n = getNodeForValue(p.getLastPathComponent());
        if (n != null && !(n instanceof Document))
          nodes.add(n);
      }
    }
    new NonDomMutationTransactionTask()
    {
      @Override
      protected void performTask(AbstractModel model)
      {
        model.getSelection().set(nodes);
      }
    }.run(getView());
  }

  private XmlMetadataResolver _resolver()
  {
    return getView().getXmlMetadataResolver();
  }
}
