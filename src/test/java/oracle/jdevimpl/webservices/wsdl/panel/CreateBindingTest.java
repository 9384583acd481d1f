/*
 * Drives the Create Binding dialog the way a user would. startCreateBinding queues the binding
 * key's insertion on the event thread inside a transaction and hands back a future. Meanwhile the
 * test thread waits for each dialog, changes its fields through onEdt, and presses its buttons.
 * The future then holds the inserted node when OK creates bindings, or null when the dialog is
 * cancelled or the request is refused. The resulting DOM is checked with the binding, child,
 * operations and typeMaps helpers. Cases share the ide.webservice.platform system property and the
 * open windows, which the @After method resets.
 */
package oracle.jdevimpl.webservices.wsdl.panel;

import static oracle.jdevimpl.webservices.wsdl.metadata.Gui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.task.NoNameTransactionTask;
import oracle.ide.Ide;
import oracle.jdevimpl.webservices.wsdl.Constants;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Create Binding: the bindings column's "+" (insertXmlKey of the binding key) runs the
 * NewPortTypeBindingPanel dialog; the test works the dialog as a user would.
 */
public class CreateBindingTest {
  /**
   * Namespace URIs that the assertions compare against element namespaces and against the format
   * prefix declaration.
   */
  private static final String WSDL = "http://schemas.xmlsoap.org/wsdl/";
  private static final String SOAP = "http://schemas.xmlsoap.org/wsdl/soap/";
  private static final String SOAP12 = "http://schemas.xmlsoap.org/wsdl/soap12/";
  private static final String FORMAT = "http://schemas.xmlsoap.org/wsdl/formatbinding/";

  /** Port type PT: call (request-response with a fault) and tell (one-way); no bindings. */
  private static final String NO_BINDINGS =
      "<wsdl:definitions xmlns:wsdl='" + WSDL + "' xmlns:xsd='http://www.w3.org/2001/XMLSchema'"
      + " xmlns:tns='urn:a' targetNamespace='urn:a'>"
      + "<wsdl:message name='Req'><wsdl:part name='a' type='xsd:string'/><wsdl:part name='b' type='xsd:int'/>"
      + "</wsdl:message>"
      + "<wsdl:message name='Resp'><wsdl:part name='r' element='tns:R'/></wsdl:message>"
      + "<wsdl:message name='Err'><wsdl:part name='e' type='xsd:string'/></wsdl:message>"
      + "<wsdl:portType name='PT'>"
      + "<wsdl:operation name='call'><wsdl:input message='tns:Req'/><wsdl:output message='tns:Resp'/>"
      + "<wsdl:fault name='oops' message='tns:Err'/></wsdl:operation>"
      + "<wsdl:operation name='tell'><wsdl:input message='tns:Req'/></wsdl:operation>"
      + "</wsdl:portType></wsdl:definitions>";

  /**
   * An existing SOAP 1.1 binding whose name matches the name the dialog suggests for PT, which
   * forces the dialog to pick a different one.
   */
  private static final String SOAP11_BINDING = "<wsdl:binding name='PTSOAP11Binding' type='tns:PT'"
      + " xmlns:soap='" + SOAP + "'><soap:binding style='document'"
      + " transport='http://schemas.xmlsoap.org/soap/http'/></wsdl:binding>";
  /**
   * Adding this SOAP 1.2 binding next to SOAP11_BINDING makes a document that mixes SOAP versions.
   */
  private static final String SOAP12_BINDING = "<wsdl:binding name='Old12' type='tns:PT'"
      + " xmlns:soap12='" + SOAP12 + "'><soap12:binding style='document'"
      + " transport='http://schemas.xmlsoap.org/soap/http'/></wsdl:binding>";

  @BeforeClass
  public static void startIde() {
    Ide.startup();
  }

  /** A failed case may leave its dialogs open: they are closed as cancelled. */
  @After
  public void clearPlatformAndDialogs() {
    System.clearProperty("ide.webservice.platform");
    // Hiding is queued on the event thread; a dialog left showing would otherwise be found by the
    // next case's wait for a title.
    for (Window w : Window.getWindows())
      if (w instanceof JDialog && w.isShowing())
        SwingUtilities.invokeLater(() -> w.setVisible(false));
  }

