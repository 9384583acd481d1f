/*
 * Drives the WSDL design editor end to end on variants of the QUOTE document. Class setup writes
 * sibling files into a temporary directory, points the active workspace and project at it and
 * records each editor opened afterwards. Each test opens its file's default editor inside a
 * visible frame. Helpers find components by name, render tree rows as "title<parent element>",
 * select rows and read each column's related-node highlights from its ModelessWSDLTreeView. The
 * tests cover column contents, highlighting, search, deletion, collapsing, hovering and the
 * imports and artifacts popups, and the frame is disposed after each test.
 */
package oracle.jdevimpl.webservices.wsdl.relationship;

import static oracle.jdevimpl.webservices.wsdl.relationship.EditorFixture.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.tree.TreePath;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlUsage;
import oracle.ide.Ide;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorListener;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFactory;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.status.Severity;
import oracle.javatools.ui.Header;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wsdl.Constants;
import oracle.jdevimpl.webservices.wsdl.controls.AIPComponent;
import oracle.jdevimpl.webservices.wsdl.metadata.Gui;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** The WSDL design editor on a small WSDL, opened as the start does. */
public class ModelessWSDLEditorGuiTest {
  /**
   * Of the two imports, other.wsdl is written by setup and missing.wsdl never is, and the schema
   * import points at c.xsd. getQuote has an input and an output, watch only an input, and the
   * binding covers only getQuote, which the highlight and referrer tests depend on.
   */
  static final String QUOTE =
      "<definitions name='Quote' targetNamespace='urn:quote' xmlns='http://schemas.xmlsoap.org/wsdl/'"
    + " xmlns:tns='urn:quote' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/'"
    + " xmlns:xsd='http://www.w3.org/2001/XMLSchema'>"
    + "<import namespace='urn:other' location='other.wsdl'/>"
    + "<import namespace='urn:missing' location='missing.wsdl'/>"
    + "<types><xsd:schema targetNamespace='urn:quote'>"
    + "<xsd:import namespace='urn:c' schemaLocation='c.xsd'/></xsd:schema></types>"
    + "<message name='GetQuoteRequest'><part name='symbol' type='xsd:string'/>"
    + "<part name='currency' type='xsd:string'/></message>"
    + "<message name='GetQuoteResponse'><part name='price' type='xsd:float'/></message>"
    + "<portType name='QuotePortType'><operation name='getQuote'>"
    + "<input message='tns:GetQuoteRequest'/><output message='tns:GetQuoteResponse'/></operation>"
    + "<operation name='watch'><input message='tns:GetQuoteRequest'/></operation></portType>"
    + "<binding name='QuoteBinding' type='tns:QuotePortType'><soap:binding style='rpc'"
    + " transport='http://schemas.xmlsoap.org/soap/http'/><operation name='getQuote'>"
    + "<soap:operation soapAction=''/><input><soap:body use='literal'/></input>"
    + "<output><soap:body use='literal'/></output></operation></binding>"
    + "<service name='QuoteService'><port name='QuotePort' binding='tns:QuoteBinding'>"
    + "<soap:address location='http://localhost/quote'/></port></service></definitions>";

  private static File dir;
  private static URL workspace, project;
  /**
   * Holds "SimpleClassName fileName" for each editor opened, filled by the listener added in
   * setup; it is static, so it is shared by all tests and reset in open.
   */
  private static final List<String> opened = new ArrayList<String>();
  /**
   * Both are set by open and replaced on each reopen; close disposes only the current frame.
   */
  private Editor editor;
  private JFrame frame;

