// Stand-in for the IDE's schema diagram node: a box for one schema element, holding text labels
// and the components of its child elements, drawn by the Diagram as an outline.
package oracle.jdevimpl.xml.schema.diagram;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class HierarchalSchemaComponent
{
  private static final Color FILL = new Color(245, 245, 235);

  protected int x, y, width, height;
  protected Insets insets = new Insets(2, 2, 2, 2);

  private final Diagram diagram;
  private final Element element;
  private boolean expandable;
  private boolean expanded = true;
  private final List<TextComponent> parts = new ArrayList<TextComponent>();
  private final List<HierarchalSchemaComponent> children =
    new ArrayList<HierarchalSchemaComponent>();

  public HierarchalSchemaComponent(Diagram diagram, Element element)
  {
    this.diagram = diagram;
    this.element = element;
  }

  public Diagram getDiagram()
  {
    return diagram;
  }

  public Element getElement()
  {
    return element;
  }

  public void setExpandable(boolean expandable)
  {
    this.expandable = expandable;
  }

  public boolean isExpandable()
  {
    return expandable;
  }

  /** Children are shown unless the component is expandable and has been collapsed. */
  public boolean isExpanded()
  {
    return !expandable || expanded;
  }

  public void setExpanded(boolean expanded)
  {
    this.expanded = expanded;
  }

  /** Adds a label; labels are stacked top to bottom. */
  public void add(TextComponent part)
  {
    parts.add(part);
  }

  public void addChild(HierarchalSchemaComponent child)
  {
    children.add(child);
  }

  public List<HierarchalSchemaComponent> getChildren()
  {
    return children;
  }

  /** Takes the preferred size and lays the labels out again. */
  public void update()
  {
    width = getPreferredWidth();
    height = getPreferredHeight();
    layout();
  }

  public void setLocation(int x, int y)
  {
    this.x = x;
    this.y = y;
  }

  public Rectangle getBounds()
  {
    return new Rectangle(x, y, width, height);
  }

  /** Where the connector to the children leaves this component, relative to its origin. */
  public int getChildConnectionXOffset()
  {
    return 10;
  }

  public int getChildConnectionYOffset()
  {
    return height;
  }

  /** The outline, relative to the component's origin. */
  public Shape getShape()
  {
    return new Rectangle(0, 0, width - 1, height - 1);
  }

  public int getPreferredWidth()
  {
    int w = 0;
    for (TextComponent part : parts)
      w = Math.max(w, part.getPreferredWidth());
    return w + insets.left + insets.right;
  }

  public int getPreferredHeight()
  {
    int h = 0;
    for (TextComponent part : parts)
      h += part.getPreferredHeight();
    return h + insets.top + insets.bottom;
  }

  public void layout()
  {
    int top = insets.top;
    for (TextComponent part : parts)
    {
      int h = part.getPreferredHeight();
      part.setBounds(insets.left, top, width - insets.left - insets.right, h);
      top += h;
    }
  }

  /** Paints the outline and the labels; g is translated to the component's origin. */
  public void paintComponent(Graphics g)
  {
    Shape shape = getShape();
    Color old = g.getColor();
    g.setColor(FILL);
    ((Graphics2D)g).fill(shape);
    g.setColor(old);
    ((Graphics2D)g).draw(shape);
    for (TextComponent part : parts)
      part.paint(g);
    if (expandable && !children.isEmpty())
      g.drawString(expanded ? "-" : "+", width - 9, 11);
  }
}
