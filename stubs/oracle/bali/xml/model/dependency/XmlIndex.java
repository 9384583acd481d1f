// Stand-in for the IDE's XML index of the workspace files: for a file the IDE opens as an XML node
// with dependency metadata, the index entries of its references (key and referred name, through the
// metadata's IndexingFactories and reference factories), read from its text without opening it;
// kept per file until the file changes.
package oracle.bali.xml.model.dependency;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.model.Recognizer;

final class XmlIndex
{
  private static final Map<Path, Entries> _cache = new ConcurrentHashMap<>();

  private XmlIndex()
  {
  }

  /** True when the file's references include one with the key to the name. */
  static boolean refersTo(Path file, URL url, String key, String name)
  {
    long modified;
    try
    {
      modified = Files.getLastModifiedTime(file).toMillis();
    }
    catch (Exception e)
    {
      return false;
    }
    Entries entries = _cache.get(file);
    if (entries == null || entries.modified != modified)
    {
      entries = new Entries(modified, read(file, url));
      _cache.put(file, entries);
    }
    return entries.names.contains(key + "\n" + name);
  }

  private static Set<String> read(Path file, URL url)
  {
    Class<?> nodeClass = Recognizer.recognizeURL(url);
    if (nodeClass == null || !XMLSourceNode.class.isAssignableFrom(nodeClass))
      return Collections.emptySet();
    List<URL> metadata;
    try
    {
      metadata = DependencyManager.getMetadataURLs((XMLSourceNode)nodeClass.getDeclaredConstructor().newInstance());
    }
    catch (ReflectiveOperationException | RuntimeException e)
    {
      return Collections.emptySet();
    }
    Set<String> names = new HashSet<>();
    XMLInputFactory f = XMLInputFactory.newFactory();
    f.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, Boolean.TRUE);
    f.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
    try (InputStream in = Files.newInputStream(file))
    {
      XMLStreamReader r = f.createXMLStreamReader(in);
      Deque<String[]> open = new ArrayDeque<>();
      while (r.hasNext())
      {
        int event = r.next();
        if (event == XMLStreamConstants.END_ELEMENT)
          open.pop();
        if (event != XMLStreamConstants.START_ELEMENT)
          continue;
        Map<String, String> attributes = new HashMap<>();
        for (int i = 0; i < r.getAttributeCount(); i++)
        {
          String ns = r.getAttributeNamespace(i);
          attributes.put("{" + (ns == null ? "" : ns) + "}" + r.getAttributeLocalName(i), r.getAttributeValue(i));
        }
        String[] parent = open.isEmpty() ? new String[2] : open.peek();
        String[] element = { empty(r.getNamespaceURI()), r.getLocalName() };
        for (URL u : metadata)
          for (DependencyMetadata.Rule rule : DependencyMetadata.get(u).rules)
            rule.index(element[0], element[1], parent[0], parent[1], attributes, names);
        open.push(element);
      }
    }
    catch (Exception e)
    {
      // not well-formed: what was read so far is indexed
    }
    return names;
  }

  private static String empty(String ns)
  {
    return ns == null || ns.isEmpty() ? null : ns;
  }

  private static final class Entries
  {
    final long modified;
    final Set<String> names;

    Entries(long modified, Set<String> names)
    {
      this.modified = modified;
      this.names = names;
    }
  }
}
