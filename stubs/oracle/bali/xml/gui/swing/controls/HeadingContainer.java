// Stand-in for the XML editor's heading container: a JPanel with a heading bar above its content,
// collapsible by clicking the heading.
package oracle.bali.xml.gui.swing.controls;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class HeadingContainer extends JPanel
{
  private final JPanel _heading;
  private final Component _content;
  private boolean _collapsed;
  private boolean _collapsableHorizontalSpace;

  /**
   * @param heading the heading text
   * @param content the component shown below the heading
   * @param collapsed whether the content starts collapsed
   */
  public HeadingContainer(String heading, Component content, boolean collapsed)
  {
    super(new BorderLayout());
    _content = content;
    _heading = new JPanel(new BorderLayout());
    JLabel label = new JLabel(heading);
    label.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
    _heading.add(label, BorderLayout.CENTER);
    label.addMouseListener(new MouseAdapter()
    {
      @Override
      public void mouseClicked(MouseEvent e)
      {
        setCollapsed(!isCollapsed());
      }
    });
    add(_heading, BorderLayout.NORTH);
    if (content != null)
    {
      add(content, BorderLayout.CENTER);
    }
    setCollapsed(collapsed);
  }

  /** The heading bar (a BorderLayout panel, the heading text in its center). */
  public JPanel getHeadingComponent()
  {
    return _heading;
  }

  public Component getContent()
  {
    return _content;
  }

  public boolean isCollapsed()
  {
    return _collapsed;
  }

  private void setCollapsed(boolean collapsed)
  {
    _collapsed = collapsed;
    if (_content != null)
    {
      _content.setVisible(!collapsed);
    }
    revalidate();
    repaint();
  }

  /** Whether a collapsed container gives up its horizontal space (keeps only the heading's width). */
  public void setCollapsableHorizontalSpace(boolean collapsable)
  {
    _collapsableHorizontalSpace = collapsable;
    revalidate();
  }

  @Override
  public java.awt.Dimension getPreferredSize()
  {
    java.awt.Dimension d = super.getPreferredSize();
    if (_collapsed && _collapsableHorizontalSpace)
    {
      d.width = _heading.getPreferredSize().width;
    }
    return d;
  }
}
