// Stand-in for the IDE XML framework's dependency context: the open XML contexts references and
// declarations are resolved against, by URL.
package oracle.bali.xml.model.dependency;

import java.net.URL;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.traversal.TraversalData;

public class DependencyContext
{
  private final Map<String, XmlContext> _contexts = new LinkedHashMap<String, XmlContext>();

  /** A context over the given XML contexts (each known by its URL). */
  public DependencyContext(Collection<? extends XmlContext> contexts)
  {
    for (XmlContext c : contexts)
      if (c.getURL() != null)
        _contexts.put(c.getURL().toString(), c);
  }

  /** The XML context of the document at the URL, or null when it is not known. */
  public XmlContext getXmlContext(URL url)
  {
    return url == null ? null : _contexts.get(url.toString());
  }

  /** The traversal data of the context's model. */
  public TraversalData getTraversalData(XmlContext context)
  {
    return context.getModel().getTraversalData();
  }
}
