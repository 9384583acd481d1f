// Stand-in for the IDE's dependency actions in the XML editors' context menu: Go to Declaration,
// Find Usages and Rename... on the selected element or attribute, through the DependencyManager;
// plain Swing dialogs show the usages and ask for the new name.
package oracle.bali.xml.gui.jdev.dependency;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.Declaration;
import oracle.bali.xml.model.dependency.DependencyContext;
import oracle.bali.xml.model.dependency.DependencyManager;
import oracle.bali.xml.model.dependency.Reference;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.editor.EditorManager;
import oracle.ide.net.URLFileSystem;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;

public final class DependencyMenu implements ContextMenuListener
{
  private static boolean _installed;

  /** Installs the dependency service and adds its actions to the editors' context menu. */
  public static synchronized void install()
  {
    if (_installed)
      return;
    _installed = true;
    DependencyManager.getInstance().install();
    EditorManager.getEditorManager().getContextMenu().addContextMenuListener(new DependencyMenu());
  }

  public void menuWillShow(ContextMenu menu)
  {
    JDevXmlContext xc = XMLSourceNode.getXmlContext(menu.getContext());
    Node node = xc == null ? null : xc.getModel().getSelection().getFirstSelectedNode();
    if (node == null)
      return;
    DependencyManager m = DependencyManager.getInstance();
    DependencyContext dc = m.createDependencyContext();
    Reference r = m.getReference(dc, xc, node);
    Declaration d = m.getDeclaration(dc, xc, node);
    if (r == null && d == null)
      return;
    int at = 0;
    if (r != null)
      menu.add(item("Go to Declaration", () -> goToDeclaration(xc, node)), at++);
    menu.add(item("Find Usages", () -> showUsages(xc, node)), at++);
    if (d == null || d.getNode(dc) instanceof Attr)
      menu.add(item("Rename...", () -> rename(xc, node)), at);
  }

  public void menuWillHide(ContextMenu menu)
  {
  }

  public boolean handleDefaultAction(Context context)
  {
    return false;
  }

  private static JMenuItem item(String label, Runnable action)
  {
    JMenuItem item = new JMenuItem(label);
    item.addActionListener(e -> action.run());
    return item;
  }

  private static void goToDeclaration(XmlContext context, Node node)
  {
    Declaration d = DependencyManager.getInstance().findDeclaration(context, node);
    if (d == null)
    {
      JOptionPane.showMessageDialog(parent(), "The declaration was not found.", "Go to Declaration",
                                    JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    show(d.getXmlContext(null), d.getNode(null), context);
  }

  /** Opens the document (unless it is the current one) and selects the node's element there. */
  private static void show(XmlContext target, Node node, XmlContext current)
  {
    if (target != current)
      EditorManager.getEditorManager().openDefaultEditorInFrame(target.getURL());
    target.getModel().getSelection().set(node instanceof Attr ? ((Attr)node).getOwnerElement() : node);
  }

  private static void showUsages(XmlContext context, Node node)
  {
    List<Reference> usages = DependencyManager.getInstance().findUsages(context, node);
    List<String> rows = new ArrayList<>();
    for (Reference r : usages)
    {
      Node n = r.getNode(null);
      Node element = n instanceof Attr ? ((Attr)n).getOwnerElement() : n;
      rows.add(URLFileSystem.getFileName(r.getXmlContext(null).getURL()) + ": <" + element.getNodeName()
               + "> " + r.getDisplayName(null));
    }
    JList<String> list = new JList<>(rows.toArray(new String[0]));
    list.setVisibleRowCount(Math.min(12, Math.max(3, rows.size())));
    list.addListSelectionListener(e ->
    {
      int i = list.getSelectedIndex();
      if (!e.getValueIsAdjusting() && i >= 0)
        show(usages.get(i).getXmlContext(null), usages.get(i).getNode(null), context);
    });
    JOptionPane.showMessageDialog(parent(), new JScrollPane(list), "Usages (" + rows.size() + ")",
                                  JOptionPane.PLAIN_MESSAGE);
  }

  private static void rename(XmlContext context, Node node)
  {
    String name = JOptionPane.showInputDialog(parent(), "New name:", "Rename", JOptionPane.QUESTION_MESSAGE);
    if (name == null || name.trim().isEmpty())
      return;
    try
    {
      DependencyManager.getInstance().rename(context, node, name);
    }
    catch (RuntimeException e)
    {
      JOptionPane.showMessageDialog(parent(), e.getMessage(), "Rename", JOptionPane.ERROR_MESSAGE);
    }
  }

  private static Component parent()
  {
    return Ide.getMainWindow();
  }
}
