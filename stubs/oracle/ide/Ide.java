// Stand-in for the IDE's global services: main window, active workspace and project (folders from
// the settings ide.workspace / ide.project, default the current directory), IDE home (ide.home,
// default a new folder with jlib/schemas.zip),
// command ids and the wait cursor; startup() loads the extension (no window).
package oracle.ide;

import java.awt.Frame;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.bali.xml.gui.jdev.dependency.DependencyMenu;
import oracle.ide.controller.Controller;
import oracle.ide.dialogs.WaitCursor;
import oracle.ide.model.Project;
import oracle.ide.model.Recognizer;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.webservices.PlatformSetting;
import oracle.ide.webservices.WorkspaceArtifacts;
import oracle.jdevimpl.webservices.WebServicesActions;
import oracle.jdevimpl.webservices.wsdl.panel.ProjectPlatformCallBack;
import oracle.jdevimpl.webservices.wsdl.relationship.AIPCallBack;
import oracle.jdevimpl.xml.schema.XmlSchemaNode;

import org.w3c.dom.NodeList;

public final class Ide
{
  /** Ids handed out by findOrCreateCmdID start above the IDE's own fixed command ids. */
  private static final int FIRST_CMD_ID = 1000;
  private static final Map<String, Integer> _cmdIds = new HashMap<String, Integer>();
  private static final WaitCursor _waitCursor = new WaitCursor();
  private static Workspace _workspace;
  private static Project _project;
  private static boolean _started;

  private Ide()
  {
  }

  /**
   * Starts the IDE without a window, once: lets wsdlhttp:/wsdlhttps: URLs reach their handlers in
   * oracle.jdevimpl.handler, assigns the hand-ins of the IDE's other extensions, creates and
   * initializes each addin the extension manifests (META-INF/extension.xml) list, in their order,
   * and creates the web services IDE actions (their handlers belong to the larger IDE, so their
   * controller handles nothing).
   */
  public static synchronized void startup()
  {
    if (_started)
      return;
    _started = true;
    String pkgs = System.getProperty("java.protocol.handler.pkgs", "");
    if (!("|" + pkgs + "|").contains("|oracle.jdevimpl.handler|"))
      System.setProperty("java.protocol.handler.pkgs",
                         pkgs.isEmpty() ? "oracle.jdevimpl.handler" : pkgs + "|oracle.jdevimpl.handler");
    AIPCallBack.DAF_ANALYZER = new WorkspaceArtifacts();
    ProjectPlatformCallBack.PLATFROM_UTILS = new PlatformSetting();
    // the IDE's own schema editor opens XSD files
    Recognizer.mapExtensionToClass(".xsd", XmlSchemaNode.class);
    try
    {
      Enumeration<URL> manifests = Ide.class.getClassLoader().getResources("META-INF/extension.xml");
      while (manifests.hasMoreElements())
      {
        try (InputStream in = manifests.nextElement().openStream())
        {
          NodeList addins = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                                                  .getElementsByTagName("addin");
          for (int i = 0; i < addins.getLength(); i++)
          {
            String name = addins.item(i).getTextContent().trim();
            ((Addin)Class.forName(name).getDeclaredConstructor().newInstance()).initialize();
          }
        }
      }
    }
    catch (Exception e)
    {
      throw new IllegalStateException("cannot load the extension", e);
    }
    new WebServicesActions().createIdeActions(new Controller() { });
    // the XML framework's dependency service: go to declaration, find usages, rename, warnings
    DependencyMenu.install();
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
  public static synchronized String getOracleHomeDirectory()
  {
    if (System.getProperty("ide.home") == null)
      System.setProperty("ide.home", makeHome());
    String home = folder("ide.home", System.getProperty("user.dir"));
    return home.endsWith(File.separator) ? home : home + File.separator;
  }

  /**
   * With no ide.home setting the home is a new folder holding what the extension reads from it:
   * jlib/schemas.zip with the XML Schema XSD.
   */
  private static String makeHome()
  {
    try
    {
      File home = Files.createTempDirectory("ide-home").toFile();
      File jlib = new File(home, "jlib");
      jlib.mkdirs();
      try (InputStream in = Ide.class.getResourceAsStream("home/xsd/XMLSchema.xsd");
           ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(jlib, "schemas.zip"))))
      {
        zip.putNextEntry(new ZipEntry("xsd/XMLSchema.xsd"));
        in.transferTo(zip);
      }
      return home.getAbsolutePath();
    }
    catch (IOException e)
    {
      return System.getProperty("user.dir");
    }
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
