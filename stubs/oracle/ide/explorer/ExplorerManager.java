// Stand-in for the IDE's structure pane manager: keeps which explorer class shows a node class
// next to an editor class, and makes the explorer the structure pane shows for an editor.
package oracle.ide.explorer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.jdev.explorer.XmlExplorer;
import oracle.ide.Context;
import oracle.ide.editor.Editor;
import oracle.ide.model.Node;
import oracle.ide.view.View;

public class ExplorerManager
{
  private static final ExplorerManager _instance = new ExplorerManager();
  private final List<Object[]> _registrations = new CopyOnWriteArrayList<Object[]>();

  public static ExplorerManager getExplorerManager()
  {
    return _instance;
  }

  public void register(Class nodeClass, Class explorerClass, Class editorClass, String title,
                       String helpTopic)
  {
    _registrations.add(new Object[] { nodeClass, explorerClass, editorClass, title, helpTopic });
  }

  /**
   * A new explorer over the editor's node: of the class registered for the node's class and the
   * editor's class, else of one registered for the node's class with any editor; an XML document
   * with none gets the IDE's plain XML structure explorer; null for other nodes.
   */
  public View createExplorer(Editor editor)
  {
    Node node = editor.getContext() == null ? null : editor.getContext().getNode();
    Class explorerClass = null;
    for (Object[] r : _registrations)
    {
      if (!((Class)r[0]).isInstance(node))
        continue;
      if (r[2] == null || ((Class)r[2]).isInstance(editor))
      {
        explorerClass = (Class)r[1];
        break;
      }
      if (explorerClass == null)
        explorerClass = (Class)r[1];
    }
    if (explorerClass == null && node instanceof XMLSourceNode)
      explorerClass = XmlExplorer.class;
    if (explorerClass == null)
      return null;
    View explorer;
    try
    {
      explorer = (View)explorerClass.getDeclaredConstructor().newInstance();
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException("cannot create explorer " + explorerClass.getName(), e);
    }
    if (explorer instanceof XmlExplorer)
    {
      Context c = editor.getContext();
      ((XmlExplorer)explorer).setContext(new Context(explorer, c.getWorkspace(), c.getProject(), node));
    }
    return explorer;
  }
}
