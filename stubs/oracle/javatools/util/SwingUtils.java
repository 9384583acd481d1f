// Stand-in for the IDE's Swing helpers: finds the top-level window dialogs are parented to.
package oracle.javatools.util;

import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

public final class SwingUtils
{
  private SwingUtils() {}

  /** The active window, else the first visible frame, else null (e.g. when headless). */
  public static Window getToplevelWindow()
  {
    Window active = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
    if (active != null)
      return active;
    for (Frame f : Frame.getFrames())
    {
      if (f.isVisible())
        return f;
    }
    return null;
  }
}
