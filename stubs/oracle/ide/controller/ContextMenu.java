// Stand-in for the IDE's context menu: a Swing popup menu filled anew by its listeners each time it
// is shown for a context.
package oracle.ide.controller;

import java.awt.Component;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import oracle.ide.Context;

public class ContextMenu
{
  private final JPopupMenu _popup = new JPopupMenu();
  private final List<ContextMenuListener> _listeners = new CopyOnWriteArrayList<ContextMenuListener>();
  private Context _context;

  public void addContextMenuListener(ContextMenuListener listener)
  {
    _listeners.add(listener);
  }

  /** The context the menu is being shown for. */
  public Context getContext()
  {
    return _context;
  }

  /** A new submenu (not yet added); the mnemonic is a key code, may be null. */
  public JMenu createSubMenu(String label, Integer mnemonic)
  {
    JMenu menu = new JMenu(label);
    if (mnemonic != null)
      menu.setMnemonic(mnemonic);
    return menu;
  }

  /** Adds the item at the position (clamped to the menu's end). */
  public void add(JMenuItem item, int position)
  {
    _popup.insert(item, Math.max(0, Math.min(position, _popup.getComponentCount())));
  }

  /** Empties the menu, lets every listener fill it for the context, then shows it at x, y. */
  public void show(Context context, Component invoker, int x, int y)
  {
    _context = context;
    _popup.removeAll();
    for (ContextMenuListener l : _listeners)
      l.menuWillShow(this);
    if (_popup.getComponentCount() > 0)
      _popup.show(invoker, x, y);
    for (ContextMenuListener l : _listeners)
      l.menuWillHide(this);
  }
}
