// Stand-in for the IDE's header event: its source is the Header that was expanded or collapsed.
package oracle.javatools.ui;

import java.util.EventObject;

public class HeaderEvent extends EventObject
{
  public HeaderEvent(Header source)
  {
    super(source);
  }
}
