/*
 * Builds the XML context for a.wsdl in a directory written by WsdlFiles and registers the function
 * library on an XQuery context. It then runs getMessageNode on that document. The result must hold
 * exactly one element, a message named Resp, whose owning document has targetNamespace urn:b.
 */
package oracle.jdevimpl.webservices.wsdl.xquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.xml.namespace.QName;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.Context;
import oracle.jdeveloper.webservices.wsdl.WsdlFiles;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.xqxp.datamodel.XMLSequence;
import oracle.xquery.PreparedXQuery;
import oracle.xquery.XQueryContext;

import org.junit.Test;

public class XQueryFunctionLibraryTest {

  @Test
  public void getMessageNodeFindsTheMessageInAnImportedWsdl() throws Exception {
    File dir = WsdlFiles.write("");
    WSDLArtifactNode node = new WSDLArtifactNode();
    node.setURL(new File(dir, "a.wsdl").toURI().toURL());
    JDevXmlContext context = WSDLArtifactNode.getXmlContext(Context.newIdeContext(node));

    XQueryContext xquery = new XQueryContext();
    xquery.registerLibrary(new XQueryFunctionLibrary(context));
    PreparedXQuery query = xquery.prepareXQuery(
        "declare namespace f = 'http://xmlns.oracle.com/bali/xml/xquery';"
        + "declare variable $doc external;"
        + "f:getMessageNode($doc, 'message', 'name', 'Resp', 'urn:b')");
    // Binds the external $doc to the model's DOM document before the query runs.
    query.setNode(new QName("doc"), context.getModel().getDocument());
    XMLSequence result = query.executeQuery();

    // The first next must succeed and the second must fail, so the sequence holds exactly one
    // item.
    assertTrue(result.next());
    XMLElement message = (XMLElement) result.getCurrentItem().getNode();
    assertEquals("Resp", message.getAttribute("name"));
    assertEquals("urn:b", message.getOwnerDocument().getDocumentElement().getAttribute("targetNamespace"));
    assertFalse(result.next());
  }
}
