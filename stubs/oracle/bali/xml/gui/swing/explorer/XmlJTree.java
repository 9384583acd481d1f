// Stand-in for the XML editor's explorer JTree: a JTree over an XmlTreeModel that lets its gui
// paint behind the rows (paintBackground) and over them (paintSelection); its document root is
// never a row.
package oracle.bali.xml.gui.swing.explorer;

import java.awt.Graphics;

import javax.swing.JTree;
import javax.swing.ToolTipManager;

import org.w3c.dom.Document;

public class XmlJTree extends JTree
{
  private final SwingExplorerGui _gui;

  public XmlJTree(SwingExplorerGui gui, XmlTreeModel model)
  {
    super(model);
    _gui = gui;
    ToolTipManager.sharedInstance().registerComponent(this);
  }

  /**
   * The root of an explorer tree is the view's document: the container of the view's top nodes,
   * with no name or icon of its own and nothing to select, so it never shows as a row.
   */
  @Override
  public void setRootVisible(boolean rootVisible)
  {
    super.setRootVisible(rootVisible && !(getModel().getRoot() instanceof Document));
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
