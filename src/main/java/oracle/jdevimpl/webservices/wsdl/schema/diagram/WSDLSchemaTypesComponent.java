/*
 * Draws a fixed, non-expandable box for a WSDL types element: a bold "<types>" label inside a
 * polygon with its top-right corner cut off, plus a fold mark painted over that corner. Preferred
 * size is the label's size plus insets, with 5 extra pixels of width that layout then withholds
 * from the label.
 */
package oracle.jdevimpl.webservices.wsdl.schema.diagram;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.Shape;

import oracle.jdevimpl.xml.schema.diagram.Diagram;
import oracle.jdevimpl.xml.schema.diagram.GraphicsUtils;
import oracle.jdevimpl.xml.schema.diagram.HierarchalSchemaComponent;
import oracle.jdevimpl.xml.schema.diagram.TextComponent;

import org.w3c.dom.Element;

/**
 * Display control component for a wsdl <types> element.
 */
public class WSDLSchemaTypesComponent extends HierarchalSchemaComponent
{
  public WSDLSchemaTypesComponent(Diagram p, Element element)
  {
    super(p, element);
    setExpandable(false);

    name = new TextComponent(p);
    name.setInsets(new Insets(3, 10, 3, 10));
    name.setFont(GraphicsUtils.getDiagramFont().deriveFont(Font.BOLD));
    name.setText("<types>");
    add(name);

    update();
  }


  public int getChildConnectionXOffset()
  {
    return 15;
  }


  /**
   * Child connectors attach at the bottom edge of the box, 15 pixels from its left side.
   */
  public int getChildConnectionYOffset()
  {
    return getPreferredHeight();
  }


  /**
   * For a 60 by 20 box the points are (0,0), (54,0), (59,5), (59,19), (0,19), closing back at
   * (0,0), which cuts a diagonal across the top-right corner.
   */
  public Shape getShape()
  {
    int[] x = new int[] { 0, width - 6, width - 1, width - 1,
                          0, 0 };
    int[] y = new int[] { 0, 0, 5, height - 1, height - 1, 0 };
    return new Polygon(x, y, x.length);
  }


  public int getPreferredWidth()
  {
    int w = name.getPreferredWidth() + 5;
    w += insets.left + insets.right;
    return w;
  }


  public int getPreferredHeight()
  {
    return name.getPreferredHeight() +  insets.top + insets.bottom;
  }


  /**
   * The label is given the box width minus insets and the 5 pixels added in getPreferredWidth, so
   * the text stays clear of the cut corner.
   */
  public void layout()
  {
    name.setBounds(insets.left,
                   insets.top,
                   width - insets.left - insets.right - 5,
                   name.getPreferredHeight());
  }


  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);

    // These two lines draw an L from the top edge down and across to the right edge, which
    // together with the cut corner from getShape looks like a folded page.
    g.drawLine(width - 6, 0, width - 6, 6);
    g.drawLine(width - 6, 6, width - 1, 6);
  }

  private TextComponent name;
}
