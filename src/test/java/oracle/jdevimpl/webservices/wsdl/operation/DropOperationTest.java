package oracle.jdevimpl.webservices.wsdl.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.dnd.DnDConstants;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.swing.ComponentXmlGui;
import oracle.bali.xml.gui.swing.explorer.SwingExplorerGui;
import oracle.bali.xml.model.XmlUsage;
import oracle.bali.xml.model.datatransfer.XmlTreeTransferHandler;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Recognizer;
import oracle.ide.util.dnd.NavigatorTransferHandler;
import oracle.jdevimpl.webservices.wsdl.Constants;
import oracle.jdevimpl.webservices.wsdl.metadata.Gui;
import oracle.jdevimpl.xml.schema.XmlSchemaNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Node;

/**
 * Drag and drop in the design editor: rows dragged from one column's tree and dropped on
 * a row or on the empty area of another, schema components dragged from an open XSD, files
 * dragged from the navigator.
 */
public class DropOperationTest {
  private static final String HEAD = "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/'"
      + " xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' xmlns:xsd='http://www.w3.org/2001/XMLSchema'"
      + " xmlns:plnk='http://schemas.xmlsoap.org/ws/2003/05/partner-link/'";
  private static final String MESSAGES_AND_PT =
      "<message name='Req'><part name='a' type='xsd:string'/><part name='b' type='xsd:int'/></message>"
      + "<message name='Resp'><part name='r' type='xsd:int'/></message>"
      + "<portType name='PT'><operation name='op'><input message='tns:Req'/><output message='tns:Resp'/></operation>"
      + "<operation name='op2'><input message='tns:Req'/></operation></portType>";
  /** Port type PT bound by the SOAP binding B (op bound, op2 not), service S, partner link type L. */
  private static final String WSDL = HEAD + " xmlns:tns='urn:t' targetNamespace='urn:t'>" + MESSAGES_AND_PT
      + "<portType name='PT2'><operation name='other'/></portType>"
      + "<binding name='B' type='tns:PT'><soap:binding style='rpc' transport='http://schemas.xmlsoap.org/soap/http'/>"
      + "<operation name='op'><soap:operation/><input><soap:body use='encoded'/></input></operation></binding>"
      + "<service name='S'><port name='P' binding='tns:Old'><soap:address location='http://x'/></port></service>"
      + "<plnk:partnerLinkType name='L'/></definitions>";
  private static final String XSD = "<xsd:schema xmlns:xsd='http://www.w3.org/2001/XMLSchema'"
      + " targetNamespace='http://example.com/types'>"
      + "<xsd:element name='Order' type='xsd:string'/><xsd:complexType name='Item'/></xsd:schema>";

  private static File dir;
  private JDevXmlContext context;

  @BeforeClass
  public static void start() throws Exception {
    Ide.startup();
    Recognizer.mapExtensionToClass(".xsd", XmlSchemaNode.class);
    dir = Files.createTempDirectory("drop").toFile();
  }

  /** Opens the text as the named file of the folder, with the design editor laid out for WSDL. */
  private static JDevXmlContext open(String name, String text) throws Exception {
    File file = new File(dir, name);
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    oracle.ide.model.Node node = NodeFactory.findOrCreate(file.toURI().toURL());
    JDevXmlContext c = XMLSourceNode.getXmlContext(Context.newIdeContext(node));
    if (name.endsWith(".wsdl"))
      SwingUtilities.invokeAndWait(() -> ((ComponentXmlGui) c.getGui(Constants.USAGE_EDITOR)).getComponent());
    return c;
  }

  private static XmlTreeTransferHandler handler(SwingExplorerGui gui) {
    JTree tree = gui.getJTree();
    return tree.getTransferHandler() instanceof XmlTreeTransferHandler
        ? (XmlTreeTransferHandler) tree.getTransferHandler() : new XmlTreeTransferHandler(gui);
  }

  private static SwingExplorerGui gui(JDevXmlContext c, XmlUsage usage) {
    return (SwingExplorerGui) c.getGui(usage);
  }

