/*
 * Builds a WSDL editor with four side-by-side columns for services, bindings/partner links, port
 * types and messages. Each column is an explorer tree in a collapsible header panel, under a
 * toolbar, a hover read-out field and a bar of import and artifact lists. When the selection or a
 * header's expansion changes, handleSelectionChanged clears each column's related-node marks and,
 * under the base model's read lock, matches name, type, binding and message attributes to mark the
 * linked elements in the other columns. The glass pane laid over the columns reads those marks
 * back on paint and draws connector lines with arrows. The search field walks the four column
 * views in turn, selecting the first node whose display name contains the text.
 */
package oracle.jdevimpl.webservices.wsdl.relationship;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.Scrollable;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.TreePath;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.dom.traversal.TreeTraversal;
import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.jdev.JDevViewHostedGui;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.jdev.explorer.JDevExplorerGui;
import oracle.bali.xml.gui.swing.ComponentXmlGui;
import oracle.bali.xml.gui.swing.explorer.XmlJTree;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.Selection;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlMetadataResolver;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.XmlModelListener;
import oracle.bali.xml.model.XmlView;
import oracle.bali.xml.model.task.NoNameTransactionTask;
import oracle.bali.xml.model.task.NonDomMutationTransactionTask;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;
import oracle.ide.controls.ActionMenuToolButton;
import oracle.ide.controls.ToggleAction;
import oracle.ide.controls.ToggleToolButton;
import oracle.ide.controls.ToolButton;
import oracle.ide.controls.Toolbar;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.Assert;
import oracle.ide.util.Namespace;
import oracle.ide.view.View;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.buffer.TextBufferListener;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.status.Severity;
import oracle.javatools.ui.Header;
import oracle.javatools.ui.HeaderEvent;
import oracle.javatools.ui.HeaderListener;
import oracle.javatools.ui.HeaderPanel;
import oracle.javatools.ui.search.SearchEvent;
import oracle.javatools.ui.search.SearchField;
import oracle.javatools.ui.search.SearchListener;
import oracle.jdeveloper.handler.classpath.ClasspathHandlerFacade;
import oracle.jdevimpl.webservices.WebServicesActions;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wsdl.Constants;
import oracle.jdevimpl.webservices.wsdl.WSDLModelUtils;
import oracle.jdevimpl.webservices.wsdl.controls.AIPComponent;
import oracle.jdevimpl.webservices.wsdl.controls.AIPModel;
import oracle.jdevimpl.webservices.wsdl.controls.AIPRecord;
import oracle.jdevimpl.webservices.wsdl.controls.ReferencesPanel;
import oracle.jdevimpl.webservices.wsdl.controls.swing.HighlightStateListener;
import oracle.jdevimpl.webservices.wsdl.controls.swing.WSDLHeadingContainer;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XSLException;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.TreeWalker;

/**
 * An XmlGui whose Swing component is _allContentPanel. The four column GUIs come from the GUI
 * context by usage. The selection is read from this GUI's view and tested against each column view
 * with isNodeInView.
 */
