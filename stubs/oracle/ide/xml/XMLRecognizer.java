// Stand-in for the IDE's XML recognizer: maps the namespace and local name of a document's root
// element to a node class, reading the document only up to its root element.
package oracle.ide.xml;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

import oracle.ide.model.Recognizer;
import oracle.ide.net.URLFileSystem;

public class XMLRecognizer extends Recognizer
{
  private static final Map<String, Class> _byRoot = new ConcurrentHashMap<String, Class>();

  public XMLRecognizer()
  {
  }

  public static void mapNamespaceElemToClass(String namespace, String localName, Class nodeClass)
  {
    _byRoot.put("{" + namespace + "}" + localName, nodeClass);
  }

  /** The class mapped to the URL's root element; null when unmapped, unreadable or not XML. */
  @Override
  public Class recognize(URL url)
  {
    if (url == null || _byRoot.isEmpty())
      return null;
    String root = readRoot(url);
    return root == null ? null : _byRoot.get(root);
  }

  private static String readRoot(URL url)
  {
    XMLInputFactory f = XMLInputFactory.newFactory();
    f.setProperty(XMLInputFactory.IS_NAMESPACE_AWARE, Boolean.TRUE);
    f.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
    f.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
    try (InputStream in = URLFileSystem.openInputStream(url))
    {
      XMLStreamReader r = f.createXMLStreamReader(in);
      try
      {
        while (r.hasNext())
        {
          if (r.next() == XMLStreamConstants.START_ELEMENT)
          {
            String ns = r.getNamespaceURI();
            return "{" + (ns == null ? "" : ns) + "}" + r.getLocalName();
          }
        }
      }
      finally
      {
        r.close();
      }
    }
    catch (Exception e)
    {
      // not readable or not XML: no root element to go by
    }
    return null;
  }
}
