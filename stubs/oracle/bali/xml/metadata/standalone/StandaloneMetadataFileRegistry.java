// Stand-in for the IDE XML framework's metadata file registry: the ordered list of metadata files
// a standalone provider answers from.
package oracle.bali.xml.metadata.standalone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StandaloneMetadataFileRegistry
{
  private final List<StandaloneMetadataFile> _files = new ArrayList<StandaloneMetadataFile>();

  public synchronized void addStandaloneMetadataFile(StandaloneMetadataFile file)
  {
    _files.add(file);
  }

  /** A snapshot of the files, in the order added. */
  public synchronized List<StandaloneMetadataFile> getStandaloneMetadataFiles()
  {
    return Collections.unmodifiableList(new ArrayList<StandaloneMetadataFile>(_files));
  }
}
