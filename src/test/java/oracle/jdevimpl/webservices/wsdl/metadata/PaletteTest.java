/*
 * Opens a WSDL document, takes the component palette's list and checks which items it offers at
 * the cursor and what choosing them inserts. Items are compared by the text their renderer shows.
 * choose selects an index and sends a synthetic double click straight to the list's mouse
 * listeners, so it must run on the event thread. Items that open a dialog are chosen through later
 * so that the test thread can fill the dialog in, while the others go through onEdt.
 */
package oracle.jdevimpl.webservices.wsdl.metadata;

import static oracle.jdevimpl.webservices.wsdl.metadata.Gui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.swing.ComponentXmlGui;
import oracle.bali.xml.model.XmlUsage;

import org.junit.After;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The component palette offers the WSDL elements creatable at the cursor; choosing one
 * inserts it there through its dialog (here New Part, whose list follows the reference kind).
 */
public class PaletteTest {
  private static final String DOC = HEAD + "<types><xsd:schema targetNamespace='urn:t'>"
      + "<xsd:element name='e' type='xsd:string'/><xsd:complexType name='T'/></xsd:schema></types>"
      + "<message name='M'/><portType name='PT'/><service name='S'><port name='P' binding='tns:B'/></service>"
      + "</definitions>";

  @After
  public void closeLeftDialogs() {
    closeDialogs();
  }

  @Test
  public void thePaletteOffersWhatIsCreatableAtTheCursorAndInsertsIt() throws Exception {
    JDevXmlContext context = open(DOC);
    @SuppressWarnings("unchecked")
    JList<Object> palette = onEdt(() -> (JList<Object>) find(
        ((ComponentXmlGui) context.getGui(XmlUsage.COMPONENT_PALETTE)).getComponent(), JList.class).get(0));
    List<String> top = onEdt(() -> shown(palette));
    // With nothing selected, every top-level WSDL item must be among those shown.
    for (String item : new String[] { "Import", "Message", "Port Type", "Binding", "Service", "Partner Link Type" })
      assertTrue(top.toString(), top.contains(item));
    // with nothing selected a schema goes into wsdl:types, as the model places it
    onEdt(() -> { choose(palette, top.indexOf("Schema")); return null; });
    Element types = (Element) context.getModel().getDocument().getElementsByTagNameNS(WSDL, "types").item(0);
    // The document already had one schema, so the new one makes two.
    assertEquals(2, types.getElementsByTagNameNS("http://www.w3.org/2001/XMLSchema", "schema").getLength());

    Element message = (Element) context.getModel().getDocument().getElementsByTagNameNS(WSDL, "message").item(0);
    onEdt(() -> { context.getModel().getSelection().set(message); return null; });
    Thread.sleep(300); // the palette refreshes on the event thread
    assertEquals("[Part]", onEdt(() -> shown(palette)).toString());

    CompletableFuture<Object> done = later(() -> { choose(palette, 0); return null; });
    JDialog dialog = waitForDialog("Create Part");
    // The first combo box picks whether the part references an element or a type; the second lists
    // the candidates for that kind, at first only tns:e.
    JComboBox<?> kind = onEdt(() -> find(dialog, JComboBox.class).get(0));
    JComboBox<?> value = onEdt(() -> find(dialog, JComboBox.class).get(1));
    assertEquals("[tns:e]", onEdt(() -> items(value)).toString());
    onEdt(() -> { kind.setSelectedItem("type"); return null; });
    assertTrue(onEdt(() -> items(value)).contains("tns:T"));

    // A value of a single space is refused as empty, and the dialog stays open, so OK can be
    // pressed again after a valid value.
    onEdt(() -> { find(dialog, JTextField.class).get(0).setText("p"); value.getEditor().setItem(" "); return null; });
    press(dialog, "JEWTDialog.ok");
    assertEquals("Part type value cannot be empty.", closeMessage("Required attribute is missing"));
    onEdt(() -> { value.getEditor().setItem("tns:T"); return null; });
    press(dialog, "JEWTDialog.ok");
    done.get(30, TimeUnit.SECONDS);

    // The message was empty, so its first child is the new part.
    Node part = message.getFirstChild();
    assertEquals("part", part.getLocalName());
    assertEquals("p", ((Element) part).getAttribute("name"));
    assertEquals("tns:T", ((Element) part).getAttribute("type"));

    // a port takes the extension elements its wildcard allows
    Element port = (Element) context.getModel().getDocument().getElementsByTagNameNS(WSDL, "port").item(0);
    onEdt(() -> { context.getModel().getSelection().set(port); return null; });
    Thread.sleep(300);
    int address = onEdt(() -> shown(palette)).indexOf("SOAP Address");
    // Chosen through a blocking onEdt call; the inserted soap:address becomes the port's first
    // child.
    onEdt(() -> { choose(palette, address); return null; });
    assertEquals("http://schemas.xmlsoap.org/wsdl/soap/ address",
                 port.getFirstChild().getNamespaceURI() + " " + port.getFirstChild().getLocalName());
  }

  /**
   * Renders each element with the list's renderer, unselected and unfocused, and reads the
   * JLabel's text.
   */
  private static List<String> shown(JList<Object> list) {
    List<String> shown = new ArrayList<>();
    for (int i = 0; i < list.getModel().getSize(); i++)
      shown.add(((JLabel) list.getCellRenderer().getListCellRendererComponent(
          list, list.getModel().getElementAt(i), i, false, false)).getText());
    return shown;
  }

  /** Double-clicks the item. */
  static void choose(JList<Object> list, int index) {
    list.setSelectedIndex(index);
    // A MOUSE_CLICKED event at (1, 1) with click count 2 and no modifiers. Listeners receive only
    // mouseClicked, with no press or release, and nothing passes through the event queue.
    MouseEvent click = new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false);
    for (MouseListener l : list.getMouseListeners())
      l.mouseClicked(click);
  }

  /**
   * Returns the text of each item in order; null items become the text null.
   */
  static List<String> items(JComboBox<?> box) {
    List<String> items = new ArrayList<>();
    for (int i = 0; i < box.getItemCount(); i++)
      items.add(String.valueOf(box.getItemAt(i)));
    return items;
  }
}
