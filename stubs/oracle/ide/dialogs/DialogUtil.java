// Stand-in for the IDE's dialog utilities: creates URL choosers.
package oracle.ide.dialogs;

import java.net.URL;

import oracle.ide.Context;
import oracle.ide.net.URLChooser;

public final class DialogUtil
{
  private DialogUtil()
  {
  }

  /** A chooser opening at start (a file or directory URL, may be null). */
  public static URLChooser newURLChooser(Context context, URL start)
  {
    return new URLChooser(start);
  }
}
