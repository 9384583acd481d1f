package oracle.jdevimpl.webservices.wsdl.relationship;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.LineMetrics;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.dom.traversal.TreeTraversal;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.dom.view.standalone.ProxyingElement;
import oracle.bali.xml.gui.jdev.explorer.JDevExplorerGui;
import oracle.bali.xml.gui.swing.explorer.SwingExplorerGui;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.XmlView;
import oracle.bali.xml.model.task.NonDomMutationTransactionTask;
import oracle.ide.util.Assert;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.status.Issue;
import oracle.javatools.status.Severity;
import oracle.javatools.ui.TruncatingTreeCellRenderer;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wsdl.Constants;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Implementation of gui for the WSDL tree.
 */
public class ModelessWSDLTreeGui
  extends JDevExplorerGui
{
  private String _symbolicName;
  /**
   * Constructs this gui with the specified view.
   * @param view the view
   */
  public ModelessWSDLTreeGui
    (
    final XmlView   view,
    final String    symbolicName
    )
  {
    super(view);
    _symbolicName = symbolicName;
  }

  /**
   * Specifies the top-level errors folder should not be shown.
   * @return false
   */
  @Override
  protected boolean showErrorsFolder()
  {
    return false;
  }

  /**
   * Specifies that the scroll position should not be restored after a
   * mutation.
   * @return false specifies the scroll position should not be restored
   */
  @Override
  protected boolean shouldRestoreOldScrollPosition(
    final XmlModelEvent event)
  {
    return false;
  }

  /**
   * Specifies that the newly selected paths should not scroll to visible.
   * @return false specifies the newly selected paths should not scroll to
   * visible
   */
  @Override
  protected boolean shouldScrollNewlySelectedPathsToVisible(
    final XmlModelEvent event)
  {
    return false;
  }

  /**
   * Specifies that a large model should not be used.
   * @return false specifies that a large model should not be used
   */
  @Override
  protected boolean shouldUseLargeModel()
  {
    return false;
  }

  /**
   * Sets the editor container, which is repainted whenever the tree expands
   * or collapses.
   */
  public void setEditorContainer(JComponent c)
  {
    m_editorContainer = c;
  }

  /**
   * Sets the parent panel. 
   */
  public void setParentPanel(JPanel panel)
  {
    m_parentPanel = panel;
  }
  
  /**
   * Gets the parent panel. 
   */
  public JPanel getParentPanel()
  {
    return m_parentPanel;
  }

  /**
   * Draws outlines only; exceptions are logged so that painting carries on.
   */
  public void paintSelection(JTree tree, Graphics g)
  {
    try
    {
      paintBackground(tree, g, false);
    }
    catch (Exception ex)
    {
      Assert.printStackTrace(ex);
    }
  }

  public void paintBackground(JTree tree, Graphics g)
  {
    try
    {
      paintBackground(tree, g, true);
    }
    catch (Exception ex)
    {
      Assert.printStackTrace(ex);
    }
  }

  /**
   * Highlight areas are cleared first, so a node that has left the view leaves no stale rectangle
   * behind. When fill is true the areas are filled; when false only outlines are drawn.
   */
  public void paintBackground(JTree tree, Graphics g, boolean fill)
  {
    ModelessWSDLTreeView view = (ModelessWSDLTreeView)getView();
    view.setHighlightArea(null);
    view.setHighlightAreas(null);
    TreeModel model = tree.getModel();
    Object root = model.getRoot();
    boolean hasNodes = false;
    if (root != null)
    {
      hasNodes = model.getChildCount(root) > 0;
    }
    if (hasNodes)
    {
      {
        Node n = view.getSelection().getFirstSelectedNode();
        if (n != null && view.isNodeInView(n))
        {
          m_hilightRect = highlightSelectedNodeArea(tree, g, fill, n);
          ((ModelessWSDLTreeView)getView()).setHighlightArea(m_hilightRect);
        }
      }
      {
        // The single secondary node overwrites the highlight area recorded for the primary
        // selection, so the last highlighted node wins.
        Node secondaryHighlightNode = ((ModelessWSDLTreeView)getView()).getSecondaryRelatedNode();
        if (secondaryHighlightNode != null && view.isNodeInView(secondaryHighlightNode))
        {
          m_hilightRect = highlightSelectedNodeArea(tree, g, fill, secondaryHighlightNode);
          ((ModelessWSDLTreeView)getView()).setHighlightArea(m_hilightRect);
        }
      }
      {
        // Only nodes still in the view contribute areas, so the list can be shorter than the
        // array.
        Node[] secondaryHighlightNodes = ((ModelessWSDLTreeView)getView()).getSecondaryRelatedNodes();
        if (secondaryHighlightNodes != null)
        {
          ArrayList highlightAreas = new ArrayList(secondaryHighlightNodes.length);
          for (int i = 0; i < secondaryHighlightNodes.length; ++i)
          {
            if (view.isNodeInView(secondaryHighlightNodes[i]))
            {
              m_hilightRect = highlightSelectedNodeArea(tree, g, fill, secondaryHighlightNodes[i]);
              highlightAreas.add(m_hilightRect);
            }
          }
          ((ModelessWSDLTreeView)getView()).setHighlightAreas(highlightAreas);
        }
      }
    }
    else
    {
      // If the tree is empty, we want to draw a description of the top 1 or 2
      // elements to be dropped into an empty WSDL file.
      //
      Rectangle2D bounds = tree.getBounds();

      final Iterator<XmlKey> keyIterator = view.getChildKeySet().iterator();

      // The empty-tree hint assumes the view's child key set holds at least one key, because
      // next() is called without a hasNext() check; a second key is optional.
      final String first = keyIterator.next().getLocalName();
      final String second = keyIterator.hasNext()
                          ? keyIterator.next().getLocalName() : null;

      final String dropHint =
        view.getXmlMetadataResolver().getShortDisplayName(
          view.getPrimaryDropKey());

      // Chooses the one-key or the two-key message depending on whether a second top-level key
      // exists; both end with the display name of the primary drop key.
      final String hint = (second == null) ?
        WebServicesArb.format(1291, first,
                                dropHint) :
        WebServicesArb.format(1292, first, second,
                                dropHint);

      Graphics2D g2 = (Graphics2D)g;

      assert bounds != null: "Bounds must not be null";

      // Detect up front how many lines of text we will have
      final String[] lines = hint.split("\n");

      // Using a sans serif font
      final Font font = new Font("Sans-Serif",Font.PLAIN,14);

      // Find the dimensions of the text so that it is centered
      final FontMetrics fontMetrics = g.getFontMetrics(font);
      final LineMetrics lm  = fontMetrics.getLineMetrics(hint,g);

      final float fontHeight = (lm.getAscent()+lm.getDescent())*lines.length
                             + lm.getLeading()*lines.length - 1;

      // find the width of the widest line
      float fontWidth  = 0;
      for (int i =0; i < lines.length; i++)
      {
        // Each line's width is padded by 20 percent, so a 200-pixel line counts as 240 when
        // centring the block.
        float next = fontMetrics.stringWidth(lines[i])*1.2f;
        if (next > fontWidth)
        {
          fontWidth = next;
        }
      }

      final double halfWidth  = bounds.getWidth()/2.0;
      final double halfHeight = bounds.getHeight()/2.0;

      // Iterate over the array of Strings painting them

      final Point2D.Float fontBox = new Point2D.Float(
                    (float)(bounds.getX() + halfWidth - fontWidth/2.0),
                    (float)(bounds.getY() + 50));

      g2.setColor(new Color(125,125,125));
      g2.setFont(font);

      for (String line : lines)
      {
        // Centres each line inside the widest padded line; with fontWidth 240 and a 150-pixel
        // line, the nudge is 45.
        final float centerNudge = ((fontWidth -
          fontMetrics.stringWidth(line))/ 2f);

        g2.drawString(line, fontBox.x + centerNudge, fontBox.y);

        // Line advance uses metrics taken from the whole hint string, so every line gets the same
        // spacing.
        final float height  = lm.getAscent()+lm.getDescent()+lm.getLeading();
        fontBox.y += height;
      }
    }
  }

  /**
   * Returns the area that a secondary selection covers.
   * @param g graphics
   * @param n node
   */
  public Rectangle getSecondarySelectedNodeArea(
    Graphics g,
    Node     n)
  {
    // If the node's row is hidden under a collapsed ancestor, this recurses to the parent until it
    // reaches a displayed row. It returns null once the parent chain or the tree path runs out.
    if (n != null)
    {
      TreePath path = getTreeModel().getPathForDomElement(n);

      boolean isVisible = m_tree.isVisible(path);

      if (path != null)
      {
        if (!isVisible)
        {
          return getSecondarySelectedNodeArea(g,n.getParentNode());
        }
        else
        {
          Rectangle r = m_tree.getPathBounds(path);

          if (r != null)
          {
            // Widened 20 pixels to the left, the same offset the highlight uses; r.x 40 and width
            // 100 give x 20 and width 120.
            return new Rectangle(r.x-20, r.y, r.width+20, r.height);
          }
        }
      }
    }

    return null;
  }

  /**
   * Paint a colour behind the selected area.
   * @param n the DOM selected node
   * @param fill If false, a blue Rectangle is painted at the location of the selected node
   */
  private Rectangle highlightSelectedNodeArea(
    JTree    tree,
    Graphics g,
    boolean  fill,
    Node     n)
  {
    // Get the root level node in the tree that the search node is in
    // (or the node itself if it IS the root level node)
    Node selectionLevelNode = null;
    Color old = g.getColor();

    g.setColor(SELECTION_COLOUR);

    Rectangle areaHighlighted = null;

    // The shading covers the root-level ancestor (for example the enclosing service or binding),
    // not the node itself.
    selectionLevelNode = getRootLevelNode(n);

    TreePath path = getTreeModel().getPathForDomElement(selectionLevelNode);

    if (path != null)
    {
      Rectangle r = tree.getPathBounds(path);

      if (r != null)
      {
        boolean hasBeenExpanded = tree.isExpanded(path);

        // If it's expanded paint the whole subtree under that selected node.
        if (selectionLevelNode.hasChildNodes() && hasBeenExpanded)
        {
          Node bottomMostChild = findBottomMostChild(selectionLevelNode, tree);
          Node rightMostChild = findRightMostChild(selectionLevelNode, tree, selectionLevelNode);

          // Get the path for the bottom most (most deeply nested) child
          TreePath bottomNodePath = getTreeModel().getPathForDomElement(bottomMostChild);
          Rectangle bottomNodeRect = tree.getPathBounds(bottomNodePath);

          if (bottomNodeRect != null)
          {
            // Get the path for the right most node - that is the child node that is farthest to the right.
            TreePath rightNodePath = getTreeModel().getPathForDomElement(rightMostChild);

            Rectangle rightNodeRect = tree.getPathBounds(rightNodePath);

            // The height is the bottom point of the real bottom-most node, minus the top point of the selection root node.
            int height = (bottomNodeRect.y + bottomNodeRect.height) - r.y;
            int width = rightNodeRect.x + rightNodeRect.width;

            if (fill)
            {
              g.fillRect(r.x - 20, r.y, width, height);
            }
            else
            {
              g.setColor(Color.blue);
              g.drawRect(r.x - 20, r.y-2, width-4, height + 2);
            }

            areaHighlighted = new Rectangle(r.x - 20, r.y-2, width-4, height+2);

          }
        }
        else
        {
          if (fill)
          {
            g.fillRect(r.x - 20, r.y, r.width + 20,
                     r.height);
          }

          areaHighlighted = new Rectangle(r.x - 20, r.y, r.width + 20,
                     r.height);
        }
      }
    }

    // Restores the caller's colour, including after the blue outline.
    g.setColor(old);

    return areaHighlighted;
  }


  /**
   * Get the root level node for a particular node, that is, if the node is a
   * root node, then the node itself is returned, otherwise the enclosing
   * root level node (such as the service or binding) is returned.
   */
  private Node getRootLevelNode(Node n)
  {
    ModelessWSDLTreeView view = (ModelessWSDLTreeView)getView();

    // The upward recursion ends here when it walks past the document root.
    if (n == null)
    {
      return n;
    }

    Set<XmlKey> childKeySet = view.getChildKeySet();

    // Nodes whose key is a top-level child key are already root level.
    if (childKeySet.contains(view.getXmlMetadataResolver().getNodeXmlKey(n)))
    {
      // This is a root node - bail out altogether and just return the root node
      return n;
    }

    String name = n.getLocalName();
    String namespace = n.getNamespaceURI();

    // In a view that lists services, a WSDL port maps to its parent service. Any other named node
    // is resolved through its parent, and nodes without a local name are returned unchanged.
    if (childKeySet.contains(Constants.KEY_SERVICE))
    {
      if (name != null)
      {
        if (name.equals("port") && "http://schemas.xmlsoap.org/wsdl/".equals(namespace))
        {
          // A detached port or operation falls back to itself.
          n =  n.getParentNode() != null? n.getParentNode(): n;
        }
        else
        {
          n = getRootLevelNode(n.getParentNode());
        }
      }
    }
    else if (childKeySet.contains(Constants.KEY_BINDING) ||
        childKeySet.contains(Constants.KEY_PORT_TYPE))
    {
      if (name != null)
      {
        if (name.equals("operation") && "http://schemas.xmlsoap.org/wsdl/".equals(namespace))
        {
          n = n.getParentNode() != null? n.getParentNode(): n;
        }
        else if ((name.equals("input") || name.equals("output") || name.equals("fault")) && "http://schemas.xmlsoap.org/wsdl/".equals(namespace))
        {
          Node parent = n.getParentNode();
          if (parent != null)
          {
            n = parent.getParentNode() != null ? parent.getParentNode(): n;
          }
        }
        else
        {
          n = getRootLevelNode(n.getParentNode());
        }
      }
    }

    return n;
  }

  /**
   * Creates the custom cell renderer.
   * @param tree The tree
   */
  @Override
  protected TreeCellRenderer createTreeCellRenderer(JTree tree)
  {
    return new WSDLTreeCellRenderer(this);
  }

  /**
   * Equivalent to findBottomMostChild, but goes for the rightmost nodes over
   * the bottommost.
   */
  private Node findRightMostChild(Node n, JTree tree, Node rightMostSoFar)
  {
    TreeTraversal tt = getView().getTreeTraversal();

    int count = tt.getChildCount(n);

    for (int i = 0; i < count; ++i)
    {
      Node childNode = tt.getChild(n, i);
      TreePath childPath = getTreeModel().getPathForDomElement(childNode);
      if (tree.isExpanded(childPath))
      {
        Node rightMostOfParentChild = getRightMostNode(childNode,rightMostSoFar,tree);
        rightMostSoFar = findRightMostChild(childNode, tree, rightMostOfParentChild);
      } 
      else
      {
        rightMostSoFar = getRightMostNode(childNode,rightMostSoFar,tree);
      }  
    }

    return rightMostSoFar;
  }

  /**
   * Returns the node whose row has the greater right edge, keeping rightMostSoFar on a tie. Both nodes must
   * have displayed rows; the callers only pass children of expanded nodes, whose rows are
   * displayed.
   */
  private Node getRightMostNode(Node current, Node rightMostSoFar, JTree tree)
  {
    TreePath currPath = getTreeModel().getPathForDomElement(current);
    Rectangle currRect = tree.getPathBounds(currPath);

    TreePath rightMostSoFarPath = getTreeModel().getPathForDomElement(rightMostSoFar);
    Rectangle rightMostRect = tree.getPathBounds(rightMostSoFarPath);

    if (currRect.x + currRect.width > rightMostRect.x + rightMostRect.width)
    {
      return current;
    }
    else
    {
      return rightMostSoFar;
    }
  }

  /**
   * Follows the last child while it is expanded, which gives the lowest visible row of the
   * subtree. Callers invoke it only on an expanded node that has children.
   */
  private Node findBottomMostChild(Node n, JTree tree)
  {
    Node child = getView().getTreeTraversal().getLastChild(n);
    TreePath path = getTreeModel().getPathForDomElement(child);
    boolean hasBeenExpanded = tree.isExpanded(path);
    if (hasBeenExpanded)
    {
      return findBottomMostChild(child, tree);
    }
    else
    {
      return child;
    }
  }

  /**
   * Creates a transparent JTree with a visible root, a cell editor and an
   * empty border.
   */
  @Override
  protected JTree createJTree()
  {
    JTree tree = super.createJTree();
    tree.addTreeExpansionListener(new WSDLTreeExpansionListener());
    // Left non-opaque so the shading painted behind the rows shows through.
    tree.setOpaque(false);
    tree.setRootVisible(true);
    // The cast requires the installed cell renderer to be a DefaultTreeCellRenderer.
    tree.setCellEditor(new DefaultTreeCellEditor(tree,
        (DefaultTreeCellRenderer)tree.getCellRenderer()));
    tree.setBorder(new EmptyBorder(3, 3, 3, 3));
    tree.setMinimumSize(new Dimension(100,0));
    // A symbolic name of "bindings" names the tree "bindings tree".
    tree.setName(_symbolicName+" tree");
    // Kept for getSecondarySelectedNodeArea, which works against this tree.
    m_tree = tree;

    return tree;
  }

  @Override
  public void disposeJTree(JTree tree)
  {
    super.disposeJTree(tree);
  }

  public void setPreferredTreeSize()
  {
    // Intentionally does nothing.
  }

  /**
   * Cell renderer that shows issue icons and tooltips and highlights the
   * nodes within the selected area.
   */
  private class WSDLTreeCellRenderer
    extends TruncatingTreeCellRenderer
  {
    private final SwingExplorerGui _gui;

    public WSDLTreeCellRenderer(SwingExplorerGui gui)
    {
      if (gui == null)
        throw new IllegalArgumentException("No explorer gui");
      _gui = gui;
      // Titles are truncated to 40 characters.
      setMaximumCharacters(40);
    }

    @Override
    public Component getTreeCellRendererComponent(final JTree tree,
        final Object value,
        final boolean sel, final boolean expanded, final boolean leaf,
        final int row, final boolean hasFocus)
    {
      Node queryNode = _gui.getNodeForValue(value);

      if (queryNode instanceof ProxyingElement)
      {
        // We have a proxied element.  If it's proxying a real node, use it;
        // the synthetic node would delegate the call to the delegate anyway,
        // and at least we've got the "real" one.  If we're proxying something
        // which is not a real node, then we've got only the proxy to work with.
        queryNode = ((ProxyingElement)queryNode).getProxiedNode();
      }
      
      final Node node = queryNode;

      Issue issue;
      Icon smallIcon;
      String tooltip;
      String text;

      final List selectedNodes = new ArrayList();

      final ModelessWSDLTreeView view =
        (ModelessWSDLTreeView)ModelessWSDLTreeGui.this.getView();

      smallIcon = _gui.getIcon(value);
      tooltip = _gui.getTooltip(value);
      text = _gui.getTitle(value);

      // Reading the selection and the issues of the node and its attributes
      // is done under the model read lock.

      try
      {
        // Always acquire the model read lock.
        view.getBaseModel().acquireReadLock();

        // A primary selection takes precedence; otherwise the secondary array is used, then the
        // single secondary node. Every entry is mapped to its root-level node so the whole group
        // is shaded.
        if (view.getSelection().getFirstSelectedNode() == null)
        {
          final Node[] secondaryNodes = view.getSecondaryRelatedNodes();

          if (secondaryNodes != null)
          {
            for (int i = 0; i < secondaryNodes.length; ++i)
            {
              selectedNodes.add(getRootLevelNode(secondaryNodes[i]));
            }
          }
          else
          {
            final Node secondarySingleNode = view.getSecondaryRelatedNode();
            if (secondarySingleNode != null)
              selectedNodes.add(getRootLevelNode(secondarySingleNode));
          }
        }
        else
        {
            selectedNodes.add(getRootLevelNode(
                  view.getSelection().getFirstSelectedNode()));
        }

        List<Issue> list = view.getIssueList(node);
        // The node's own first issue wins; failing that, the first issue on any of its attributes.
        issue = list.size()>0?list.get(0):null;

        if (issue == null && node instanceof Element)
        {
          Element element = (Element)node;
          NamedNodeMap nnm = element.getAttributes();
          int attributeCount = nnm.getLength();
          for (int j = 0;j < attributeCount;j++)
          {
            list = view.getIssueList(nnm.item(j));
            if (list != null && list.size()>0)
            {
              issue = list.get(0);
              break;
            }
          }
        }
      }
      finally
      {
        // Always release the lock.
        view.getBaseModel().releaseReadLock();
      }

      // The issue overlay replaces the icon only for nodes that have an icon. Severity ERROR shows
      // the error icon and every other severity shows the warning icon.
      if (issue != null && smallIcon != null)
      {
        tooltip = issue.getMessage();
        Icon overlayIcon;
        if (Severity.ERROR == issue.getSeverity())
        {
          overlayIcon = OracleIcons.getIcon("error.png");
        }
        else
        {
          overlayIcon = OracleIcons.getIcon("warning.png");
        }
        smallIcon = overlayIcon;
      }

      // Passes the title text rather than the value, so truncation applies to the displayed title.
      final Component treeCellRenderer =
        super.getTreeCellRendererComponent(tree, text, sel, expanded, leaf,
                                         row, hasFocus);


      // The cast requires the base renderer to return a TruncatedLabelComponent.
      TruncatedLabelComponent renderer =  (TruncatedLabelComponent)treeCellRenderer;

      if (tooltip != null)
      {
        renderer.setToolTipText(tooltip);
      }

      if (smallIcon != null)
      {
        renderer.setIcon(smallIcon);
      }

      class Task extends NonDomMutationTransactionTask
      {
      /**
       * Sets the background colour depending on whether the node lies
       * within a selected node.
       */
      public void performTask(AbstractModel model)
      {
        try
        {
          final TreeTraversal tt = view.getTreeTraversal();

          // One renderer serves every row, so the background must be set on each call; otherwise
          // colour from a previous row would persist.
          if (treeCellRenderer instanceof DefaultTreeCellRenderer)
          {
            final DefaultTreeCellRenderer dtcr = (DefaultTreeCellRenderer)treeCellRenderer;

            if (selectedNodes != null && selectedNodes.size() > 0 && node != null)
            {
              final Iterator selectedNodesIter = selectedNodes.iterator();

              while (selectedNodesIter.hasNext())
              {
                final Node selectedNode = (Node) selectedNodesIter.next();

                // A row is shaded when it is, or lies under, any selected root-level node; the
                // first match stops the search.
                if (DomUtils.isDescendant(tt, node, selectedNode) ||
                    node.equals(selectedNode))
                {
                  dtcr.setBackgroundNonSelectionColor(SELECTION_COLOUR);
                  return;
                }
                dtcr.setBackgroundNonSelectionColor(Color.WHITE);
              }
              return;
            }
              dtcr.setBackgroundNonSelectionColor(Color.WHITE);
          }
        }
        catch (Exception ve)
        {
          // do nothing - silent failure
        }
      }
      }

      final Task task = new Task();

      // A non-zero lock status means a lock is already held, so the task runs directly. Otherwise
      // run() executes it under a lock, because the traversal relies on one.
      if (view.getDomModel().getLockStatus() != DomModel.NO_LOCK)
      {
        // The model has either a read lock or a write lock.  A read will
        // always succeed, even if we already have a read lock.
        task.performTask(view);
      }
      else
      {
        // The model has no lock at all.  Since the renderer relies on
        // having a lock, attempt to run the performTask method in a lock.
        task.run(view);
      }
      return treeCellRenderer;
    }
  }

  private class WSDLTreeExpansionListener implements TreeExpansionListener
  {

    /**
     * setEditorContainer must be called before the tree can expand or collapse, because the
     * container is repainted without a null check.
     */
    public void treeExpanded(TreeExpansionEvent event)
    {
      m_editorContainer.repaint();
    }

    public void treeCollapsed(TreeExpansionEvent event)
    {
      m_editorContainer.repaint();
    }
  }

  /** Area the selected area takes up in the tree */
  private Rectangle m_hilightRect = null;

  private JComponent m_editorContainer = null;
 /**
  * Colour for background selection of elements
  */
  private static final Color SELECTION_COLOUR = new Color(220, 220, 220);

  private JTree m_tree = null;

  private JPanel m_parentPanel;
  
}