  private Node find(JDevXmlContext c, String xpath) throws Exception {
    XMLDocument doc = (XMLDocument) c.getModel().getDocument();
    return doc.selectSingleNode(xpath, doc);
  }

  private Node find(String xpath) throws Exception {
    return find(context, xpath);
  }

  private int count(String xpath) throws Exception {
    XMLDocument doc = (XMLDocument) context.getModel().getDocument();
    return doc.selectNodes(xpath, doc).getLength();
  }

  private String value(String xpath) throws Exception {
    Node n = find(xpath);
    return n == null ? null : n.getNodeValue();
  }

  /**
   * Drags the row of the node in the source gui's tree and drops it on the target row (the
   * document: the column's empty area) of this document's gui; waits until the drop is applied.
   */
  private boolean drag(SwingExplorerGui source, Node dragged, XmlUsage to, Node target) throws Exception {
    SwingExplorerGui dest = gui(context, to);
    boolean[] done = new boolean[1];
    SwingUtilities.invokeAndWait(() -> {
      JTree tree = source.getJTree();
      tree.setSelectionPath(source.getTreeModel().getPathForDomElement(dragged));
      done[0] = handler(dest).drop(DomPositionFactory.inside(target),
          handler(source).createTransferable(tree), DnDConstants.ACTION_COPY);
    });
    settle();
    return done[0];
  }

  /** Waits until the drops are applied (a dialog they open runs events, so also until it is gone). */
  private static void settle() throws Exception {
    boolean dialog = true;
    for (int i = 0; dialog && i < 400; i++) {
      SwingUtilities.invokeAndWait(() -> { });
      dialog = false;
      for (Window w : Window.getWindows())
        dialog |= w instanceof JDialog && w.isShowing();
      Thread.sleep(dialog ? 50 : 0);
    }
  }

  private boolean drag(XmlUsage from, String dragged, XmlUsage to, String target) throws Exception {
    return drag(gui(context, from), find(dragged), to, target == null ? context.getModel().getDocument() : find(target));
  }

