// Stand-in for the IDE's toggle action: a Swing action with a name and an icon that a toggle
// button shows; subclasses say what a click does.
package oracle.ide.controls;

import javax.swing.AbstractAction;
import javax.swing.Icon;

public abstract class ToggleAction extends AbstractAction
{
  public ToggleAction(String name, Icon icon)
  {
    super(name, icon);
  }
}
