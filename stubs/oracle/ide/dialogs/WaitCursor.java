// Stand-in for the IDE's wait cursor: shows the busy cursor on the main window while work runs.
package oracle.ide.dialogs;

import java.awt.Cursor;
import java.awt.Frame;

import oracle.ide.Ide;

public class WaitCursor
{
  private Frame _frame;
  private Cursor _previous;

  /** Shows the wait cursor (the delay is not waited for: the cursor shows at once). */
  public synchronized void show(int delayMillis)
  {
    Frame frame = Ide.getMainWindow();
    if (frame == null || _frame != null)
      return;
    _frame = frame;
    _previous = frame.getCursor();
    frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
  }

  public synchronized void hide()
  {
    if (_frame != null)
      _frame.setCursor(_previous);
    _frame = null;
    _previous = null;
  }
}
