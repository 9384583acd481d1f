/*
 * Drives the WSDL design editor through its Swing components. For each column, the add button's
 * action, or the drop-down entry named like the dialog title, opens a creation dialog. The test
 * fills its text fields, presses OK and finds the new element by name. Another test enters an
 * empty, an invalid and a taken name; each is refused while the dialog stays open. Actions run
 * through later so the test can wait for the modal dialog, GUI work goes through onEdt, and
 * dialogs left open are closed after each test.
 */
package oracle.jdevimpl.webservices.wsdl.metadata;

import static oracle.jdevimpl.webservices.wsdl.metadata.Gui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTextField;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.swing.ComponentXmlGui;
import oracle.javatools.icons.OracleIcons;
import oracle.jdevimpl.webservices.wsdl.Constants;

import org.junit.After;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The "+" of the design editor's columns opens the element's creation dialog (its NodeCreator
 * in the metadata); OK inserts the element, a bad or taken name is refused and the dialog stays.
 */
public class CreateFromColumnTest {
  /**
   * Holds one message M and one port type PT, so M is a taken name for the uniqueness check.
   */
  private static final String DOC = HEAD + "<message name='M'/><portType name='PT'/></definitions>";

  @After
  public void closeLeftDialogs() {
    closeDialogs();
  }

  @Test
  public void eachColumnAddsItsElementThroughItsDialog() throws Exception {
    JDevXmlContext context = open(DOC);
    // The editor's component is fetched on the event thread.
    Container editor = onEdt(() -> (Container) ((ComponentXmlGui) context.getGui(Constants.USAGE_EDITOR)).getComponent());

    assertEquals("NewMessage", create(context, editor, "messages", "Create Message", "NewMessage").getAttribute("name"));
    assertEquals("PT2", create(context, editor, "portType", "Create Port Type", "PT2").getAttribute("name"));
    assertEquals("S", create(context, editor, "services", "Create Service", "S").getAttribute("name"));
    // The bindings column also offers Create Partner Link Type; that element lands in the partner
    // link namespace, not the WSDL one.
    Element link = create(context, editor, "binding/partnerLink", "Create Partner Link Type", "Link");
    assertEquals(Constants.PARTNER_LINK_NS, link.getNamespaceURI());
    assertEquals("Link", link.getAttribute("name"));
    // the bindings column's first action is Create Binding (its generation is tested elsewhere)
    CompletableFuture<Object> binding = later(() -> { addButton(editor, "binding/partnerLink").doClick(); return null; });
    press(waitForDialog("Create Binding"), "JEWTDialog.cancel");
    binding.get(30, TimeUnit.SECONDS);

    // M and NewMessage; the new one is a direct child of definitions, after M.
    NodeList messages = context.getModel().getDocument().getElementsByTagNameNS(WSDL, "message");
    assertEquals(2, messages.getLength());
    assertEquals(context.getModel().getDocument().getDocumentElement(), messages.item(1).getParentNode());
  }

  @Test
  public void anEmptyInvalidOrTakenNameIsRefusedAndTheDialogStays() throws Exception {
    JDevXmlContext context = open(DOC);
    Container editor = onEdt(() -> (Container) ((ComponentXmlGui) context.getGui(Constants.USAGE_EDITOR)).getComponent());
    // The click runs off the test thread because the modal dialog blocks until closed.
    CompletableFuture<Object> done = later(() -> { addButton(editor, "messages").doClick(); return null; });
    JDialog dialog = waitForDialog("Create Message");
    JTextField name = find(dialog, JTextField.class).get(0);

    // Each refused name returns the refusal's text, and the dialog stays open for the next try.
    assertEquals("A value is required for the name attribute.", refused(dialog, name, ""));
    assertEquals("\"1x\" is not a valid NCName for the name attribute.", refused(dialog, name, "1x"));
    assertEquals("Element of type message should have a unique name in this container", refused(dialog, name, "M"));
    assertTrue(dialog.isShowing());

    press(dialog, "JEWTDialog.cancel");
    done.get(30, TimeUnit.SECONDS);
    // Cancelling after the refusals adds nothing, leaving only M.
    assertEquals(1, context.getModel().getDocument().getElementsByTagNameNS(WSDL, "message").getLength());
  }

  private static String refused(JDialog dialog, JTextField field, String value) throws Exception {
    onEdt(() -> { field.setText(value); return null; });
    press(dialog, "JEWTDialog.ok");
    return closeMessage("Required attribute is missing");
  }

  /** Runs the column's "+" action for the dialog title, names the element and presses OK. */
  private static Element create(JDevXmlContext context, Container editor, String column, String title, String name) throws Exception {
    AbstractButton add = onEdt(() -> addButton(editor, column));
    Action action = add.getAction();
    // A button with several actions carries them under ActionMenuActions; the last whose name
    // contains the title without Create is chosen, else the button's own action, e.g. Create
    // Partner Link Type matches on Partner Link Type.
    Object menu = action.getValue("ActionMenuActions");
    if (menu instanceof Action[])
      for (Action a : (Action[]) menu)
        if (String.valueOf(a.getValue(Action.NAME)).contains(title.replace("Create ", "")))
          action = a;
    // Copied to an effectively final variable for the lambda.
    Action chosen = action;
    CompletableFuture<Object> done = later(() -> {
      // The action is invoked directly rather than by a click, so a drop-down entry can be run.
      chosen.actionPerformed(new ActionEvent(add, ActionEvent.ACTION_PERFORMED, ""));
      return null;
    });
    JDialog dialog = waitForDialog(title);
    onEdt(() -> {
      // the element's name, then a name for each further field (a partner link type's roles)
      List<JTextField> fields = find(dialog, JTextField.class);
      // With name Link the first field gets Link and the next ones Link1, Link2 and so on.
      for (int i = 0; i < fields.size(); i++)
        fields.get(i).setText(i == 0 ? name : name + i);
      return null;
    });
    press(dialog, "JEWTDialog.ok");
    // Waits up to 30 seconds for the action to return, then for the dialog to close, before
    // searching the document.
    done.get(30, TimeUnit.SECONDS);
    waitUntilClosed(dialog);
    // Scans all elements in document order and returns the first whose name attribute matches;
    // further fields got suffixed names, so they don't match.
    NodeList all = context.getModel().getDocument().getElementsByTagName("*");
    for (int i = 0; i < all.getLength(); i++)
      if (name.equals(((Element) all.item(i)).getAttribute("name")))
        return (Element) all.item(i);
    throw new AssertionError("nothing named " + name);
  }

  private static AbstractButton addButton(Container editor, String column) {
    // The column's header panel is found by its component name.
    Container header = named(editor, JComponent.class, column + " header panel");
    // The add button is picked by its icon, compared by reference, so this relies on getIcon
    // returning the same instance the header uses.
    for (AbstractButton b : find(header, AbstractButton.class))
      if (b.getIcon() == OracleIcons.getIcon("add.png"))
        return b;
    throw new AssertionError("no + on " + column);
  }
}
