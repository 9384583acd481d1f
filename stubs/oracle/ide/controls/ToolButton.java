// Stand-in for the IDE's tool bar button: a flat Swing button carrying an Action.
package oracle.ide.controls;

import javax.swing.Action;
import javax.swing.JButton;

public class ToolButton extends JButton
{
  public ToolButton(Action action)
  {
    super(action);
    setFocusable(false);
    // tool bar buttons show the icon alone when there is one
    if (action != null && action.getValue(Action.SMALL_ICON) != null)
      setHideActionText(true);
  }
}
