// Stand-in for the IDE's drop-down tool button: a click runs the button's action; a press on the
// arrow at its right edge (or a popup trigger) offers the actions stored under
// "ActionMenuActions" in a menu.
package oracle.ide.controls;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class ActionMenuToolButton extends ToolButton
{
  private static final String MENU_ACTIONS = "ActionMenuActions";
  private static final int ARROW_WIDTH = 9;

  public ActionMenuToolButton(Action action)
  {
    super(action);
    Insets in = getMargin();
    setMargin(new Insets(in.top, in.left, in.bottom, in.right + ARROW_WIDTH));
    addMouseListener(new MouseAdapter()
    {
      @Override
      public void mousePressed(MouseEvent e)
      {
        if (e.isPopupTrigger() || e.getX() >= getWidth() - ARROW_WIDTH - 2)
        {
          // keep the press from also clicking the button
          getModel().setArmed(false);
          getModel().setPressed(false);
          showMenu();
        }
      }
    });
  }

  private void showMenu()
  {
    Object actions = getAction() == null ? null : getAction().getValue(MENU_ACTIONS);
    if (!(actions instanceof Action[]) || !isEnabled())
      return;
    JPopupMenu menu = new JPopupMenu();
    for (Action a : (Action[])actions)
      menu.add(new JMenuItem(a));
    menu.show(this, 0, getHeight());
  }

  @Override
  protected void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    int x = getWidth() - ARROW_WIDTH;
    int y = getHeight() / 2 - 1;
    g.setColor(getForeground());
    g.fillPolygon(new int[] { x, x + 5, x + 2 }, new int[] { y, y, y + 3 }, 3);
  }
}