  @BeforeClass
  public static void workspace() throws Exception {
    Ide.startup();
    dir = Files.createTempDirectory("design").toFile();
    // other.wsdl and c.xsd satisfy two of QUOTE's imports and leave missing.wsdl unresolved;
    // client.bpel imports Artifacts.wsdl, so it appears as that file's referrer.
    write("other.wsdl", "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' targetNamespace='urn:other'/>");
    write("c.xsd", "<schema xmlns='http://www.w3.org/2001/XMLSchema' targetNamespace='urn:c'/>");
    write("client.bpel", "<process><import location='Artifacts.wsdl'/></process>");
    // The original URLs are kept so restoreWorkspace can put them back once the class is done.
    workspace = Ide.getActiveWorkspace().getURL();
    project = Ide.getActiveProject().getURL();
    Ide.getActiveWorkspace().setURL(URLFactory.newDirURL(dir.getAbsolutePath()));
    Ide.getActiveProject().setURL(URLFactory.newDirURL(dir.getAbsolutePath()));
    EditorManager.getEditorManager().addEditorListener(new EditorListener() {
      public void editorOpened(Editor e) {
        // Turns each opened editor into an entry such as "ModelessWSDLEditor other.wsdl".
        opened.add(e.getClass().getSimpleName() + " " + new File(e.getContext().getNode().getURL().getPath()).getName());
      }
      public void editorActivated(Editor e) {}
      public void editorDeactivated(Editor e) {}
      public void editorClosed(Editor e) {}
    });
  }

  @AfterClass
  public static void restoreWorkspace() {
    Ide.getActiveWorkspace().setURL(workspace);
    Ide.getActiveProject().setURL(project);
  }

  /** Runs on the event thread (directly when already on it). */
  private static <T> T edt(Callable<T> call) throws Exception {
    // Calling straight through on the event thread lets helpers nest: delete calls header, and
    // popup calls shownPopup, inside an outer edt call without waiting on themselves.
    return SwingUtilities.isEventDispatchThread() ? call.call() : Gui.onEdt(call);
  }

  /**
   * Writes into the shared directory, so relative imports like other.wsdl resolve next to the
   * opened file.
   */
  private static File write(String name, String text) throws Exception {
    File f = new File(dir, name);
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return f;
  }

  /** Opens the file's default editor in a frame on screen. */
  private void open(String name, String text) throws Exception {
    editor = EditorFixture.open(null, write(name, text));
    // A visible 1200x700 frame lays the editor out at real sizes, which the painting in lineLeftOf
    // and the row bounds in the hover test need.
    frame = edt(() -> {
      JFrame f = new JFrame(name);
      f.getContentPane().add(editor.getGUI());
      f.setSize(1200, 700);
      f.setVisible(true);
      return f;
    });
    // Drops the entry for this editor itself, so opened holds only editors the test opens later.
    opened.clear();
  }

  @After
  public void close() throws Exception {
    // frame stays null if open never got as far as building it.
    if (frame != null)
      edt(() -> { frame.dispose(); return null; });
  }

  private JTree tree(String name) throws Exception {
    // Trees are named after their usage plus " tree", for example "message tree" or
    // "binding/partnerLink tree".
    return edt(() -> find(editor.getGUI(), JTree.class, name + " tree"));
  }

  private JDevXmlContext context() {
    // The XML context comes from the editor's own context; views and the shared selection are read
    // through it.
    return XMLSourceNode.getXmlContext(editor.getContext());
  }

  private ModelessWSDLTreeView view(XmlUsage usage) {
    return (ModelessWSDLTreeView) context().getView(usage);
  }

  /** Expands every row and returns "title<parent element>" per row. */
  private List<String> rows(JTree tree) throws Exception {
    // Expanding inside a loop over a growing getRowCount also opens rows that appear below r, so
    // nested levels are all expanded by the time the loop ends.
    return edt(() -> {
      for (int r = 0; r < tree.getRowCount(); r++)
        tree.expandRow(r);
      List<String> rows = new ArrayList<String>();
      for (int r = 0; r < tree.getRowCount(); r++) {
        TreePath p = tree.getPathForRow(r);
        // Renders each row unselected, expanded, as a non-leaf and without focus; the renderer
        // must return a JLabel for the cast below.
        Component c = tree.getCellRenderer().getTreeCellRendererComponent(
            tree, p.getLastPathComponent(), false, true, false, r, false);
        // For top-level rows the parent's local name is null, giving entries such as
        // "GetQuoteRequest<null>".
        Node parent = (Node) p.getParentPath().getLastPathComponent();
        rows.add(((JLabel) c).getText() + "<" + parent.getLocalName() + ">");
      }
      return rows;
    });
  }