  /**
   * With a display, presses the button (by text or name) of the dialog with the title when it
   * shows; the returned flag tells that it showed.
   */
  private static AtomicBoolean answer(String title, String button) {
    AtomicBoolean shown = new AtomicBoolean();
    if (GraphicsEnvironment.isHeadless())
      return shown;
    new Thread(() -> {
      for (int i = 0; i < 400; i++) {
        for (Window w : Window.getWindows())
          if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle())) {
            shown.set(true);
            SwingUtilities.invokeLater(() -> press(w, button));
            return;
          }
        try { Thread.sleep(50); } catch (InterruptedException e) { return; }
      }
    }).start();
    return shown;
  }

  private static boolean press(java.awt.Container c, String text) {
    for (java.awt.Component child : c.getComponents()) {
      if (child instanceof AbstractButton
          && (text.equals(((AbstractButton) child).getText()) || text.equals(child.getName()))) {
        ((AbstractButton) child).doClick();
        return true;
      }
      if (child instanceof java.awt.Container && press((java.awt.Container) child, text))
        return true;
    }
    return false;
  }

  @Test
  public void bindingDraggedOntoServiceAddsPort() throws Exception {
    context = open("service.wsdl", WSDL);
    assertTrue(drag(Constants.USAGE_BINDING, "//*:binding", Constants.USAGE_SERVICE, "//*:service"));
    assertEquals("tns:B", value("//*:service[@name='S']/*:port[@name='PTPort']/@binding"));
    assertEquals("http://www.example.com", value("//*:port[@name='PTPort']/*:address/@location"));
    // a binding whose first child is a comment
    context = open("comment.wsdl", WSDL.replace("<soap:binding", "<!-- soap --><soap:binding"));
    assertTrue(drag(Constants.USAGE_BINDING, "//*:binding", Constants.USAGE_SERVICE, "//*:service"));
    assertEquals("http://www.example.com", value("//*:port[@name='PTPort']/*:address/@location"));
  }

  @Test
  public void wsdlElementsDroppedOnRowsAndColumns() throws Exception {
    context = open("rows.wsdl", WSDL);
    // a binding on the services column (its empty area) makes a service with a port
    assertTrue(drag(Constants.USAGE_BINDING, "//*:binding", Constants.USAGE_SERVICE, null));
    assertEquals("tns:B", value("/*/*:service[@name='PT']/*:port[@name='PTPort']/@binding"));
    // on a port it rebinds the port
    assertTrue(drag(Constants.USAGE_BINDING, "//*:binding", Constants.USAGE_SERVICE, "//*:port[@name='P']"));
    assertEquals("tns:B", value("//*:port[@name='P']/@binding"));
    // a message on a port type adds an operation taking and giving it
    assertTrue(drag(Constants.USAGE_MESSAGE, "//*:message[@name='Resp']", Constants.USAGE_PORT_TYPE,
        "//*:portType[@name='PT']"));
    assertEquals("tns:Resp", value("//*:operation[@name='RespOperation']/*:input/@message"));
    assertEquals("tns:Resp", value("//*:operation[@name='RespOperation']/*:output/@message"));
    // on an input it sets the input's message
    assertTrue(drag(Constants.USAGE_MESSAGE, "//*:message[@name='Resp']", Constants.USAGE_PORT_TYPE,
        "//*:operation[@name='op2']/*:input"));
    assertEquals("tns:Resp", value("//*:operation[@name='op2']/*:input/@message"));
    // a port type on a partner link type adds a role of that port type
    assertTrue(drag(Constants.USAGE_PORT_TYPE, "//*:portType[@name='PT']", Constants.USAGE_BINDING,
        "//*:partnerLinkType"));
    assertEquals("tns:PT", value("//*:partnerLinkType/*:role[@name='NewRole']/*:portType/@name"));
    // a port type on the bindings column asks for the binding to create (here: cancelled)
    AtomicBoolean createBinding = answer("Create Binding", "JEWTDialog.cancel");
    assertTrue(drag(Constants.USAGE_PORT_TYPE, "//*:portType[@name='PT']", Constants.USAGE_BINDING, null));
    assertTrue("Create Binding opens (needs a display)", createBinding.get());
    assertEquals(1, count("/*/*:binding"));
    // an operation there asks for a binding of its port type
    answer("Create Binding", "JEWTDialog.ok");
    assertTrue(drag(Constants.USAGE_PORT_TYPE, "//*:operation[@name='other']", Constants.USAGE_BINDING, null));
    assertEquals(1, count("/*/*:binding[@type='tns:PT2']"));
    // a binding is no message: nothing applies it to a port type
    assertEquals(false, drag(Constants.USAGE_BINDING, "//*:binding", Constants.USAGE_PORT_TYPE, "//*:portType[@name='PT']"));
  }

  @Test
  public void portTypeOperationOnSoapBinding() throws Exception {
    context = open("soap.wsdl", WSDL);
    assertTrue(drag(Constants.USAGE_PORT_TYPE, "//*:operation[@name='op2']", Constants.USAGE_BINDING, "//*:binding"));
    assertEquals("urn:t/op2", value("//*:binding/*:operation[@name='op2']/*:operation/@soapAction"));
    assertEquals("rpc", value("//*:binding/*:operation[@name='op2']/*:operation/@style"));
    Node body = find("//*:binding/*:operation[@name='op2']/*:input/*:body");
    assertEquals("http://schemas.xmlsoap.org/wsdl/soap/", body.getNamespaceURI());
    assertEquals("encoded urn:t", ((XMLElement) body).getAttribute("use") + " " + ((XMLElement) body).getAttribute("namespace"));
    // an operation already bound is replaced once the user agrees
    answer("Operation Binding", "Yes");
    assertTrue(drag(Constants.USAGE_PORT_TYPE, "//*:portType[@name='PT']/*:operation[@name='op']",
        Constants.USAGE_BINDING, "//*:binding"));
    assertEquals(1, count("//*:binding/*:operation[@name='op']"));
    assertEquals(1, count("//*:binding/*:operation[@name='op']/*:output/*:body"));
    // an operation of another port type is refused
    answer("Operation Binding", "OK");
    drag(Constants.USAGE_PORT_TYPE, "//*:operation[@name='other']", Constants.USAGE_BINDING, "//*:binding");
    assertEquals(0, count("//*:binding/*:operation[@name='other']"));
  }

  @Test
  public void operationBindingQueriesFollowTheBindingProtocol() throws Exception {
    String[][] bindings = {
      { "S12", "<soap12:binding xmlns:soap12='http://schemas.xmlsoap.org/wsdl/soap12/'/>" },
      { "J", "<java:binding xmlns:java='http://schemas.xmlsoap.org/wsdl/java/'/>" },
      { "E", "<ejb:binding xmlns:ejb='http://schemas.xmlsoap.org/wsdl/ejb/'/>" },
      { "C", "<jca:binding xmlns:jca='http://schemas.xmlsoap.org/wsdl/jca/'/>" },
      { "M", "<jms:binding xmlns:jms='http://schemas.xmlsoap.org/wsdl/jms/' type='ObjectMessage'/>" },
      { "X", "" } };
    StringBuilder text = new StringBuilder(HEAD + " xmlns:tns='urn:t' targetNamespace='urn:t'>" + MESSAGES_AND_PT);
    for (String[] b : bindings)
      text.append("<binding name='").append(b[0]).append("' type='tns:PT'>").append(b[1]).append("</binding>");
    context = open("protocols.wsdl", text + "</definitions>");
    for (String[] b : bindings)
      assertTrue(drag(Constants.USAGE_PORT_TYPE, "//*:operation[@name='op']", Constants.USAGE_BINDING,
          "//*:binding[@name='" + b[0] + "']"));
    String op = "//*:binding[@name='%s']/*:operation[@name='op']";
    assertEquals("document", value(String.format(op, "S12") + "/*:operation/@style"));
    assertEquals("http://schemas.xmlsoap.org/wsdl/soap12/",
        find(String.format(op, "S12") + "/*:output/*:body").getNamespaceURI());
    assertEquals("a b", value(String.format(op, "J") + "/*:operation/@parameterOrder"));
    assertEquals("r", value(String.format(op, "J") + "/*:operation/@returnPart"));
    assertEquals("remote", value(String.format(op, "E") + "/*:operation/@interface"));
    assertEquals("http://schemas.xmlsoap.org/wsdl/jca/", find(String.format(op, "C") + "/*:operation").getNamespaceURI());
    assertEquals("a b", value(String.format(op, "M") + "/*:input/*:input/@parts"));
    assertEquals(2, count(String.format(op, "X") + "/*"));
    assertEquals(0, count(String.format(op, "X") + "/*/*"));
  }

  @Test
  public void schemaComponentsFromAnOpenXsd() throws Exception {
    context = open("schema.wsdl", WSDL);
    JDevXmlContext xsd = open("types.xsd", XSD);
    SwingExplorerGui tree = gui(xsd, XmlUsage.EXPLORER);
    Node order = find(xsd, "//*:element[@name='Order']");
    assertTrue(drag(tree, order, Constants.USAGE_MESSAGE, find("//*:part[@name='a']")));
    assertEquals("types.xsd", value("//*:types/*:schema/*:import[@namespace='http://example.com/types']/@schemaLocation"));
    assertEquals("http://example.com/types", find("/*").lookupNamespaceURI("ect"));
    assertEquals("ect:Order", value("//*:part[@name='a']/@element"));
    assertTrue(drag(tree, find(xsd, "//*:complexType"), Constants.USAGE_MESSAGE, find("//*:part[@name='r']")));
    assertEquals("ect:Item", value("//*:part[@name='r']/@type"));
    assertEquals(null, value("//*:part[@name='r']/@element"));
    // on a message: a part; on a port type: a message for it and an operation
    assertTrue(drag(tree, order, Constants.USAGE_MESSAGE, find("//*:message[@name='Resp']")));
    assertEquals("ect:Order", value("//*:message[@name='Resp']/*:part[@name='part']/@element"));
    assertTrue(drag(tree, order, Constants.USAGE_PORT_TYPE, find("//*:portType[@name='PT']")));
    assertEquals("ect:Order", value("//*:message[@name='PT_Order']/*:part/@element"));
    assertEquals("tns:PT_Order", value("//*:operation[@name='OrderOperation']/*:input/@message"));
    // on the messages column: a new message, named in its dialog, with a part for the element
    AtomicBoolean createMessage = answer("Create Message", "JEWTDialog.ok");
    assertTrue(drag(tree, order, Constants.USAGE_MESSAGE, context.getModel().getDocument()));
    assertTrue("Create Message opens (needs a display)", createMessage.get());
    assertEquals(4, count("/*/*:message[*:part/@element='ect:Order']"));
    assertEquals(1, count("//*:types//*:import"));
    // on an input, once the message named for it holds another part: a new message, named apart
    assertTrue(drag(tree, find(xsd, "//*:complexType"), Constants.USAGE_MESSAGE, find("//*:message[@name='PT_Order']/*:part")));
    assertTrue(drag(tree, order, Constants.USAGE_PORT_TYPE, find("//*:operation[@name='op2']/*:input")));
    assertEquals("tns:PT_Order1", value("//*:operation[@name='op2']/*:input/@message"));
  }

  @Test
  public void columnDropRefusesATakenName() throws Exception {
    context = open("taken.wsdl", WSDL);
    JDevXmlContext xsd = open("taken.xsd", XSD);
    FutureTask<String> refused = new FutureTask<>(() -> {
      JDialog dialog = Gui.waitForDialog("Create Message");
      Gui.onEdt(() -> { Gui.find(dialog, JTextField.class).get(0).setText("Req"); return null; });
      Gui.press(dialog, "JEWTDialog.ok");
      String message = Gui.closeMessage("Required attribute is missing");
      Gui.press(dialog, "JEWTDialog.cancel");
      return message;
    });
    new Thread(refused).start();
    drag(gui(xsd, XmlUsage.EXPLORER), find(xsd, "//*:element"), Constants.USAGE_MESSAGE, context.getModel().getDocument());
    assertEquals("Element of type message should have a unique name in this container", refused.get(30, TimeUnit.SECONDS));
    assertEquals(2, count("/*/*:message"));
  }

  @Test
  public void documentsFromTheNavigatorAndOtherWsdls() throws Exception {
    context = open("target.wsdl", WSDL);
    JDevXmlContext other = open("other.wsdl", WSDL.replace("urn:t", "http://other.org/ws"));
    open("nav.xsd", XSD);
    // a message of another open WSDL: the import and the message under its prefix
    assertTrue(drag(gui(other, Constants.USAGE_MESSAGE), find(other, "//*:message[@name='Resp']"),
        Constants.USAGE_PORT_TYPE, find("//*:portType[@name='PT']")));
    assertEquals("other.wsdl", value("/*/*:import[@namespace='http://other.org/ws']/@location"));
    assertEquals("http://other.org/ws", find("/*").lookupNamespaceURI("oow"));
    assertEquals("oow:Resp", value("//*:operation[@name='RespOperation']/*:input/@message"));
    // files from the navigator: a WSDL already imported keeps its one import, an XSD gets one
    for (String file : new String[] { "other.wsdl", "nav.xsd" }) {
      JTree navigator = new JTree(new Object[] { new File(dir, file) });
      navigator.setSelectionRow(0);
      SwingUtilities.invokeAndWait(() -> handler(gui(context, Constants.USAGE_MESSAGE)).drop(
          DomPositionFactory.inside(context.getModel().getDocument()),
          new NavigatorTransferHandler().createTransferable(navigator), DnDConstants.ACTION_COPY));
      settle();
    }
    assertEquals(1, count("/*/*:import"));
    assertEquals("http://example.com/types", value("//*:types/*:schema/*:import[@schemaLocation='nav.xsd']/@namespace"));
    assertEquals("types", find("/*/*:import/following-sibling::*[1]").getLocalName());
  }
}
