// Stand-in for the IDE's collapsible panel: a Header above a content component; collapsing hides the
// content, and in COLLAPSE_LEFT mode also narrows the panel to the header's arrow.
package oracle.javatools.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class HeaderPanel extends JPanel
{
  /** How the panel collapses; without a mode it collapses upwards to its header. */
  public enum CollapseMode { COLLAPSE_LEFT }

  private static final Color BORDER_COLOR = new Color(0xa0, 0xa8, 0xb4);

  private final Header _header = new Header();
  private final JComponent _content;
  private final Component _indent = Box.createHorizontalStrut(16);
  private CollapseMode _collapseMode;
  private boolean _borderPainted;
  private boolean _animationEnabled = true;

  public HeaderPanel(JComponent content)
  {
    super(new BorderLayout());
    _content = content;
    add(_header, BorderLayout.NORTH);
    add(content, BorderLayout.CENTER);
    add(_indent, BorderLayout.WEST);
    _header.addHeaderListener(new HeaderListener()
    {
      public void headerExpanded(HeaderEvent event) { updateState(); }

      public void headerCollapsed(HeaderEvent event) { updateState(); }
    });
  }

  public Header getHeader()
  {
    return _header;
  }

  public void setCollapseMode(CollapseMode mode)
  {
    _collapseMode = mode;
    updateState();
  }

  /** Whether the content is indented under the header's title. */
  public void setComponentIndented(boolean indented)
  {
    _indent.setVisible(indented);
    revalidate();
  }

  /** Whether an outline is drawn around the panel. */
  public void setComponentBorderPainted(boolean painted)
  {
    _borderPainted = painted;
    repaint();
  }

  /** Collapsing is not animated here; the flag is only kept. */
  public void setAnimationEnabled(boolean enabled)
  {
    _animationEnabled = enabled;
  }

  @Override
  public void paint(Graphics g)
  {
    super.paint(g);
    if (_borderPainted)
    {
      g.setColor(BORDER_COLOR);
      g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
    }
  }

  private void updateState()
  {
    boolean expanded = _header.isExpanded();
    _content.setVisible(expanded);
    _header.setCompact(!expanded && _collapseMode == CollapseMode.COLLAPSE_LEFT);
    revalidate();
    repaint();
  }
}
