/*
 * Drives the palette's creation dialogs end to end. create selects the parent, double-clicks the
 * palette item in a later event-thread task, waits for the modal dialog by its title, fills it in,
 * presses OK and waits for the palette choice to return. The new element is the parent's child
 * whose local name matches the title and that was not there before. openWithPalette sets the
 * context and palette fields, which create and chooseAt need. The second test types a missing
 * import location, expects OK to be refused with a message, and requires that no thread let an
 * exception escape.
 */
package oracle.jdevimpl.webservices.wsdl.metadata;

import static oracle.jdevimpl.webservices.wsdl.metadata.Gui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.swing.ComponentXmlGui;
import oracle.bali.xml.model.XmlUsage;
import oracle.jdevimpl.webservices.wsdl.Constants;

import org.junit.After;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The nested creation dialogs, each chosen from the palette at its parent: operations of the
 * four kinds, ports, MIME parts, WSDL imports (browsing fills the namespace in) and partner link
 * types with their roles.
 */
public class NestedDialogsTest {
  private static final String MIME = "http://schemas.xmlsoap.org/wsdl/mime/";
  /**
   * Binds the mime prefix; the binding's input holds an empty multipartRelated, the parent for the
   * MIME part case, and message F serves as the fault message.
   */
  private static final String DOC = HEAD.replace("xmlns:tns", "xmlns:mime='" + MIME + "' xmlns:tns")
      + "<message name='M'/><message name='F'/><portType name='PT'/>"
      + "<binding name='B' type='tns:PT'><operation name='op'><input><mime:multipartRelated/></input>"
      + "</operation></binding><service name='S'/></definitions>";

  /**
   * Context of the open document and the palette's list, both set by openWithPalette.
   */
  private JDevXmlContext context;
  private JList<Object> palette;

  @After
  public void closeLeftDialogs() {
    closeDialogs();
  }

  @Test
  public void eachNestedDialogCreatesItsElement() throws Exception {
    File dir = Files.createTempDirectory("nested").toFile();
    Files.write(new File(dir, "b.wsdl").toPath(),
                (HEAD.replace("urn:t", "urn:b") + "</definitions>").getBytes(StandardCharsets.UTF_8));
    File main = new File(dir, "a.wsdl");
    Files.write(main.toPath(), DOC.getBytes(StandardCharsets.UTF_8));
    openWithPalette(main);

    // operations: which of input, output and fault each kind has, in its order
    String[][] kinds = { { "Request Response", "input output fault" }, { "One Way", "input" },
                         { "Solicit Response", "output input" }, { "Notification", "output" } };
    // The name is the kind without spaces, such as RequestResponse. The fault check box is ticked
    // only when enabled; that case also picks tns:F in the fourth combo box and names the fault
    // oops.
    for (String[] kind : kinds) {
      Element op = create(element("portType"), "Operation", "Create Operation", d -> {
        fields(d).get(0).setText(kind[0].replace(" ", ""));
        combos(d).get(0).setSelectedItem(kind[0]);
        if (find(d, JCheckBox.class).get(0).isEnabled()) {
          find(d, JCheckBox.class).get(0).doClick();
          combos(d).get(3).setSelectedItem("tns:F");
          fields(d).get(1).setText("oops");
        }
      });
      assertEquals(kind[0], kind[1], children(op));
    }
    // element returns the first fault in document order, which belongs to the first operation
    // created.
    assertEquals("oops", ((Element) element("fault")).getAttribute("name"));

    Element port = create(element("service"), "Port", "New Port", d -> fields(d).get(0).setText("P"));
    // Only the name is filled in; the binding comes preset to tns:B, the document's only binding.
    assertEquals("tns:B", port.getAttribute("binding"));

    // (the MIME part dialog carries the port type dialog's title, PanelArb 13)
    Element mimePart = create(element("multipartRelated"), "MIME Part", "Create Port Type",
                              d -> fields(d).get(0).setText("mp"));
    assertEquals(MIME + " mp", mimePart.getNamespaceURI() + " " + mimePart.getAttribute("name"));

    Element root = context.getModel().getDocument().getDocumentElement();
    Element imp = create(root, "Import", "New WSDL Import", d -> {
      // Browse opens a modal file chooser, which is why create runs this filler through later for
      // the import title.
      find(d, javax.swing.AbstractButton.class).stream().filter(b -> "Browse".equals(b.getText()))
          .findFirst().get().doClick();
    });
    assertEquals("b.wsdl urn:b", imp.getAttribute("location") + " " + imp.getAttribute("namespace"));
    assertEquals(imp, root.getFirstChild()); // imports go first

    Element link = create(root, "Partner Link Type", "Create Partner Link Type", d -> {
      List<JTextField> f = fields(d);
      f.get(0).setText("Link");
      f.get(1).setText("server");
      find(d, JCheckBox.class).get(0).doClick(); // one role: a partner link type takes two at most
    });
    // The element is created in the partner link namespace, not the WSDL one.
    assertEquals(Constants.PARTNER_LINK_NS, link.getNamespaceURI());
    assertEquals("role", children(link));
    Element role = create(link, "Role", "Create Partner Link Role", d -> fields(d).get(0).setText("client"));
    // The role's first child names tns:PT, the document's only port type, though the dialog filled
    // in only the role name.
    assertEquals("tns:PT", ((Element) role.getFirstChild()).getAttribute("name"));
  }

