// Stand-in for the IDE XML framework's dependency context: the XML contexts references and
// declarations are resolved against, by URL: the open documents, any document a reference names
// (opened through the IDE's node factory when it is a local file), and the documents of the workspace folder.
package oracle.bali.xml.model.dependency;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.traversal.TraversalData;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Recognizer;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;

public class DependencyContext
{
  /** Workspace files larger than this are not looked at. */
  private static final long MAX_FILE = 4L << 20;

  private final Map<String, XmlContext> _contexts = new LinkedHashMap<String, XmlContext>();

  /** A context over the given XML contexts (each known by its URL). */
  public DependencyContext(Collection<? extends XmlContext> contexts)
  {
    for (XmlContext c : contexts)
      if (c.getURL() != null)
        _contexts.put(key(c.getURL()), c);
  }

  /**
   * The XML context of the document at the URL, or null when it is neither known nor an existing
   * XML document the IDE opens with an XML context.
   */
  public XmlContext getXmlContext(URL url)
  {
    if (url == null)
      return null;
    String key = key(url);
    XmlContext c = _contexts.get(key);
    if (c == null && !_contexts.containsKey(key))
    {
      c = open(url);
      _contexts.put(key, c);
    }
    return c;
  }

  /** The traversal data of the context's model. */
  public TraversalData getTraversalData(XmlContext context)
  {
    return context.getModel().getTraversalData();
  }

  /** The references in the context's document (none when it has no dependency metadata). */
  public List<Reference> getReferences(XmlContext context)
  {
    DocumentIndex index = DependencyManager.getInstance().getIndex(context);
    return index == null ? Collections.<Reference>emptyList() : index.getReferences();
  }

  /** The declarations in the context's document (none when it has no dependency metadata). */
  public List<Declaration> getDeclarations(XmlContext context)
  {
    DocumentIndex index = DependencyManager.getInstance().getIndex(context);
    return index == null ? Collections.<Declaration>emptyList() : index.getDeclarations();
  }

  /**
   * Where references with the key to the name may be: the known documents, and those of the
   * workspace folder whose index has such a reference.
   */
  public List<XmlContext> getXmlContexts(String key, String name)
  {
    List<XmlContext> result = new ArrayList<>();
    for (XmlContext c : new ArrayList<>(_contexts.values()))
      if (c != null)
        result.add(c);
    File folder = URLFileSystem.toFile(Ide.getActiveWorkspace().getURL());
    if (folder == null || !folder.isDirectory() || key == null || name == null)
      return result;
    List<Path> files;
    try (Stream<Path> s = Files.walk(folder.toPath()))
    {
      files = s.filter(p -> Files.isRegularFile(p) && !hidden(folder.toPath(), p))
               .collect(Collectors.toList());
    }
    catch (IOException | RuntimeException e)
    {
      return result;
    }
    for (Path p : files)
    {
      URL url = URLFactory.newFileURL(p.toString());
      if (_contexts.containsKey(key(url)) || !contains(p, name) || !XmlIndex.refersTo(p, url, key, name))
        continue;
      XmlContext c = getXmlContext(url);
      if (c != null)
        result.add(c);
    }
    return result;
  }

  private static boolean hidden(Path root, Path p)
  {
    for (Path part : root.relativize(p))
      if (part.toString().startsWith("."))
        return true;
    return false;
  }

  /** True for an XML text (it starts with '<') that contains the word (a quick look before the index's). */
  private static boolean contains(Path p, String word)
  {
    try (InputStream in = Files.newInputStream(p))
    {
      byte[] head = in.readNBytes(256);
      String text = new String(head, StandardCharsets.ISO_8859_1);
      String start = (text.startsWith("\u00ef\u00bb\u00bf") ? text.substring(3) : text).trim();
      if (!start.startsWith("<") || Files.size(p) > MAX_FILE)
        return false;
      return (text + new String(in.readAllBytes(), StandardCharsets.ISO_8859_1)).contains(word);
    }
    catch (IOException e)
    {
      return false;
    }
  }

  /** The XML context the IDE gives the document's node; null unless it has dependency metadata. */
  private static XmlContext open(URL url)
  {
    if (!URLFileSystem.isLocal(url) || !URLFileSystem.exists(url))
      return null;
    Node node = NodeFactory.find(url);
    if (node == null)
    {
      Class c = Recognizer.recognizeURL(url);
      if (c == null || !XMLSourceNode.class.isAssignableFrom(c))
        return null;
      node = NodeFactory.findOrCreate(url);
    }
    if (!(node instanceof XMLSourceNode) || DependencyManager.getMetadataURLs((XMLSourceNode)node).isEmpty())
      return null;
    try
    {
      return XMLSourceNode.getXmlContext(Context.newIdeContext(node));
    }
    catch (RuntimeException e)
    {
      return null;
    }
  }

  private static String key(URL url)
  {
    File f = URLFileSystem.toFile(url);
    return f != null ? f.getAbsoluteFile().toPath().normalize().toUri().toString() : url.toExternalForm();
  }
}
