// Stand-in for the IDE's shadow border: a soft translucent drop shadow on the right and bottom edges.
package oracle.javatools.ui.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

public class ShadowBorder extends AbstractBorder
{
  private static final int SIZE = 4;

  @Override
  public Insets getBorderInsets(Component c, Insets insets)
  {
    insets.set(0, 0, SIZE, SIZE);
    return insets;
  }

  @Override
  public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
  {
    for (int i = 0; i < SIZE; i++)
    {
      g.setColor(new Color(0, 0, 0, 60 - i * 14));
      // right edge, then bottom edge, each line one step further out and lighter
      g.drawLine(x + width - SIZE + i, y + SIZE, x + width - SIZE + i, y + height - SIZE + i);
      g.drawLine(x + SIZE, y + height - SIZE + i, x + width - SIZE + i, y + height - SIZE + i);
    }
  }
}
