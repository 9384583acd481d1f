// Stand-in for the IDE's tool bar: a Swing tool bar whose actions become ToolButtons.
package oracle.ide.controls;

import javax.swing.Action;
import javax.swing.JToolBar;

public class Toolbar extends JToolBar
{
  public Toolbar()
  {
    setFloatable(false);
  }

  @Override
  public ToolButton add(Action action)
  {
    ToolButton button = new ToolButton(action);
    add(button);
    return button;
  }
}
