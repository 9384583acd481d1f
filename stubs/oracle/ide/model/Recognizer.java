// Stand-in for the IDE's document recognizer: decides the node class of a URL, by the XML root
// element (XMLRecognizer), by file extension, or by the registered low-priority recognizers.
package oracle.ide.model;

import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ide.net.URLFileSystem;
import oracle.ide.xml.XMLRecognizer;

public abstract class Recognizer
{
  private static final Map<String, Class> _byExtension = new ConcurrentHashMap<String, Class>();
  private static final List<Recognizer> _lowPriority = new CopyOnWriteArrayList<Recognizer>();
  private static final Recognizer _xml = new XMLRecognizer();

  /** The node class for the URL, or null when this recognizer does not claim it. */
  public abstract Class recognize(URL url);

  /** @param extension e.g. ".wsdl" (the dot may be left out; case is ignored) */
  public static void mapExtensionToClass(String extension, Class nodeClass)
  {
    _byExtension.put(normalize(extension), nodeClass);
  }

  public static void registerLowPriorityRecognizer(Recognizer recognizer)
  {
    _lowPriority.add(recognizer);
  }

  /**
   * The node class for a URL: the class mapped to its XML root element, else the one mapped to its
   * extension, else the first answer of a low-priority recognizer, else TextNode.
   */
  public static Class recognizeURL(URL url)
  {
    Class c = _xml.recognize(url);
    if (c != null)
      return c;
    String name = URLFileSystem.getFileName(url);
    int dot = name.lastIndexOf('.');
    if (dot >= 0)
    {
      c = _byExtension.get(normalize(name.substring(dot)));
      if (c != null)
        return c;
    }
    for (Recognizer r : _lowPriority)
    {
      c = r.recognize(url);
      if (c != null)
        return c;
    }
    return TextNode.class;
  }

  private static String normalize(String extension)
  {
    String e = extension.toLowerCase(Locale.ROOT);
    return e.startsWith(".") ? e : "." + e;
  }
}
