/*
 * Test helper that opens WSDL text or files as editor documents through the IDE and drives Swing
 * windows from the test thread. open starts the IDE and returns the XML context of the file's
 * node. onEdt and later run work on the event thread, waiting or not. press, waitForDialog,
 * waitUntilClosed and closeMessage handle the modal dialogs that a later action opens, and find
 * and named search component trees. Anything that opens a modal dialog must go through later,
 * because onEdt would block until the dialog closed.
 */
package oracle.jdevimpl.webservices.wsdl.metadata;

import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.NodeFactory;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;

/** Opens WSDL text as the program does and works its windows as a user would. */
public final class Gui {
  public static final String WSDL = "http://schemas.xmlsoap.org/wsdl/";
  /**
   * Start tag of a definitions root that binds the WSDL, XML Schema and SOAP prefixes and maps tns
   * to the target namespace urn:t; callers append elements and the closing tag, and some replace
   * urn:t or insert prefixes before xmlns:tns.
   */
  public static final String HEAD = "<definitions xmlns='" + WSDL + "' xmlns:xsd='http://www.w3.org/2001/XMLSchema'"
      + " xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' xmlns:tns='urn:t' targetNamespace='urn:t'>";

  private Gui() {}

  public static JDevXmlContext open(String text) throws Exception {
    // Writes the text as UTF-8 to a temporary .wsdl file, deleted when the JVM exits, and opens it
    // like any other file.
    File file = File.createTempFile("doc", ".wsdl");
    file.deleteOnExit();
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return open(file);
  }

  public static JDevXmlContext open(File file) throws Exception {
    Ide.startup();
    // The cast requires that the node made for this URL be a WSDL artifact node; any other node
    // type throws ClassCastException.
    WSDLArtifactNode node = (WSDLArtifactNode) NodeFactory.findOrCreate(file.toURI().toURL());
    return WSDLArtifactNode.getXmlContext(Context.newIdeContext(node));
  }

  /**
   * Runs the task with invokeAndWait, then returns its value or rethrows its exception on the
   * calling thread; the list and the one-element array carry the outcome out of the lambda. It
   * cannot be called from the event thread itself, where invokeAndWait throws.
   */
  public static <T> T onEdt(Callable<T> task) throws Exception {
    List<T> result = new ArrayList<>();
    Exception[] failure = new Exception[1];
    SwingUtilities.invokeAndWait(() -> {
      try {
        result.add(task.call());
      } catch (Exception e) {
        failure[0] = e;
      }
    });
    if (failure[0] != null)
      throw failure[0];
    return result.get(0);
  }

  /** Runs the action later on the event thread (it may open a modal dialog); done when it returns. */
  public static <T> CompletableFuture<T> later(Callable<T> action) {
    CompletableFuture<T> done = new CompletableFuture<>();
    SwingUtilities.invokeLater(() -> {
      try {
        done.complete(action.call());
      } catch (Throwable t) {
        done.completeExceptionally(t);
      }
    });
    return done;
  }

  public static void press(Container in, String name) {
    // Without waiting, clicks the first button, in find's depth-first order, whose name or text
    // equals the given string; the AssertionError for no match is raised on the event thread, not
    // in the caller.
    SwingUtilities.invokeLater(() -> {
      for (AbstractButton b : find(in, AbstractButton.class))
        if (name.equals(b.getName()) || name.equals(b.getText())) {
          b.doClick();
          return;
        }
      throw new AssertionError("no button " + name);
    });
  }

  public static JDialog waitForDialog(String title) throws InterruptedException {
    // Polls all windows every 50 ms, up to 400 times or about 20 seconds, for a showing dialog
    // with exactly this title.
    for (int i = 0; i < 400; i++) {
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing() && title.equals(((JDialog) w).getTitle()))
          return (JDialog) w;
      Thread.sleep(50);
    }
    throw new AssertionError("no dialog " + title);
  }

  public static void waitUntilClosed(Window w) throws InterruptedException {
    // Uses the same 20-second bound; the final assertion fails if the window is still showing.
    for (int i = 0; i < 400 && w.isShowing(); i++)
      Thread.sleep(50);
    assertFalse(w.isShowing());
  }

  /** Waits for the message dialog of that title, closes it and returns its message. */
  public static String closeMessage(String title) throws Exception {
    JDialog dialog = waitForDialog(title);
    String message = onEdt(() -> String.valueOf(find(dialog, JOptionPane.class).get(0).getMessage()));
    // Clicks the dialog's first button without waiting, then polls until the dialog is gone.
    SwingUtilities.invokeLater(() -> find(dialog, AbstractButton.class).get(0).doClick());
    waitUntilClosed(dialog);
    return message;
  }

  /** Closes every dialog a failed case may have left open. */
  public static void closeDialogs() {
    for (Window w : Window.getWindows())
      if (w instanceof JDialog && w.isShowing())
        SwingUtilities.invokeLater(() -> w.setVisible(false));
  }

  /**
   * Collects the component itself first, then its descendants depth-first in child order, keeping
   * those of the given type.
   */
  public static <T> List<T> find(Component c, Class<T> type) {
    List<T> found = new ArrayList<>();
    if (type.isInstance(c))
      found.add(type.cast(c));
    if (c instanceof Container)
      for (Component child : ((Container) c).getComponents())
        found.addAll(find(child, type));
    return found;
  }

  /**
   * Returns the first component of that type, in find's order, whose name equals the given one.
   */
  public static <T extends Component> T named(Component in, Class<T> type, String name) {
    for (T c : find(in, type))
      if (name.equals(c.getName()))
        return c;
    throw new AssertionError("no " + type.getSimpleName() + " " + name);
  }
}
