// Stand-in for the XML editor's explorer JTree: a JTree over an XmlTreeModel that lets its gui
// paint behind the rows (paintBackground) and over them (paintSelection).
package oracle.bali.xml.gui.swing.explorer;

import java.awt.Graphics;

import javax.swing.JTree;
import javax.swing.ToolTipManager;

public class XmlJTree extends JTree
{
  private final SwingExplorerGui _gui;

  public XmlJTree(SwingExplorerGui gui, XmlTreeModel model)
  {
    super(model);
    _gui = gui;
    ToolTipManager.sharedInstance().registerComponent(this);
  }

  @Override
  protected void paintComponent(Graphics g)
  {
    if (isOpaque())
    {
      g.setColor(getBackground());
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    _gui.paintBackground(this, g);
    super.paintComponent(g);
    _gui.paintSelection(this, g);
  }
}
