// Stand-in for the IDE's schema diagram label: a line of text drawn inside a diagram component.
package oracle.jdevimpl.xml.schema.diagram;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

public class TextComponent
{
  private final Diagram diagram;
  private Insets insets = new Insets(0, 0, 0, 0);
  private Font font = GraphicsUtils.getDiagramFont();
  private String text = "";
  private int x, y, width, height;

  public TextComponent(Diagram diagram)
  {
    this.diagram = diagram;
  }

  public void setInsets(Insets insets)
  {
    this.insets = insets;
  }

  public void setFont(Font font)
  {
    this.font = font;
  }

  public void setText(String text)
  {
    this.text = text == null ? "" : text;
  }

  public String getText()
  {
    return text;
  }

  public int getPreferredWidth()
  {
    return metrics().stringWidth(text) + insets.left + insets.right;
  }

  public int getPreferredHeight()
  {
    return metrics().getHeight() + insets.top + insets.bottom;
  }

  public void setBounds(int x, int y, int width, int height)
  {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  /** Draws the text at its bounds; g is in the owning component's coordinates. */
  public void paint(Graphics g)
  {
    Font old = g.getFont();
    g.setFont(font);
    FontMetrics fm = g.getFontMetrics();
    g.drawString(text, x + insets.left, y + insets.top + fm.getAscent());
    g.setFont(old);
  }

  private FontMetrics metrics()
  {
    return diagram.getFontMetrics(font);
  }
}
