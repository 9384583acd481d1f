// Stand-in for the IDE XML framework's standalone metadata provider: answers metadata from the
// files of its registry (first file that declares the property wins), else from its base provider.
package oracle.bali.xml.metadata.standalone;

import java.util.Map;

import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.metadata.XmlKey;

public class StandaloneMetadataProvider extends MetadataProvider
{
  private final MetadataProvider _base;
  private final StandaloneMetadataFileRegistry _registry;

  public StandaloneMetadataProvider(MetadataProvider base, StandaloneMetadataFileRegistry registry)
  {
    _base = base;
    _registry = registry;
  }

  @Override
  public String getProperty(XmlKey key, String name)
  {
    if (key == null)
      return null;
    for (StandaloneMetadataFile file : _registry.getStandaloneMetadataFiles())
    {
      Map<String, String> entry = file.getEntry(key);
      if (entry != null && entry.get(name) != null)
        return entry.get(name);
    }
    return _base == null ? null : _base.getProperty(key, name);
  }
}
