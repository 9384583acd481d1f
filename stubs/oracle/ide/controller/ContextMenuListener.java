// Stand-in for the IDE's context menu listener: fills the menu before it shows.
package oracle.ide.controller;

import oracle.ide.Context;

public interface ContextMenuListener
{
  void menuWillShow(ContextMenu contextMenu);

  void menuWillHide(ContextMenu contextMenu);

  /** A double click's default action; true when handled. */
  boolean handleDefaultAction(Context context);
}
