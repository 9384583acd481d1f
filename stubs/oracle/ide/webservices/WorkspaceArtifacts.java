// Stand-in for the hand-in AIPCallBack.DAF_ANALYZER, which the IDE's dependency analysis gives this
// extension: the artifacts that refer to an open WSDL, taken plainly as the files under the project
// folder (all of the workspace folder when includeAll) whose text names the WSDL's file name.
package oracle.ide.webservices;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.ide.Ide;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.status.Severity;
import oracle.jdevimpl.webservices.wsdl.controls.AIPRecord;
import oracle.jdevimpl.webservices.wsdl.relationship.AIPCallBack;

public class WorkspaceArtifacts extends AIPCallBack
{
  /** Larger files are not read. */
  private static final long MAX_SIZE = 1 << 20;

  /** One OK record per referring file, labelled with its path under the folder searched. */
  @Override
  public List<AIPRecord> convertDafListToAIPRecord(JDevXmlContext xmlContext, boolean includeAll)
  {
    List<AIPRecord> records = new ArrayList<AIPRecord>();
    URL wsdl = xmlContext.getURL();
    File self = URLFileSystem.toFile(wsdl);
    self = self == null ? null : self.getAbsoluteFile();
    URL folderURL = includeAll ? Ide.getActiveWorkspace().getURL() : Ide.getActiveProject().getURL();
    File folder = URLFileSystem.toFile(folderURL);
    if (folder != null)
      collect(folder, folder, URLFileSystem.getFileName(wsdl), self, records);
    return records;
  }

  private static void collect(File root, File dir, String name, File self, List<AIPRecord> records)
  {
    File[] files = dir.listFiles();
    if (files == null)
      return;
    Arrays.sort(files);
    for (File f : files)
    {
      if (f.getName().startsWith("."))
        continue;
      if (f.isDirectory())
        collect(root, f, name, self, records);
      else if (f.length() <= MAX_SIZE && !f.getAbsoluteFile().equals(self) && names(f, name))
      {
        String label = root.toPath().relativize(f.toPath()).toString();
        records.add(new AIPRecord(label, Severity.OK, null, URLFactory.newFileURL(f.getAbsolutePath())));
      }
    }
  }

  private static boolean names(File f, String name)
  {
    try
    {
      return new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1).contains(name);
    }
    catch (IOException e)
    {
      return false;
    }
  }
}
