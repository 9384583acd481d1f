// Stand-in for the IDE's global services: main window, active workspace and project (folders from
// the settings ide.workspace / ide.project, default the current directory), IDE home (ide.home),
// command ids and the wait cursor.
package oracle.ide;

import java.awt.Frame;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.dialogs.WaitCursor;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;

public final class Ide
{
  /** Ids handed out by findOrCreateCmdID start above the IDE's own fixed command ids. */
  private static final int FIRST_CMD_ID = 1000;
  private static final Map<String, Integer> _cmdIds = new HashMap<String, Integer>();
  private static final WaitCursor _waitCursor = new WaitCursor();
  private static Workspace _workspace;
  private static Project _project;

  private Ide()
  {
  }

  /** The IDE's showing main frame, or null when there is no window. */
  public static Frame getMainWindow()
  {
    for (Frame f : Frame.getFrames())
    {
      if (f.isShowing())
        return f;
    }
    return null;
  }

  /** The workspace over the folder named by -Dide.workspace, else the current directory. */
  public static synchronized Workspace getActiveWorkspace()
  {
    if (_workspace == null)
    {
      _workspace = new Workspace();
      _workspace.setURL(URLFactory.newDirURL(folder("ide.workspace", System.getProperty("user.dir"))));
    }
    return _workspace;
  }

  /** The project over the folder named by -Dide.project, else the workspace folder. */
  public static synchronized Project getActiveProject()
  {
    if (_project == null)
    {
      _project = new Project();
      _project.setURL(URLFactory.newDirURL(folder("ide.project", folder("ide.workspace",
                                                  System.getProperty("user.dir")))));
    }
    return _project;
  }

  /** The IDE home folder from -Dide.home (default the current directory), ending in a separator. */
  public static String getOracleHomeDirectory()
  {
    String home = folder("ide.home", System.getProperty("user.dir"));
    return home.endsWith(File.separator) ? home : home + File.separator;
  }

  /** The command id of the named command, made on first request. */
  public static synchronized int findOrCreateCmdID(String cmdName)
  {
    Integer id = _cmdIds.get(cmdName);
    if (id == null)
    {
      id = FIRST_CMD_ID + _cmdIds.size();
      _cmdIds.put(cmdName, id);
    }
    return id;
  }

  public static WaitCursor getWaitCursor()
  {
    return _waitCursor;
  }

  private static String folder(String property, String fallback)
  {
    String value = System.getProperty(property);
    return new File(value == null || value.isEmpty() ? fallback : value).getAbsolutePath();
  }
}