  @Test
  public void createBindingMakesEachBindingTypeFromThePortType() throws Exception {
    JDevXmlContext context = open(NO_BINDINGS);
    Document doc = context.getModel().getDocument();

    CompletableFuture<Node> created = startCreateBinding(context);
    JDialog dialog = waitForDialog("Create Binding");
    // SOAP11 is already selected when the dialog opens, so these five selections give six binding
    // types in all, one per entry of names.
    for (String type : new String[] { "Java", "EJB", "JCA", "JMS", "Custom" })
      onEdt(() -> { checkBox(dialog, type).setSelected(true); return null; });
    press(dialog, "JEWTDialog.ok");
    // The future completes only after the transaction has run; a non-null node means the insertion
    // produced something.
    assertNotNull(created.get(30, TimeUnit.SECONDS));

    String[] names = { "PTSOAP11Binding", "PTJavaBinding", "PTEJBBinding", "PTJCABinding",
                       "PTJMSBinding", "PTCustomBinding" };
    String[] protocols = { SOAP, "http://schemas.xmlsoap.org/wsdl/java/", "http://schemas.xmlsoap.org/wsdl/ejb/",
                           "http://schemas.xmlsoap.org/wsdl/jca/", "http://schemas.xmlsoap.org/wsdl/jms/", null };
    for (int i = 0; i < names.length; i++) {
      Element binding = binding(doc, names[i]);
      assertEquals("tns:PT", binding.getAttribute("type"));
      Element first = (Element) binding.getFirstChild();
      // A custom binding has no protocol element, so its first child is a wsdl:operation; mapping
      // the WSDL namespace to null matches the last protocols entry.
      assertEquals(names[i], protocols[i], WSDL.equals(first.getNamespaceURI()) ? null : first.getNamespaceURI());
      // call has its input, output and fault; the one-way tell only its input.
      assertEquals(names[i], "call:input,output,fault tell:input", operations(binding));
    }
    Element soap = binding(doc, "PTSOAP11Binding");
    assertEquals("document", child(soap, SOAP, "binding").getAttribute("style"));
    Element callInput = child(child(soap, WSDL, "operation"), WSDL, "input");
    assertEquals("literal", child(callInput, SOAP, "body").getAttribute("use"));
    assertEquals("oops", child(child(child(soap, WSDL, "operation"), WSDL, "fault"), SOAP, "fault")
                           .getAttribute("name"));
    Element javaOp = child(child(binding(doc, "PTJavaBinding"), WSDL, "operation"),
                           "http://schemas.xmlsoap.org/wsdl/java/", "operation");
    assertEquals("a b", javaOp.getAttribute("parameterOrder"));
    assertEquals("r", javaOp.getAttribute("returnPart"));
    // The part types are gathered in order: Req gives xsd:string and xsd:int, Resp gives tns:R.
    // Err's xsd:string does not add a fourth entry.
    assertEquals(Arrays.asList("xsd:string", "xsd:int", "tns:R"), typeMaps(binding(doc, "PTJMSBinding"), "typeName"));
    Element jmsInput = child(child(binding(doc, "PTJMSBinding"), WSDL, "operation"), WSDL, "input");
    assertEquals("a b", child(jmsInput, "http://schemas.xmlsoap.org/wsdl/jms/", "input").getAttribute("parts"));
    // The typeMapping elements come from the format namespace, which must be declared on the root
    // under the prefix format.
    assertEquals(FORMAT, doc.getDocumentElement().getAttribute("xmlns:format"));

  }

  @Test
  public void anotherSoapBindingGetsAFreshNameAndRpcEncodedBodies() throws Exception {
    JDevXmlContext context = open(NO_BINDINGS.replace("</wsdl:definitions>", SOAP11_BINDING + "</wsdl:definitions>"));
    CompletableFuture<Node> created = startCreateBinding(context);
    JDialog dialog = waitForDialog("Create Binding");
    // PTSOAP11Binding is already taken, so the suggested name gets the suffix 1.
    assertEquals("PTSOAP11Binding1", onEdt(() -> in(dialog, "SOAP11", JTextField.class).getText()));
    onEdt(() -> { in(dialog, "SOAP11", JComboBox.class).setSelectedItem(SoapBindingPanel.RPC_ENCODED); return null; });
    press(dialog, "JEWTDialog.ok");
    assertNotNull(created.get(30, TimeUnit.SECONDS));

    Element rpc = binding(context.getModel().getDocument(), "PTSOAP11Binding1");
    assertEquals("rpc", child(rpc, SOAP, "binding").getAttribute("style"));
    Element body = child(child(child(rpc, WSDL, "operation"), WSDL, "output"), SOAP, "body");
    assertEquals("encoded", body.getAttribute("use"));
    assertEquals("http://schemas.xmlsoap.org/soap/encoding/", body.getAttribute("encodingStyle"));
    // The encoded body's namespace is the document's targetNamespace, urn:a.
    assertEquals("urn:a", body.getAttribute("namespace"));
  }