  private void select(JTree tree, String title) throws Exception {
    // The title must equal a rows entry exactly; with duplicates indexOf picks the earliest row,
    // and an absent title fails with the title as message.
    int row = rows(tree).indexOf(title);
    assertTrue(title, row >= 0);
    // Selecting a tree row updates the shared model selection that selected() and the related-node
    // assertions read.
    edt(() -> { tree.setSelectionRow(row); return null; });
  }

  private Node selected() throws Exception {
    // Reads the shared XML model selection, not the selection of any single tree.
    return edt(() -> context().getModel().getSelection().getFirstSelectedNode());
  }

  private static String name(Node n) {
    // Yields "element name", for example "message GetQuoteRequest"; the node must be an Element
    // for the cast.
    return n == null ? null : n.getLocalName() + " " + ((Element) n).getAttribute("name");
  }

  private Header header(String name) throws Exception {
    // Headers are named after their panel plus " header", for example "messages header".
    return edt(() -> find(editor.getGUI(), Header.class, name + " header"));
  }

  @Test
  public void wsdlAndXmlOpenInFourColumnsWithMessagePartsUnderBodiesAndOperations() throws Exception {
    open("Columns.wsdl", QUOTE);
    assertSame(ModelessWSDLEditor.class, editor.getClass());
    // Message parts sit directly under their message, so each part row shows "<message>" as its
    // parent.
    assertEquals("[GetQuoteRequest<null>, symbol<message>, currency<message>, GetQuoteResponse<null>,"
        + " price<message>]", rows(tree("message")).toString());
    // In the port type column rows 0 and 1 are the port type and its operation; the rows from
    // index 3 are the referenced message and its two parts, nested under the input.
    List<String> portTypes = rows(tree("portType"));
    assertEquals("[QuotePortType<null>, getQuote<portType>]", portTypes.subList(0, 2).toString());
    assertEquals("[GetQuoteRequest<input>, symbol<message>, currency<message>]",
        portTypes.subList(3, 6).toString());
    assertTrue(portTypes.toString(), portTypes.contains("GetQuoteResponse<output>"));
    List<String> bindings = rows(tree("binding/partnerLink"));
    assertEquals("QuoteBinding<null>", bindings.get(0));
    // The request's two parts must be adjacent under a body: at indices i and i+1 the expression
    // gives (i+1) - i + 1 = 2.
    assertEquals(2, bindings.indexOf("currency<body>") - bindings.indexOf("symbol<body>") + 1);
    assertTrue(bindings.toString(), bindings.contains("price<body>"));
    // A service lists its port and then the port's address location as rows.
    assertEquals("[QuoteService<null>, QuotePort<service>, http://localhost/quote<port>]",
        rows(tree("service")).toString());
    // Closing first disposes this frame; the same text under an .xml name must still open in the
    // design editor.
    close();

    open("Columns.xml", QUOTE);
    assertSame(ModelessWSDLEditor.class, editor.getClass());
    assertEquals("GetQuoteRequest<null>", rows(tree("message")).get(0));
  }

  /** Whether a line runs down the gap left of the panel (where the arrows turn). */
  private boolean lineLeftOf(String panel) throws Exception {
    return edt(() -> {
      Component root = editor.getGUI();
      // Paints the whole editor into an offscreen image of its size; a zero width or height would
      // make BufferedImage throw, which is one reason the frame is shown.
      BufferedImage image = new BufferedImage(root.getWidth(), root.getHeight(), BufferedImage.TYPE_INT_RGB);
      root.paint(image.getGraphics());
      Component p = find(root, Container.class, panel + " header panel");
      // Converts the header panel's origin into editor coordinates; the column scanned is 5 pixels
      // left of it, over the panel's full height.
      Point at = SwingUtilities.convertPoint(p.getParent(), p.getLocation(), root);
      int background = ModelessWSDLEditorGui.BACKGROUND_COLOR.getRGB();
      // Any pixel that differs from the editor background counts as part of a line.
      for (int y = at.y; y < at.y + p.getHeight(); y++)
        if (image.getRGB(at.x - 5, y) != background)
          return true;
      return false;
    });
  }

