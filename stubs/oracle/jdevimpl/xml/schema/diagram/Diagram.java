// Stand-in for the IDE's schema diagram: a Swing component drawing the schema components of an
// element tree (walked through the schema view's tree traversal) as an indented outline of boxes
// with connectors, each box painted by its component's own paintComponent. A double click opens
// or closes an expandable box; one box at a time is drawn as selected.
package oracle.jdevimpl.xml.schema.diagram;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.function.Predicate;

import javax.swing.JComponent;

import oracle.bali.xml.dom.traversal.TreeTraversal;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Diagram extends JComponent
{
  private static final int MARGIN = 10;
  private static final int GAP = 8;
  private static final int INDENT = 15;
  private static final Color SELECTION = new Color(60, 110, 220);

  private final ComponentFactory factory;
  private final Predicate<Node> filter;
  private HierarchalSchemaComponent root;
  private HierarchalSchemaComponent selected;
  /** Elements whose box the user opened or closed (against the box's default). */
  private final Set<Element> toggled = Collections.newSetFromMap(new IdentityHashMap<>());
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
        HierarchalSchemaComponent hit = getSchemaComponentAt(e.getX(), e.getY());
        if (hit != null && hit.isExpandable() && e.getClickCount() == 2)
        {
          if (!toggled.remove(hit.getElement()))
            toggled.add(hit.getElement());
          hit.setExpanded(!hit.isExpanded());
          relayout();
        }
      }
    });
  }

  /**
   * Shows the tree under the element (nothing when null), its children found through the
   * traversal; the box of the element selected before stays selected.
   */
  public void setRootElement(Element element, TreeTraversal traversal)
  {
    Element wasSelected = selected == null ? null : selected.getElement();
    selected = null;
    root = element == null ? null : build(element, traversal);
    if (wasSelected != null)
      selected = findByElement(root, wasSelected);
    relayout();
  }

  public HierarchalSchemaComponent getRootComponent()
  {
    return root;
  }

  public HierarchalSchemaComponent getSelectedComponent()
  {
    return selected;
  }

  public void setSelectedComponent(HierarchalSchemaComponent component)
  {
    selected = component;
    repaint();
  }

  /** The shown component at the point, or null. */
  public HierarchalSchemaComponent getSchemaComponentAt(int px, int py)
  {
    return find(root, px, py);
  }

  private HierarchalSchemaComponent build(Node node, TreeTraversal traversal)
  {
    HierarchalSchemaComponent component = factory.createSchemaComponent(this, node);
    if (component == null)
      return null;
    if (toggled.contains(component.getElement()))
      component.setExpanded(!component.isExpanded());
    for (Node child = traversal.getFirstChild(node); child != null;
         child = traversal.getNextSibling(child))
    {
      if (child.getNodeType() == Node.ELEMENT_NODE && filter.test(child))
      {
        HierarchalSchemaComponent childComponent = build(child, traversal);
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

  private static HierarchalSchemaComponent find(HierarchalSchemaComponent c, int px, int py)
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

  private static HierarchalSchemaComponent findByElement(HierarchalSchemaComponent c, Element e)
  {
    if (c == null || c.getElement() == e)
      return c;
    for (HierarchalSchemaComponent child : c.getChildren())
    {
      HierarchalSchemaComponent hit = findByElement(child, e);
      if (hit != null)
        return hit;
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
    if (c == selected)
    {
      Rectangle b = c.getBounds();
      g.setColor(SELECTION);
      g.drawRect(b.x - 2, b.y - 2, b.width + 3, b.height + 3);
      g.setColor(Color.DARK_GRAY);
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