  @Test
  public void aBadOrTakenBindingNameIsRefused() throws Exception {
    JDevXmlContext context = open(NO_BINDINGS.replace("</wsdl:definitions>", SOAP11_BINDING + "</wsdl:definitions>"));
    CompletableFuture<Node> created = startCreateBinding(context);
    JDialog dialog = waitForDialog("Create Binding");

    // A name starting with a digit is not a valid XML name, so OK must be refused with a message
    // rather than closing the dialog.
    onEdt(() -> { in(dialog, "SOAP11", JTextField.class).setText("1bad"); return null; });
    press(dialog, "JEWTDialog.ok");
    assertEquals("Invalid SOAP11 binding name!", closeMessage("Required attribute is missing"));

    onEdt(() -> { in(dialog, "SOAP11", JTextField.class).setText("PTSOAP11Binding"); return null; });
    press(dialog, "JEWTDialog.ok");
    // The message for a taken name only starts with this text, so the test checks the prefix.
    assertTrue(closeMessage("Required attribute is missing").startsWith("PTSOAP11Binding is not unique!"));

    press(dialog, "JEWTDialog.cancel");
    // After two refusals, cancelling still completes the insertion with null, and the document
    // keeps its single binding.
    assertNull(created.get(30, TimeUnit.SECONDS));
    assertEquals(1, context.getModel().getDocument().getElementsByTagNameNS(WSDL, "binding").getLength());
  }

  @Test
  public void documentsWithoutPortTypeOrWithMixedSoapVersionsAreRefused() throws Exception {
    // Removing the only port type means no Create Binding dialog opens; the only thing shown is
    // the Port Type Binding message.
    JDevXmlContext noPortType = open(NO_BINDINGS.replaceAll("<wsdl:portType.*</wsdl:portType>", ""));
    CompletableFuture<Node> created = startCreateBinding(noPortType);
    assertEquals("There are no port types defined in the WSDL document to create bindings for. ",
                 closeMessage("Port Type Binding"));
    assertNull(created.get(30, TimeUnit.SECONDS));

    JDevXmlContext mixed = open(NO_BINDINGS.replace("</wsdl:definitions>",
                                                    SOAP11_BINDING + SOAP12_BINDING + "</wsdl:definitions>"));
    created = startCreateBinding(mixed);
    // With both SOAP 1.1 and SOAP 1.2 bindings present, the request is refused before any dialog
    // and no third binding is added.
    assertTrue(closeMessage("Invalid WSDL Document").startsWith("The WSDL document contains both SOAP1.1 and SOAP1.2"));
    assertNull(created.get(30, TimeUnit.SECONDS));
    assertEquals(2, mixed.getModel().getDocument().getElementsByTagNameNS(WSDL, "binding").getLength());
  }

