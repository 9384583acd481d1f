// Stand-in for the IDE's action context: the view, workspace, project, node and selection an
// action or editor works on.
package oracle.ide;

import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.view.View;

public class Context
{
  private final View _view;
  private final Workspace _workspace;
  private final Project _project;
  private final Node _node;
  private volatile Element[] _selection;

  /** The selection starts as the node alone (empty without a node). */
  public Context(View view, Workspace workspace, Project project, Node node)
  {
    _view = view;
    _workspace = workspace;
    _project = project;
    _node = node;
    _selection = node != null ? new Element[] { node } : new Element[0];
  }

  /** A context on the active workspace and project, with no node. */
  public static Context newIdeContext()
  {
    return new Context(null, Ide.getActiveWorkspace(), Ide.getActiveProject(), null);
  }

  /** A context on the element: its node when it is a node, else selecting the element alone. */
  public static Context newIdeContext(Element element)
  {
    Node node = element instanceof Node ? (Node)element : null;
    Context c = new Context(null, Ide.getActiveWorkspace(), Ide.getActiveProject(), node);
    if (element != null)
      c.setSelection(new Element[] { element });
    return c;
  }

  public View getView()
  {
    return _view;
  }

  public Workspace getWorkspace()
  {
    return _workspace;
  }

  public Project getProject()
  {
    return _project;
  }

  public Node getNode()
  {
    return _node;
  }

  /** Never null. */
  public Element[] getSelection()
  {
    return _selection.clone();
  }

  public void setSelection(Element[] selection)
  {
    _selection = selection == null ? new Element[0] : selection.clone();
  }
}
