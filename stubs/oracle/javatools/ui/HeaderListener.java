// Stand-in for the IDE's header listener: told when a Header is expanded or collapsed.
package oracle.javatools.ui;

import java.util.EventListener;

public interface HeaderListener extends EventListener
{
  void headerExpanded(HeaderEvent event);

  void headerCollapsed(HeaderEvent event);
}