  @Test
  public void thePlatformSettingPreselectsTheSoapVersion() throws Exception {
    // JAX-WS on a SOAP 1.2 document: SOAP 1.2 instead of SOAP 1.1.
    System.setProperty("ide.webservice.platform", "JAX_WS");
    JDevXmlContext soap12 = open(NO_BINDINGS.replace("</wsdl:definitions>", SOAP12_BINDING + "</wsdl:definitions>"));
    CompletableFuture<Node> created = startCreateBinding(soap12);
    JDialog dialog = waitForDialog("Create Binding");
    // Each state reads as type, on/off for selected, and enabled/disabled; here SOAP 1.1 cannot be
    // chosen at all.
    assertEquals("SOAP11 off/disabled SOAP12 on/enabled",
                 onEdt(() -> state(dialog, "SOAP11") + " " + state(dialog, "SOAP12")));
    press(dialog, "JEWTDialog.ok");
    assertNotNull(created.get(30, TimeUnit.SECONDS));
    Element binding = binding(soap12.getModel().getDocument(), "PTSOAP12Binding");
    assertEquals("document", child(binding, SOAP12, "binding").getAttribute("style"));
    Element input = child(child(binding, WSDL, "operation"), WSDL, "input");
    assertEquals("literal", child(input, SOAP12, "body").getAttribute("use"));

    // JAX-RPC on WebLogic never offers SOAP 1.2; without a setting both stay open to choose.
    System.setProperty("ide.webservice.platform", "JAX_RPC_WLS");
    // Each soapStatesOf call opens and cancels its own dialog on a fresh document without
    // bindings.
    assertEquals("SOAP11 on/enabled SOAP12 off/disabled", soapStatesOf(open(NO_BINDINGS)));
    System.clearProperty("ide.webservice.platform");
    // With no platform set, SOAP 1.2 is unselected but still enabled, so the user can choose it.
    assertEquals("SOAP11 on/enabled SOAP12 off/enabled", soapStatesOf(open(NO_BINDINGS)));
  }

  @Test
  public void theWsifFormatTypesEnteredInTheMapLandInTheTypeMaps() throws Exception {
    JDevXmlContext context = open(NO_BINDINGS);
    CompletableFuture<Node> created = startCreateBinding(context);
    JDialog dialog = waitForDialog("Create Binding");
    onEdt(() -> {
      // Clearing SOAP11 leaves the Java binding as the only type, so only PTJavaBinding is
      // created.
      checkBox(dialog, "SOAP11").setSelected(false);
      checkBox(dialog, "Java").setSelected(true);
      return null;
    });

    // One row per type name; Cancel keeps nothing, OK keeps the entries.
    mapFormatTypes(dialog, "JEWTDialog.cancel", "int");
    List<String> rows = mapFormatTypes(dialog, "JEWTDialog.ok", " java.lang.String ");
    // The dialog lists the rows sorted by type name, while the typeMapping elements follow the
    // part order that appears in the assertion below.
    assertEquals(Arrays.asList("tns:R=", "xsd:int=", "xsd:string="), rows);
    press(dialog, "JEWTDialog.ok");
    assertNotNull(created.get(30, TimeUnit.SECONDS));

    Element binding = binding(context.getModel().getDocument(), "PTJavaBinding");
    assertEquals(Arrays.asList("xsd:string", "xsd:int", "tns:R"), typeMaps(binding, "typeName"));
    // The surrounding spaces of " java.lang.String " are gone in the saved attribute; the unmapped
    // rows give an empty attribute value.
    assertEquals(Arrays.asList("java.lang.String", "", ""), typeMaps(binding, "formatType"));
  }

  /**
   * Opens the Java binding's format type mapping, types the format type into the last row
   * (xsd:string) and closes it with the button; returns the rows as shown.
   */
  private static List<String> mapFormatTypes(JDialog dialog, String button, String formatType)
      throws Exception {
    // The click is queued rather than made inside onEdt, so the onEdt call does not wait on the
    // mapping dialog the click opens.
    onEdt(() -> { SwingUtilities.invokeLater(() -> in(dialog, "Java", JButton.class).doClick()); return null; });
    JDialog map = waitForDialog("Format Type Mapping");
    List<String> rows = onEdt(() -> {
      JTable table = find(map, JTable.class).get(0);
      List<String> shown = new ArrayList<>();
      for (int row = 0; row < table.getRowCount(); row++)
        shown.add(table.getValueAt(row, 0) + "=" + table.getValueAt(row, 1));
      // The last row is xsd:string; the column 1 cell holds the format type.
      table.setValueAt(formatType, table.getRowCount() - 1, 1);
      return shown;
    });
    press(map, button);
    // Waiting for the mapping dialog to close keeps the next press, or the next call, from acting
    // while it is still up.
    waitUntilClosed(map);
    return rows;
  }

  private static String soapStatesOf(JDevXmlContext context) throws Exception {
    CompletableFuture<Node> created = startCreateBinding(context);
    JDialog dialog = waitForDialog("Create Binding");
    String states = onEdt(() -> state(dialog, "SOAP11") + " " + state(dialog, "SOAP12"));
    press(dialog, "JEWTDialog.cancel");
    // Cancelling must leave no binding, which the null result confirms before the states are
    // returned.
    assertNull(created.get(30, TimeUnit.SECONDS));
    return states;
  }

