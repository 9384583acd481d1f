// Stand-in for the IDE XML framework's metadata registry: providers registered by id, and the
// base provider every standalone provider falls back to.
package oracle.bali.xml.metadata;

import java.util.HashMap;
import java.util.Map;

public final class MetadataRegistry
{
  private static final MetadataRegistry _INSTANCE = new MetadataRegistry();

  private final Map<String, MetadataProvider> _providers = new HashMap<String, MetadataProvider>();
  private final MetadataProvider _base = new MetadataProvider();

  private MetadataRegistry()
  {
  }

  public static MetadataRegistry getInstance()
  {
    return _INSTANCE;
  }

  /** The provider that knows no metadata of its own. */
  public MetadataProvider getBaseMetadataProvider()
  {
    return _base;
  }

  /** Registers (or replaces) the provider under the id. */
  public synchronized void registerMetadataProvider(String id, MetadataProvider provider)
  {
    _providers.put(id, provider);
  }

  /** The provider registered under the id, or null. */
  public synchronized MetadataProvider getMetadataProvider(String id)
  {
    return _providers.get(id);
  }
}
