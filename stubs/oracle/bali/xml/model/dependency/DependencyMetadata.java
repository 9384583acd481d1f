// Stand-in for the IDE XML framework's dependency metadata: one dependency-*_metadata.xml file read
// into rules. A rule (<declaration> or <reference>) names an element ("prefix:name" or "*"), optionally
// its parent, and the attribute whose value declares or refers (none: the element itself), and
// builds the declarations or references through a factory (factory=, a DeclarationFactory or
// ReferenceFactory) or a Declaration/Reference class (class=) built over the whole value.
package oracle.bali.xml.model.dependency;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.indexing.IndexingFactory;
import oracle.bali.xml.model.XmlContext;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class DependencyMetadata
{
  private static final Logger LOG = Logger.getLogger(DependencyMetadata.class.getName());
  private static final Map<String, DependencyMetadata> _cache = new ConcurrentHashMap<>();

  final List<Rule> rules = new ArrayList<>();

  /** The rules of the file at the URL (read once); none when the URL is null or unreadable. */
  static DependencyMetadata get(URL url)
  {
    if (url == null)
      return new DependencyMetadata();
    return _cache.computeIfAbsent(url.toExternalForm(), k -> read(url));
  }

  private static DependencyMetadata read(URL url)
  {
    DependencyMetadata md = new DependencyMetadata();
    try (InputStream in = url.openStream())
    {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      Element root = f.newDocumentBuilder().parse(in).getDocumentElement();
      for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
        if (n instanceof Element)
          md.rules.add(new Rule((Element)n));
    }
    catch (Exception e)
    {
      LOG.log(Level.WARNING, "cannot read dependency metadata " + url, e);
    }
    return md;
  }

  /** One rule: where a declaration or reference is and how it is built. */
  static final class Rule
  {
    final boolean declaration;
    private final String[] _element;
    private final String[] _parent;
    private final String[] _attribute;
    private final Object _factory;
    private final Constructor<?> _constructor;

    Rule(Element e) throws ReflectiveOperationException
    {
      declaration = "declaration".equals(e.getLocalName());
      _element = qname(e, e.getAttribute("element"));
      _parent = qname(e, e.getAttribute("parent"));
      _attribute = qname(e, e.getAttribute("attribute"));
      String factory = e.getAttribute("factory");
      if (!factory.isEmpty())
      {
        _factory = Class.forName(factory).getDeclaredConstructor().newInstance();
        _constructor = null;
      }
      else
      {
        _factory = null;
        _constructor = Class.forName(e.getAttribute("class"))
          .getConstructor(XmlContext.class, Node.class, int.class, int.class);
      }
    }

    /** {namespace, local name} of "prefix:name" in the scope of e; null for "" or "*". */
    private static String[] qname(Element e, String name)
    {
      if (name.isEmpty() || "*".equals(name))
        return null;
      int colon = name.indexOf(':');
      if (colon < 0)
        return new String[] { null, name };
      return new String[] { e.lookupNamespaceURI(name.substring(0, colon)), name.substring(colon + 1) };
    }

    private static boolean matches(String[] qname, Node node)
    {
      return node instanceof Element && matches(qname, node.getNamespaceURI(), node.getLocalName());
    }

    private static boolean matches(String[] qname, String ns, String local)
    {
      return qname == null || (qname[1].equals(local) && Objects.equals(qname[0], ns));
    }

    /**
     * The index entries ("key" + '\n' + "name") of this reference rule for an element read from a
     * document's text: its factory's, when it is an IndexingFactory, else the factory's key and the
     * local part of the value.
     * @param attributes the element's attribute value by {namespace}local name
     */
    void index(String ns, String local, String parentNs, String parentLocal,
               Map<String, String> attributes, Collection<String> entries)
    {
      if (declaration || _attribute == null || !matches(_element, ns, local)
          || (_parent != null && !matches(_parent, parentNs, parentLocal)))
        return;
      String value = attributes.get("{" + (_attribute[0] == null ? "" : _attribute[0]) + "}" + _attribute[1]);
      if (value == null)
        return;
      if (_factory instanceof IndexingFactory)
      {
        List<IndexingFactory.IndexEntry> found = ((IndexingFactory)_factory).getIndexEntries(
          QualifiedName.getQualifiedName(ns, local),
          QualifiedName.getQualifiedName(_attribute[0], _attribute[1]), value);
        if (found != null)
          for (IndexingFactory.IndexEntry e : found)
            entries.add(e.getKey() + "\n" + e.getName());
      }
      else if (_factory instanceof ReferenceFactory)
      {
        entries.add(((ReferenceFactory)_factory).getReferenceKey() + "\n"
                    + value.substring(value.lastIndexOf(':') + 1).trim());
      }
    }

    /** What this rule builds for the element; empty when it does not apply. */
    Collection<?> build(XmlContext context, Element element)
    {
      if (!matches(_element, element) || (_parent != null && !matches(_parent, element.getParentNode())))
        return Collections.emptyList();
      Node node = element;
      String value = "";
      if (_attribute != null)
      {
        Attr attr = element.getAttributeNodeNS(_attribute[0], _attribute[1]);
        if (attr == null)
          return Collections.emptyList();
        node = attr;
        value = attr.getValue();
      }
      try
      {
        if (_factory instanceof ReferenceFactory)
          return nonNull(((ReferenceFactory)_factory).getReferences(context, node, value));
        if (_factory instanceof DeclarationFactory)
          return nonNull(((DeclarationFactory)_factory).getDeclarations(context, node, value));
        return Collections.singletonList(_constructor.newInstance(context, node, 0, value.length()));
      }
      catch (Exception e)
      {
        // a document the builder cannot make sense of (e.g. an element in the wrong place)
        LOG.log(Level.FINE, "no dependency built for " + node, e);
        return Collections.emptyList();
      }
    }

    private static Collection<?> nonNull(Collection<?> c)
    {
      return c == null ? Collections.emptyList() : c;
    }
  }
}
