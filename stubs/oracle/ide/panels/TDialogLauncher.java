// Stand-in for the IDE's single-page dialog launcher: shows a Traversable page in a modal Swing
// dialog with OK and Cancel; OK hands the page's data back through the namespace.
package oracle.ide.panels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import oracle.bali.ewt.dialog.DialogHeader;
import oracle.ide.util.Namespace;

public class TDialogLauncher
{
  private final Component _owner;
  private final String _title;
  private final Traversable _page;
  private final TraversableContext _context;
  private Dimension _initialSize;
  private Object _header;

  public TDialogLauncher(Component owner, String title, Traversable page, Namespace data)
  {
    _owner = owner;
    _title = title;
    _page = page;
    _context = new TraversableContext(data);
  }

  public void setInitialSize(int width, int height)
  {
    _initialSize = new Dimension(width, height);
  }

  /** A header shown above the page (when the header is a component). */
  public void setDialogHeader(DialogHeader header)
  {
    _header = header;
  }

  /** Shows the dialog and waits; true when the user pressed OK (the page's onExit has run). */
  public boolean showDialog()
  {
    Window ownerWindow = _owner == null ? null :
      _owner instanceof Window ? (Window)_owner : SwingUtilities.getWindowAncestor(_owner);
    final JDialog dialog = new JDialog(ownerWindow, _title, JDialog.DEFAULT_MODALITY_TYPE);
    final boolean[] ok = { false };

    _page.onEntry(_context);
    JPanel content = new JPanel(new BorderLayout());
    content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    if (_header instanceof Component)
      content.add((Component)_header, BorderLayout.NORTH);
    Component pageComponent = _page.getComponent();
    if (pageComponent != null)
      content.add(pageComponent, BorderLayout.CENTER);

    JButton okButton = new JButton(UIManager.getString("OptionPane.okButtonText"));
    JButton cancelButton = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
    okButton.addActionListener(e -> {
      _page.onExit(_context);
      ok[0] = true;
      dialog.dispose();
    });
    cancelButton.addActionListener(e -> dialog.dispose());
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(okButton);
    buttons.add(cancelButton);
    content.add(buttons, BorderLayout.SOUTH);

    dialog.setContentPane(content);
    dialog.getRootPane().setDefaultButton(okButton);
    dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    if (_initialSize != null)
      dialog.setSize(_initialSize);
    else
      dialog.pack();
    dialog.setLocationRelativeTo(_owner);
    dialog.setVisible(true);
    return ok[0];
  }
}