  @Test
  public void selectionHighlightsRelatedElementsWithArrowsOneOrMany() throws Exception {
    // Adds a second binding B2 of the same port type, whose getQuote has an input without a
    // message, so two bindings relate to the port type's input.
    open("Highlight.wsdl", QUOTE.replace("<service ", "<binding name='B2' type='tns:QuotePortType'>"
                                         + "<operation name='getQuote'><input/></operation></binding><service "));
    edt(() -> { header("messages").setExpanded(true); return null; });
    // With nothing selected yet, the gap left of the port type panel holds no line.
    assertFalse(lineLeftOf("portType"));
    select(tree("portType"), "Input<operation>");
    // Selecting the port type's input highlights the matching message, binding input and port in
    // the other three columns, and lines appear in the gaps.
    assertEquals("message GetQuoteRequest", name(view(Constants.USAGE_MESSAGE).getSecondaryRelatedNode()));
    Node bindingInput = view(Constants.USAGE_BINDING).getSecondaryRelatedNode();
    assertEquals("input operation", bindingInput.getLocalName() + " " + bindingInput.getParentNode().getLocalName());
    assertEquals("port QuotePort", name(view(Constants.USAGE_SERVICE).getSecondaryRelatedNode()));
    assertTrue(lineLeftOf("portType"));
    assertTrue(lineLeftOf("services"));

    select(tree("message"), "GetQuoteRequest<null>");
    assertEquals("input", view(Constants.USAGE_PORT_TYPE).getSecondaryRelatedNode().getLocalName());
    // MultiHightLight switches the views from one secondary related node to all of them;
    // GetQuoteRequest is used by the inputs of both getQuote and watch, hence 2.
    edt(() -> { find(editor.getGUI(), AbstractButton.class, "MultiHightLight").doClick(); return null; });
    assertEquals(2, view(Constants.USAGE_PORT_TYPE).getSecondaryRelatedNodes().length);
    select(tree("portType"), "Input<operation>");
    // With many allowed, the input relates to the input in both QuoteBinding and B2.
    assertEquals("the input of both bindings", 2, view(Constants.USAGE_BINDING).getSecondaryRelatedNodes().length);
  }

  @Test
  public void highlightsGoOnlyToTheSelectedPortTypesOwnBinding() throws Exception {
    String op = "<operation name='getQuote'><input message='tns:GetQuoteRequest'/></operation>";
    // Puts port types NoBinding and P1 before QuotePortType, each with a getQuote input, plus a
    // binding B1 of P1 that has only watch; the first "Input<operation>" row is therefore
    // NoBinding's.
    open("Own.wsdl", QUOTE.replace("<portType ", "<portType name='NoBinding'>" + op + "</portType><portType name='P1'>"
                                   + op + "</portType><portType ").replace("<binding ", "<binding name='B1' type='tns:P1'><operation name='watch'/></binding><binding "));
    select(tree("portType"), "Input<operation>");
    assertEquals("without a binding", null, view(Constants.USAGE_BINDING).getSecondaryRelatedNode());
    JTree portTypes = tree("portType");
    List<String> rows = rows(portTypes);
    // Finds the second "getQuote<portType>" row, which is P1's: the search over the sublist starts
    // after the first match, and first is added back to turn its index into a row.
    int first = rows.indexOf("getQuote<portType>") + 1, row = rows.subList(first, rows.size()).indexOf("getQuote<portType>") + first;
    edt(() -> { portTypes.setSelectionRow(row); return null; });
    assertEquals("portType P1", name(selected().getParentNode()));
    // B1 binds P1 but declares no getQuote, so nothing in the binding column is related.
    assertEquals("its binding B1 has none", null, view(Constants.USAGE_BINDING).getSecondaryRelatedNode());
    select(tree("binding/partnerLink"), "watch<binding>");
    // From the binding side, B1's watch has no counterpart, because P1 declares only getQuote.
    assertEquals("P1 has no watch", null, view(Constants.USAGE_PORT_TYPE).getSecondaryRelatedNode());
  }

