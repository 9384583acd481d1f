// Stand-in for the IDE's standard dialog: a modal JDialog around a content panel with OK / Cancel /
// Help buttons. OK first fires a vetoable "closed" change (false -> true); a veto keeps the dialog open.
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

public class JEWTDialog extends JDialog
{
  private static final int BUTTON_OK = 1;
  private static final int BUTTON_CANCEL = 2;
  private static final int BUTTON_HELP = 4;

  private final VetoableChangeSupport _vetoSupport = new VetoableChangeSupport(this);
  private final JPanel _buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
  private final JPanel _body = new JPanel(new BorderLayout());
  private Component _content;
  private boolean _result;

  private JEWTDialog(Window owner, String title)
  {
    super(owner, title, ModalityType.APPLICATION_MODAL);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    getContentPane().setLayout(new BorderLayout());
    _body.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    getContentPane().add(_body, BorderLayout.CENTER);
    getContentPane().add(_buttons, BorderLayout.SOUTH);
  }

  /**
   * @param parent any component of the owning window (may be null)
   * @param buttonMask 1 = OK, 2 = Cancel, 4 = Help, or-ed together
   */
  public static JEWTDialog createDialog(Component parent, String title, int buttonMask)
  {
    Window owner = parent == null ? null
                 : parent instanceof Window ? (Window)parent
                 : SwingUtilities.getWindowAncestor(parent);
    JEWTDialog d = new JEWTDialog(owner, title);
    if ((buttonMask & BUTTON_OK) != 0)
    {
      JButton ok = new JButton("OK");
      ok.setName("JEWTDialog.ok");
      ok.addActionListener(e -> d.ok());
      d._buttons.add(ok);
      d.getRootPane().setDefaultButton(ok);
    }
    if ((buttonMask & BUTTON_CANCEL) != 0)
    {
      JButton cancel = new JButton("Cancel");
      cancel.setName("JEWTDialog.cancel");
      cancel.addActionListener(e -> d.cancel());
      d._buttons.add(cancel);
    }
    if ((buttonMask & BUTTON_HELP) != 0)
    {
      JButton help = new JButton("Help");
      help.setName("JEWTDialog.help");
      help.addActionListener(e -> d.help());
      d._buttons.add(help);
    }
    d.getRootPane().registerKeyboardAction(e -> d.cancel(),
                                           KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                                           JComponent.WHEN_IN_FOCUSED_WINDOW);
    return d;
  }

  /** Listeners are asked on OK with a "closed" change from false to true and may veto it. */
  public void addVetoableChangeListener(VetoableChangeListener listener)
  {
    _vetoSupport.addVetoableChangeListener(listener);
  }

  public void setContent(Component content)
  {
    _body.removeAll();
    _content = content;
    _body.add(content, BorderLayout.CENTER);
  }

  /**
   * Shows the dialog modally; true when it was closed with OK. When headless nothing is shown and
   * false is returned.
   */
  public boolean runDialog()
  {
    if (GraphicsEnvironment.isHeadless())
    {
      System.err.println("[DIALOG] " + getTitle() + ": headless, cancelled");
      return false;
    }
    _result = false;
    pack();
    setLocationRelativeTo(getOwner());
    setVisible(true);
    return _result;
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
    setVisible(false);
  }

  private void cancel()
  {
    _result = false;
    setVisible(false);
  }

  private void help()
  {
    Object id = _content instanceof JComponent ?
                ((JComponent)_content).getClientProperty(HelpUtils.HELP_ID_PROPERTY) : null;
    JOptionPane.showMessageDialog(this, "Help topic: " + id, getTitle(),
                                  JOptionPane.INFORMATION_MESSAGE);
  }
}
