// Stand-in for the IDE's dialog page: told when it is entered and left, and supplies its component.
package oracle.ide.panels;

import java.awt.Component;

public interface Traversable
{
  /** Called before the page shows; reads the page's data from the context. */
  void onEntry(TraversableContext dataContext);

  /** Called when the user accepts the page; writes the page's data to the context. */
  void onExit(TraversableContext dataContext);

  Component getComponent();

  Object getExitTransition();

  String getHelpID();
}
