// Stand-in for the IDE's column layout builder: collects label/control rows, then lays them into a
// container with a GridBagLayout.
package oracle.javatools.columnlayout;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;

public class LayoutBuilder
{
  /** Insets of a label: a gap to the control on its right. */
  public static final Insets LABEL_INSETS = new Insets(3, 0, 3, 8);
  /** Insets of a control. */
  public static final Insets CONTROL_INSETS = new Insets(3, 0, 3, 0);
  public static final Insets ZERO_INSETS = new Insets(0, 0, 0, 0);

  private static final int DEFAULT_HGAP = 12;

  private final List<Component> _components = new ArrayList<Component>();
  private final List<GridBagConstraints> _constraints = new ArrayList<GridBagConstraints>();
  private int _row;
  private int _column;

  /**
   * Adds a component in the next cell(s) of the current row, anchored west.
   * @param width the number of columns it spans
   * @param growVertically whether it takes extra height
   * @param growHorizontally whether it takes extra width
   */
  public void add(Component c, Insets insets, int width, boolean growVertically,
                  boolean growHorizontally)
  {
    int fill = growVertically ? (growHorizontally ? GridBagConstraints.BOTH : GridBagConstraints.VERTICAL)
                              : (growHorizontally ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE);
    add(c, insets, width, growVertically, growHorizontally, GridBagConstraints.WEST, fill);
  }

  /** As above, with an explicit GridBagConstraints anchor and fill. */
  public void add(Component c, Insets insets, int width, boolean growVertically,
                  boolean growHorizontally, int anchor, int fill)
  {
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridx = _column;
    gbc.gridy = _row;
    gbc.gridwidth = width;
    gbc.weightx = growHorizontally ? 1.0 : 0.0;
    gbc.weighty = growVertically ? 1.0 : 0.0;
    gbc.anchor = anchor;
    gbc.fill = fill;
    gbc.insets = (Insets)insets.clone();
    _components.add(c);
    _constraints.add(gbc);
    _column += width;
  }

  /** Starts a new row. */
  public void nl()
  {
    _row++;
    _column = 0;
  }

  /** An empty cell of the default indent width. */
  public void addHGap()
  {
    addHGap(DEFAULT_HGAP);
  }

  /** An empty cell of the given width. */
  public void addHGap(int width)
  {
    add(Box.createHorizontalStrut(width), ZERO_INSETS, 1, false, false);
  }

  /** An empty cell of the given height. */
  public void addVGap(int height)
  {
    add(Box.createVerticalStrut(height), ZERO_INSETS, 1, false, false);
  }

  /** An empty cell that takes all extra height, keeping the rows above at the top. */
  public void addVFiller()
  {
    add(Box.createGlue(), ZERO_INSETS, 1, true, false);
  }

  /** Gives the container a GridBagLayout and adds the collected components to it. */
  public void addToPanel(Container container)
  {
    container.setLayout(new GridBagLayout());
    for (int i = 0; i < _components.size(); i++)
      container.add(_components.get(i), _constraints.get(i));
  }
}
