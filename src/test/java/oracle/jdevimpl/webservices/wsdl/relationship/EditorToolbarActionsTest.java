/*
 * Opens a small WSDL file in its default editor and checks that it is a ModelessWSDLEditor. It
 * then checks that each of three named toolbar buttons carries an IdeAction with the expected
 * command id and a display name read from WebServicesArb by number.
 */
package oracle.jdevimpl.webservices.wsdl.relationship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import javax.swing.AbstractButton;
import javax.swing.Action;

import oracle.ide.controller.IdeAction;
import oracle.ide.editor.Editor;
import oracle.jdevimpl.webservices.WebServicesActions;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wsdl.metadata.Gui;

import org.junit.Test;

/** The design editor's resync and test buttons carry the web services IDE actions. */
public class EditorToolbarActionsTest {

  @Test
  public void resyncAndTestButtonsCarryTheirActions() throws Exception {
    Editor editor = EditorFixture.open(null, EditorFixture.write("Tools.wsdl", EditorFixture.WSDL));
    assertSame(ModelessWSDLEditor.class, editor.getClass());
    assertButton(editor, "ReSyncFromSrc", WebServicesActions.RESYNC_WS_FROM_SRC_CMD_ID, 57);
    assertButton(editor, "ReSyncFromWsdl", WebServicesActions.RESYNC_WS_FROM_WSDL_CMD_ID, 59);
    assertButton(editor, "TestWSDL", WebServicesActions.TEST_SERVICE_CMD_ID, 1448);
  }

  private static void assertButton(Editor editor, String name, int commandId, int textKey)
      throws Exception {
    // Guards against a command constant that is zero, so the id comparison below checks a set
    // value.
    assertNotEquals(0, commandId);
    // The lookup runs on the event thread because it walks live Swing components; a missing button
    // yields null and the next line then throws.
    AbstractButton button = Gui.onEdt(
        () -> EditorFixture.find(editor.getGUI(), AbstractButton.class, name));
    IdeAction action = (IdeAction) button.getAction();
    assertEquals(commandId, action.getCommandId());
    assertEquals(WebServicesArb.getString(textKey), action.getValue(Action.NAME));
  }
}
