/*
 * Exercises the DependencyManager on WSDL documents written to a temporary folder and opened as
 * XML contexts. It covers go-to-declaration for messages, port types, bindings and operations
 * within a document and through wsdl:import, finding and renaming usages, and searching the active
 * workspace's folder. It also covers a classpath import location, a warning when an import's
 * namespace disagrees with the imported document, and WS-Policy references by wsu:Id. The IDE is
 * started and the manager installed once for the class; each test gets a fresh folder from the
 * TemporaryFolder rule.
 */
package oracle.jdeveloper.webservices.wsdl.dependency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.Declaration;
import oracle.bali.xml.model.dependency.DependencyManager;
import oracle.bali.xml.model.dependency.Reference;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.NodeFactory;
import oracle.javatools.status.Issue;
import oracle.javatools.status.Severity;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** References between WSDL elements, across imports, and WS-Policy ids. */
public class WSDLDependencyTest {
  private static final String WSDL = "http://schemas.xmlsoap.org/wsdl/";
  private static final String WSU =
    "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd";
  /**
   * Binds tns to urn:w4a and b to urn:w4b; tests replace one of these namespaces as needed, then
   * add targetNamespace and close the tag.
   */
  private static final String HEAD = "<definitions xmlns='" + WSDL + "' xmlns:tns='urn:w4a' xmlns:b='urn:w4b'"
    + " xmlns:wsp='http://schemas.xmlsoap.org/ws/2004/09/policy'"
    + " xmlns:wsu='" + WSU + "'";

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();
  /**
   * A singleton, so every test uses the one installed in start.
   */
  private final DependencyManager manager = DependencyManager.getInstance();

  @BeforeClass
  public static void start() {
    Ide.startup();
    DependencyManager.getInstance().install();
  }

  private XmlContext open(String name, String text) throws Exception {
    File f = write(name, text);
    // The file is written first, then opened through NodeFactory, so the XmlContext is built over
    // that content.
    return XMLSourceNode.getXmlContext(Context.newIdeContext(NodeFactory.findOrCreate(f.toURI().toURL())));
  }

  private File write(String name, String text) throws Exception {
    File f = new File(tmp.getRoot(), name);
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return f;
  }

  private static Element element(XmlContext c, String local, int i) {
    // Gives the i-th element with that local name in document order, whatever its namespace or
    // prefix.
    return (Element) c.getModel().getDocument().getElementsByTagNameNS("*", local).item(i);
  }

  private static Attr attr(XmlContext c, String local, int i, String name) {
    return element(c, local, i).getAttributeNode(name);
  }

  private Node declarationOf(XmlContext c, Node at) {
    Declaration d = manager.findDeclaration(c, at);
    assertNotNull("no declaration for " + at, d);
    // Fails with the node in the message when nothing is found, instead of a NullPointerException
    // on d.
    return d.getNode(null);
  }

  @Test
  public void goToDeclarationFindUsagesAndRename() throws Exception {
    // b.wsdl is written before a.wsdl, so a's relative import location b.wsdl names an existing
    // file in the same folder.
    XmlContext b = open("b.wsdl", HEAD.replace("urn:w4a", "urn:w4b") + " targetNamespace='urn:w4b'>"
        + "<portType name='PTB'/></definitions>");
    XmlContext a = open("a.wsdl", HEAD + " targetNamespace='urn:w4a'>"
        + "<import namespace='urn:w4b' location='b.wsdl'/>"
        + "<message name='M'/>"
        + "<portType name='PT'><operation name='op'><input message='tns:M'/><output message='tns:M'/>"
        + "<fault name='f' message='tns:M'/></operation></portType>"
        + "<portType name='PT2'><operation name='op'/></portType>"
        + "<binding name='B' type='tns:PT2'><operation name='op'/></binding>"
        + "<binding name='BB' type='b:PTB'/>"
        + "<service name='S'><port name='P' binding='tns:B'/></service></definitions>");

    // Indexes count in document order: message 0 is M, portType 1 is PT2, binding 0 is B, and of
    // the three operation elements 0 belongs to PT, 1 to PT2 and 2 to binding B.
    assertSame(attr(a, "message", 0, "name"), declarationOf(a, attr(a, "input", 0, "message")));
    assertSame(attr(a, "portType", 1, "name"), declarationOf(a, attr(a, "binding", 0, "type")));
    assertSame(attr(a, "binding", 0, "name"), declarationOf(a, attr(a, "port", 0, "binding")));
    // the binding's operation is PT2's, not the same-named one of PT
    assertSame(attr(a, "operation", 1, "name"), declarationOf(a, attr(a, "operation", 2, "name")));
    // Asking from the binding element BB itself, not its type attribute, still reaches PTB's name
    // attribute in b.wsdl through the import.
    assertSame(attr(b, "portType", 0, "name"), declarationOf(a, element(a, "binding", 1)));

    List<String> users = new ArrayList<>();
    // Collects the owner element of every reference to M; the expected list fixes document order
    // input, output, fault.
    for (Reference r : manager.findUsages(a, attr(a, "message", 0, "name")))
      users.add(((Attr) r.getNode(null)).getOwnerElement().getLocalName());
    assertEquals(List.of("input", "output", "fault"), users);

    // The rename starts from a reference, the fault's message attribute, yet changes M's name and
    // every reference, keeping the tns prefix.
    manager.rename(a, attr(a, "fault", 0, "message"), "M2");
    assertEquals("M2", element(a, "message", 0).getAttribute("name"));
    for (String user : users)
      assertEquals("tns:M2", element(a, user, 0).getAttribute("message"));
  }

