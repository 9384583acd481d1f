/*
 * Opens one WSDL that holds two messages named M and, in port type PT, two operations named op,
 * the first with an input that has no message attribute. It reads the issues for those elements
 * from the messages and port types views. It then edits the document in one transaction and reads
 * the same issue lists again. Each check after the edit depends on that transaction having run to
 * completion first.
 */
package oracle.jdevimpl.webservices.wsdl.metadata;

import static oracle.jdevimpl.webservices.wsdl.metadata.Gui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.task.NoNameTransactionTask;
import oracle.javatools.status.Issue;
import oracle.javatools.status.Severity;
import oracle.jdevimpl.webservices.wsdl.Constants;
import oracle.jdevimpl.webservices.wsdl.relationship.ModelessWSDLTreeView;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The document's problems become issues on the rows of the design editor's columns: duplicate
 * names through the metadata validators, schema errors through the WSDL grammar.
 */
public class ValidationTest {
  @Test
  public void duplicateNamesAndSchemaErrorsAreIssuesOnTheirRows() throws Exception {
    JDevXmlContext context = open(HEAD + "<message name='M'/><message name='M'/>"
        + "<portType name='PT'><operation name='op'><input/></operation><operation name='op'/></portType>"
        + "</definitions>");
    ModelessWSDLTreeView messages = (ModelessWSDLTreeView) context.getView(Constants.USAGE_MESSAGE);
    ModelessWSDLTreeView portTypes = (ModelessWSDLTreeView) context.getView(Constants.USAGE_PORT_TYPE);
    NodeList list = context.getModel().getDocument().getElementsByTagNameNS(WSDL, "message");
    // In document order, item(0) is the first M and item(1) is the duplicate that the checks
    // expect to be flagged.
    Element[] m = { (Element) list.item(0), (Element) list.item(1) };
    // item(1) is the second op, the one written without an input child.
    Element op2 = (Element) context.getModel().getDocument().getElementsByTagNameNS(WSDL, "operation").item(1);
    Element input = (Element) context.getModel().getDocument().getElementsByTagNameNS(WSDL, "input").item(0);

    // Only the later element of a duplicate pair carries the issue; the first M has none.
    assertEquals(0, messages.getIssueList(m[0]).size());
    Issue duplicate = messages.getIssueList(m[1]).get(0);
    assertEquals(Severity.ERROR, duplicate.getSeverity());
    assertEquals("Element of type message should have a unique name in this container", duplicate.getMessage());
    // operations may be overloaded: a warning only
    assertEquals(Severity.WARNING, portTypes.getIssueList(op2).get(0).getSeverity());
    // The input lacks its required message attribute, so the grammar reports exactly one issue for
    // it.
    List<Issue> schema = portTypes.getIssueList(input);
    assertEquals(1, schema.size());
    assertTrue(schema.get(0).getMessage(), schema.get(0).getMessage().contains("'message' must appear"));

    // mending the document clears its issues
    new NoNameTransactionTask() {
      protected void performTask(AbstractModel model) throws XmlCommitException {
        // Renaming the second message to N ends the duplicate; giving the input a message ends the
        // schema error.
        m[1].setAttributeNS(null, "name", "N");
        input.setAttributeNS(null, "message", "tns:M");
      }
    }.run(context.getModel());
    // Both lists are read again after run has returned, so they reflect the committed edit.
    assertEquals(0, messages.getIssueList(m[1]).size());
    assertEquals(0, portTypes.getIssueList(input).size());
  }
}
