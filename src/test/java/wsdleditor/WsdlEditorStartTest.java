/*
 * Writes the fixture WSDL as Start.wsdl and starts the program with its path as the only argument.
 * Then, on the event thread, it finds the showing frame that holds a tabbed pane named
 * "documents". It checks that the selected document tab is the file and its selected inner tab is
 * Design. It also checks that the current editor is exactly a ModelessWSDLEditor and is showing,
 * and that a tree lies inside the panel named "structure pane".
 */
package wsdleditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTree;

import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.jdevimpl.webservices.wsdl.metadata.Gui;
import oracle.jdevimpl.webservices.wsdl.relationship.EditorFixture;
import oracle.jdevimpl.webservices.wsdl.relationship.ModelessWSDLEditor;

import org.junit.Test;

/** The start opens a WSDL given as argument in the design editor of the IDE window. */
public class WsdlEditorStartTest {

  @Test
  public void startOpensTheArgumentInTheDesignEditor() throws Exception {
    File wsdl = EditorFixture.write("Start.wsdl", EditorFixture.WSDL);
    WsdlEditorStart.main(new String[] { wsdl.getPath() });
    Gui.onEdt(() -> {
      Frame window = null;
      // When several showing frames hold such a pane, the last one found is kept.
      for (Frame f : Frame.getFrames())
        if (f.isShowing() && EditorFixture.find(f, JTabbedPane.class, "documents") != null)
          window = f;
      JTabbedPane documents = EditorFixture.find(window, JTabbedPane.class, "documents");
      assertEquals("Start.wsdl", documents.getTitleAt(documents.getSelectedIndex()));
      JTabbedPane editors = (JTabbedPane) documents.getSelectedComponent();
      assertEquals("Design", editors.getTitleAt(editors.getSelectedIndex()));
      Editor editor = EditorManager.getEditorManager().getCurrentEditor();
      // Comparing the class with assertSame rejects subclasses too.
      assertSame(ModelessWSDLEditor.class, editor.getClass());
      assertTrue(editor.getGUI().isShowing());
      assertNotNull(EditorFixture.find(EditorFixture.find(window, JPanel.class, "structure pane"),
                                       JTree.class, null));
      return null;
    });
  }
}
