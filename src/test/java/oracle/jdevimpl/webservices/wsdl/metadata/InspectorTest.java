/*
 * Opens a WSDL that imports a second file from the same directory and checks what the property
 * inspector's value editors offer. Each check selects an element on the event thread, finds the
 * attribute's row by the name in column 0 and asks column 1's editor for its combo box, whose
 * items are the offered values. The test then opens a list-valued attribute's custom editor dialog
 * and sets a value through the table to see it reach the DOM.
 */
package oracle.jdevimpl.webservices.wsdl.metadata;

import static oracle.jdevimpl.webservices.wsdl.metadata.Gui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.swing.ComponentXmlGui;
import oracle.bali.xml.model.XmlUsage;

import org.junit.After;
import org.junit.Test;
import org.w3c.dom.Element;

/**
 * The property inspector lists the selected element's attributes; the attributes naming other
 * WSDL components offer the names of the document and what it imports.
 */
public class InspectorTest {
  /**
   * The replace adds the prefix b for urn:b ahead of tns. No whitespace separates the elements, so
   * getFirstChild returns elements.
   */
  private static final String DOC = HEAD.replace("xmlns:tns", "xmlns:b='urn:b' xmlns:tns")
      + "<import namespace='urn:b' location='b.wsdl'/>"
      + "<types><xsd:schema targetNamespace='urn:t'><xsd:element name='e' type='xsd:string'/>"
      + "<xsd:complexType name='T'/></xsd:schema></types>"
      + "<message name='M'><part name='p1' element='tns:e'/><part name='p2' type='tns:T'/></message>"
      + "<portType name='PT'><operation name='op'><input message='tns:M'/></operation></portType>"
      + "<binding name='B' type='tns:PT'><operation name='op'><input><soap:body parts='p1'/></input>"
      + "</operation><operation name='extra'/></binding>"
      + "<service name='S'><port name='P' binding='tns:B'/></service></definitions>";

  @After
  public void closeLeftDialogs() {
    closeDialogs();
  }

  @Test
  public void attributesOfferTheNamesOfTheDocumentAndItsImports() throws Exception {
    File dir = Files.createTempDirectory("inspect").toFile();
    // b.wsdl is written beside a.wsdl so that the relative import location finds it. Replacing
    // urn:t with urn:b both targets urn:b and binds tns to it.
    Files.write(new File(dir, "b.wsdl").toPath(), (HEAD.replace("urn:t", "urn:b")
        + "<message name='Resp'/><portType name='CallbackPT'/></definitions>").getBytes(StandardCharsets.UTF_8));
    File main = new File(dir, "a.wsdl");
    Files.write(main.toPath(), DOC.getBytes(StandardCharsets.UTF_8));
    JDevXmlContext context = open(main);
    JTable table = onEdt(() -> find(((ComponentXmlGui) context.getGui(XmlUsage.PROPERTY_INSPECTOR)).getComponent(),
                                    JTable.class).get(0));

    // An empty first item comes before the names; tns:B is the only binding here.
    assertEquals("[, tns:B]", suggestions(context, table, "port", "binding").toString());
    List<String> messages = suggestions(context, table, "input", "message");
    assertTrue(messages.toString(), messages.contains("tns:M") && messages.contains("b:Resp"));
    List<String> portTypes = suggestions(context, table, "binding", "type");
    assertTrue(portTypes.toString(), portTypes.contains("tns:PT") && portTypes.contains("b:CallbackPT"));
    assertTrue(suggestions(context, table, "part", "element").contains("tns:e"));
    assertTrue(suggestions(context, table, "part", "type").contains("tns:T"));
    Element bindingOperation = (Element) element(context, "binding").getFirstChild();
    // Offers op but not extra, which appears only in the binding.
    assertEquals("[, op]", suggestions(context, table, bindingOperation, "name").toString());

    // the soap body's parts are a list whose items offer the parts of the operation's message
    select(context, "body");
    int row = onEdt(() -> rowOf(table, "parts"));
    assertEquals("p1", onEdt(() -> table.getValueAt(row, 1)));
    // Asks for the editor component as if editing p1; it is a container holding the button named
    // custom editor, which opens the Edit dialog.
    Component cell = onEdt(() -> table.getCellEditor(row, 1).getTableCellEditorComponent(table, "p1", true, row, 1));
    press((java.awt.Container) cell, "custom editor");
    JDialog list = waitForDialog("Edit");
    List<String> parts = onEdt(() -> {
      JTable items = find(list, JTable.class).get(0);
      // p1 and p2 are the parts of message M, the one the operation's input names.
      return items((JComboBox<?>) items.getCellEditor(0, 0).getTableCellEditorComponent(items, "p1", true, 0, 0));
    });
    assertEquals("[p1, p2]", parts.toString());
    press(list, "JEWTDialog.cancel");
    waitUntilClosed(list);

    // a value chosen is set on the element
    select(context, "port");
    // No binding in either file is named Other, yet the attribute is written exactly as given.
    onEdt(() -> { table.setValueAt("b:Other", rowOf(table, "binding"), 1); return null; });
    assertEquals("b:Other", element(context, "port").getAttribute("binding"));
  }

  private static List<String> suggestions(JDevXmlContext context, JTable table, String element, String attribute)
      throws Exception {
    return suggestions(context, table, element(context, element), attribute);
  }

  private static List<String> suggestions(JDevXmlContext context, JTable table, Element element, String attribute)
      throws Exception {
    // Selecting and asking for the editor are two separate event-thread tasks, so events queued by
    // the selection change run between them.
    onEdt(() -> { context.getModel().getSelection().set(element); return null; });
    return onEdt(() -> {
      int row = rowOf(table, attribute);
      TableCellEditor editor = table.getCellEditor(row, 1);
      return items((JComboBox<?>) editor.getTableCellEditorComponent(table, "", true, row, 1));
    });
  }

  /**
   * String.valueOf turns a null item into the text null.
   */
  private static List<String> items(JComboBox<?> box) {
    List<String> items = new ArrayList<>();
    for (int i = 0; i < box.getItemCount(); i++)
      items.add(String.valueOf(box.getItemAt(i)));
    return items;
  }

  private static void select(JDevXmlContext context, String localName) throws Exception {
    Element e = element(context, localName);
    onEdt(() -> { context.getModel().getSelection().set(e); return null; });
  }

  /**
   * Returns the first element with that local name, in any namespace, in document order; for input
   * this is the port type's, which comes before the binding's.
   */
  private static Element element(JDevXmlContext context, String localName) {
    return (Element) context.getModel().getDocument().getElementsByTagNameNS("*", localName).item(0);
  }

  /**
   * Matches the attribute name in column 0 and throws AssertionError when no row has it.
   */
  private static int rowOf(JTable table, String attribute) {
    for (int row = 0; row < table.getRowCount(); row++)
      if (attribute.equals(table.getValueAt(row, 0)))
        return row;
    throw new AssertionError("no row " + attribute);
  }
}
