// Stand-in for the IDE's truncating tree renderer: shortens long row titles to a maximum number of
// characters and shows the full title as the row's tooltip.
package oracle.javatools.ui;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class TruncatingTreeCellRenderer extends DefaultTreeCellRenderer
{
  /** The component that paints a row; it is returned by getTreeCellRendererComponent. */
  public static class TruncatedLabelComponent extends DefaultTreeCellRenderer
  {
  }

  private static final String ELLIPSIS = "...";

  private final TruncatedLabelComponent _label = new TruncatedLabelComponent();
  private int _maximumCharacters = Integer.MAX_VALUE;

  public void setMaximumCharacters(int maximumCharacters)
  {
    _maximumCharacters = maximumCharacters;
  }

  @Override
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
                                                boolean expanded, boolean leaf, int row,
                                                boolean hasFocus)
  {
    String full = tree.convertValueToText(value, selected, expanded, leaf, row, hasFocus);
    String shown = full;
    boolean truncated = full != null && full.length() > _maximumCharacters;
    if (truncated)
    {
      int keep = Math.max(0, _maximumCharacters - ELLIPSIS.length());
      shown = full.substring(0, keep) + ELLIPSIS;
    }
    Component c = _label.getTreeCellRendererComponent(tree, shown, selected, expanded, leaf,
                                                       row, hasFocus);
    _label.setToolTipText(truncated ? full : null);
    return c;
  }
}
