// Stand-in for the IDE's preferred layout event: carries the layout an editor prefers.
package oracle.ide.layout;

import java.util.EventObject;

public class PreferredLayoutEvent extends EventObject
{
  public PreferredLayoutEvent(Layout layout)
  {
    super(layout);
  }

  public Layout getLayout()
  {
    return (Layout)getSource();
  }
}