  @Test
  public void commentsInsideMessagesOperationsAndServicesLeaveEveryPartShownAndHighlighted() throws Exception {
    // Places comments before both parts, before every input, before the port and inside a partner
    // link type role, so the assertions check that comment nodes are neither shown as rows nor
    // break the related-node lookups.
    open("Comments.wsdl", QUOTE.replace("<part name='currency'", "<!-- c --><part name='currency'")
                               .replace("<part name='symbol'", "<!-- s --><part name='symbol'")
                               .replace("<input", "<!-- i --><input").replace("<port ", "<!-- p --><port ")
                               .replace("</definitions>", "<plnk:partnerLinkType name='QuoteLink' xmlns:plnk="
                                        + "'http://schemas.xmlsoap.org/ws/2003/05/partner-link/'><plnk:role name='r'>"
                                        + "<!-- t --><plnk:portType name='tns:QuotePortType'/></plnk:role>"
                                        + "</plnk:partnerLinkType></definitions>"));
    // The rows stay the same as without comments, so the message and its two parts are still at
    // indices 3 to 5.
    assertEquals("[GetQuoteRequest<input>, symbol<message>, currency<message>]",
        rows(tree("portType")).subList(3, 6).toString());
    select(tree("portType"), "Input<operation>");
    assertEquals("input", view(Constants.USAGE_BINDING).getSecondaryRelatedNode().getLocalName());
    select(tree("binding/partnerLink"), "Input<operation>");
    assertEquals("input", view(Constants.USAGE_PORT_TYPE).getSecondaryRelatedNode().getLocalName());
    select(tree("service"), "QuoteService<null>");
    assertEquals("binding QuoteBinding", name(view(Constants.USAGE_BINDING).getSecondaryRelatedNode()));
    // The partner link type is listed in the binding/partnerLink column and relates back to the
    // port type it names.
    select(tree("binding/partnerLink"), "QuoteLink<null>");
    assertEquals("portType QuotePortType", name(view(Constants.USAGE_PORT_TYPE).getSecondaryRelatedNode()));
    edt(() -> { find(editor.getGUI(), AbstractButton.class, "MultiHightLight").doClick(); return null; });
    select(tree("portType"), "Input<operation>");
    // Even with many allowed, the port type's input relates to just the one binding input.
    assertEquals(1, view(Constants.USAGE_BINDING).getSecondaryRelatedNodes().length);
    select(tree("portType"), "QuotePortType<null>");
    // The port type is related to both its binding and the partner link type that names it.
    assertEquals("its binding and partner link type", 2, view(Constants.USAGE_BINDING).getSecondaryRelatedNodes().length);
  }

  private void search(String text, String button) throws Exception {
    // Sets the search text and presses the named button in one event-thread call, so the search
    // sees the new text.
    edt(() -> {
      find(editor.getGUI(), JTextField.class, "SearchField.text").setText(text);
      find(editor.getGUI(), AbstractButton.class, button).doClick();
      return null;
    });
  }

  @Test
  public void searchFindsNamesForwardsAndBackwardsAcrossColumns() throws Exception {
    open("Search.wsdl", QUOTE);
    // Matches are found case-insensitively by name, and next and previous step through them in
    // document order across columns.
    search("quote", "SearchField.next");
    assertEquals("message GetQuoteRequest", name(selected()));
    search("quote", "SearchField.next");
    assertEquals("message GetQuoteResponse", name(selected()));
    search("quote", "SearchField.previous");
    assertEquals("message GetQuoteRequest", name(selected()));
    // The services column is collapsed first to show that a match inside it expands its header.
    edt(() -> { header("services").setExpanded(false); return null; });
    search("quoteservice", "SearchField.next");
    assertEquals("service QuoteService", name(selected()));
    assertTrue(header("services").isExpanded());
    // Clearing the port type view's selection clears the shared model selection, so the search has
    // no starting node.
    edt(() -> { view(Constants.USAGE_PORT_TYPE).getBaseModel().getSelection().set((Node) null); return null; });
    search("getquoteresponse", "SearchField.previous");
    assertEquals("with nothing selected", "message GetQuoteResponse", name(selected()));
    edt(() -> { view(Constants.USAGE_PORT_TYPE).getBaseModel().getSelection().set((Node) null); return null; });
    // With no selection, previous starts from the end and lands on the last match, the service's
    // soap address element.
    search("quote", "SearchField.previous");
    assertEquals("backwards from the end", "address", selected().getLocalName());
  }