  // ---- the program's part: open a WSDL, run "+" on the bindings column ----

  /** Runs the binding key's insertion on the event thread; completes when the dialog is done. */
  private static CompletableFuture<Node> startCreateBinding(JDevXmlContext context) {
    CompletableFuture<Node> result = new CompletableFuture<>();
    // invokeLater rather than invokeAndWait, because the insertion opens dialogs and the test
    // thread must stay free to find and work them.
    SwingUtilities.invokeLater(() -> {
      // A one-element array lets the anonymous task hand its result out to the enclosing lambda.
      Node[] inserted = new Node[1];
      try {
        new NoNameTransactionTask() {
          protected void performTask(AbstractModel model) throws XmlCommitException {
            inserted[0] = model.insertXmlKey(Constants.KEY_BINDING,
                                             DomPositionFactory.inside(model.getDocument()));
          }
        }.run(context.getModel());
        result.complete(inserted[0]);
      } catch (Throwable t) {
        // Any failure ends the future exceptionally, so get reports it at once instead of waiting
        // out its timeout.
        result.completeExceptionally(t);
      }
    });
    return result;
  }

  // ---- reading the document ----

  private static Element binding(Document doc, String name) {
    // Only direct children of the root are searched. A missing binding throws AssertionError, so a
    // lookup failure counts as a test failure rather than a null.
    for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && "binding".equals(n.getLocalName())
          && name.equals(((Element) n).getAttribute("name")))
        return (Element) n;
    throw new AssertionError("no binding " + name);
  }

  private static Element child(Element parent, String ns, String localName) {
    // Returns the first match; ns must not be null, which holds because every caller passes one of
    // the namespace constants.
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && ns.equals(n.getNamespaceURI()) && localName.equals(n.getLocalName()))
        return (Element) n;
    throw new AssertionError("no " + localName + " in " + parent.getAttribute("name"));
  }

  /** "op:input,output,fault op2:input": each binding operation with its WSDL children. */
  private static String operations(Element binding) {
    StringBuilder sb = new StringBuilder();
    for (Node op = binding.getFirstChild(); op != null; op = op.getNextSibling()) {
      // Skips protocol elements such as soap:binding, as well as text nodes, whose local name is
      // null.
      if (!"operation".equals(op.getLocalName()) || !WSDL.equals(op.getNamespaceURI()))
        continue;
      sb.append(sb.length() > 0 ? " " : "").append(((Element) op).getAttribute("name")).append(':');
      String sep = "";
      for (Node io = op.getFirstChild(); io != null; io = io.getNextSibling())
        if (WSDL.equals(io.getNamespaceURI())) {
          sb.append(sep).append(io.getLocalName());
          sep = ",";
        }
    }
    return sb.toString();
  }

  private static List<String> typeMaps(Element binding, String attribute) {
    List<String> values = new ArrayList<>();
    for (Node n = child(binding, FORMAT, "typeMapping").getFirstChild(); n != null; n = n.getNextSibling())
      values.add(((Element) n).getAttribute(attribute));
    return values;
  }

  // ---- working the dialogs ----

  private static AbstractBindingTypePanel panel(Container dialog, String type) {
    for (AbstractBindingTypePanel p : find(dialog, AbstractBindingTypePanel.class))
      if (type.equals(find(p, JCheckBox.class).get(0).getText()))
        return p;
    throw new AssertionError("no " + type + " panel");
  }

  /** The first component of that class in the panel of the binding type. */
  private static <T> T in(Container dialog, String type, Class<T> cls) {
    return find(panel(dialog, type), cls).get(0);
  }

  private static JCheckBox checkBox(Container dialog, String type) {
    return in(dialog, type, JCheckBox.class);
  }

  private static String state(Container dialog, String type) {
    JCheckBox box = checkBox(dialog, type);
    // For example "SOAP12 off/enabled": a type that is unselected but still available to the user.
    return type + " " + (box.isSelected() ? "on" : "off") + "/" + (box.isEnabled() ? "enabled" : "disabled");
  }
}
