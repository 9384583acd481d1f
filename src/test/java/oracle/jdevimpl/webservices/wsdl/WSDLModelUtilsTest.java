/*
 * Checks WSDLModelUtils on a variant of a.wsdl with a local element and complex type, an extra
 * part and prefix c. Names come prefixed for the document and its imports, and an output message
 * gives all its part names. A message inserted through the model is listed at once. The document
 * is opened once for the class through a WSDLArtifactNode, and the changing test opens its own
 * copy.
 */
package oracle.jdevimpl.webservices.wsdl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import javax.wsdl.Operation;
import javax.xml.namespace.QName;

import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.task.FixedNameTransactionTask;
import oracle.ide.Context;
import oracle.jdeveloper.webservices.wsdl.WsdlFiles;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WSDLModelUtilsTest {
  private static JDevXmlContext context;
  private static Node root;

  @BeforeClass
  public static void openMainWsdl() throws Exception {
    context = open();
    root = context.getModel().getDocument().getDocumentElement();
  }

  private static JDevXmlContext open() throws Exception {
    File dir = WsdlFiles.write("");
    // Edits mainWsdl with an empty base: element local of type LocalType and complex type
    // LocalType go before the xsd:import, c is bound to urn:c so the imported e reads c:e, op's
    // output becomes tns:Req, and Req gets a second part q.
    WsdlFiles.write(new File(dir, "a.wsdl"), WsdlFiles.mainWsdl("").replace(
        "<xsd:import", "<xsd:element name='local' type='tns:LocalType'/>"
        + "<xsd:complexType name='LocalType'/><xsd:import").replace(
        "xmlns:b='urn:b'", "xmlns:b='urn:b' xmlns:c='urn:c'").replace("'b:Resp'", "'tns:Req'").replace(
        "<part name='p' type='xsd:string'/>", "<part name='p' type='xsd:string'/><part name='q' type='xsd:int'/>"));
    WSDLArtifactNode node = new WSDLArtifactNode();
    node.setURL(new File(dir, "a.wsdl").toURI().toURL());
    return WSDLArtifactNode.getXmlContext(Context.newIdeContext(node));
  }

  /**
   * Sorts in place so checks don't depend on the order the utilities return.
   */
  private static List<String> sorted(String[] names) {
    Arrays.sort(names);
    return Arrays.asList(names);
  }

  @Test
  public void namesOfTheDocumentAndItsImportsArePrefixed() {
    // Resp from the imported b.wsdl carries prefix b, a's own names tns.
    assertEquals(Arrays.asList("b:Resp", "tns:Req"),
        sorted(WSDLModelUtils.getMessagesAsStringArray(context, root)));
    assertEquals(Arrays.asList("b:CallbackPT", "tns:PT"),
        sorted(WSDLModelUtils.getPortTypesAsStringArray(context, root)));
    assertEquals(Arrays.asList("c:e", "tns:local"),
        sorted(WSDLModelUtils.getElementsAsStringArray(context, root)));
    assertEquals(Arrays.asList("tns:LocalType"),
        sorted(WSDLModelUtils.getTypesAsStringArray(context, root)));
    // No binding is declared, so the array is empty rather than null.
    assertEquals(0, WSDLModelUtils.getBindingsAsStringArray(context, root).length);
  }

  @Test
  public void partNamesOfAnOutputMessageAreAllGiven() {
    // The null input and output names let WSDL4J match op by name alone; its output message is
    // Req, with parts p and q.
    Operation op = WSDLModelUtils.getPortType(new QName("urn:a", "PT"), context).getOperation("op", null, null);
    // The part names come as one string separated by single spaces.
    assertEquals(Arrays.asList("p", "q"), sorted(WSDLModelUtils.getPartNameForMessageOutput(op, context).split(" ")));
  }

  @Test
  public void aMessageInsertedAndSelectedIsNamedAtOnce() throws Exception {
    // A fresh copy, so the insert leaves the shared context untouched.
    JDevXmlContext context = open();
    Element root = context.getModel().getDocument().getDocumentElement();
    // Asked once before the insert, so the later call shows the list follows the change rather
    // than staying as first computed.
    WSDLModelUtils.getMessagesAsStringArray(context, root);
    new FixedNameTransactionTask("insert") {
      protected void performTask(AbstractModel model) {
        Element message = model.getDocument().createElementNS(Constants.NS_URI, "message");
        message.setAttribute("name", "Added");
        try {
          model.insertNodes(DomPositionFactory.inside(root), Arrays.asList(message), true);
        } catch (XmlCommitException e) {
          // performTask cannot throw the checked XmlCommitException, so it is wrapped.
          throw new IllegalStateException(e);
        }
      }
    }.run(context.getModel());
    assertTrue(Arrays.asList(WSDLModelUtils.getMessagesAsStringArray(context, root)).contains("tns:Added"));
  }
}