  private String text() throws Exception {
    // Reads the editor node's whole current source, so deletions can be checked in the document
    // itself.
    TextBuffer buffer = ((TextNode) editor.getContext().getNode()).acquireTextBuffer();
    return buffer.getString(0, buffer.getLength());
  }

  private void delete(String panel) throws Exception {
    // Clicks each action button in the panel's header whose short description equals
    // WebServicesArb string 1308.
    edt(() -> {
      Header h = header(panel);
      for (JButton b : buttons(h))
        if (WebServicesArb.getString(1308).equals(b.getAction().getValue(Action.SHORT_DESCRIPTION)))
          b.doClick();
      return null;
    });
  }

  private static List<JButton> buttons(Container c) {
    // Collects buttons that have an action at any depth; a matching JButton is both added and
    // searched, since it is also a Container.
    List<JButton> found = new ArrayList<JButton>();
    for (Component child : c.getComponents()) {
      if (child instanceof JButton && ((JButton) child).getAction() != null)
        found.add((JButton) child);
      if (child instanceof Container)
        found.addAll(buttons((Container) child));
    }
    return found;
  }

  @Test
  public void minusRemovesTheSelectedElementAndTheOtherColumnsStillHighlight() throws Exception {
    open("Delete.wsdl", QUOTE);
    select(tree("service"), "QuoteService<null>");
    // A header button acts on its own column's selection, so with a service selected the port type
    // column's button leaves the service's text in place.
    delete("portType");
    assertTrue("another column's minus leaves it", text().contains("QuoteService"));
    // The services button removes the selected service from both the tree and the source text.
    delete("services");
    assertEquals("[]", rows(tree("service")).toString());
    assertFalse(text().contains("QuoteService"));
    select(tree("binding/partnerLink"), "QuoteBinding<null>");
    // After the removal the other columns still compute highlights from the edited model.
    assertEquals("portType QuotePortType", name(view(Constants.USAGE_PORT_TYPE).getSecondaryRelatedNode()));
  }

  @Test
  public void columnsCollapseAndExpandAndHoverShowsTheFullName() throws Exception {
    open("Columns2.wsdl", QUOTE);
    JTree messages = tree("message");
    // The messages column starts collapsed, so its tree is not showing.
    assertFalse(edt(() -> messages.isShowing()));
    // The arrow button in the header toggles the column open and then closed again.
    edt(() -> { find(header("messages"), BasicArrowButton.class, null).doClick(); return null; });
    assertTrue(edt(() -> messages.isShowing()));
    edt(() -> { find(header("messages"), BasicArrowButton.class, null).doClick(); return null; });
    assertFalse(edt(() -> messages.isShowing()));

    JTree services = tree("service");
    // rows expands the services tree so that row 1, the port, exists and has bounds.
    rows(services);
    String spy = edt(() -> {
      Rectangle r = services.getRowBounds(1);
      // Builds a MOUSE_MOVED event 2 pixels inside row 1 and hands it to every motion listener
      // directly instead of going through the event queue.
      MouseEvent move = new MouseEvent(services, MouseEvent.MOUSE_MOVED, 0, 0, r.x + 2, r.y + 2, 0, false);
      for (MouseMotionListener l : services.getMouseMotionListeners())
        l.mouseMoved(move);
      // The first text field that cannot be edited is taken as the one showing the hovered node's
      // full name.
      for (JTextField f : fields(editor.getGUI()))
        if (!f.isEditable())
          return f.getText();
      return null;
    });
    assertTrue(spy, spy.endsWith(" QuotePort"));
  }

  private static List<JTextField> fields(Component c) {
    List<JTextField> found = new ArrayList<JTextField>();
    // A JTextField is also a Container, so fields nested inside fields are collected too.
    if (c instanceof JTextField)
      found.add((JTextField) c);
    if (c instanceof Container)
      for (Component child : ((Container) c).getComponents())
        found.addAll(fields(child));
    return found;
  }

  /** Opens the popup of the indicator (0 imports, 1 artifacts) and returns its item texts. */
  private List<String> popup(int indicator) throws Exception {
    // Indicators are gathered in component-tree order, so index 0 and 1 follow the layout; the
    // first JButton inside the indicator opens its popup.
    return edt(() -> {
      List<AIPComponent> aips = new ArrayList<AIPComponent>();
      collect(editor.getGUI(), aips);
      find(aips.get(indicator), JButton.class, null).doClick();
      List<String> items = new ArrayList<String>();
      // Every popup child is cast to JMenuItem, so a separator or other component there would
      // throw.
      for (Component c : shownPopup().getComponents())
        items.add(((JMenuItem) c).getText());
      return items;
    });
  }

