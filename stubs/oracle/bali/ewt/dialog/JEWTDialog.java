// Stand-in for the IDE's standard dialog: wraps a modal JDialog around a content panel with OK / Cancel /
// Help buttons. OK first fires a vetoable "closed" change (false -> true); a veto keeps the dialog open.
// The JDialog is only built when shown, so headless code can create, fill and run one (it returns false).
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.help.HelpUtils;

public class JEWTDialog
{
  private static final int BUTTON_OK = 1;
  private static final int BUTTON_CANCEL = 2;
  private static final int BUTTON_HELP = 4;

  private final Component _parent;
  private final String _title;
  private final int _buttonMask;
  private final VetoableChangeSupport _vetoSupport = new VetoableChangeSupport(this);
  private boolean _resizable = true;
  private Component _content;
  private JDialog _dialog;
  private boolean _result;

  private JEWTDialog(Component parent, String title, int buttonMask)
  {
    _parent = parent;
    _title = title;
    _buttonMask = buttonMask;
  }

  /**
   * @param parent any component of the owning window (may be null)
   * @param buttonMask 1 = OK, 2 = Cancel, 4 = Help, or-ed together
   */
  public static JEWTDialog createDialog(Component parent, String title, int buttonMask)
  {
    return new JEWTDialog(parent, title, buttonMask);
  }

  /** Listeners are asked on OK with a "closed" change from false to true and may veto it. */
  public void addVetoableChangeListener(VetoableChangeListener listener)
  {
    _vetoSupport.addVetoableChangeListener(listener);
  }

  public void setResizable(boolean resizable)
  {
    _resizable = resizable;
  }

  public void setContent(Component content)
  {
    _content = content;
  }

  /**
   * Shows the dialog modally; true when it was closed with OK. When headless nothing is shown and
   * false is returned. The buttons are named "JEWTDialog.ok", ".cancel" and ".help".
   */
  public boolean runDialog()
  {
    if (GraphicsEnvironment.isHeadless())
    {
      System.err.println("[DIALOG] " + _title + ": headless, not shown (cancelled)");
      return false;
    }
    _result = false;
    _dialog = buildDialog();
    _dialog.pack();
    _dialog.setLocationRelativeTo(_dialog.getOwner());
    _dialog.setVisible(true);
    return _result;
  }

  public void dispose()
  {
    if (_dialog != null)
      _dialog.dispose();
  }

  private JDialog buildDialog()
  {
    Window owner = _parent == null ? null
                 : _parent instanceof Window ? (Window)_parent
                 : SwingUtilities.getWindowAncestor(_parent);
    JDialog d = new JDialog(owner, _title, JDialog.ModalityType.APPLICATION_MODAL);
    d.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    d.setResizable(_resizable);

    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    if ((_buttonMask & BUTTON_OK) != 0)
    {
      JButton ok = button("OK", "JEWTDialog.ok", buttons);
      ok.addActionListener(e -> ok());
      d.getRootPane().setDefaultButton(ok);
    }
    if ((_buttonMask & BUTTON_CANCEL) != 0)
      button("Cancel", "JEWTDialog.cancel", buttons).addActionListener(e -> cancel());
    if ((_buttonMask & BUTTON_HELP) != 0)
      button("Help", "JEWTDialog.help", buttons).addActionListener(e -> help());
    d.getRootPane().registerKeyboardAction(e -> cancel(),
                                           KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                                           JComponent.WHEN_IN_FOCUSED_WINDOW);

    JPanel body = new JPanel(new BorderLayout());
    body.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    if (_content != null)
      body.add(_content, BorderLayout.CENTER);
    d.getContentPane().add(body, BorderLayout.CENTER);
    d.getContentPane().add(buttons, BorderLayout.SOUTH);
    return d;
  }

  private static JButton button(String text, String name, JPanel bar)
  {
    JButton b = new JButton(text);
    b.setName(name);
    bar.add(b);
    return b;
  }

  private void ok()
  {
    try
    {
      _vetoSupport.fireVetoableChange("closed", Boolean.FALSE, Boolean.TRUE);
    }
    catch (PropertyVetoException e)
    {
      return;
    }
    _result = true;
    _dialog.setVisible(false);
  }

  private void cancel()
  {
    _result = false;
    _dialog.setVisible(false);
  }

  /** The host has no help system: the topic id set with HelpUtils is shown. */
  private void help()
  {
    Object id = _content instanceof JComponent ?
                ((JComponent)_content).getClientProperty(HelpUtils.HELP_ID_PROPERTY) : null;
    JOptionPane.showMessageDialog(_dialog, "Help topic: " + id, _title,
                                  JOptionPane.INFORMATION_MESSAGE);
  }
}
