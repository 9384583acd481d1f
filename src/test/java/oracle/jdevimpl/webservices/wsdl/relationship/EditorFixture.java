package oracle.jdevimpl.webservices.wsdl.relationship;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;
import oracle.jdevimpl.webservices.wsdl.metadata.Gui;

/** Opens small WSDL files in editors the way the start does, on the event thread. */
public class EditorFixture {
  public static final String WSDL =
      "<definitions name='Hello' targetNamespace='urn:hello' xmlns='http://schemas.xmlsoap.org/wsdl/'"
    + " xmlns:tns='urn:hello' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/'"
    + " xmlns:xsd='http://www.w3.org/2001/XMLSchema'>"
    + "<message name='In'><part name='name' type='xsd:string'/></message>"
    + "<message name='Out'><part name='greeting' type='xsd:string'/></message>"
    + "<portType name='HelloPT'><operation name='hi'><input message='tns:In'/>"
    + "<output message='tns:Out'/></operation></portType>"
    + "<binding name='HelloB' type='tns:HelloPT'><soap:binding style='rpc'"
    + " transport='http://schemas.xmlsoap.org/soap/http'/></binding>"
    + "<service name='HelloS'><port name='P' binding='tns:HelloB'>"
    + "<soap:address location='http://localhost/hello'/></port></service></definitions>";

  /** A new file of that name and text in a new temporary folder. */
  public static File write(String name, String text) throws Exception {
    File file = new File(Files.createTempDirectory("wsdl").toFile(), name);
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return file;
  }

  /** Opens the file in an editor of the class (its default editor when null) after the start. */
  public static Editor open(Class editorClass, File file) throws Exception {
    Ide.startup();
    return Gui.onEdt(() -> {
      EditorManager em = EditorManager.getEditorManager();
      if (editorClass == null)
        return em.openDefaultEditorInFrame(URLFactory.newFileURL(file.getAbsolutePath()));
      return em.openEditorInFrame(editorClass, Context.newIdeContext(
          NodeFactory.findOrCreate(URLFactory.newFileURL(file.getAbsolutePath()))));
    });
  }

  /** The first component of the type (and name, when not null) under root. */
  public static <C> C find(Component root, Class<C> type, String name) {
    if (type.isInstance(root) && (name == null || name.equals(root.getName())))
      return type.cast(root);
    if (root instanceof Container) {
      for (Component c : ((Container) root).getComponents()) {
        C found = find(c, type, name);
        if (found != null)
          return found;
      }
    }
    return null;
  }
}