  private static void collect(Component c, List<AIPComponent> found) {
    // Descent stops at an AIPComponent, so indicators nested inside another are not collected.
    if (c instanceof AIPComponent)
      found.add((AIPComponent) c);
    else if (c instanceof Container)
      for (Component child : ((Container) c).getComponents())
        collect(child, found);
  }

  private JPopupMenu shownPopup() {
    // Checks every window, because a popup can sit in its own window or inside a frame's layered
    // pane.
    for (Window w : Window.getWindows()) {
      JPopupMenu menu = find(w, JPopupMenu.class, null);
      if (menu != null && menu.isShowing())
        return menu;
    }
    return null;
  }

  private void choose(String item) throws Exception {
    edt(() -> {
      // Clicks each item whose text equals the choice; the popup must still be showing.
      for (Component c : shownPopup().getComponents())
        if (item.equals(((JMenuItem) c).getText()))
          ((JMenuItem) c).doClick();
      return null;
    });
  }

  @Test
  public void importsIndicatorListsImportsWithStatusAndOpensThem() throws Exception {
    open("Imports.wsdl", QUOTE);
    // Items 1 to 3 list the schema import and then the two WSDL imports in document order.
    assertEquals("[c.xsd, other.wsdl, missing.wsdl]", popup(0).subList(1, 4).toString());
    JLabel status = edt(() -> {
      List<AIPComponent> aips = new ArrayList<AIPComponent>();
      collect(editor.getGUI(), aips);
      return find(aips.get(0), JLabel.class, null);
    });
    // With missing.wsdl unresolved, the indicator label shows the Severity.WARNING icon.
    assertSame(Severity.WARNING.getIcon(), status.getIcon());
    choose("other.wsdl");
    // A resolvable import opens in its own design editor, which the listener records.
    assertEquals("[ModelessWSDLEditor other.wsdl]", opened.toString());
    popup(0);
    // popup is called again because the first choice closed the menu.
    choose("missing.wsdl");
    // An unresolved import instead opens the current file in a CodeEditor and selects the import
    // element whose location failed.
    assertEquals("CodeEditor Imports.wsdl", opened.get(1));
    assertEquals("missing.wsdl", ((Element) selected()).getAttribute("location"));
  }

  @Test
  public void artifactsIndicatorListsReferrersAndSearchWorkspaceOpensTheChosenOne() throws Exception {
    open("Artifacts.wsdl", QUOTE);
    List<String> items = popup(1);
    // Item 1 is WebServicesArb string 1299, and item 2 is client.bpel, the one written file that
    // imports Artifacts.wsdl.
    assertEquals(WebServicesArb.getString(1299), items.get(1));
    assertEquals("client.bpel", items.get(2));
    // That item opens a modal dialog, and choose would not return while it is up, so the choice is
    // posted and the test thread polls for the dialog.
    SwingUtilities.invokeLater(() -> {
      try {
        choose(WebServicesArb.getString(1299));
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    });
    JDialog dialog = null;
    // Polls up to 100 times at 100 ms, about 10 seconds, for a showing modal JDialog.
    for (int i = 0; i < 100 && dialog == null; i++) {
      Thread.sleep(100);
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && ((Dialog) w).isModal())
          dialog = (JDialog) w;
    }
    assertNotNull(dialog);
    JDialog d = dialog;
    edt(() -> {
      JList list = find(d, JList.class, null);
      // The workspace search finds exactly one referrer, which is selected and confirmed with the
      // dialog's default button.
      assertEquals(1, list.getModel().getSize());
      list.setSelectedIndex(0);
      d.getRootPane().getDefaultButton().doClick();
      return null;
    });
    // An empty event-thread call waits until events already queued by the confirmation have run,
    // so opened holds the editor it opened.
    edt(() -> null);
    assertEquals("[CodeEditor client.bpel]", opened.toString());
  }
}
