/*
 * Opens the fixture WSDL in an editor and creates an explorer for that editor on the event thread.
 * It then reads the label the tree's renderer gives each row below row 0 and the child count of
 * the row labelled Messages.
 */
package oracle.jdevimpl.webservices.wsdl.relationship;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import oracle.ide.editor.Editor;
import oracle.ide.explorer.ExplorerManager;
import oracle.jdevimpl.webservices.wsdl.metadata.Gui;

import org.junit.Test;

/** The structure pane of the design editor shows the document in its categories. */
public class WSDLStructurePaneTest {

  @Test
  public void structurePaneShowsTheCategoriesWithTheirElements() throws Exception {
    Editor editor = EditorFixture.open(null, EditorFixture.write("Hello.wsdl", EditorFixture.WSDL));
    JTree tree = Gui.onEdt(() -> EditorFixture.find(
        ExplorerManager.getExplorerManager().createExplorer(editor).getGUI(), JTree.class, null));
    List<String> categories = new ArrayList<String>();
    int messages = -1;
    // Row 0 is left out. Only rows shown at this moment are read, so the expected list holds the
    // categories and nothing nested under them.
    for (int row = 1; row < tree.getRowCount(); row++) {
      TreePath path = tree.getPathForRow(row);
      // The text comes from the renderer's component, as it is drawn on screen, not from the node
      // itself; the cast expects the renderer to return a JLabel.
      String label = ((JLabel) tree.getCellRenderer().getTreeCellRendererComponent(
          tree, path.getLastPathComponent(), false, false, false, row, false)).getText();
      categories.add(label);
      if (label.equals("Messages"))
        messages = tree.getModel().getChildCount(path.getLastPathComponent());
    }
    assertEquals(Arrays.asList("Policies", "Imports", "Types", "PartnerLinkTypes", "Services",
                               "Bindings", "PortTypes", "Messages"), categories);
    // The count is asked of the tree model, so children of a collapsed Messages row are counted as
    // well.
    assertEquals(2, messages);
  }
}