public class ModelessWSDLEditorGui extends XmlGui implements ComponentXmlGui,
                                                             JDevViewHostedGui
{

  /**
   * Shared fill for the background layer, the content panel and each column's parent panel, so the
   * gaps between columns are painted alike.
   */
  public static final Color BACKGROUND_COLOR = new Color(250, 250, 250);
  private static final Color SPYFIELD_BACKGROUND = new Color(180, 178, 180);
  private static final Color SPYFIELD_BORDER = new Color(156, 157, 156);

  /**
   * Holds the glass pane and the background layer stacked on one rectangle through NestedLayout.
   */
  private JPanel _editorGuiPanel;

  /**
   * The row of four header panels, laid out by FixedYFlowLayout; each column tree GUI is also
   * given it as its editor container.
   */
  private JComponent _backgroundLayer;

  /**
   * Builds in order: toolbar with search, the four columns and their header panels, the
   * import/artifact bar, the model listener, the spy field, then the final layout. An exception at
   * any step skips all later steps and shows an error dialog.
   */
  public ModelessWSDLEditorGui(XmlView view)
  {
    super(view);

    try 
    {

      Toolbar toolbar = new Toolbar();
      // The border fills the toolbar's whole area, not only its insets, with a vertical two-colour
      // gradient, so it acts as the toolbar background; the insets pad 10 pixels left and 20
      // right.
      toolbar.setBorder(new EmptyBorder(0, 10, 0, 20) {
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
          Graphics2D g2d = (Graphics2D)g;
          g2d.setPaint(
            new GradientPaint(new Point(x, y), new Color(0xB4CEE6),
                              new Point(x, y + height), new Color(0xD5EAF6)));
          g2d.fill(new Rectangle(x, y, width, height));
        } 
      });

      // Returning false tells Swing the children overlap, so a repaint of the background layer
      // also repaints the glass pane stacked over it.
      _editorGuiPanel = new JPanel(new NestedLayout()) {
          public boolean isOptimizedDrawingEnabled() {
            return false;
          }
      };

      _editorGuiPanel.setName("EditorGuiPanel");

      _backgroundLayer = new JPanel();
      _backgroundLayer.setName("EditorGuiPanel.background");
      _backgroundLayer.setBackground(BACKGROUND_COLOR);

      // The glass pane is added first, so it sits at index 0; Swing paints lower indices last,
      // which puts the lines on top of the columns. NestedLayout treats the last added child, the
      // background layer, as the one that drives sizes.
      _editorGuiPanel.add(new EditorGlassPane());
      _editorGuiPanel.add(_backgroundLayer);

      // _allContentPanel is created by its field initializer, which has already run by the time
      // this body executes after super(view).
      _allContentPanel.setBackground(BACKGROUND_COLOR);

      SearchField sf = new SearchField();
      sf.setStyle(SearchField.Style.FIND);
      sf.setText(WebServicesArb.getString(1264));
      sf.setAutoFind(false);
      // The search runs as a transaction task on this GUI's view; it changes only the selection
      // and the expansion of a column header.
      sf.addSearchListener(new SearchListener() {

        public void searchPerformed(final SearchEvent se) {
          new NonDomMutationTransactionTask() {
            protected void performTask(AbstractModel model) {
              // Matching ignores case: the search text here and each display name in find are both
              // lower-cased.
              String text = se.getSearchText().toLowerCase();
              final boolean forward = se.getDirection() == SearchEvent.Direction.FORWARD;
              Selection selection = model.getSelection();
              // The search begins relative to the earliest selected node, or to the document
              // itself when nothing is selected.
              Node start = selection.getEarliestSelectedNode();
              if (null == start) {
                start = model.getDocument();
              }
              final XmlMetadataResolver r = model.getXmlMetadataResolver();

              // Forward searches visit messages, port types, bindings, services; backward searches
              // the reverse. The panels array follows the same order, so index viewN pairs a view
              // with its header panel.
              XmlView[] views = 
                forward ? 
                  new XmlView[] {
                    _messagesGui.getView(),
                    _portTypesGui.getView(),
                    _bindingGui.getView(),
                    _serviceGui.getView()
                  } : new XmlView[] {
                    _serviceGui.getView(),
                    _bindingGui.getView(),
                    _portTypesGui.getView(),
                    _messagesGui.getView()
                  };
              HeaderPanel[] panels = forward ?
                new HeaderPanel[] {
                   _messages,
                   _portTypes,
                    _binding,
                     _service
                } : new HeaderPanel[] {
                   _service,
                    _binding,
                    _portTypes,
                   _messages
                };

              // Picks the first view in search order that can show the start node; when none can,
              // index 0 is kept.
              int currentViewLocation = 0;
              for (int viewN=0; viewN < views.length; viewN++) {
                if (null != views[viewN].modelToView(start)) {
                  currentViewLocation = viewN;
                  break;
                }
              }
              Node found = null;
              XmlView view = views[currentViewLocation];
              TreeTraversal traversal = view.getTreeTraversal();
              // With no selection, a backward search begins at the view's very last node.
              boolean fromEnd = !forward && start == model.getDocument();
              // fromStart makes find test the start node itself; without it find begins with the
              // node after (forward) or before (backward) start, so the current selection is never
              // matched again.
              found = find(view, panels[currentViewLocation],
                       r, selection, traversal, text, forward, fromEnd, fromEnd ? getLastNode(traversal, start) : start);
              // Later views are tried from their first node (forward) or their very last node
              // (backward). Then all views are tried again from the beginning, which wraps round
              // to matches before the start.
              if (null == found) {
                for (int viewN=currentViewLocation + 1; viewN < views.length; viewN++) {
                  XmlView otherView = views[viewN];
                  TreeTraversal otherTraversal = otherView.getTreeTraversal();
                  found = find(otherView, panels[viewN], 
                           r, selection, otherTraversal, text, forward, true, forward ? model.getDocument() : getLastNode(otherTraversal, model.getDocument()));
                  if (null != found) {
                    break;
                  }
                }
                if (null == found) {
                  // The wrap-around pass tries every view again from its edge, including the
                  // starting view, so matches before the start are found last. If nothing matches
                  // anywhere the selection is left as it was.
                  for (int viewN=0; viewN < views.length; viewN++) {
                    XmlView otherView = views[viewN];
                    TreeTraversal otherTraversal = otherView.getTreeTraversal();
                    found = find(otherView, panels[viewN], 
                             r, selection, otherTraversal, text, forward, true, forward ? model.getDocument() : getLastNode(otherTraversal, model.getDocument()));
                    if (null != found) {
                      // The selection and header expansion were already set inside find, so the
                      // task can simply end.
                      return;
                    }
                  }
                }
              }
            }

            // Steps through the view's traversal in the chosen direction until a node's long
            // display name contains text. That node is set as the selection and its column header
            // is expanded so it shows; running off the end returns null and changes nothing.
            private Node find(XmlView view, HeaderPanel panel, XmlMetadataResolver r, 
                              Selection selection, TreeTraversal traversal,
                              String text, boolean forward, boolean fromStart, Node start) {
              Node current = fromStart ? start : 
                             forward ? traversal.getNextNode(start) : traversal.getPreviousNode(start);
              while (null != current) {
                String name = r.getLongDisplayName(current);
                if (name.toLowerCase().contains(text)) {
                  selection.set(current);
                  panel.getHeader().setExpanded(true);
                  return current;
                }
                current = forward ? traversal.getNextNode(current) : traversal.getPreviousNode(current);
              }
              return null;
            }
            // Follows last children down to a leaf, giving the final node of the view in
            // depth-first order; recursion depth equals the tree depth.
            private Node getLastNode(TreeTraversal tt, Node node) {
              Node last = tt.getLastChild(node);
              if (null != last) {
                return getLastNode(tt, last);
              }
              return node;
            }
          }.run(getView());
        }

        public void searchCategoryChanged(SearchEvent se) {
        }

      });

      // Caps the search field at 200 pixels wide while keeping its preferred height.
      Dimension dim = sf.getPreferredSize();
      dim.width = 200;
      sf.setMaximumSize(dim);
      toolbar.add(sf);

      toolbar.addSeparator();

      // Flips multi-highlight and recomputes the related nodes straight away, so the columns
      // switch at once between one linked node per column and all linked nodes.
      ToggleAction ta = 
             new ToggleAction(WebServicesArb.getString(1262), WSDLHeadingContainer._sEnabledCrowsFoot) {
        public void actionPerformed(ActionEvent e) {
          _multiHighlight = !_multiHighlight;
          handleSelectionChanged();
        }
      };

      ToggleToolButton multiHighlightCb = new ToggleToolButton(ta);
      multiHighlightCb.setName("MultiHightLight");
      multiHighlightCb.setOpaque(false);
      multiHighlightCb.getAccessibleContext().setAccessibleName(WebServicesArb.getString(1262));
      toolbar.add(multiHighlightCb);

      multiHighlightCb.setIcon(WSDLHeadingContainer._sEnabledCrowsFoot);
      // The button starts in step with _multiHighlight, which is false by default.
      multiHighlightCb.setSelected(_multiHighlight);

      toolbar.addSeparator();

      // The resync and test buttons start with the global actions; setOwningJDevView later gives
      // them actions local to the owning view, which is why they are kept in fields.
      _rsFromSrc = toolbar.add
        (IdeAction.get(WebServicesActions.RESYNC_WS_FROM_SRC_CMD_ID));
      _rsFromSrc.setName("ReSyncFromSrc");

      _rsFromWsdl = toolbar.add
        (IdeAction.get(WebServicesActions.RESYNC_WS_FROM_WSDL_CMD_ID));
      _rsFromWsdl.setName("ReSyncFromWsdl");

      toolbar.addSeparator();

      _testButton = toolbar.add
        (IdeAction.get(WebServicesActions.TEST_SERVICE_CMD_ID));
      _testButton.setName("TestWSDL");

      // Each column is set up the same way: fetch its GUI by usage constant, give it the
      // background layer and its own parent panel, then wrap its tree in a header panel. Binding,
      // port type and message columns repeat this below.
      _serviceGui = (JDevExplorerGui)
        getGuiContext().getGui(Constants.USAGE_SERVICE);
      ((ModelessWSDLTreeGui)_serviceGui).setEditorContainer(_backgroundLayer);

      JPanel servicesPanel = new JPanel();
      servicesPanel.setName("services panel");
      servicesPanel.setBackground(BACKGROUND_COLOR);

      ((ModelessWSDLTreeGui)_serviceGui).setParentPanel(servicesPanel);
      _service =  
        createWSDLHeadingContainer("services header", WebServicesArb.getString(1303), 
                                   _getComponent(_serviceGui), (ModelessWSDLTreeView)_serviceGui.getView());


      _bindingGui = (JDevExplorerGui)
        getGuiContext().getGui(Constants.USAGE_BINDING);
      ((ModelessWSDLTreeGui)_bindingGui).setEditorContainer(_backgroundLayer);

      JPanel bindingPanel = new JPanel();
      bindingPanel.setName("binding/partnerLink panel");
      bindingPanel.setBackground(BACKGROUND_COLOR);

      ((ModelessWSDLTreeGui)_bindingGui).setParentPanel(bindingPanel);
      _binding =  
        createWSDLHeadingContainer("binding/partnerLink header", WebServicesArb.getString(1305), 
                                   _getComponent(_bindingGui), (ModelessWSDLTreeView)_bindingGui.getView());

      _portTypesGui = (JDevExplorerGui)
        getGuiContext().getGui(Constants.USAGE_PORT_TYPE);
      ((ModelessWSDLTreeGui)_portTypesGui).setEditorContainer(_backgroundLayer);

      JPanel portTypesPanel = new JPanel();
      portTypesPanel.setName("portType panel");
      portTypesPanel.setBackground(BACKGROUND_COLOR);

      ((ModelessWSDLTreeGui)_portTypesGui).setParentPanel(portTypesPanel);
      _portTypes =  
        createWSDLHeadingContainer("portType header", WebServicesArb.getString(1304), 
                                   _getComponent(_portTypesGui), (ModelessWSDLTreeView)_portTypesGui.getView());

      _messagesGui = (JDevExplorerGui)
        getGuiContext().getGui(Constants.USAGE_MESSAGE);
      ((ModelessWSDLTreeGui)_messagesGui).setEditorContainer(_backgroundLayer);

      JPanel messagesPanel = new JPanel();
      messagesPanel.setName("messages panel");
      messagesPanel.setBackground(BACKGROUND_COLOR);

      ((ModelessWSDLTreeGui)_messagesGui).setParentPanel(messagesPanel);
      _messages =  
        createWSDLHeadingContainer("messages header", WebServicesArb.getString(1306), 
                                   _getComponent(_messagesGui), (ModelessWSDLTreeView)_messagesGui.getView());

      // Animation is switched off only around this collapse so the messages column starts
      // collapsed without an animation, then switched back on for the user's toggles.
      _messages.setAnimationEnabled(false);
      _messages.getHeader().setExpanded(false);
      _messages.setAnimationEnabled(true);

      // Each header panel gets the full inner height with 10-pixel gaps; the border pads the row
      // 10 pixels top, bottom and right and 20 left.
      _backgroundLayer.setLayout(new FixedYFlowLayout(10));
      _backgroundLayer.setBorder(new EmptyBorder(10, 20, 10, 10));

      addWSDLTreePanels((JDevXmlContext) view.getContext());

      JPanel aipBar = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
      aipBar.setBorder(new EmptyBorder(10, 10, 0, 20));
      aipBar.setBackground(BACKGROUND_COLOR);

      // Both list models start empty; updateExternals below fills them.
      _importsModel = new AIPModel(Collections.EMPTY_LIST);
      _artifactsModel = new AIPModel(Collections.EMPTY_LIST);

      AIPComponent imports   = new AIPComponent(WebServicesArb.getString(1298), _importsModel);
      AIPComponent artifacts = new AIPComponent(WebServicesArb.getString(1297), 
                                                _artifactsModel);

      aipBar.add(imports);   
      aipBar.add(artifacts);   

      // Refreshes the import and artifact lists only for document, structure or tree changes made
      // while the GUI is shown. The refresh is posted with invokeLater, so it runs after the
      // current model event has been handled.
      addModelListener(new XmlModelListener() {

        public void listenerAttached(XmlModelEvent event) {
        }

        public void invalidate(XmlModelEvent event) {
        }

        public void modelChanged(final XmlModelEvent event) {
          if (isShown()) {
            if (event.isDomDocumentChanged()  ||
                event.isDomStructureChanged() ||
                event.isDomTreeChanged()) {
              SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                  event.toString();
                  updateExternals();
                }
              });
            }
          }
        }

        public void noChange(XmlModelEvent event) {
        }

        public void listenerDetached(XmlModelEvent event) {
        }

      });


      // First fill of the lists, before any model event arrives.
      updateExternals();

      // A read-only, unfocusable line above the columns showing the long display name of the tree
      // node under the mouse.
      JTextField spyField = new JTextField(" ");
      spyField.setEditable(false);
      spyField.setForeground(Color.WHITE);
      spyField.setFont(new Font("Dialog", Font.PLAIN, 14));
      spyField.setCaretPosition(0);
      // Paints two-pixel rules along the top and bottom only; the insets leave 20 pixels beside
      // the text.
      spyField.setBorder(new EmptyBorder(2, 20, 2, 20) {
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
          g.setColor(SPYFIELD_BORDER);
          int x2 = x + width;
          g.drawLine(x, y, x2, y); 
          g.drawLine(x, y+1, x2, y+1); 
          int y2 = y + height - 1;
          g.drawLine(x, y2, x2, y2); 
          g.drawLine(x, y2-1, x2, y2-1); 
        }
      });
      spyField.setBackground(SPYFIELD_BACKGROUND);
      spyField.setOpaque(true);
      spyField.setFocusable(false);

      // One listener instance is shared by all four trees, so _previousComponent is the last node
      // hovered in any tree. The display name is fetched only when the hovered node changes;
      // moving over empty tree space leaves the field unchanged.
      MouseMotionAdapter mma = new MouseMotionAdapter() {
        Node _previousComponent = null;
        public void mouseMoved(MouseEvent e) {
          XmlJTree tree = (XmlJTree)e.getComponent();
          final TreePath tp = tree.getPathForLocation(e.getX(), e.getY());
          if (null != tp) {
            final Node newComponent = (Node)tp.getLastPathComponent();
            if (newComponent != _previousComponent) {
              new NonDomMutationTransactionTask() {
                protected final void performTask(AbstractModel model) {
                  XmlMetadataResolver metadataResolver = ModelessWSDLEditorGui.this.getView().getXmlMetadataResolver();
                  String displayValue = metadataResolver.getLongDisplayName(newComponent);
                  // A node with no display name shows two spaces.
                  spyField.setText(null != displayValue ? displayValue : "  ");
                }
              }.run(getView());
              _previousComponent = newComponent;
            }
          }
        }
      };
      _messagesGui.getJTree().addMouseMotionListener(mma);
      _portTypesGui.getJTree().addMouseMotionListener(mma);
      _bindingGui.getJTree().addMouseMotionListener(mma);
      _serviceGui.getJTree().addMouseMotionListener(mma);

      // The north area stacks toolbar, spy field and import/artifact bar; the glass-pane stack
      // fills the rest of the content panel.
      JPanel topCompartment = new JPanel(new BorderLayout());
      topCompartment.add(toolbar, BorderLayout.NORTH);
      topCompartment.add(spyField, BorderLayout.CENTER);
      topCompartment.add(aipBar, BorderLayout.SOUTH);

      _allContentPanel.setLayout(new BorderLayout());
      _allContentPanel.add(topCompartment, BorderLayout.NORTH);
      _allContentPanel.add(_editorGuiPanel, BorderLayout.CENTER);

    } 
    catch (Exception e) 
    {
      // A failure during construction is logged and reported in a dialog; all setup steps after it
      // are skipped.
      Assert.printStackTrace(e);
      MessageDialog.error(
        Ide.getMainWindow(),
          WebServicesArb.getString(1265),
          WebServicesArb.getString(16), 
        null);
    }

  }

  /**
   * Refreshes the lists on activation, because the model listener ignores changes made while the
   * GUI was not shown.
   */
  @Override
  public void activate() {
    super.activate();
    updateExternals();
  }

  @Override
  public void deactivate() {
    super.deactivate();
  }


  /**
   * Rebuilds the import list, then the artifact list. An exception in the first skips the second,
   * and a list whose rebuild fails keeps its previous contents, since setModelData is each
   * method's last step.
   */
  public void updateExternals() {    
    try {
      updateImportList();
      updateArtifactList();
    } catch (Exception ex) {
      // failures while refreshing the lists are ignored
    }
  }

  /**
   * Collects schema and WSDL imports by XPath in a transaction task, turns each into an AIPRecord,
   * then hands the records to the imports model.
   */
  private void updateImportList() {

    final List<AIPRecord> records = new ArrayList<AIPRecord>();
    XmlView view = getView();

    class Task extends NonDomMutationTransactionTask {

      /**
       * Each node is either a location attribute or an import element; an element without
       * schemaLocation is skipped, since it has no location to resolve.
       */
      private void convertList(AbstractModel model, List<Node> list) {
        Context context = ((JDevXmlContext)model.getContext()).createContext();
        for (int i=0; i < list.size(); i++) {
          final Node importNode = list.get(i);
          String location;
          if (importNode instanceof Attr) {
            location = importNode.getNodeValue();
          } else {
            Element imp = (Element)importNode;
            location = imp.getAttribute("schemaLocation");
            if (null == location || 0 == location.length()) {
              continue;
            }
          }
          // The URL is resolved from the full relative path before the text is cut to its last
          // segment for display, e.g. "../xsd/types.xsd" is shown as "types.xsd".
          URL url = model.getContext().getURLForRelativePath(location);
          int lastSlash = location.lastIndexOf('/');
          if (lastSlash != -1) {
            location = location.substring(lastSlash + 1, location.length());
          }
          // classpath: URLs are mapped to a concrete URL so the local and exists checks below see
          // a real location; if mapping fails the original URL is kept.
          if (null != url && "classpath".equals(url.getProtocol())) {
            try {
              url = ClasspathHandlerFacade.resolveClasspathURL(url);
            } catch (IOException e) {
              // fall back to the url we got originally
            }
          }
          // Three outcomes: a non-local URL gives a warning carrying the URL; a local file that
          // exists gives OK with its node's icon when a node can be made; a local file that is
          // missing gives a warning carrying a position at the import element, or at the element
          // owning the location attribute.
          if (!URLFileSystem.isLocal(url)) {
            records.add(new AIPRecord(location, Severity.WARNING, null, url));
          } else if (URLFileSystem.exists(url)) {
            oracle.ide.model.Node node = null;
            try {
              node = NodeFactory.findOrCreate(url);
            } catch (Exception ex) {
              // no node, no icon
            }
            records.add(new AIPRecord(location, Severity.OK, 
                                      node != null ? node.getIcon() : null,
                                      url));
          } else {
            records.add(new AIPRecord(location, Severity.WARNING, 
                                      OracleIcons.getIcon("element.png"),
                                      context,
                                      (importNode instanceof Attr ? 
                                          DomPositionFactory.createInsideOrBeforePosition(
                                            ((Attr)importNode).getOwnerElement()) :
                                          DomPositionFactory.createInsideOrBeforePosition(
                                            importNode)) 
                                     ));
          }
        }
      }

      /**
       * Copies a DOM NodeList into a Java list so the results of both queries can be merged.
       */
      private void add(NodeList list, List<Node> nodeList) {
         for (int i=0; i < list.getLength(); i++) {
           nodeList.add(list.item(i));
         }
      }

      /**
       * Schema imports are queried before WSDL import locations, so records keep that order. The
       * cast to XMLDocument gives access to selectNodes, and ModifiedNSResolver resolves the wsdl
       * and xsd prefixes used in the paths. An XPath error leaves records empty.
       */
      public void performTask(AbstractModel model) {
        XMLDocument doc = (XMLDocument)model.getDocument();
        try {
          List<Node> nodeList = new ArrayList<Node>();
          NodeList list = doc.selectNodes(
            "/wsdl:definitions/wsdl:types/xsd:schema/xsd:import", 
            new Constants.ModifiedNSResolver(doc));
          add(list, nodeList);
          list = doc.selectNodes("/wsdl:definitions/wsdl:import/@location", 
                                 new Constants.ModifiedNSResolver(doc));
          add(list, nodeList);
          convertList(model, nodeList);
        } catch (XSLException e) {
          // ignored
        }

      }
    }

    // While the view is delivering events or the base model is inside a transaction, the task body
    // is called directly on the view instead of through run.
    Task task = new Task();
    if (view.isDeliveringEvents() ||
        view.getBaseModel().isInTransaction()) {
      task.performTask(view);
    } else {
      task.run(view);
    }
    // Set after the task has finished, so the model receives the complete list.
    _importsModel.setModelData(records);
  }

  /**
   * Gets artifact records from DAF_ANALYZER with the flag false and puts a fixed row at the top
   * whose action opens the list built with the flag true in a dialog.
   */
  private void updateArtifactList() {    
    List<AIPRecord> artifacts = 
        AIPCallBack.DAF_ANALYZER.convertDafListToAIPRecord((JDevXmlContext)getView().getContext(), false);
    AIPRecord aipRec = new AIPRecord(WebServicesArb.getString(1299), 
                                     Severity.OK, Severity.OK.getIcon(), null);
    aipRec.setAction(
      new AbstractAction(WebServicesArb.getString(1299)) {
        public void actionPerformed(ActionEvent e) {
          showWorkspaceWideReferences();
        }
      });
    // Index 0 puts the dialog-opening row first.
    artifacts.add(0, aipRec);
    _artifactsModel.setModelData(artifacts);
  }

  /**
   * Hands the records to ReferencesPanel in a Namespace keyed by the AIPModel class name. On OK,
   * the chosen records are read back under the AIPRecord class name key and each is opened.
   */
  private void showWorkspaceWideReferences() {
    List<AIPRecord> appLevelArtifacts = 
       AIPCallBack.DAF_ANALYZER.convertDafListToAIPRecord((JDevXmlContext)getView().getContext(), true);
    Namespace ns = new Namespace();
    ns.put(AIPModel.class.getName(), new AIPModel(appLevelArtifacts));
    boolean okay = ReferencesPanel.invokeAsDialog(ns);
    if (okay) {
      List<AIPRecord> selRecs = (List<AIPRecord>)ns.get(AIPRecord.class.getName());
      for (AIPRecord record : selRecs) {
        AIPComponent.openReferenceItem(record);
      }
    }
  }


  /**
   * Adding order decides left-to-right placement under FixedYFlowLayout. With _reverse, which is
   * true, messages are leftmost and services rightmost; connectOutLines reads the same flag to
   * draw lines leftwards.
   */
  private void addWSDLTreePanels(JDevXmlContext context) {
    if (!_reverse) {
      _backgroundLayer.add(_service);
      _backgroundLayer.add(_binding);
      _backgroundLayer.add(_portTypes);
      _backgroundLayer.add(_messages);
    } else {
      _backgroundLayer.add(_messages);
      _backgroundLayer.add(_portTypes);
      _backgroundLayer.add(_binding);
      _backgroundLayer.add(_service);
    }
  }

  private boolean isMultiHighlight()
  {
    return _multiHighlight;
  }

  /**
   * Attribute changes also re-run the matching, because the links between columns are made through
   * name, type, binding and message attributes.
   */
  protected void handleModelChangeEvent(XmlModelEvent evt) 
  {
    if (evt.isSelectionChanged() || evt.isDomAttributeChanged()) {
      handleSelectionChanged();
    }
  }

  /**
   * Clears all marks, then under the read lock finds the column holding the first selected node
   * and marks the related nodes in the others. Only an expanded column counts, so a selection in a
   * collapsed column leaves every mark clear. The final repaint makes the glass pane redraw the
   * connectors.
   */
  private void handleSelectionChanged() 
  {
    ModelessWSDLTreeView servicesView = (ModelessWSDLTreeView)_serviceGui.getView();
    ModelessWSDLTreeView bindingsView = (ModelessWSDLTreeView)_bindingGui.getView();
    ModelessWSDLTreeView portTypesView = (ModelessWSDLTreeView)_portTypesGui.getView();
    ModelessWSDLTreeView messagesView = (ModelessWSDLTreeView)_messagesGui.getView();

    // Clearing first means a null selection, or one that matches no column, leaves no stale marks.
    clearRelatedViewElements(servicesView, bindingsView, portTypesView, messagesView);
    try {
      
      getView().getBaseModel().acquireReadLock();

      Node n = getView().getSelection().getFirstSelectedNode();
     
      if (n != null) {
        if (_service.getHeader().isExpanded() && servicesView.isNodeInView(n))
        {
          assignServiceRelatedElements(bindingsView, portTypesView, n);

        } 
        else if (_binding.getHeader().isExpanded() && bindingsView.isNodeInView(n))
        {
          assignBindingRelatedElements(servicesView, portTypesView, messagesView, n);
       
        } 
        else if (_portTypes.getHeader().isExpanded() && portTypesView.isNodeInView(n))
        {
          assignPortTypeRelatedElements(servicesView, bindingsView, messagesView, n);
       
        } 
        else if (_messages.getHeader().isExpanded() && messagesView.isNodeInView(n))
        {
          assignMessageRelatedElements(servicesView, bindingsView, portTypesView, n);
      
        }
      }
  
    } finally {
      getView().getBaseModel().releaseReadLock();
    }
 
    _editorGuiPanel.repaint();
 
  }

  /**
   * Both the single and the multiple forms are reset, so switching multi-highlight mode leaves
   * nothing from the other mode behind.
   */
  private void clearRelatedViewElements(ModelessWSDLTreeView servicesView, ModelessWSDLTreeView bindingsView,
                                        ModelessWSDLTreeView portTypesView, ModelessWSDLTreeView messagesView)
  {
    servicesView.setSecondaryRelatedNode(null);
    bindingsView.setSecondaryRelatedNode(null);
    portTypesView.setSecondaryRelatedNode(null);
    messagesView.setSecondaryRelatedNode(null);
    servicesView.setSecondaryRelatedNodes(null);
    bindingsView.setSecondaryRelatedNodes(null);
    portTypesView.setSecondaryRelatedNodes(null);
    messagesView.setSecondaryRelatedNodes(null);
  }

  /**
   * In multi mode only the port type column is marked, with every input, output and fault that
   * references the message; bindings and services stay clear. In single mode the first referencing
   * port type child is marked, then the chain follows to its binding child and to the port using
   * that binding.
   */
  private void assignMessageRelatedElements(ModelessWSDLTreeView servicesView, ModelessWSDLTreeView bindingsView,
                                            ModelessWSDLTreeView portTypesView, Node n)
  {
    // WSDL message selected
    Node portTypeChild = getPortTypeChildElementForSelectedMessage(n, portTypesView);
    if (isMultiHighlight()) {
      Node[] portTypeChildren = getPortTypeChildrenForSelectedMessage(n, portTypesView);
      portTypesView.setSecondaryRelatedNodes(portTypeChildren);
    } else if (portTypeChild != null) {
      portTypesView.setSecondaryRelatedNode(portTypeChild);
      Node bindingNode = getBindingForSelectedPortType(portTypeChild, bindingsView);
      Node bindingChild = getBindingChildForSelectedPortType(portTypeChild, bindingNode, bindingsView);
      bindingsView.setSecondaryRelatedNode(bindingChild);
      if (bindingNode != null) {
        Node portNode = getPortNodeForSelectedBinding(bindingNode, servicesView);
        servicesView.setSecondaryRelatedNode(portNode);
      }
    }

  }


  /**
   * The selection may be a portType, an operation or an input/output/fault; the binding is looked
   * up from the enclosing portType in each case. Multi mode marks every binding and
   * partnerLinkType of the port type, or their matching children, but no ports. Single mode marks
   * one binding or binding child and that binding's port. In both modes an input, output or fault
   * also marks its message.
   */
  private void assignPortTypeRelatedElements(ModelessWSDLTreeView servicesView, ModelessWSDLTreeView bindingsView,
                                             ModelessWSDLTreeView messagesView, Node n)
  {
    // WSDL portType selected
    Node bindingNode = getBindingForSelectedPortType(n, bindingsView);
    if (isMultiHighlight()) {
      if (!"portType".equals(n.getLocalName())) {
        // not top level portType, find the corresponding children of every binding of the port type
        List<Node> bindingChildren = new ArrayList<Node>();
        for (Node binding : getBindingNodesForSelectedPortType(n, bindingsView)) {
          Node[] children = getBindingChildrenForSelectedPortType(n, binding, bindingsView);
          if (children != null)
            bindingChildren.addAll(Arrays.asList(children));
        }
        bindingsView.setSecondaryRelatedNodes(bindingChildren.toArray(new Node[bindingChildren.size()]));
      } else {
        bindingsView.setSecondaryRelatedNodes(getBindingNodesForSelectedPortType(n, bindingsView));
      }
    } else {
      if (!"portType".equals(n.getLocalName())) {
        // not top level portType, find correct binding child, if it exists
        Node bindingChild = getBindingChildForSelectedPortType(n, bindingNode, bindingsView);
        bindingsView.setSecondaryRelatedNode(bindingChild);
      } else {
        bindingsView.setSecondaryRelatedNode(bindingNode);
      }
      // if there exists a binding, see if there is a corresponding port
      if (bindingNode != null) {
        Node portNode = getPortNodeForSelectedBinding(bindingNode, servicesView);
        servicesView.setSecondaryRelatedNode(portNode);
      }
    }

    // deal with message(s)
    if ("input".equals(n.getLocalName()) || "output".equals(n.getLocalName()) ||
        "fault".equals(n.getLocalName())) {
      // find corresponding message view of portTypeChild
      Node messageForPortTypeChildNode = getMessageElementForSelectedPortTypeChild(n, messagesView);
      messagesView.setSecondaryRelatedNode(messageForPortTypeChildNode);
    }

  }


  private void assignBindingRelatedElements(ModelessWSDLTreeView servicesView, ModelessWSDLTreeView portTypesView,
                                            ModelessWSDLTreeView messagesView, Node n)
  {
    // WSDL binding/partnerLink  selected
    if (isMultiHighlight()) {
      // handle multiple services
      servicesView.setSecondaryRelatedNodes(getPortNodesForSelectedBinding(n, servicesView));
    } else {
      // handle single service
      servicesView.setSecondaryRelatedNode(getPortNodeForSelectedBinding(n, servicesView));
    }
    // set portType, if any
    Node portTypeNode = getPortTypeForSelectedBinding(n, portTypesView);
    // No binding type was found, so the port type is read from a partnerLinkType role instead.
    if (portTypeNode == null) {
      // try partnerLink
      portTypeNode = getPortTypeForSelectedPartnerLink("http://schemas.xmlsoap.org/ws/2003/05/partner-link/", n, portTypesView);
    }
    if (portTypeNode != null) {
      if ("http://schemas.xmlsoap.org/ws/2003/05/partner-link/".equals(n.getNamespaceURI())) {
        portTypesView.setSecondaryRelatedNode(portTypeNode);
      } else if (!"binding".equals(n.getLocalName())) {
        // not top level binding, find correct portTypeChild
        Node portTypeChild = getPortTypeChildForSelectedBindingChild(n, portTypeNode, portTypesView);
        portTypesView.setSecondaryRelatedNode(portTypeChild);
        // deal with input, output, fault
        if ("input".equals(n.getLocalName()) || "output".equals(n.getLocalName()) ||
            "fault".equals(n.getLocalName())) {
          // find corresponding message view of portTypeChild
          Node messageForPortTypeChildNode = 
            getMessageElementForSelectedPortTypeChild(portTypeChild, messagesView);
          messagesView.setSecondaryRelatedNode(messageForPortTypeChildNode);
        }
      } else {
        portTypesView.setSecondaryRelatedNode(portTypeNode);
      }
    }

  }


  /**
   * Marks the binding named by the selected port, or by the service's first port, then that
   * binding's port type; messages stay unmarked.
   */
  private void assignServiceRelatedElements(ModelessWSDLTreeView bindingsView,
                                            ModelessWSDLTreeView portTypesView,
                                            Node n)
  {
    // WSDL service selected
    Node bindingNode = getBindingForSelectedService(n, bindingsView);
    bindingsView.setSecondaryRelatedNode(bindingNode);
    if (bindingNode != null) {

      // set portType, if any
      Node portTypeNode = getPortTypeForSelectedBinding(bindingNode, portTypesView);
      portTypesView.setSecondaryRelatedNode(portTypeNode);
    }


  }


  private void assignPartnerLinkRelatedElements(JDevXmlContext context, 
                                                ModelessWSDLTreeView portTypesView, Node n)
  {
    // partnerLink selected
    String plinkPrefix = WSDLModelUtils.getPartnerLinkNamespacePrefix(context);
    Node portTypeNode =
        getPortTypeForSelectedPartnerLink(plinkPrefix, n, portTypesView);
    portTypesView.setSecondaryRelatedNode(portTypeNode);
   
  }

  
  /**
   * Reads the child's message attribute, a qualified name, and finds the message with that name.
   * With prependNS false the prefix is stripped, so "tns:OrderRequest" matches
   * name="OrderRequest". Null input or a missing attribute gives null.
   */
  private Node getMessageElementForSelectedPortTypeChild(Node n, 
                                                ModelessWSDLTreeView messagesView) {
    Node messageNodeToHighlight = null;
    String messageName = null;
    if (n != null) {
      messageName = getAttribute(n, "message");
      if (messageName != null) {
        messageNodeToHighlight = 
          findNamedViewElement(messagesView, messageName,"message", "name", false);
      }
    }
    return messageNodeToHighlight;
  }
  
  // assumes message name is unique at the message element top level
  private Node getPortTypeChildElementForSelectedMessage(Node n, 
                                          ModelessWSDLTreeView portTypesView) { 
    // A selected part is lifted to its message. The message name gets the target-namespace prefix
    // and is compared with the message attribute of inputs, outputs and faults, e.g.
    // "OrderRequest" with prefix "tns" matches message="tns:OrderRequest"; the first match in the
    // view is returned.
    Node portTypeNodeToHighlight = null;
    String messageName = null;
    if ("part".equals(n.getLocalName())) {
      n = n.getParentNode();
    }
    if ("message".equals(n.getLocalName()) && n.hasAttributes()) {
      messageName = getAttribute(n, "name");
    }
    if (messageName != null) {
      String[] eltTypes = new String[] {"input", "output", "fault"};
      portTypeNodeToHighlight = 
         findNamedViewElement(portTypesView, null, messageName, eltTypes, "message", true);
    }
    return portTypeNodeToHighlight;
  }
  
  private Node[] getPortTypeChildrenForSelectedMessage(Node n, 
                                          ModelessWSDLTreeView portTypesView) { 
    // Same lookup, but returns every referencing input, output and fault, an empty array when
    // there are none, and null when the node is neither a message nor a part.
    Node[] portTypeNodesToHighlight = null;
    String messageName = null;
    if ("part".equals(n.getLocalName())) {
      n = n.getParentNode();
    }
    if ("message".equals(n.getLocalName()) && n.hasAttributes()) {
      messageName = getAttribute(n, "name");
    }
    if (messageName != null) {
      String[] eltTypes = new String[] {"input", "output", "fault"};
      portTypeNodesToHighlight = 
         findNamedViewElements(portTypesView, null, messageName, eltTypes, "message", true);
    }
    return portTypeNodesToHighlight;
  }


  private Node[] getBindingNodesForSelectedPortType(Node n,
                           ModelessWSDLTreeView bindingsView) { 
    
    // Climbs from input/output/fault to operation to portType. Then it collects elements whose
    // type attribute equals the prefixed port type name, followed by partnerLinkTypes that name
    // the port type through a role. The result is built from a list, so it is never null; it is
    // empty when the selection is not inside a port type.
    Node[] bindingNodesToHighlight = null;
    String portTypeName = null;                                           
    List<Node> bindingViewNodesToHighlight = new ArrayList<Node>();
    
    List<Node> pltNodeList = new ArrayList<Node>();
                                                          
    if ("input".equals(n.getLocalName()) || "output".equals(n.getLocalName()) ||
         "fault".equals(n.getLocalName())) {
      n = n.getParentNode();

    }
    if (n != null) {
      if ("operation".equals(n.getLocalName())) {
        n = n.getParentNode();
      }
      if (n != null) {
        if ("portType".equals(n.getLocalName()) && n.hasAttributes()) {
          portTypeName = getAttribute(n, "name");
        }
        if (portTypeName != null) {                
             String[] elementTypes = new String[] {"binding", "partnerLinkType"};
             bindingNodesToHighlight = 
               findNamedViewElements(bindingsView, null, portTypeName, elementTypes, "type", true);
             pltNodeList = findPartnerLinkTypeNodesForPortType(bindingsView, portTypeName, true, true);
        }
      }
    }

    if (bindingNodesToHighlight !=null && bindingNodesToHighlight.length > 0)
    bindingViewNodesToHighlight.addAll(Arrays.asList(bindingNodesToHighlight));
    if (pltNodeList != null && pltNodeList.size() > 0) {
    bindingViewNodesToHighlight.addAll(pltNodeList);
    }
    
    return bindingViewNodesToHighlight.toArray(new Node[bindingViewNodesToHighlight.size()]);
    
  }
  
  private Node getBindingForSelectedPortType(Node n,
                           ModelessWSDLTreeView bindingsView) { 
    
    // Single form: the first binding whose type matches the prefixed port type name, else the
    // first partnerLinkType whose role names the port type, else null.
    Node bindingNodeToHighlight = null;
    String portTypeName = null;                                           
    if ("input".equals(n.getLocalName()) || "output".equals(n.getLocalName()) ||
         "fault".equals(n.getLocalName())) {
      n = n.getParentNode();

    }
    if (n != null) {
      if ("operation".equals(n.getLocalName())) {
        n = n.getParentNode();
      }
      if (n != null) {
        if ("portType".equals(n.getLocalName()) && n.hasAttributes()) {
          portTypeName = getAttribute(n, "name");
        }
        if (portTypeName != null) {                                       
          bindingNodeToHighlight = 
            findNamedViewElement(bindingsView, portTypeName, "binding", "type", true);
          if (bindingNodeToHighlight == null) {
            // try partnerLinkType
            ArrayList<Node> pltNodeList = findPartnerLinkTypeNodesForPortType(bindingsView, portTypeName, true, false);
            if (pltNodeList != null && pltNodeList.size() > 0) {
              // return first element
              bindingNodeToHighlight = pltNodeList.get(0);
            }
          }
        }
      }
    }
    return bindingNodeToHighlight;
    
  }

  private Node getPortNodeForSelectedBinding(Node n, 
                                             ModelessWSDLTreeView servicesView) {
    // Climbs to the enclosing binding and finds the first port whose binding attribute equals the
    // binding name with the target-namespace prefix, e.g. binding "OrderBinding" matches port
    // binding="tns:OrderBinding".
    Node portNodeToHighlight = null;
    String bindingName = null;                                                    
    if ("input".equals(n.getLocalName()) || "output".equals(n.getLocalName()) ||
        "fault".equals(n.getLocalName())) {
      n = n.getParentNode();

    }
    if (n != null) {
      if ("operation".equals(n.getLocalName())) {
        n = n.getParentNode();
      }
      if (n != null) {
        if ("binding".equals(n.getLocalName()) && n.hasAttributes()) {
          bindingName = getAttribute(n, "name");
        }
        if (bindingName != null) {                                        
          portNodeToHighlight = 
            findNamedViewElement(servicesView, bindingName, "port", "binding", true);
        }
      }
    }
    return portNodeToHighlight;
  }

  private Node[] getPortNodesForSelectedBinding(Node n, 
                                               ModelessWSDLTreeView servicesView) {
    // Same as above, but returns every such port; null when the selection is not inside a binding.
    Node[] portNodesToHighlight = null;
    String bindingName = null;                                                     
    if ("input".equals(n.getLocalName()) || "output".equals(n.getLocalName()) ||
        "fault".equals(n.getLocalName())) {
      n = n.getParentNode();

    }
    if (n != null) {
      if ("operation".equals(n.getLocalName())) {
        n = n.getParentNode();
      }
      if (n != null) {
        if ("binding".equals(n.getLocalName()) && n.hasAttributes()) {
          bindingName = getAttribute(n, "name");
        }
        if (bindingName != null) {                                         
          portNodesToHighlight = 
             findNamedViewElements(servicesView, bindingName,  "port", "binding", true);
        }
      }
    }
    return portNodesToHighlight;
  }

  private Node getPortTypeForSelectedPartnerLink(String prefix, Node n,
                                                 ModelessWSDLTreeView portTypesView) {
    // Null when the partner link names no port type, or when no portType in the view has that
    // name.
    Node portTypeToHighlight = null;
    String portTypeForPartnerLink = getPortTypeForPartnerLink(prefix, n);
    if (portTypeForPartnerLink != null) {
      portTypeToHighlight = 
         findNamedViewElement(portTypesView, portTypeForPartnerLink, "portType");
    }
    return portTypeToHighlight;
  }

  private Node getPortTypeForSelectedBinding(Node n, 
                                             ModelessWSDLTreeView portTypesView) {
    // Reads binding/@type and finds the portType whose name equals it after the prefix is
    // stripped, so type "tns:OrderPT" finds name="OrderPT".
    Node portTypeToHighlight = null;
    String portTypeForBinding = getPortTypeForBinding(n);
    if (portTypeForBinding != null) {
      portTypeToHighlight = 
         findNamedViewElement(portTypesView, portTypeForBinding, "portType");
    }
    return portTypeToHighlight;
  }

  /**
   * Only the first role and its first portType child are examined, so a partnerLinkType maps to at
   * most one port type. When n is a partnerLinkType, it must have a first child.
   */
  private String getPortTypeForPartnerLink(String prefix, Node n) {
    // returns portType QName
    String portTypeForPartnerLink = null;
    // get portType/@name from partnerLinkType
    if ("partnerLinkType".equals(n.getLocalName())) {
      n = n.getFirstChild();
    }
    if ("role".equals(n.getLocalName())) {
      n = firstChildNamed(n, "portType");
    }
    // n is null here when a role has no portType child.
    if (n != null && "portType".equals(n.getLocalName()) && n.hasAttributes()) {
      portTypeForPartnerLink = getAttribute(n, "name");
    }
    
    return portTypeForPartnerLink;
  }

  /**
   * Climbs from input/output/fault and operation to the binding and returns its raw type
   * attribute, prefix included; null when the climb does not end at a binding that has attributes.
   */
  private String getPortTypeForBinding(Node n) {
    // returns portType QName
    String portTypeForBinding = null;
    // see if n is in a binding
    // if containing binding/@type
    if ("input".equals(n.getLocalName()) || "output".equals(n.getLocalName()) ||
        "fault".equals(n.getLocalName())) {
      n = n.getParentNode();
    }
    if ("operation".equals(n.getLocalName())) {
      n = n.getParentNode();
    }
    if ("binding".equals(n.getLocalName()) && n.hasAttributes()) {
      portTypeForBinding = getAttribute(n, "type");
    }
    return portTypeForBinding;
  }

  /**
   * Finds the operations of bindingNode that share the selected port type operation's name. For an
   * input, output or fault, returns those operations' children with the same local name. Returns
   * null for any other kind of node, and when there is no binding.
   */
  private Node[] getBindingChildrenForSelectedPortType(Node n, Node bindingNode,
                                                      ModelessWSDLTreeView bindingsView) { 
    
    Node[] bindingChildrenToHighlight = null;
    String nodeName = n.getLocalName();
    if (bindingNode == null)
      return null;
    
    // look for corresponding operation child of binding                                    
    if ("operation".equals(nodeName)) {
      if (n.hasAttributes()) {
        String operationName = getAttribute(n, "name");
        String[] operationType = new String[] { "operation" };
        // The walk starts at bindingNode but continues past its end, so childrenOf drops
        // operations that belong to other bindings; names are compared with prefixes stripped.
        bindingChildrenToHighlight = childrenOf(bindingNode, findNamedViewElements(bindingsView, bindingNode, operationName, operationType, "name", false));
      }
    } else if ("input".equals(nodeName) || "output".equals(nodeName) ||
             "fault".equals(nodeName)) {
      if (n.hasAttributes() && n.getParentNode() != null && "operation".equals(n.getParentNode().getLocalName())) {
        String operationName = getAttribute(n.getParentNode(), "name");
        String[] operationType = new String[] { "operation" };
        Node[] matchingBindingOperation = childrenOf(bindingNode, findNamedViewElements(bindingsView, bindingNode, operationName, operationType, "name", false));

        // find input child, if any
        ArrayList bindingOpChildren = new ArrayList();
        // Collects, from every matching binding operation, each child whose local name equals the
        // selected node's, e.g. all inputs.
        for (int i=0; i < matchingBindingOperation.length; i++) {
          NodeList bindingOperationChildren = matchingBindingOperation[i].getChildNodes();
          for (int j = 0; j < bindingOperationChildren.getLength(); j++) {
            if (nodeName.equals(bindingOperationChildren.item(j).getLocalName())) {
              bindingOpChildren.add(bindingOperationChildren.item(j));
            }
          }
        }
        bindingChildrenToHighlight = (Node[])bindingOpChildren.toArray(new Node[bindingOpChildren.size()]);

      }
    }
    
    return bindingChildrenToHighlight;
    
  }
  /**
   * Single-result form: the first matching operation of bindingNode, then its first child with the
   * same local name.
   */
  private Node getBindingChildForSelectedPortType(Node n, Node bindingNode,
                                                      ModelessWSDLTreeView bindingsView) { 
    
    Node bindingChildToHighlight = null;
    String nodeName = n.getLocalName();
    if (bindingNode == null)
      return null;
    
    // look for corresponding operation child of binding                                    
    if ("operation".equals(nodeName)) {
      if (n.hasAttributes()) {
        String operationName = getAttribute(n, "name");
        String[] operationType = new String[] { "operation" };
        bindingChildToHighlight = childOf(bindingNode, findNamedViewElement(bindingsView, bindingNode, operationName, operationType, "name", false));
      }
    } else if ("input".equals(nodeName) || "output".equals(nodeName) ||
             "fault".equals(nodeName)) {
      if (n.hasAttributes() && n.getParentNode() != null && "operation".equals(n.getParentNode().getLocalName())) {
        String operationName = getAttribute(n.getParentNode(), "name");
        String[] operationType = new String[] { "operation" };
        Node matchingBindingOperation = childOf(bindingNode, findNamedViewElement(bindingsView, bindingNode, operationName, operationType, "name", false));
        // No matching operation in this binding leaves the result null.
        if (matchingBindingOperation != null) {
          // find input child, if any
          NodeList bindingOperationChildren = matchingBindingOperation.getChildNodes();
          for (int i = 0; i < bindingOperationChildren.getLength(); i++) {
            if (nodeName.equals(bindingOperationChildren.item(i).getLocalName())) {
              bindingChildToHighlight = bindingOperationChildren.item(i);
              break;
            }
          }
        }
      }
    }
    
    return bindingChildToHighlight;
    
  }
  

  /** The node when it is a child of parent (a search from parent runs on past its end), else null. */
  private static Node childOf(Node parent, Node node) {
    return node != null && node.getParentNode() == parent ? node : null;
  }

  /**
   * Keeps, in order, the nodes whose parent is parent.
   */
  private static Node[] childrenOf(Node parent, Node[] nodes) {
    return Arrays.stream(nodes).filter(node -> childOf(parent, node) != null).toArray(Node[]::new);
  }

  /** The first child of parent with the local name (comments and text passed over), or null. */
  private static Node firstChildNamed(Node parent, String localName) {
    Node child = parent.getFirstChild();
    while (child != null && !localName.equals(child.getLocalName()))
      child = child.getNextSibling();
    return child;
  }

  /**
   * The reverse of getBindingChildForSelectedPortType: an operation maps to the port type
   * operation of the same name, and an input, output or fault to the first same-named child of
   * that operation. Unlike the binding side it does not require the selected child to have
   * attributes.
   */
  private Node getPortTypeChildForSelectedBindingChild(Node n, Node portTypeNode,
                                                       ModelessWSDLTreeView portTypesView) { 
    
    Node portTypeChildToHighlight = null;
    String nodeName = n.getLocalName();
    
    // look for corresponding operation child of porttype                                    
    if ("operation".equals(nodeName)) {
      if (n.hasAttributes()) {
        String operationName = getAttribute(n, "name");
        String[] operationType = new String[] { "operation" };
        portTypeChildToHighlight = childOf(portTypeNode, findNamedViewElement(portTypesView, portTypeNode, operationName, operationType, "name", false));
      }
    } else if ("input".equals(nodeName) || "output".equals(nodeName) ||
             "fault".equals(nodeName)) {
      if (n.getParentNode() != null && "operation".equals(n.getParentNode().getLocalName())) {
        String operationName = getAttribute(n.getParentNode(), "name");
        String[] operationType = new String[] { "operation" };
        Node matchingPortTypeOperation = childOf(portTypeNode, findNamedViewElement(portTypesView, portTypeNode, operationName, operationType, "name", false));

        if (matchingPortTypeOperation != null) {
          // find input/output/fault child, if any
          NodeList portTypeOperationChildren = matchingPortTypeOperation.getChildNodes();
          for (int i = 0; i < portTypeOperationChildren.getLength(); i++) {
            if (nodeName.equals(portTypeOperationChildren.item(i).getLocalName())) {
              portTypeChildToHighlight = portTypeOperationChildren.item(i);
              break;
            }
          }
        }

      }
    }
    
    return portTypeChildToHighlight;
    
  }
  
  /**
   * A service takes its first port's binding attribute; a port uses its own. The binding is then
   * found by name with the prefix stripped, e.g. binding="tns:OrderBinding" finds
   * name="OrderBinding". Any other node gives null.
   */
  private Node getBindingForSelectedService(Node n,
      ModelessWSDLTreeView bindingView) {
      Node bindingNodeToHighlight = null;
      String bindingForPort = null;                                                        

      if ("service".equals(n.getLocalName())) {
          if (n.hasChildNodes()) {
              Node portChild = firstChildNamed(n, "port");
              if (portChild != null)
                  bindingForPort = getAttribute(portChild, "binding");
          }
      } else if ("port".equals(n.getLocalName())) {
          bindingForPort = getAttribute(n, "binding");
      }

      if (bindingForPort != null) {
          bindingNodeToHighlight =
          findNamedViewElement(bindingView, bindingForPort, "binding");
      }

      return bindingNodeToHighlight;
  }  

  
   /**
    * Compares the name attribute with the prefix stripped, walking from the view's root.
    */
   private Node findNamedViewElement(final ModelessWSDLTreeView view, final String elementName,
                                    final String elementType)
  {
    return findNamedViewElement(view, elementName, elementType, "name", false);
  }


  /**
   * Wraps the single element type in an array and starts the walk from the root.
   */
  private Node findNamedViewElement(final ModelessWSDLTreeView view, final String elementName,
                                    final String elementType, final String attributeName,
                                    final boolean prependNS)
  {
    String[] eltTypes = new String[] { elementType };
    return (findNamedViewElement(view, null, elementName, eltTypes, attributeName, prependNS));
  }

  /**
   * True when the node's local name is one of the types and the node has attributes; an element
   * with no attributes has no name to compare, so it is passed over.
   */
  private boolean nodeMatches(Node node, String[] elementTypesToMatch) {
    for (int i = 0; i < elementTypesToMatch.length; i++) {
       if (node.getLocalName().equals(elementTypesToMatch[i]) && node.hasAttributes())
       return true;
    }
    return false;
  }
  
  /**
   * Walks the view in document order from startFromNode, or from the root, and returns the first
   * element of a listed type whose attribute equals elementName, or null. On the first type match
   * the name is adjusted: with prependNS the target-namespace prefix is added, e.g. "OrderPT"
   * becomes "tns:OrderPT"; without it, text up to the first colon is dropped, and an unprefixed
   * name is unchanged because indexOf gives -1. The walk is not confined to the start node's
   * subtree.
   */
  private Node findNamedViewElement(final ModelessWSDLTreeView view, 
                                    Node startFromNode,
                                    String elementName, String[] elementTypes,
                                    final String attributeName,
                                    final boolean prependNS)
  {
    Node namedNode = null;
    try {
      getView().getBaseModel().acquireReadLock();


      TreeWalker tw = view.createTreeWalker();
      Node nextNode = null;
      if (startFromNode == null) { 
        nextNode = tw.getRoot();
      } else {
        nextNode = startFromNode;
      }
      // Positions the walker so that nextNode() continues from the start node.
      tw.setCurrentNode(nextNode);
      boolean prepended = false;
      for (; nextNode != null; nextNode = tw.nextNode()) {
        if (nodeMatches(nextNode, elementTypes)) {

          if (prependNS) {
            // prepended keeps the prefix from being added again however many elements match the
            // type.
            if (!prepended) {
              String nsPrefix = 
                WSDLModelUtils.getWSDLTargetNamespacePrefix((JDevXmlContext)view.getContext());
              elementName = nsPrefix + ":" + elementName;
              prepended = true;
            }          
          } else {
            // strip namespace
            int namespaceIndex = elementName.indexOf(":");
            elementName = elementName.substring(namespaceIndex + 1);
          }
          Node nameAttr = nextNode.getAttributes().getNamedItem(attributeName);
          // The comparison is exact: case and prefix both count.
          if (nameAttr != null && nameAttr.getNodeValue().equals(elementName)) {
            namedNode = nextNode;
            break;
          }
        }
      }
    } finally {
      getView().getBaseModel().releaseReadLock();
    }

    return namedNode;
  }

  
  /**
   * Returns the partnerLinkType elements that have a role whose first portType child carries a name
   * equal to the port type name. Each partnerLinkType is added at most once, on its first matching
   * role. With findAllNodes false, the walk stops after the first hit. The list is empty, never
   * null, when nothing matches.
   */
  private ArrayList<Node> findPartnerLinkTypeNodesForPortType(final ModelessWSDLTreeView view, final String elementName,
                                    final boolean prependNS,
                                    boolean findAllNodes )
  {
  ArrayList<Node> namedNodeList = new ArrayList<Node>();
    try {
      getView().getBaseModel().acquireReadLock();


      TreeWalker tw = view.createTreeWalker();
      Node nextNode = null;
      String nameToMatch = elementName;
        nextNode = tw.getRoot();
      tw.setCurrentNode(nextNode);
      boolean prepended = false;
    boolean matchingRoleFound = false;
      for (; nextNode != null; nextNode = tw.nextNode()) {
        // Only partnerLinkType elements with children are examined; the name is prefixed or
        // stripped once, as in findNamedViewElement.
        if (nextNode.getLocalName().equals("partnerLinkType") && nextNode.hasChildNodes()) {

          if (prependNS) {
            if (!prepended) {
              String nsPrefix = 
                WSDLModelUtils.getWSDLTargetNamespacePrefix((JDevXmlContext)view.getContext());
              nameToMatch = nsPrefix + ":" + nameToMatch;
              prepended = true;
            }          
          } else {
            // strip namespace
            int namespaceIndex = nameToMatch.indexOf(":");
            nameToMatch = nameToMatch.substring(namespaceIndex + 1);
            }
          matchingRoleFound = false;
          Node nameAttr = null;
          NodeList roleNodes = nextNode.getChildNodes();
          for (int i = 0; i < roleNodes.getLength(); i++) {
            Node roleNode = roleNodes.item(i);
            // Each child is treated as a role; a text child has no children, so firstChildNamed
            // returns null for it and it is passed over.
            Node portTypeNode = firstChildNamed(roleNode, "portType");
            if (portTypeNode != null) {
            nameAttr = portTypeNode.getAttributes().getNamedItem("name");
            if (nameAttr != null && nameAttr.getNodeValue().equals(nameToMatch)) {
              namedNodeList.add(nextNode);
                matchingRoleFound = true;
                break;                
              }
            }
          }
        }
      // With findAllNodes false the method returns as soon as the first partnerLinkType matches,
      // since matchingRoleFound is reset for each one.
      if (!findAllNodes && matchingRoleFound) {
        return namedNodeList;
      }
      }
    } finally {
      getView().getBaseModel().releaseReadLock();
    }
    
    return namedNodeList;
  }
  
  private Node[] findNamedViewElements(final ModelessWSDLTreeView view, 
                                    final String elementName, final String elementType, 
                                    final String attributeName, final boolean prependNS)
  {
    String[] eltTypes = new String[] { elementType };
    return findNamedViewElements(view, null, elementName, eltTypes, attributeName, prependNS);
  }
  
  /**
   * Same walk and name rules as findNamedViewElement, but every match up to the end of the view is
   * collected; returns an empty array when none match.
   */
  private Node[] findNamedViewElements(final ModelessWSDLTreeView view, 
                                    Node startFromNode, 
                                    final String elementName, String[] elementTypes,
                                    final String attributeName, final boolean prependNS)
  {
    try {
      getView().getBaseModel().acquireReadLock();
      ArrayList namedNodes = new ArrayList();
      TreeWalker tw = view.createTreeWalker();
      Node nextNode = null;
      if (startFromNode == null) { 
        nextNode = tw.getRoot();
      } else {
        nextNode = startFromNode;
      }
      tw.setCurrentNode(nextNode);
      boolean prepended = false;
      String nameToMatch = elementName;
      for (; nextNode != null; nextNode = tw.nextNode()) {
        if (nodeMatches(nextNode, elementTypes)) {

          if (prependNS) {
            if (!prepended) {
              String nsPrefix = 
                WSDLModelUtils.getWSDLTargetNamespacePrefix((JDevXmlContext)view.getContext());
              nameToMatch = nsPrefix + ":" + nameToMatch;
              prepended = true;
            }          
          } else {
            // strip namespace
            int namespaceIndex = nameToMatch.indexOf(":");
            nameToMatch = nameToMatch.substring(namespaceIndex + 1);
          }
          Node nameAttr = nextNode.getAttributes().getNamedItem(attributeName);
          if (nameAttr != null && nameAttr.getNodeValue().equals(nameToMatch)) {
            namedNodes.add(nextNode);
          }
        }
      }
      return (Node[])namedNodes.toArray(new Node[namedNodes.size()]);
    } finally {
      getView().getBaseModel().releaseReadLock();
    }

  }

  /**
   * Null when the node has no attributes or lacks the named one; hasAttributes guards
   * getAttributes, which DOM returns as null for non-element nodes.
   */
  private String getAttribute(Node n, String attributeName) {
    String attribute = null;
    if (n.hasAttributes()) {
      Node attrNode = n.getAttributes().getNamedItem(attributeName);
      if (attrNode != null) {
        attribute = attrNode.getNodeValue();
      }
    }
    return attribute;
  }

  public Component getComponent() 
  {
    // The outer panel built in the constructor.
    return _allContentPanel;
  }

  /**
   * Passes the view to all four column GUIs, but only when all four were created. A non-null view
   * also gives the resync and test buttons actions local to that view, then sets the test button's
   * icon again, because setAction copies the action's icon onto the button.
   */
  public void setOwningJDevView(View view) 
  {
    _view = view;

    if (_serviceGui != null && _bindingGui != null && _portTypesGui != null &&
        _messagesGui != null) {
      _serviceGui.setOwningJDevView(view);
      _bindingGui.setOwningJDevView(view);
      _portTypesGui.setOwningJDevView(view);
      _messagesGui.setOwningJDevView(view);
    }

    if (view != null) {
      _rsFromSrc.setAction
        (IdeAction.newLocalAction
         (WebServicesActions.RESYNC_WS_FROM_SRC_CMD_ID, view));
      _rsFromWsdl.setAction
        (IdeAction.newLocalAction
         (WebServicesActions.RESYNC_WS_FROM_WSDL_CMD_ID, view));
      _testButton.setAction
        (IdeAction.newLocalAction
         (WebServicesActions.TEST_SERVICE_CMD_ID, view));
      _testButton.setIcon(OracleIcons.getIcon("run.png"));

    }
  }

  public View getOwningJDevView() 
  {
    return _view;
  }

  private JComponent _getComponent(JDevExplorerGui gui) 
  {
    return gui.getComponent();
  }

  /**
   * Wraps a column tree in a collapsible header panel with add and delete buttons. Add offers one
   * action per child key of the view and inserts the new element inside the view's document,
   * expanding the header; delete removes the view's earliest selected node. Both buttons follow
   * the source's read-only state. Expanding or collapsing re-runs the matching, since only
   * expanded columns take part.
   */
  public HeaderPanel createWSDLHeadingContainer(String symbolicName, String heading,
                                                final JComponent content,
                                                final ModelessWSDLTreeView view)
  {
    final HeaderPanel hp = new HeaderPanel(content);
    hp.setName(symbolicName + " panel");

    content.setBackground(Color.WHITE);
    content.setOpaque(true);

    hp.setComponentBorderPainted(true);
    hp.setComponentIndented(false);
    Header header = hp.getHeader();
    header.addHeaderListener(new HeaderListener() {
      private void headerToggled() {
        ((JTree)content).toString();
        handleSelectionChanged();
      }
      public void	headerCollapsed(HeaderEvent event) {
        headerToggled();
      }
      public void	headerExpanded(HeaderEvent event) {
        headerToggled();
      }
    });

    List<Action> addActions = new ArrayList<Action>();
    // One add action per child key; its label is formatted from the key's short display name,
    // which is also its tooltip.
    for (final XmlKey childKey : view.getChildKeySet()) {

      final String description = view.getXmlMetadataResolver().getShortDisplayName(childKey);
      String displayText = WebServicesArb.format(1307, description);
      Action action = new AbstractAction(displayText) {
        public void actionPerformed(ActionEvent e) {
          new NoNameTransactionTask() {
            protected void performTask(AbstractModel model) throws XmlCommitException {
              DomPosition domPosition = 
                DomPositionFactory.inside(view.getDocument());
              model.insertXmlKey(childKey, domPosition);
            }
          }.run(view);
          if (!header.isExpanded()) {
            header.setExpanded(true);
          }
        }
      };
      action.putValue(Action.SHORT_DESCRIPTION, description);
      addActions.add(action);
    }

    // create add button
    AbstractButton addButton;
    // With several keys the button is a drop-down whose main click runs the first action and whose
    // menu lists them all. Otherwise the single action becomes an icon-only button, so the view
    // must offer at least one child key.
    if (addActions.size() > 1) {
      final Action[] actions = addActions.toArray(new Action[addActions.size()]);
      Action topLevelAction = new AbstractAction(null, OracleIcons.getIcon("add.png")) {
        public void actionPerformed(ActionEvent e) {
          actions[0].actionPerformed(e);
        }
      };
      topLevelAction.putValue(Action.SHORT_DESCRIPTION,
                              actions[0].getValue(Action.SHORT_DESCRIPTION));
      topLevelAction.putValue("ActionMenuActions",
                              actions);
      addButton = new ActionMenuToolButton(topLevelAction);
      addButton.setFocusable(true);
      addButton.setFocusPainted(true);
    } else {
      // single action
      Action action = addActions.get(0);
      action.putValue(Action.NAME, null);
      action.putValue(Action.SMALL_ICON, OracleIcons.getIcon("add.png"));
      addButton = new JButton(action);
    }
    header.addActionControl(addButton);

    // create delete button
    Action action = new AbstractAction("", OracleIcons.getIcon("delete.png")) {
      public void actionPerformed(ActionEvent e) {
        new NoNameTransactionTask() {
          protected void performTask(AbstractModel model) throws XmlCommitException {
           // Only the earliest selected node is deleted, even when several are selected.
           model.deleteNodes("", Arrays.asList(new Node[] {view.getSelection().getEarliestSelectedNode()}), true);
          }
        }.run(view);
      }
    };
    action.putValue(Action.SHORT_DESCRIPTION, WebServicesArb.getString(1308));
    final AbstractButton delButton = new JButton(action);
    header.addActionControl(delButton);

    JDevXmlContext viewContext = (JDevXmlContext)view.getContext();
    XMLSourceNode xmlSourceNode = viewContext.getIdeDocument();
    boolean isEditable = !xmlSourceNode.isReadOnly();
    delButton.setEnabled(isEditable);
    addButton.setEnabled(isEditable);

    // Only attributeUpdate acts: a change to the buffer's read-only state enables or disables both
    // buttons; text edits are ignored.
    xmlSourceNode.addTextBufferListener(new TextBufferListener() {

      public void insertUpdate(TextBuffer buffer, int offset, int count, char[] insertedData)
      {
        
      }
      
      public void removeUpdate(TextBuffer buffer, int offset, int count, char[] removedData)
      {
        
      }
      
      public void attributeUpdate(TextBuffer buffer, int attribute)
      {
        boolean isEditable = !buffer.isReadOnly();
        delButton.setEnabled(isEditable);
        addButton.setEnabled(isEditable);
      }
      

    });
    
    header.setText(heading);
    header.setName(symbolicName);
    header.setLevel(Header.Level.SUBSUB);
    hp.setCollapseMode(HeaderPanel.CollapseMode.COLLAPSE_LEFT);

    // Every column starts expanded; the constructor collapses the messages column afterwards.
    header.setExpanded(true);

    content.getAccessibleContext().setAccessibleName(heading);

    return hp;
  }

  class EditorHighlightStateListener implements HighlightStateListener 
  {
    public void highlightStateUpdated(boolean state) 
    {
      handleSelectionChanged();
    }
  }

  /**
   * A transparent, unfocusable layer over the columns that paints only the connector lines.
   */
  class EditorGlassPane extends JPanel
  {
    public EditorGlassPane()
    {
      setOpaque(false);
      setFocusable(false);
    }

    /**
     * ComponentUI.contains asks this method, so returning false means the pane contains no point
     * and mouse events reach the trees beneath it.
     */
    @Deprecated
    public boolean inside(int x, int y)
    {
      return(false);
    }

    /**
     * Lines are painted after the pane's own content; an exception is printed rather than thrown
     * out of the paint call.
     */
    public void paint(Graphics g)
    {
      super.paint(g);
      try {
        paintLines(g);
      } catch (Exception ex) {
        ex.printStackTrace();
      }

    }

    /**
     * For each adjacent pair of columns (service→binding, binding→port type, port type→message) it
     * builds a list of origin rectangles (...RecOut) and one target rectangle (...RecIn) in tree
     * coordinates. Which rectangles are chosen depends on the column holding the selection and the
     * marks set by handleSelectionChanged. A connector is drawn only where both ends exist and
     * both columns are visible.
     */
    public void paintLines(Graphics g)
    {
      final ModelessWSDLTreeView servicesView = (ModelessWSDLTreeView)
        _serviceGui.getView();
      final ModelessWSDLTreeView bindingsView = (ModelessWSDLTreeView)
        _bindingGui.getView();
      final ModelessWSDLTreeView portTypesView = (ModelessWSDLTreeView)
        _portTypesGui.getView();
      final ModelessWSDLTreeView messagesView = (ModelessWSDLTreeView)
        _messagesGui.getView();

      // A column counts as visible only when its header is expanded and its tree's parent is
      // visible.
      boolean serviceVisible = 
             _service.getHeader().isExpanded() && 
             _serviceGui.getComponent().getParent().isVisible();

      boolean bindingVisible = 
             _binding.getHeader().isExpanded() && 
             _bindingGui.getComponent().getParent().isVisible();

      boolean portTypeVisible =
             _portTypes.getHeader().isExpanded() && 
             _portTypesGui.getComponent().getParent().isVisible();

      boolean messageVisible =
             _messages.getHeader().isExpanded() && 
             _messagesGui.getComponent().getParent().isVisible();

      List servicesRecOut = new ArrayList();
      Rectangle bindingsRecIn = null;
      List bindingsRecOut = new ArrayList();
      Rectangle portTypesRecIn = null;
      List portTypesRecOut = new ArrayList();
      Rectangle messagesRecIn = null;

      // The selected node is read under the model's read lock.
      Node n = null;
      try {
        
        getView().getBaseModel().acquireReadLock();
        n = getView().getSelection().getFirstSelectedNode();
       
      } finally {
        getView().getBaseModel().releaseReadLock();
      }
       
      if (n != null) 
      {
        // A service selection starts from the view's highlight area for a service element, or from
        // the selected port's own area. It draws service→binding and binding→port type;
        // messagesRecIn stays null, so no message link is drawn.
        if (servicesView.isNodeInView(n)) 
        {
          // get selected node rectangle
          // get node rectangle for related element in binding/partnerLink view
          if ("service".equals(n.getLocalName())) {
            servicesRecOut.add(servicesView.getHighlightArea()); // trivial case
          } else {
            servicesRecOut.add(((ModelessWSDLTreeGui)_serviceGui).
            getSecondarySelectedNodeArea(g, n));
          }
          bindingsRecIn = bindingsView.getHighlightArea();
          bindingsRecOut.add(bindingsView.getHighlightArea());

          // binding
          portTypesRecIn = portTypesView.getHighlightArea();
        } 
       else if (bindingsView.isNodeInView(n)) 
        {
          // In multi mode one line starts from each marked port; otherwise from the service
          // highlight area.
          if (isMultiHighlight()) {
            Node[] serviceRelatedNodes = servicesView.getSecondaryRelatedNodes();            
            if (serviceRelatedNodes != null) {
              for (int i = 0; i < serviceRelatedNodes.length; i++) {
                 Rectangle r = ((ModelessWSDLTreeGui)_serviceGui).
                      getSecondarySelectedNodeArea(g, serviceRelatedNodes[i]);
                  servicesRecOut.add(r);
              }
            }
          } else {

            servicesRecOut.add(servicesView.getHighlightArea());
          }

          bindingsRecIn = bindingsView.getHighlightArea();

          // The binding→port type link needs a matched port type. For a binding child it runs from
          // the selected child to the matched port type child, and port type→message starts from
          // that child too; for a top-level binding it uses both highlight areas.
          if (portTypesView.getSecondaryRelatedNode() != null)
          {
            // there IS a portType element for n
            if (!portTypesView.getSecondaryRelatedNode().getLocalName().equals("portType")) {
              // n is not the topLevel portType
                bindingsRecOut.add(
                ((ModelessWSDLTreeGui)_bindingGui).getSecondarySelectedNodeArea(g, n));

                portTypesRecIn = ((ModelessWSDLTreeGui)_portTypesGui).getSecondarySelectedNodeArea
                  (g, portTypesView.getSecondaryRelatedNode());

                portTypesRecOut.add(
                  ((ModelessWSDLTreeGui)_portTypesGui).getSecondarySelectedNodeArea(g, portTypesView.getSecondaryRelatedNode()));

                messagesRecIn = messagesView.getHighlightArea();
            
              } else {
              // n is topLevelPortType
              bindingsRecOut.add(bindingsView.getHighlightArea());
              portTypesRecIn = portTypesView.getHighlightArea();
            }
          }
          
        } 
        else if (portTypesView.isNodeInView(n)) 
        {
          // get selected node rectangle
          servicesRecOut.add(servicesView.getHighlightArea());

          bindingsRecIn = bindingsView.getHighlightArea();
          // For a port type child the binding→port type link ends at the selected child, starting
          // from each marked binding child in multi mode or from the single one otherwise; port
          // type→message starts from the selected child.
          if (!"portType".equals(n.getLocalName())) {
            // not top level portType
            if (isMultiHighlight()) {
              Node[] bindingRelatedNodes = bindingsView.getSecondaryRelatedNodes();
              if (bindingRelatedNodes != null) {
                for (int i = 0; i < bindingRelatedNodes.length; i++) {
                   Rectangle r = ((ModelessWSDLTreeGui)_bindingGui).
                        getSecondarySelectedNodeArea(g, bindingRelatedNodes[i]);
                    bindingsRecOut.add(r);
                }
              }
            } else {
              bindingsRecOut.add(
              ((ModelessWSDLTreeGui)_bindingGui).getSecondarySelectedNodeArea(g, bindingsView.getSecondaryRelatedNode()));
            }

            portTypesRecIn = ((ModelessWSDLTreeGui)_portTypesGui).getSecondarySelectedNodeArea
              (g, n);

            portTypesRecOut.add(
              ((ModelessWSDLTreeGui)_portTypesGui).getSecondarySelectedNodeArea(g, n));

            messagesRecIn = messagesView.getHighlightArea();
          } else {
            // topLevelPortType
            if (isMultiHighlight()) {
              Node[] bindingRelatedNodes = bindingsView.getSecondaryRelatedNodes();
              if (bindingRelatedNodes != null) {
                for (int i = 0; i < bindingRelatedNodes.length; i++) {
                   Rectangle r = ((ModelessWSDLTreeGui)_bindingGui).
                        getSecondarySelectedNodeArea(g, bindingRelatedNodes[i]);
                    bindingsRecOut.add(r);
                }
              }
            } else {
              bindingsRecOut.add(bindingsView.getHighlightArea());
            }
            portTypesRecIn = portTypesView.getHighlightArea();
          } 
            
        }
        else if (messagesView.isNodeInView(n)) 
        {
          // get selected node rectangle
          servicesRecOut.add(servicesView.getHighlightArea());

          // The lines run from the marked binding child, and from the marked port type child or
          // all of them in multi mode, towards the message highlight.
          bindingsRecIn = bindingsView.getHighlightArea();
          bindingsRecOut.add(
            ((ModelessWSDLTreeGui)_bindingGui).getSecondarySelectedNodeArea(g, bindingsView.getSecondaryRelatedNode()));

          portTypesRecIn = ((ModelessWSDLTreeGui)_portTypesGui).getSecondarySelectedNodeArea
            (g, portTypesView.getSecondaryRelatedNode());

          if (isMultiHighlight()) {
            Node[] portTypeNodes = portTypesView.getSecondaryRelatedNodes();
            if (portTypeNodes != null) {
              for (int i = 0; i < portTypeNodes.length; i++) {
                 portTypesRecOut.add(
                    ((ModelessWSDLTreeGui)_portTypesGui).getSecondarySelectedNodeArea
                      (g, portTypeNodes[i]));
              }
            }
          } else {
            
            portTypesRecOut.add(
              ((ModelessWSDLTreeGui)_portTypesGui).getSecondarySelectedNodeArea
                (g, portTypesView.getSecondaryRelatedNode()));
          }
          messagesRecIn = messagesView.getHighlightArea();
        }

      }

    
      // Each pair is drawn only when both columns are visible and there is at least one origin and
      // a target; connectOutLines skips null entries in the origin list.
      if (servicesRecOut != null && servicesRecOut.size() > 0 && bindingsRecIn != null && serviceVisible && bindingVisible) {
        connectOutLines(g, servicesRecOut, bindingsRecIn, _service.getLocation(),
                        _binding.getLocation());
      }

      if (bindingsRecOut != null && bindingsRecOut.size() > 0 && 
          portTypesRecIn != null && bindingVisible && portTypeVisible) {
          connectOutLines(g, bindingsRecOut, portTypesRecIn, _binding.getLocation(),
                      _portTypes.getLocation());
      }

      if ((portTypesRecOut != null && portTypesRecOut.size() > 0) && 
           messagesRecIn != null && portTypeVisible && messageVisible) {
        connectOutLines(g, portTypesRecOut, messagesRecIn, _portTypes.getLocation(), 
                        _messages.getLocation());
      }



    }

  /**
   * Turns tree rectangles into glass-pane coordinates by adding the column's location plus the
   * header height. For each origin it draws a horizontal line from the origin's edge to a vertical
   * bus 5 pixels left of the right-hand column, then along the bus to the target's middle height.
   * With _reverse the line leaves the origin's left edge; e.g. origin column at x=600 and rect
   * x=10 start at 610 and meet the bus at 595.
   */
  private void connectOutLines(Graphics g,
                                 List       originList,
                                 Rectangle  target,
                                 Point      originLocation,
                                 Point      targetLocation)
    {
      int headerHeight = getOpenHeaderHeight();

      int guiXOffset = originLocation.x;
      int guiYOffset = originLocation.y + headerHeight;
      int targetGuiXOffset = targetLocation.x;
      int targetGuiYOffset = targetLocation.y + headerHeight;

      int lineEndX = 0;
      if (_reverse) 
        lineEndX = targetGuiXOffset + target.x + target.width;
      else 
        lineEndX = targetGuiXOffset + target.x;

      // The target point is at the vertical centre of the target rectangle, e.g. y=40 and height
      // 16 give 48 plus the offset.
      int lineEndY = targetGuiYOffset + target.y + target.height/2;


      for (int i=0; i<originList.size(); i++) {
         Rectangle origin = (Rectangle)originList.get(i);
         if (origin != null) {

           int lineStartX = 0;
           if (_reverse) 
            lineStartX = guiXOffset + origin.x;
            else 
            lineStartX = guiXOffset + origin.x + origin.width;

           int lineStartY = guiYOffset + origin.y + origin.height/2;

           int middleX = 0; 
             if (_reverse) {
            middleX = originLocation.x - 5;
             } else { 
            middleX = targetLocation.x - 5;
             }
           int middleYStart = lineStartY;
           int middleYEnd = lineEndY;

           g.drawLine(lineStartX, lineStartY, middleX, middleYStart);
           g.drawLine(middleX,    middleYStart, middleX,  middleYEnd);

           // only the first line gets the arrow
           if (i == 0) {
           ModelessWSDLEditorGui.this.drawArrow(g, middleX, middleYEnd,
                                             lineEndX,  lineEndY);
           }
        }
      }
    }

  private void connect(Graphics g,
                         Rectangle  origin,
                         Rectangle  target,
                         Point      originLocation,
                         Point      targetLocation)
    {
      int headerHeight = getOpenHeaderHeight();

      int guiXOffset = originLocation.x;
      int guiYOffset = originLocation.y + headerHeight;
      int targetGuiXOffset = targetLocation.x;
      int targetGuiYOffset = targetLocation.y + headerHeight;

      int lineStartX = guiXOffset + origin.x + origin.width;
      int lineStartY = guiYOffset + origin.y + origin.height/2;

      int lineEndX = targetGuiXOffset + target.x;
      int lineEndY = targetGuiYOffset + target.y + target.height/2;

      int middleX = targetLocation.x - 5;
      int middleYStart = lineStartY;
      int middleYEnd = lineEndY;

      g.drawLine(lineStartX, lineStartY, middleX, middleYStart);
      g.drawLine(middleX,    middleYStart, middleX,  middleYEnd);

      ModelessWSDLEditorGui.this.drawArrow(g, middleX, middleYEnd,
                                           lineEndX,  lineEndY);
    }
  }

  /**
   * Header offset used for every column, read from the service header's preferred size.
   */
  private int getOpenHeaderHeight()
  {
    Dimension preferredSize = 
         _service.getHeader().getPreferredSize();
    return(Math.min(preferredSize.height, preferredSize.width));
  }

  /**
   * Draws the line and, when it is longer than 5 pixels, a filled triangular tip at (xe, ye). The
   * back corners (-6, ±3) are rotated by the line's angle phi: pointing right (phi=0) gives (xe-6,
   * ye+3) and (xe-6, ye-3); pointing left (phi=π) gives (xe+6, ye-3) and (xe+6, ye+3).
   */
  public void drawArrow(Graphics g, int xs, int ys, int xe, int ye)
  {
    double phi = Math.atan2(ye - ys, xe - xs);
    double len = Math.sqrt((ye - ys) * (ye - ys) + (xe - xs) * (xe - xs));

    int x1 = -6;
    int y1 =  3;
    int x2 =  x1;
    int y2 = -y1;

    int xa = (int)(x1 * Math.cos(phi) - y1 * Math.sin(phi));
    int ya = (int)(x1 * Math.sin(phi) + y1 * Math.cos(phi));
    int xb = (int)(x2 * Math.cos(phi) - y2 * Math.sin(phi));
    int yb = (int)(x2 * Math.sin(phi) + y2 * Math.cos(phi));

    // draw arrow line
    g.drawLine(xs, ys, xe, ye);

    if (len > 5) {
      // draw arrow tip
      int[][] arrowTip = {{xe, xe +   xa, xe +   xb},
                        {ye, ye +   ya, ye +   yb}};
      g.fillPolygon(arrowTip[0], arrowTip[1], 3);
    }
  }

  /**
   * Created by its field initializer, so it already exists when the constructor body configures
   * it.
   */
  private JPanel _allContentPanel = new JPanel();
  private View _view;
  private JDevExplorerGui _serviceGui,
                          _bindingGui,
                          _portTypesGui,
                          _messagesGui;
  private HeaderPanel _service,
                      _portTypes,
                      _binding,
                      _messages;
  /**
   * _reverse is set true here, placing services on the right and making the lines run leftwards;
   * _multiHighlight is toggled by the toolbar button.
   */
  private boolean _reverse = true,
                  _multiHighlight = false;

  private AIPModel _importsModel,
                   _artifactsModel;

  private ToolButton _rsFromSrc, 
                     _rsFromWsdl,
                     _testButton;

  /**
   * Places children left to right in one row, each stretched to the parent's full inner height,
   * with _hgap between them. A child gets its preferred width, or the larger of preferred and
   * minimum width when its header is expanded, so every child must be a HeaderPanel. E.g. widths
   * 200, 150 and 300 with gap 10 and side insets 20+10 give a preferred width of 700.
   */
  private class FixedYFlowLayout implements LayoutManager2 {  
    private final int _hgap;  

    public FixedYFlowLayout(int hgap) { 
      // A negative gap is rejected when the layout is created.
      if ( hgap < 0 ) { 
        throw new IllegalArgumentException( "hgap must be >=0 " ); 
      } 
      _hgap = hgap; 
    } 


    public void addLayoutComponent( Component comp, Object constraints ) {} 

    public void addLayoutComponent(String name, Component comp) {} 

    public void removeLayoutComponent( Component comp ) {} 

    public Dimension minimumLayoutSize( Container parent ) { 
        Dimension size = new Dimension(); 
        for ( int i = 0; i < parent.getComponentCount(); i++ ) { 
            Component nthComponent = parent.getComponent( i ); 
            Dimension cSize = nthComponent.getPreferredSize();
            Dimension minSize = nthComponent.getMinimumSize();
            size.width += (((HeaderPanel)nthComponent).getHeader().isExpanded() ? 
                              Math.max(cSize.width, minSize.width) : cSize.width); 
            size.height = Math.max( size.height, cSize.height ); 
        } 
        // n children get n-1 gaps; Math.max keeps an empty container at zero gaps.
        size.width += Math.max( 0, parent.getComponentCount() - 1 ) * _hgap; 
        Insets insets = parent.getInsets(); 
        size.width += insets.left + insets.right; 
        size.height += insets.top + insets.bottom; 
        return size; 
    } 

    public Dimension preferredLayoutSize( Container parent ) { 
        Dimension size = new Dimension(); 
        for ( int i = 0; i < parent.getComponentCount(); i++ ) { 
            Component nthComponent = parent.getComponent( i ); 
            Dimension cSize = nthComponent.getPreferredSize();
            Dimension minSize = nthComponent.getMinimumSize();
            size.width += (((HeaderPanel)nthComponent).getHeader().isExpanded() ? 
                              Math.max(cSize.width, minSize.width) : cSize.width); 
            size.height = Math.max( size.height, cSize.height ); 
        } 
        size.width += Math.max( 0, parent.getComponentCount() - 1 ) * _hgap; 
        Insets insets = parent.getInsets(); 
        size.width += insets.left + insets.right; 
        size.height += insets.top + insets.bottom; 
        return size; 
    } 

    public void layoutContainer( Container parent ) { 
        Insets insets = parent.getInsets(); 
        // Preferred heights are ignored here: every panel is given the container's inner height.
        int height = parent.getHeight() - insets.top - insets.bottom; 
        int x = insets.left; 
        int y = insets.top; 
        for ( int i = 0; i < parent.getComponentCount(); i++ ) { 
            Component c = parent.getComponent( i ); 

            Dimension cSize = c.getPreferredSize(); 
            Dimension minSize = c.getMinimumSize(); 

            int width = (((HeaderPanel)c).getHeader().isExpanded() ? 
                          Math.max(cSize.width, minSize.width) : cSize.width); 

            c.setBounds(x, y, width, height);
            x += width + _hgap; 
        } 
    } 

    /**
     * Maximum equals preferred, so a parent that honours maximum sizes will not widen the row
     * beyond its natural width.
     */
    public Dimension maximumLayoutSize( Container target )  { 
        return preferredLayoutSize( target ); 
    } 

    public float getLayoutAlignmentX( Container target )  { 
        return (float)0.0; 
    } 

    public float getLayoutAlignmentY( Container target ) { 
        return (float)0.0; 
    } 

    public void invalidateLayout( Container target ) { 
    } 
  }



  /**
   * Stacks every child on one rectangle: the last added child, the background layer, drives the
   * sizes, and each earlier child, the glass pane, gets the same bounds, so the overlay lines up
   * with the columns. Children must be Containers.
   */
  private class NestedLayout implements LayoutManager2 {  

    private Container   _last;
    private List<Component> _others = new ArrayList<Component>();

    /**
     * Each add moves the previous last child into _others; with the glass pane added first and the
     * background layer second, _last is the background layer.
     */
    public void addLayoutComponent(Component comp, Object constraints) {
      if (null != _last) {
        _others.add(_last);
      }
      _last = (Container) comp;
    }

    public void addLayoutComponent(String name, Component comp) {
      addLayoutComponent(comp, name);
    }

    public void removeLayoutComponent(Component comp) {}

    private LayoutManager2 getTargetLayoutManager() {
      return (LayoutManager2) _last.getLayout();
    }

    public Dimension maximumLayoutSize(Container target) {  
        return _last.getMaximumSize();
    } 

    public float getLayoutAlignmentX(Container target) {  
        return (float)0.0; 
    } 

    public float getLayoutAlignmentY(Container target) {  
        return (float)0.0; 
    } 

    public void invalidateLayout(Container target) { 
    } 

    public Dimension preferredLayoutSize(Container parent) { 
      return _last.getPreferredSize();
    } 

    public Dimension minimumLayoutSize(Container parent) { 
      return _last.getMinimumSize();
    } 

    /**
     * The stack is at least the background layer's preferred size and otherwise fills the parent,
     * e.g. a preferred 900×500 inside an 800×600 parent gives bounds of 900×600 at the origin.
     */
    public void layoutContainer(Container parent) { 
      Dimension pref = _last.getPreferredSize();
      Rectangle rect = new Rectangle(0, 0, 
        Math.max(pref.width, parent.getWidth()), 
        Math.max(pref.height, parent.getHeight()));
      _last.setBounds(rect);
      for (Component cont : _others) {
        cont.setBounds(rect);
      }
    } 
  }

  class ScrollableHack extends JPanel implements Scrollable {

    public ScrollableHack() {
      super(new BorderLayout());
    }

    public Dimension getPreferredScrollableViewportSize() {
      return getPreferredSize();
    }

    public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
      return 0;
    }

    public boolean getScrollableTracksViewportWidth() {
      return false;
    }

    public boolean getScrollableTracksViewportHeight()
    {
      return false;
    }

    public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
      return 0;
    }

  }
  
}
