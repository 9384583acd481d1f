// Stand-in for the IDE's node factory: one node per document URL; findOrCreate makes the node of the
// class the registered recognizers give for the URL.
package oracle.ide.model;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.net.URLFileSystem;

public final class NodeFactory
{
  private static final Map<String, Node> _nodes = new HashMap<String, Node>();

  private NodeFactory()
  {
  }

  /** The node made for the URL, or null when there is none. */
  public static Node find(URL url)
  {
    if (url == null)
      return null;
    synchronized (_nodes)
    {
      return _nodes.get(key(url));
    }
  }

  /**
   * The node for the URL, made when there is none yet: its class is the one Recognizer.recognizeURL
   * gives (a plain TextNode when no recognizer claims the URL).
   */
  public static Node findOrCreate(URL url)
  {
    Node node = find(url);
    if (node != null)
      return node;
    // recognition may read the document, so it runs outside the lock
    Class nodeClass = Recognizer.recognizeURL(url);
    Node created;
    try
    {
      created = (Node)nodeClass.getDeclaredConstructor().newInstance();
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException("cannot create a " + nodeClass.getName() + " for " + url, e);
    }
    synchronized (_nodes)
    {
      node = _nodes.get(key(url));
      if (node != null)
        return node;
      created.setURL(url);
      _nodes.put(key(url), created);
      return created;
    }
  }

  /** Keeps a renamed node findable under its new URL. */
  static void urlChanged(Node node, URL oldURL, URL newURL)
  {
    if (oldURL == null)
      return;
    synchronized (_nodes)
    {
      if (_nodes.get(key(oldURL)) != node)
        return;
      _nodes.remove(key(oldURL));
      if (newURL != null)
        _nodes.put(key(newURL), node);
    }
  }

  /** file: URLs are keyed by their normalized absolute file; others by their external form. */
  private static String key(URL url)
  {
    File file = URLFileSystem.toFile(url);
    if (file != null)
      return file.getAbsoluteFile().toPath().normalize().toUri().toString();
    return url.toExternalForm();
  }
}
