/*
 * Writes WSDL text to a temporary file, opens it in the schema editor and reads the diagram as an
 * outline string, starting at the root box and going down through expanded children. The first
 * test changes the model through insertNode, then the source through the node's text buffer, and
 * checks that the outline follows each change. The second test right-clicks the types box of a
 * document that has no types, runs the menu's single item, and checks where the new types element
 * lands in the DOM. The addins are initialised once for the class. Each outline read first lets
 * the event thread run its queued work.
 */
package oracle.jdevimpl.webservices.wsdl.schema;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.gui.jdev.StandardXmlVisualEditor;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.editor.EditorManager;
import oracle.javatools.buffer.TextBuffer;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;
import oracle.jdevimpl.webservices.wsdl.WSDLEditorAddin;
import oracle.jdevimpl.webservices.wsdl.relationship.ModelessWSDLEditorAddin;
import oracle.jdevimpl.xml.schema.diagram.Diagram;
import oracle.jdevimpl.xml.schema.diagram.HierarchalSchemaComponent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The WSDL's schema editor shows wsdl:types with its schemas and their top-level components,
 * follows changes made in the model and in the source, and makes a wsdl:types for a new schema.
 */
public class WSDLSchemaEditorTest {
  /**
   * XML Schema namespace URI, used in the xmlns:xsd declaration and for the namespace-aware
   * lookups below.
   */
  private static final String XSD = "http://www.w3.org/2001/XMLSchema";
  /**
   * Opening tag shared by the tests; each test appends its body and the closing definitions tag.
   */
  private static final String HEAD = "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/'"
      + " xmlns:xsd='" + XSD + "' targetNamespace='urn:a'>";

  /**
   * Runs once, before any test asks the editor manager to open the schema editor class.
   */
  @BeforeClass
  public static void loadAddins() {
    new WSDLEditorAddin().initialize();
    new ModelessWSDLEditorAddin().initialize();
    new WSDLSchemaEditorAddin().initialize();
  }

  /**
   * Writes the text as UTF-8 to a temporary file deleted at JVM exit, points a new artifact node
   * at it and opens the editor on the event thread. The one-element array carries the editor out
   * of the lambda.
   */
  private static StandardXmlVisualEditor open(String wsdl) throws Exception {
    File file = File.createTempFile("schema", ".wsdl");
    file.deleteOnExit();
    Files.write(file.toPath(), wsdl.getBytes(StandardCharsets.UTF_8));
    WSDLArtifactNode node = new WSDLArtifactNode();
    node.setURL(file.toURI().toURL());
    StandardXmlVisualEditor[] editor = new StandardXmlVisualEditor[1];
    SwingUtilities.invokeAndWait(() -> editor[0] = (StandardXmlVisualEditor) EditorManager
        .getEditorManager().openEditorInFrame(WSDLSchemaEditorAddin.SchemaEditor.class,
                                              Context.newIdeContext(node)));
    return editor[0];
  }

  /** The boxes shown, as an outline: local name and name (or target namespace), children in []. */
  private static String shown(StandardXmlVisualEditor editor) throws Exception {
    // Three empty tasks passed through the event thread let updates queued there, and up to two
    // further rounds they queue in turn, run before the diagram is read.
    for (int i = 0; i < 3; i++)
      SwingUtilities.invokeAndWait(() -> { });
    // Expects the editor's GUI to be a panel whose first child is a scroll pane that views the
    // diagram.
    JScrollPane pane = (JScrollPane) ((JPanel) editor.getGUI()).getComponent(0);
    return outline(((Diagram) pane.getViewport().getView()).getRootComponent());
  }

  /**
   * Builds one outline entry. For example, a schema with targetNamespace urn:s2 and one expanded
   * child simpleType Code gives "schema urn:s2[simpleType Code]".
   */
  private static String outline(HierarchalSchemaComponent c) {
    Element e = c.getElement();
    // The name attribute wins. Without it the target namespace is used, and when neither attribute
    // exists getAttribute gives an empty string, so only the local name is written.
    String name = e.hasAttribute("name") ? e.getAttribute("name") : e.getAttribute("targetNamespace");
    StringBuilder s = new StringBuilder(e.getLocalName());
    if (!name.isEmpty())
      s.append(' ').append(name);
    // Collapsed boxes and boxes without children get no brackets, so an empty types box reads just
    // "types".
    if (c.isExpanded() && !c.getChildren().isEmpty()) {
      s.append('[');
      for (HierarchalSchemaComponent child : c.getChildren())
        s.append(outline(child)).append(child == c.getChildren().get(c.getChildren().size() - 1) ? "" : ", ");
      s.append(']');
    }
    return s.toString();
  }

