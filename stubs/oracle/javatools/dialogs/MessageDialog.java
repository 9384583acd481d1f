// Stand-in for the IDE's message dialogs: JOptionPane based; when headless the message goes to stderr
// and the default answer is returned.
package oracle.javatools.dialogs;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

public final class MessageDialog
{
  private MessageDialog() {}

  public static void error(Component parent, String message, String title, String helpTopicId)
  {
    show(parent, message, title, JOptionPane.ERROR_MESSAGE, "ERROR");
  }

  public static void information(Component parent, String message, String title, String helpTopicId)
  {
    show(parent, message, title, JOptionPane.INFORMATION_MESSAGE, "INFO");
  }

  /**
   * Asks Yes / No. Returns 1 for Yes, 0 for No and -1 when the dialog is closed. Yes is the
   * default button, so headless it returns 1.
   */
  public static int confirmOrCancel(Component parent, String message, String title, String helpTopicId)
  {
    if (GraphicsEnvironment.isHeadless())
    {
      log("CONFIRM", title, message + " -> Yes");
      return 1;
    }
    int answer = JOptionPane.showConfirmDialog(parent, message, title,
                                               JOptionPane.YES_NO_OPTION,
                                               JOptionPane.QUESTION_MESSAGE);
    if (answer == JOptionPane.YES_OPTION)
      return 1;
    return answer == JOptionPane.NO_OPTION ? 0 : -1;
  }

  private static void show(Component parent, String message, String title, int type, String kind)
  {
    if (GraphicsEnvironment.isHeadless())
      log(kind, title, message);
    else
      JOptionPane.showMessageDialog(parent, message, title, type);
  }

  private static void log(String kind, String title, String message)
  {
    System.err.println("[" + kind + "] " + title + ": " + message);
  }
}
