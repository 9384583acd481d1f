// Stand-in for the IDE's section header: an expand/collapse arrow, a title and action controls, plain Swing.
package oracle.javatools.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

public class Header extends JPanel
{
  /** Heading level; sets the title font. */
  public enum Level { SUBSUB }

  private static final Color BACKGROUND = new Color(0xe6, 0xe9, 0xee);

  private final BasicArrowButton _toggle = new BasicArrowButton(SwingConstants.SOUTH);
  private final JLabel _title = new JLabel();
  private final JPanel _controls = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));
  private final List<HeaderListener> _listeners = new CopyOnWriteArrayList<HeaderListener>();
  private boolean _expanded = true;

  Header()
  {
    super(new BorderLayout(4, 0));
    setBackground(BACKGROUND);
    setOpaque(true);
    setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    _controls.setOpaque(false);
    _title.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
    _toggle.addActionListener(e -> setExpanded(!_expanded));
    _title.addMouseListener(new MouseAdapter()
    {
      @Override
      public void mouseClicked(MouseEvent e)
      {
        setExpanded(!_expanded);
      }
    });
    add(_toggle, BorderLayout.WEST);
    add(_title, BorderLayout.CENTER);
    add(_controls, BorderLayout.EAST);
  }

  public void setText(String text)
  {
    _title.setText(text);
    _toggle.setToolTipText(text);
  }

  public void setLevel(Level level)
  {
    Font f = _title.getFont();
    if (f != null)
      _title.setFont(f.deriveFont(Font.BOLD));
  }

  public boolean isExpanded()
  {
    return _expanded;
  }

  /** Changes the state and tells the listeners, in the order they were added. */
  public void setExpanded(boolean expanded)
  {
    if (expanded == _expanded)
      return;
    _expanded = expanded;
    _toggle.setDirection(expanded ? SwingConstants.SOUTH : SwingConstants.EAST);
    HeaderEvent event = new HeaderEvent(this);
    for (HeaderListener l : _listeners)
    {
      if (expanded)
        l.headerExpanded(event);
      else
        l.headerCollapsed(event);
    }
  }

  public void addHeaderListener(HeaderListener listener)
  {
    _listeners.add(listener);
  }

  /** Adds a control (e.g. a button) at the right end of the header. */
  public void addActionControl(JComponent control)
  {
    _controls.add(control);
    revalidate();
  }

  /** Compact: only the arrow shows (used by HeaderPanel for a panel collapsed to the left). */
  void setCompact(boolean compact)
  {
    _title.setVisible(!compact);
    _controls.setVisible(!compact);
    revalidate();
  }
}