  @Test
  public void usagesInTheWorkspaceFolderAreFound() throws Exception {
    XmlContext a = open("ws.wsdl", HEAD + " targetNamespace='urn:w4ws'><portType name='WPT'/></definitions>");
    File folder = tmp.newFolder("workspace");
    // user.wsdl is written into the folder the workspace URL is then pointed at and is never
    // opened, so binding UB can only be found by searching that folder.
    write("workspace/user.wsdl", HEAD + " xmlns:w='urn:w4ws' targetNamespace='urn:w4u'>"
        + "<binding name='UB' type='w:WPT'/></definitions>");
    // The original workspace URL is restored in finally so later tests see it.
    URL workspace = Ide.getActiveWorkspace().getURL();
    Ide.getActiveWorkspace().setURL(folder.toURI().toURL());
    try {
      List<Reference> usages = manager.findUsages(a, attr(a, "portType", 0, "name"));
      assertEquals(1, usages.size());
      assertEquals("UB", ((Attr) usages.get(0).getNode(null)).getOwnerElement().getAttribute("name"));
    } finally {
      Ide.getActiveWorkspace().setURL(workspace);
    }
  }

  @Test
  public void classpathImportReachesTheImportedWsdl() throws Exception {
    // The b prefix is rebound to urn:w4c, the classpath document's namespace, so b:CM names its
    // message CM.
    XmlContext a = open("cp.wsdl", HEAD.replace("urn:w4b", "urn:w4c") + " targetNamespace='urn:w4a'>"
        + "<import namespace='urn:w4c' location='classpath:oracle/jdeveloper/webservices/wsdl/dependency/classpath-import.wsdl'/>"
        + "<portType name='PT'><operation name='op'><input message='b:CM'/></operation></portType></definitions>");
    Declaration d = manager.findDeclaration(a, attr(a, "input", 0, "message"));
    assertEquals("CM", ((Attr) d.getNode(null)).getValue());
    // The declaration's context URL must equal the class loader's URL for the same resource next
    // to this class.
    assertEquals(getClass().getResource("classpath-import.wsdl"), d.getXmlContext(null).getURL());
  }

  @Test
  public void importWithAnotherNamespaceIsWarnedOf() throws Exception {
    // t.wsdl's target namespace is urn:w4t; good imports it under that namespace, bad claims
    // urn:other.
    open("t.wsdl", HEAD + " targetNamespace='urn:w4t'/>");
    XmlContext good = open("good.wsdl", HEAD + " targetNamespace='urn:w4a'>"
        + "<import namespace='urn:w4t' location='t.wsdl'/></definitions>");
    XmlContext bad = open("bad.wsdl", HEAD + " targetNamespace='urn:w4a'>"
        + "<import namespace='urn:other' location='t.wsdl'/></definitions>");

    // bad gets exactly one WARNING, on its import's location attribute, naming both the claimed
    // and the actual namespace; it also appears in the context's own issue list.
    assertTrue(manager.validate(good).isEmpty());
    List<Issue> issues = manager.validate(bad);
    assertEquals(1, issues.size());
    Issue issue = issues.get(0);
    assertEquals(Severity.WARNING, issue.getSeverity());
    assertSame(attr(bad, "import", 0, "location"), issue.getConstruct());
    assertTrue(issue.getMessage(), issue.getMessage().contains("urn:other") && issue.getMessage().contains("urn:w4t"));
    assertTrue(bad.getIssueList().iterator().hasNext());
  }

  @Test
  public void policyReferenceReachesThePolicyWithThatId() throws Exception {
    // plain.wsdl and other.xml are written but never opened.
    write("plain.wsdl", HEAD + " targetNamespace='urn:w4plain'/>");
    write("other.xml", "<wsp:Policy xmlns:wsp='http://schemas.xmlsoap.org/ws/2004/09/policy'"
        + " xmlns:wsu='" + WSU + "' wsu:Id='p9'/>");
    XmlContext a = open("p.wsdl", HEAD + " targetNamespace='urn:w4p'>"
        + "<wsp:Policy wsu:Id='p1'/><wsp:Policy wsu:Id='p2'/>"
        + "<binding name='B' type='tns:PT'><wsp:PolicyReference URI='#p2'/>"
        + "<wsp:PolicyReference URI='other.xml#p9'/><wsp:PolicyReference URI='plain.wsdl'/></binding></definitions>");
    // Three references: #p2 is a fragment in this document, other.xml#p9 one in another file, and
    // plain.wsdl a whole file with no fragment.
    Attr uri = attr(a, "PolicyReference", 0, "URI");

    // Policy 1 in document order is p2; its declaration is the wsu:Id attribute, looked up in the
    // WSU namespace.
    assertSame(element(a, "Policy", 1).getAttributeNodeNS(WSU, "Id"), declarationOf(a, uri));
    Node other = declarationOf(a, attr(a, "PolicyReference", 1, "URI"));
    assertEquals("p9", other.getNodeValue());
    // a whole file that declares no policy
    assertNull(manager.findDeclaration(a, attr(a, "PolicyReference", 2, "URI")));

    // Renaming from the reference sets the Id to p3 and the reference to #p3, keeping the leading
    // hash.
    manager.rename(a, uri, "p3");
    assertEquals("p3", element(a, "Policy", 1).getAttributeNS(WSU, "Id"));
    assertEquals("#p3", uri.getValue());
  }
}