  @Test
  public void schemaEditorShowsTheTypesAndFollowsTheModelAndTheSource() throws Exception {
    // The expected outline lists OrderType with no children, so the id element inside its sequence
    // does not show at this depth.
    StandardXmlVisualEditor editor = open(HEAD + "<types>"
        + "<xsd:schema targetNamespace='urn:s1'><xsd:element name='Order' type='xsd:string'/>"
        + "<xsd:complexType name='OrderType'><xsd:sequence><xsd:element name='id' type='xsd:int'/>"
        + "</xsd:sequence></xsd:complexType></xsd:schema>"
        + "<xsd:schema targetNamespace='urn:s2'><xsd:simpleType name='Code'>"
        + "<xsd:restriction base='xsd:string'/></xsd:simpleType></xsd:schema>"
        + "</types><message name='m'/></definitions>");
    assertEquals("types[schema urn:s1[element Order, complexType OrderType],"
        + " schema urn:s2[simpleType Code]]", shown(editor));

    // an edit of the model, as the design editor makes it
    XmlModel model = editor.getCurrentXmlGui().getView().getBaseModel();
    // item(1) is the second xsd:schema in document order, the one with urn:s2.
    Element schema2 = (Element) model.getDocument().getElementsByTagNameNS(XSD, "schema").item(1);
    Element added = model.getDocument().createElementNS(XSD, "xsd:element");
    added.setAttribute("name", "Extra");
    // No sibling is given, and the expected outline places Extra after Code.
    model.insertNode(added, DomPositionFactory.inside(schema2));
    assertEquals("types[schema urn:s1[element Order, complexType OrderType],"
        + " schema urn:s2[simpleType Code, element Extra]]", shown(editor));

    // an edit of the source text
    TextBuffer buffer = ((WSDLArtifactNode) editor.getContext().getNode()).acquireTextBuffer();
    String text = buffer.getString(0, buffer.getLength());
    // The text may quote the attribute with double or single quotes, so both are searched. indexOf
    // gives -1 for the form not present, and max picks the other. The quote right after the name
    // keeps OrderType from matching.
    int at = Math.max(text.indexOf("Order\""), text.indexOf("Order'"));
    // Replaces exactly the five characters of Order, so the complexType OrderType is left as it
    // was.
    buffer.replace(at, "Order".length(), "Invoice");
    assertEquals("types[schema urn:s1[element Invoice, complexType OrderType],"
        + " schema urn:s2[simpleType Code, element Extra]]", shown(editor));
  }

  /** Right-clicks the box at the top left of the diagram and returns the menu that shows. */
  private static JPopupMenu rightClickTopBox(StandardXmlVisualEditor editor) throws Exception {
    // A one-element array carries the menu out of the event-thread lambda.
    JPopupMenu[] menu = new JPopupMenu[1];
    SwingUtilities.invokeAndWait(() -> {
      // The GUI goes into a visible frame so the diagram has a size and a place on screen where
      // the popup can show.
      JFrame frame = new JFrame();
      frame.add(editor.getGUI());
      frame.setSize(300, 200);
      frame.setVisible(true);
      JScrollPane pane = (JScrollPane) ((JPanel) editor.getGUI()).getComponent(0);
      Component diagram = pane.getViewport().getView();
      // A button-3 press at (15, 15) with popupTrigger true is sent straight to the diagram's
      // listeners, aimed at the top-left box, without going through system input.
      diagram.dispatchEvent(new MouseEvent(diagram, MouseEvent.MOUSE_PRESSED,
          System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, 15, 15, 1, true,
          MouseEvent.BUTTON3));
      // Every window is searched, since the popup may sit in its own window or inside the frame.
      // The first showing menu found is kept.
      for (Window w : Window.getWindows())
        if (menu[0] == null)
          menu[0] = findMenu(w);
    });
    return menu[0];
  }

  /**
   * Depth-first search in which only a showing popup counts, so menus that are hidden but still in
   * the hierarchy are passed over.
   */
  private static JPopupMenu findMenu(Container c) {
    if (c instanceof JPopupMenu && c.isShowing())
      return (JPopupMenu) c;
    for (Component child : c.getComponents()) {
      JPopupMenu menu = child instanceof Container ? findMenu((Container) child) : null;
      if (menu != null)
        return menu;
    }
    return null;
  }

  @Test
  public void aSchemaInsertedInTheEmptyTypesBoxGoesIntoANewTypesElement() throws Exception {
    // The document has documentation and a message but no types, yet the diagram still shows an
    // empty types box.
    StandardXmlVisualEditor editor = open(HEAD + "<documentation>d</documentation><message name='m'/>"
        + "</definitions>");
    assertEquals("types", shown(editor));

    // the box's menu offers a schema and nothing else (the types box cannot be deleted)
    JPopupMenu menu = rightClickTopBox(editor);
    // A single item: the insert action, with no delete entry.
    assertEquals(1, menu.getComponentCount());
    JMenuItem insert = (JMenuItem) menu.getComponent(0);
    assertEquals("Insert Schema", insert.getText());
    // The click runs on the event thread, as a real click would.
    SwingUtilities.invokeAndWait(insert::doClick);

    Element defs = editor.getCurrentXmlGui().getView().getDocument().getDocumentElement();
    // the new types goes after the documentation, before the message
    Node types = defs.getFirstChild().getNextSibling();
    assertEquals("types", types.getLocalName());
    // The types element's first child is the new schema, in the XML Schema namespace.
    assertEquals(XSD, types.getFirstChild().getNamespaceURI());
    assertEquals("types[schema]", shown(editor));
    // Disposes the frame that rightClickTopBox created around the GUI.
    SwingUtilities.getWindowAncestor(editor.getGUI()).dispose();
  }
}
