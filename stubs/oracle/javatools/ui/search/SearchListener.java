// Stand-in for the IDE's search field listener.
package oracle.javatools.ui.search;

import java.util.EventListener;

public interface SearchListener extends EventListener
{
  /** A search was asked for (Enter, shift-Enter, the arrow buttons, or typing when auto-find is on). */
  void searchPerformed(SearchEvent event);

  /** The search category changed (this field has no categories, so it is never called). */
  void searchCategoryChanged(SearchEvent event);
}
