// Stand-in for the IDE's schema diagram: a Swing component drawing the schema components of an
// element tree as an indented outline with connectors; expandable components toggle on click.
package oracle.jdevimpl.xml.schema.diagram;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.function.Predicate;

import javax.swing.JComponent;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Diagram extends JComponent
{
  private static final int MARGIN = 10;
  private static final int GAP = 8;
  private static final int INDENT = 15;

  private final ComponentFactory factory;
  private final Predicate<Node> filter;
  private HierarchalSchemaComponent root;
  private Dimension extent = new Dimension(0, 0);

  /**
   * @param factory makes the component of each node
   * @param filter the nodes shown (with their subtrees)
   */
  public Diagram(ComponentFactory factory, Predicate<Node> filter)
  {
    this.factory = factory;
    this.filter = filter;
    setOpaque(true);
    setBackground(Color.WHITE);
    addMouseListener(new MouseAdapter()
    {
      @Override
      public void mouseClicked(MouseEvent e)
      {
        HierarchalSchemaComponent hit = find(root, e.getX(), e.getY());
        if (hit != null && hit.isExpandable())
        {
          hit.setExpanded(!hit.isExpanded());
          relayout();
        }
      }
    });
  }

  /** Shows the tree under the element (nothing when null). */
  public void setRootElement(Element element)
  {
    root = element == null ? null : build(element);
    relayout();
  }

  public HierarchalSchemaComponent getRootComponent()
  {
    return root;
  }

  private HierarchalSchemaComponent build(Node node)
  {
    HierarchalSchemaComponent component = factory.createSchemaComponent(this, node);
    if (component == null)
      return null;
    for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (child.getNodeType() == Node.ELEMENT_NODE && filter.test(child))
      {
        HierarchalSchemaComponent childComponent = build(child);
        if (childComponent != null)
          component.addChild(childComponent);
      }
    }
    return component;
  }

  private void relayout()
  {
    extent = new Dimension(0, 0);
    if (root != null)
    {
      int bottom = layoutTree(root, MARGIN, MARGIN);
      extent.height = bottom + MARGIN;
      extent.width += MARGIN;
    }
    revalidate();
    repaint();
  }

  private int layoutTree(HierarchalSchemaComponent c, int x, int y)
  {
    c.setLocation(x, y);
    extent.width = Math.max(extent.width, x + c.width);
    int bottom = y + c.height;
    if (c.isExpanded())
    {
      for (HierarchalSchemaComponent child : c.getChildren())
        bottom = layoutTree(child, x + c.getChildConnectionXOffset() + INDENT, bottom + GAP);
    }
    return bottom;
  }

  private HierarchalSchemaComponent find(HierarchalSchemaComponent c, int px, int py)
  {
    if (c == null)
      return null;
    if (c.getBounds().contains(px, py))
      return c;
    if (c.isExpanded())
    {
      for (HierarchalSchemaComponent child : c.getChildren())
      {
        HierarchalSchemaComponent hit = find(child, px, py);
        if (hit != null)
          return hit;
      }
    }
    return null;
  }

  @Override
  public Dimension getPreferredSize()
  {
    return new Dimension(extent);
  }

  @Override
  protected void paintComponent(Graphics g)
  {
    g.setColor(getBackground());
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setColor(Color.DARK_GRAY);
    if (root != null)
      paintTree(g, root);
  }

  private void paintTree(Graphics g, HierarchalSchemaComponent c)
  {
    Graphics cg = g.create(c.x, c.y, c.width, c.height);
    try
    {
      c.paintComponent(cg);
    }
    finally
    {
      cg.dispose();
    }
    if (!c.isExpanded())
      return;
    int sx = c.x + c.getChildConnectionXOffset();
    int sy = c.y + c.getChildConnectionYOffset();
    for (HierarchalSchemaComponent child : c.getChildren())
    {
      int cy = child.y + child.height / 2;
      g.drawLine(sx, sy, sx, cy);
      g.drawLine(sx, cy, child.x, cy);
      paintTree(g, child);
    }
  }
}
