package oracle.jdevimpl.webservices.wsdl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import oracle.ide.ceditor.CodeEditor;
import oracle.jdevimpl.webservices.wsdl.relationship.EditorFixture;

import org.junit.Test;

/** A code editor on a WSDL document gets the WSDL help topic; one on other text does not. */
public class WSDLCodeEditorHelpTest {

  @Test
  public void codeEditorOnWsdlGetsTheWsdlHelpTopic() throws Exception {
    CodeEditor wsdl = (CodeEditor) EditorFixture.open(
        CodeEditor.class, EditorFixture.write("Help.wsdl", EditorFixture.WSDL));
    assertEquals("f1_wsdleditor_html", wsdl.getHelpInfo().getTopicID());
    CodeEditor text = (CodeEditor) EditorFixture.open(
        CodeEditor.class, EditorFixture.write("notes.txt", "Help.wsdl"));
    assertNull(text.getHelpInfo());
  }
}