  /** A location that names no file leaves the namespace empty, and OK refuses that with the code's message. */
  @Test
  public void missingImportLocationLeavesTheNamespace() throws Exception {
    Throwable[] thrown = new Throwable[1];
    // Records an exception escaping any thread, the event thread included, so that the test can
    // require none; finally restores the default handler.
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown[0] = e);
    try {
      File main = File.createTempFile("missing", ".wsdl");
      Files.write(main.toPath(), DOC.getBytes(StandardCharsets.UTF_8));
      openWithPalette(main);
      chooseAt(context.getModel().getDocument().getDocumentElement(), "Import");
      JDialog dialog = waitForDialog("New WSDL Import");
      onEdt(() -> { fields(dialog).get(0).setText("nosuch.wsdl"); return null; });
      Thread.sleep(600); // the location is read 200 ms after typing stops
      press(dialog, "JEWTDialog.ok");
      assertEquals("A value is required for the namespace attribute.", closeMessage("Required attribute is missing"));
      assertNull(thrown[0]);
    } finally {
      Thread.setDefaultUncaughtExceptionHandler(null);
    }
  }

  /**
   * Opens the file and keeps the first JList in the palette GUI as the palette.
   */
  private void openWithPalette(File file) throws Exception {
    context = open(file);
    palette = onEdt(() -> castList(find(((ComponentXmlGui) context.getGui(XmlUsage.COMPONENT_PALETTE))
                                           .getComponent(), JList.class).get(0)));
  }

  /** Chooses the palette item at the parent, fills its dialog in and presses OK; the new element. */
  private Element create(Node parent, String item, String title, Fill fill) throws Exception {
    // Records the existing children so the new child can be told apart from them.
    List<Node> before = new java.util.ArrayList<>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
      before.add(n);
    CompletableFuture<Object> done = chooseAt(parent, item);
    JDialog dialog = waitForDialog(title);
    // Because the file chooser is modal, the filler runs through later. The test then picks b.wsdl
    // in the chooser's current directory and polls until the second text field, the namespace,
    // shows urn:b.
    if ("New WSDL Import".equals(title)) {
      later(() -> { fill.in(dialog); return null; });
      JDialog chooser = waitForDialog("Pick WSDL Location");
      onEdt(() -> {
        JFileChooser fc = find(chooser, JFileChooser.class).get(0);
        fc.setSelectedFile(new File(fc.getCurrentDirectory(), "b.wsdl"));
        fc.approveSelection();
        return null;
      });
      waitFor(() -> fields(dialog).get(1).getText().equals("urn:b"));
    } else {
      onEdt(() -> { fill.in(dialog); return null; });
    }
    press(dialog, "JEWTDialog.ok");
    // The palette choice returns once its dialog has closed; the wait is bounded at 30 seconds.
    done.get(30, TimeUnit.SECONDS);
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && n.getLocalName().equals(localNameOf(title)) && !before.contains(n))
        return (Element) n;
    throw new AssertionError("nothing created by " + title);
  }

  /** Selects the parent and chooses the palette item there; done when the choice returns. */
  private CompletableFuture<Object> chooseAt(Node parent, String item) throws Exception {
    onEdt(() -> { context.getModel().getSelection().set(parent); return null; });
    Thread.sleep(300); // the palette refreshes on the event thread
    int index = onEdt(() -> indexOf(item));
    // The choice goes through later because it opens a modal dialog, and a blocking event-thread
    // call would not return until that dialog closed.
    return later(() -> { PaletteTest.choose(palette, index); return null; });
  }

  private static String localNameOf(String title) {
    // Maps a title to the local name it creates. Port Type is tested before Port because the MIME
    // part dialog's title, Create Port Type, also contains Port; that title maps to part.
    return title.contains("Operation") ? "operation" : title.contains("Port Type") ? "part"
      : title.contains("Port") ? "port" : title.contains("Import") ? "import"
      : title.contains("Role") ? "role" : "partnerLinkType";
  }

  private int indexOf(String item) {
    // Finds the item by the text its renderer shows, which requires the renderer to return a
    // JLabel.
    for (int i = 0; i < palette.getModel().getSize(); i++)
      if (item.equals(((JLabel) palette.getCellRenderer().getListCellRendererComponent(
          palette, palette.getModel().getElementAt(i), i, false, false)).getText()))
        return i;
    throw new AssertionError("palette has no " + item);
  }

  private Node element(String localName) {
    return context.getModel().getDocument().getElementsByTagNameNS("*", localName).item(0);
  }

  private static String children(Element e) {
    StringBuilder sb = new StringBuilder();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      sb.append(sb.length() == 0 ? "" : " ").append(n.getLocalName());
    return sb.toString();
  }

  /** The dialog's text fields (not those editing a combo box). */
  private static List<JTextField> fields(JDialog d) {
    // Editable combo boxes hold their own text field editors; removing those keeps the indices on
    // the dialog's plain fields.
    List<JTextField> fields = find(d, JTextField.class);
    fields.removeIf(f -> javax.swing.SwingUtilities.getAncestorOfClass(JComboBox.class, f) != null);
    return fields;
  }

  @SuppressWarnings("unchecked")
  private static List<JComboBox<Object>> combos(JDialog d) {
    return (List<JComboBox<Object>>) (List<?>) find(d, JComboBox.class);
  }

  @SuppressWarnings("unchecked")
  private static JList<Object> castList(JList<?> list) {
    return (JList<Object>) list;
  }

  private static void waitFor(Callable<Boolean> condition) throws Exception {
    // Polls up to 200 times at 50 ms, about 10 seconds, evaluating the condition on the event
    // thread. On timeout it returns without failing, leaving the failure to later steps.
    for (int i = 0; i < 200 && !onEdt(condition); i++)
      Thread.sleep(50);
  }

  /**
   * A dialog filler; create runs it on the event thread.
   */
  private interface Fill {
    void in(JDialog dialog) throws Exception;
  }
}
