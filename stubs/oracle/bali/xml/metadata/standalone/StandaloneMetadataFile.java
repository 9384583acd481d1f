// Stand-in for the IDE XML framework's standalone metadata file: the metadata entries read from
// one *_metadata.xml file.
package oracle.bali.xml.metadata.standalone;

import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.XmlKey;

import org.w3c.dom.Node;

/**
 * Entries are kept by exact key (element path as nested in the file, or that path plus an
 * attribute). Top-level elements also answer for any path ending in their name, and their
 * attributes for that element anywhere.
 */
public class StandaloneMetadataFile
{
  private final URL _url;
  private final Map<XmlKey, Map<String, String>> _entries = new LinkedHashMap<XmlKey, Map<String, String>>();
  private final Map<QualifiedName, XmlKey> _topLevel = new HashMap<QualifiedName, XmlKey>();

  StandaloneMetadataFile(URL url)
  {
    _url = url;
  }

  /** The URL read, null for the empty file of a missing resource. */
  public URL getURL()
  {
    return _url;
  }

  void addEntry(XmlKey key, Map<String, String> properties)
  {
    _entries.put(key, properties);
    if (key.getNodeType() == Node.ELEMENT_NODE && key.getElementPath().size() == 1)
      _topLevel.put(key.getElementQName(), key);
  }

  /** The properties declared for the key, or null when the file says nothing of it. */
  public Map<String, String> getEntry(XmlKey key)
  {
    Map<String, String> exact = _entries.get(key);
    if (exact != null || key.getElementQName() == null)
      return exact;
    XmlKey top = _topLevel.get(key.getElementQName());
    if (top == null)
      return null;
    if (key.getNodeType() == Node.ELEMENT_NODE)
      return _entries.get(top);
    if (key.getNodeType() == Node.ATTRIBUTE_NODE)
    {
      QualifiedName a = key.getAttributeQName();
      return _entries.get(ImmutableXmlKey.createAttributeKey(top.getElementPath(), a.getNamespace(), a.getName()));
    }
    return null;
  }
}
