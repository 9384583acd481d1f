// Stand-in for the IDE's view: a piece of the IDE window showing a component, with its context.
package oracle.ide.view;

import java.awt.Component;

import oracle.ide.Context;
import oracle.ide.Ide;

public abstract class View
{
  /** The component the view shows; none until a subclass supplies one. */
  public Component getGUI()
  {
    return null;
  }

  /** The context the view's actions run in: this view on the active workspace and project. */
  public Context getContext()
  {
    return new Context(this, Ide.getActiveWorkspace(), Ide.getActiveProject(), null);
  }
}
