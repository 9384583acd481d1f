/*
 * Parses a small WSDL text into a standalone context. Within one named transaction it inserts a
 * wsdl message and an xsd schema, both aimed at the document node. It then checks that the model
 * placed the message last under definitions and put the schema inside a new types element as the
 * first child, and that the text buffer shows the same order.
 */
package oracle.jdevimpl.webservices.wsdl.standalone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.util.Arrays;

import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.task.FixedNameTransactionTask;
import oracle.jdevimpl.webservices.wsdl.WSDLXmlModel;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class StandaloneXmlContextTest {

  @Test
  public void insertsAtTheDocumentGoUnderDefinitionsAndTypes() {
    StandaloneXmlContext context = new StandaloneXmlContext(new StringReader(
        "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/' targetNamespace='urn:t'>\n"
        + "  <portType name='PT'/>\n</definitions>"));
    final WSDLXmlModel model = (WSDLXmlModel) context.getModel();
    new FixedNameTransactionTask("insert") {
      protected void performTask(AbstractModel m) {
        Document doc = m.getDocument();
        Element message = doc.createElementNS("http://schemas.xmlsoap.org/wsdl/", "message");
        message.setAttribute("name", "M");
        Element schema = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "xsd:schema");
        try {
          // Both inserts name the document node itself as the target, not definitions; the
          // assertions below show where each one ends up.
          m.insertNodes(DomPositionFactory.inside(doc), Arrays.asList(message), false);
          m.insertNodes(DomPositionFactory.inside(doc), Arrays.asList(schema), false);
        } catch (XmlCommitException e) {
          // performTask declares no checked exception, so the commit failure is rethrown unchecked
          // and fails the test.
          throw new IllegalStateException(e);
        }
      }
    }.run(model);

    Element definitions = model.getDocument().getDocumentElement();
    assertEquals("message", definitions.getLastChild().getLocalName());
    Element types = (Element) definitions.getFirstChild();
    assertEquals("types", types.getLocalName());
    assertEquals("schema", types.getFirstChild().getLocalName());
    String text = model.getDomModel().getTextBuffer().getString(0,
        model.getDomModel().getTextBuffer().getLength());
    // (?s) lets .* cross line breaks. The text must show types holding the schema, then portType,
    // then the message with a double-quoted name; the full text becomes the failure message.
    assertTrue(text, text.matches("(?s).*<types>\\s*<xsd:schema.*<portType.*<message name=\"M\"/>.*"));
  }
}
