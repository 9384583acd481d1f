// Stand-in for the IDE's toggle tool bar button: a Swing toggle button carrying an Action.
package oracle.ide.controls;

import javax.swing.Action;
import javax.swing.JToggleButton;

public class ToggleToolButton extends JToggleButton
{
  public ToggleToolButton(Action action)
  {
    super(action);
    setFocusable(false);
    if (action != null && action.getValue(Action.SMALL_ICON) != null)
      setHideActionText(true);
  }
}
