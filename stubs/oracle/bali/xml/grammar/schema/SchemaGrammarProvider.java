// Stand-in for the IDE XML framework's XML Schema grammar: loads the schema documents added to it
// (following imports and includes, through the entity resolver) and answers which child elements
// the declarations allow, walking element, complexType, sequence/choice/all, group and
// complexContent extension declarations and following element and type references; checks
// attribute values against their declarations and validates documents with the JDK's XML Schema
// validator over the same schema documents. A wildcard (xs:any) allows the global elements of the
// loaded schemas whose namespace it admits; a child's limit is its maxOccurs times those of the
// particles around it (the sum where the content model names it more than once).
package oracle.bali.xml.grammar.schema;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import oracle.bali.xml.grammar.GrammarException;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.validator.BaseValidatorCallback;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSInput;

import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class SchemaGrammarProvider implements GrammarProvider
{
  private static final String XSD = "http://www.w3.org/2001/XMLSchema";

  private final GrammarProvider _parent;
  private EntityResolver _resolver;
  private final Set<String> _loaded = new HashSet<String>();
  /** The schema documents added (not those they import), in order, for validation. */
  private final List<String> _added = new ArrayList<String>();
  private Schema _validationSchema;
  /** Target namespace of each loaded schema document (an include takes its includer's). */
  private final Map<Document, String> _targetNamespaces = new HashMap<Document, String>();
  private final Map<QualifiedName, Element> _elements = new LinkedHashMap<QualifiedName, Element>();
  private final Map<QualifiedName, Element> _types = new HashMap<QualifiedName, Element>();
  private final Map<QualifiedName, Element> _groups = new HashMap<QualifiedName, Element>();
  private final Map<QualifiedName, Element> _attributes = new HashMap<QualifiedName, Element>();
  private final Map<QualifiedName, Element> _attributeGroups = new HashMap<QualifiedName, Element>();
  /** Target namespace of each schema document loaded, by system id. */
  private final Map<String, String> _addedNamespaces = new HashMap<String, String>();
  /** Child declarations per declaration, computed on demand (cleared when schemas are added). */
  private final Map<Element, List<Element>> _childCache = new HashMap<Element, List<Element>>();
  /** Occurrence limit (-1: unbounded) of each child name per declaration, filled with _childCache. */
  private final Map<Element, Map<QualifiedName, Integer>> _maxCache = new HashMap<Element, Map<QualifiedName, Integer>>();

  /** A grammar that answers what its schemas do not know from parent (may be null). */
  public SchemaGrammarProvider(GrammarProvider parent)
  {
    _parent = parent;
  }

  /** Resolver asked first for every schema document loaded (null: open the URLs directly). */
  public void setEntityResolver(EntityResolver resolver)
  {
    _resolver = resolver;
  }

  /** Loads a schema and what it imports or includes; a null URL (missing resource) is skipped. */
  public synchronized void addSchema(URL url) throws GrammarException
  {
    if (url == null)
      return;
    _childCache.clear();
    _maxCache.clear();
    _validationSchema = null;
    try
    {
      if (!_loaded.contains(url.toString()))
        _added.add(url.toString());
      _load(url.toString(), null);
    }
    catch (Exception e)
    {
      throw new GrammarException("Cannot load schema " + url + ": " + e.getMessage(), e);
    }
  }

  // ---- GrammarProvider

  @Override
  public synchronized List<QualifiedName> getChildElementNames(XmlKey parentKey)
  {
    if (parentKey.getNodeType() == Node.DOCUMENT_NODE)
    {
      List<QualifiedName> all = new ArrayList<QualifiedName>(_elements.keySet());
      if (_parent != null)
        for (QualifiedName q : _parent.getChildElementNames(parentKey))
          if (!all.contains(q))
            all.add(q);
      return all;
    }
    Element decl = _findDeclaration(parentKey.getElementPath());
    if (decl == null)
      return _parent == null ? Collections.<QualifiedName>emptyList() : _parent.getChildElementNames(parentKey);
    Set<QualifiedName> names = new LinkedHashSet<QualifiedName>();
    for (Element child : _childDeclarations(decl))
      names.add(_elementName(child));
    return new ArrayList<QualifiedName>(names);
  }

  @Override
  public synchronized Boolean isLocalChildElement(XmlKey parentKey, QualifiedName child)
  {
    Element decl = _findDeclaration(parentKey.getElementPath());
    if (decl == null)
      return _parent == null ? null : _parent.isLocalChildElement(parentKey, child);
    for (Element c : _childDeclarations(decl))
      if (!c.hasAttribute("ref") && c.getParentNode() != _schemaOf(c) && _elementName(c).equals(child))
        return Boolean.TRUE;
    return Boolean.FALSE;
  }

  @Override
  public synchronized int getMaxOccurs(XmlKey parentKey, QualifiedName child)
  {
    Element decl = _findDeclaration(parentKey.getElementPath());
    if (decl == null)
      return _parent == null ? -1 : _parent.getMaxOccurs(parentKey, child);
    _childDeclarations(decl);
    Integer max = _maxCache.get(decl).get(child);
    return max == null ? 0 : max;
  }

  @Override
  public synchronized String checkAttributeValue(XmlKey attributeKey, String value)
  {
    QualifiedName attrName = attributeKey.getAttributeQName();
    Element decl = attrName == null ? null : _findDeclaration(attributeKey.getElementPath());
    Element type = decl == null ? null : _typeOf(decl);
    Element attr = type == null ? null : _findAttribute(type, attrName, new HashSet<Element>());
    if (attr == null)
      return null;
    String v = value == null ? "" : value;
    if (v.isEmpty())
      return "required".equals(attr.getAttribute("use"))
             ? "A value is required for the " + attrName.getName() + " attribute." : null;
    return _checkType(attr, v, attrName.getName());
  }

  @Override
  public synchronized List<QualifiedName> getAttributeNames(XmlKey elementKey)
  {
    Element decl = _findDeclaration(elementKey.getElementPath());
    Element type = decl == null ? null : _typeOf(decl);
    Map<QualifiedName, Element> attrs = new LinkedHashMap<QualifiedName, Element>();
    _collectAttributes(type, attrs, new HashSet<Element>());
    return new ArrayList<QualifiedName>(attrs.keySet());
  }

  /** The declaration of the attribute (by local name) in the complex type, or null. */
  private Element _findAttribute(Element type, QualifiedName name, Set<Element> visited)
  {
    Map<QualifiedName, Element> attrs = new LinkedHashMap<QualifiedName, Element>();
    _collectAttributes(type, attrs, visited);
    for (Map.Entry<QualifiedName, Element> e : attrs.entrySet())
      if (e.getKey().getName().equals(name.getName()))
        return e.getValue();
    return null;
  }

  /** The attribute declarations of the complex type, its base types and attribute groups. */
  private void _collectAttributes(Element type, Map<QualifiedName, Element> out, Set<Element> visited)
  {
    if (type == null || !visited.add(type))
      return;
    for (Element c : _children(type))
    {
      String kind = c.getLocalName();
      if ("attribute".equals(kind))
      {
        if (c.hasAttribute("ref"))
        {
          QualifiedName ref = _qname(c, c.getAttribute("ref"));
          if (_attributes.containsKey(ref))
            out.put(ref, _attributes.get(ref));
        }
        else
        {
          out.put(QualifiedName.getQualifiedName(null, c.getAttribute("name")), c);
        }
      }
      else if ("attributeGroup".equals(kind) && c.hasAttribute("ref"))
      {
        _collectAttributes(_attributeGroups.get(_qname(c, c.getAttribute("ref"))), out, visited);
      }
      else if ("complexContent".equals(kind) || "simpleContent".equals(kind)
               || "extension".equals(kind) || "restriction".equals(kind))
      {
        if (c.hasAttribute("base"))
          _collectAttributes(_types.get(_qname(c, c.getAttribute("base"))), out, visited);
        _collectAttributes(c, out, visited);
      }
    }
  }

  /** What is wrong with the value for the attribute's simple type, or null. */
  private String _checkType(Element attr, String value, String attrName)
  {
    Element simple = null;
    QualifiedName typeName = null;
    for (Element c : _children(attr))
      if ("simpleType".equals(c.getLocalName()))
        simple = c;
    if (simple == null && attr.hasAttribute("type"))
    {
      typeName = _qname(attr, attr.getAttribute("type"));
      simple = _types.get(typeName);
    }
    if (simple != null)
    {
      List<String> allowed = new ArrayList<String>();
      for (Element r : _children(simple))
        if ("restriction".equals(r.getLocalName()))
        {
          for (Element f : _children(r))
            if ("enumeration".equals(f.getLocalName()))
              allowed.add(f.getAttribute("value"));
          if (r.hasAttribute("base"))
            typeName = _qname(r, r.getAttribute("base"));
        }
      if (!allowed.isEmpty() && !allowed.contains(value))
        return "\"" + value + "\" is not a valid value of the " + attrName + " attribute; allowed: "
               + String.join(", ", allowed) + ".";
    }
    if (typeName == null || !XSD.equals(typeName.getNamespace()))
      return null;
    String pattern = _BUILT_IN.get(typeName.getName());
    if (pattern != null && !value.matches(pattern))
      return "\"" + value + "\" is not a valid " + typeName.getName() + " for the " + attrName + " attribute.";
    return null;
  }

  private static final String _NC = "[\\p{L}_][\\p{L}\\p{N}._\\-\\u00B7]*";
  private static final Map<String, String> _BUILT_IN = new HashMap<String, String>();
  static
  {
    _BUILT_IN.put("NCName", _NC);
    _BUILT_IN.put("ID", _NC);
    _BUILT_IN.put("IDREF", _NC);
    _BUILT_IN.put("QName", "(" + _NC + ":)?" + _NC);
    _BUILT_IN.put("NMTOKEN", "[\\p{L}\\p{N}._:\\-]+");
    _BUILT_IN.put("NMTOKENS", "\\s*[\\p{L}\\p{N}._:\\-]+(\\s+[\\p{L}\\p{N}._:\\-]+)*\\s*");
    _BUILT_IN.put("boolean", "true|false|1|0");
    _BUILT_IN.put("int", "[+-]?\\d+");
    _BUILT_IN.put("integer", "[+-]?\\d+");
    _BUILT_IN.put("anyURI", "\\S*");
  }

  @Override
  public void validate(Document document, final ErrorHandler handler)
  {
    Schema schema;
    try
    {
      schema = _validationSchema();
    }
    catch (SAXException e)
    {
      return; // schemas that do not compile leave documents unchecked
    }
    final Validator validator = schema.newValidator();
    validator.setErrorHandler(new ErrorHandler()
    {
      public void warning(SAXParseException e) throws SAXException
      {
        handler.warning(_about(e));
      }

      public void error(SAXParseException e) throws SAXException
      {
        handler.error(_about(e));
      }

      public void fatalError(SAXParseException e) throws SAXException
      {
        handler.error(_about(e));
      }

      private SAXParseException _about(SAXParseException e)
      {
        Node node = null;
        try
        {
          node = (Node) validator.getProperty("http://apache.org/xml/properties/dom/current-element-node");
        }
        catch (SAXException | RuntimeException ignored)
        {
          // validator without that property: the problem is reported about no node
        }
        return new BaseValidatorCallback.ValidationError(0, e.getMessage(), node);
      }
    });
    try
    {
      validator.validate(new DOMSource(document));
    }
    catch (SAXException | java.io.IOException e)
    {
      // reported through the handler already
    }
  }

  /** The JDK validator's schema over the added schema documents read (the XML Schema one excepted). */
  private synchronized Schema _validationSchema() throws SAXException
  {
    if (_validationSchema != null)
      return _validationSchema;
    SchemaFactory f = SchemaFactory.newInstance(XSD);
    f.setResourceResolver((type, ns, publicId, systemId, baseURI) -> {
      try
      {
        String abs = baseURI == null ? systemId : new URL(new URL(baseURI), systemId).toString();
        InputSource in = _resolver == null ? null : _resolver.resolveEntity(publicId, abs);
        if (in == null)
          return null;
        LSInput ls = ((DOMImplementationLS) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                      .getDOMImplementation()).createLSInput();
        ls.setCharacterStream(in.getCharacterStream());
        ls.setByteStream(in.getByteStream());
        ls.setSystemId(in.getSystemId() != null ? in.getSystemId() : abs);
        return ls;
      }
      catch (Exception e)
      {
        return null;
      }
    });
    List<Source> sources = new ArrayList<Source>();
    for (String id : _added)
      if (_addedNamespaces.containsKey(id) && !XSD.equals(_addedNamespaces.get(id)))
        sources.add(new StreamSource(id));
    _validationSchema = f.newSchema(sources.toArray(new Source[0]));
    return _validationSchema;
  }

  // ---- loading

  private void _load(String systemId, String includerNamespace) throws Exception
  {
    if (!_loaded.add(systemId))
      return;
    InputSource source = _resolver == null ? null : _resolver.resolveEntity(null, systemId);
    if (source == null)
      source = new InputSource(systemId);
    if (source.getSystemId() == null)
      source.setSystemId(systemId);
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    try
    {
      f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    }
    catch (Exception e)
    {
      // parser without that feature: DTDs load through the resolver
    }
    DocumentBuilder b = f.newDocumentBuilder();
    if (_resolver != null)
      b.setEntityResolver(_resolver);
    Document doc = b.parse(source);
    Element schema = doc.getDocumentElement();
    if (schema == null || !XSD.equals(schema.getNamespaceURI()) || !"schema".equals(schema.getLocalName()))
      return;
    String tns = schema.hasAttribute("targetNamespace") ? schema.getAttribute("targetNamespace") : includerNamespace;
    _targetNamespaces.put(doc, tns);
    _addedNamespaces.put(systemId, tns);
    List<String[]> nested = new ArrayList<String[]>();
    for (Element e : _children(schema))
    {
      String kind = e.getLocalName();
      QualifiedName name = QualifiedName.getQualifiedName(tns, e.getAttribute("name"));
      if ("element".equals(kind))
        _elements.put(name, e);
      else if ("complexType".equals(kind) || "simpleType".equals(kind))
        _types.put(name, e);
      else if ("group".equals(kind))
        _groups.put(name, e);
      else if ("attribute".equals(kind))
        _attributes.put(name, e);
      else if ("attributeGroup".equals(kind))
        _attributeGroups.put(name, e);
      else if (("import".equals(kind) || "include".equals(kind) || "redefine".equals(kind))
               && e.hasAttribute("schemaLocation"))
        nested.add(new String[] { kind, e.getAttribute("schemaLocation") });
    }
    for (String[] n : nested)
    {
      try
      {
        String location = new URL(new URL(systemId), n[1]).toString();
        _load(location, "import".equals(n[0]) ? null : tns);
      }
      catch (Exception e)
      {
        // an unreachable imported schema leaves its components unknown
      }
    }
  }

  // ---- lookups

  /** The declaration (xsd:element) of the element at the end of the path, or null. */
  private Element _findDeclaration(List<QualifiedName> path)
  {
    if (path.isEmpty())
      return null;
    Element decl = _elements.get(path.get(0));
    for (int i = 1; i < path.size() && decl != null; i++)
    {
      Element next = null;
      for (Element child : _childDeclarations(decl))
      {
        if (_elementName(child).equals(path.get(i)))
        {
          next = child;
          break;
        }
      }
      // an element allowed by a wildcard or unknown here: its global declaration
      decl = next != null ? next : _elements.get(path.get(i));
    }
    return decl == null ? null : _resolveRef(decl);
  }

  private Element _resolveRef(Element decl)
  {
    Set<Element> seen = new HashSet<Element>();
    while (decl != null && decl.hasAttribute("ref") && seen.add(decl))
      decl = _elements.get(_qname(decl, decl.getAttribute("ref")));
    return decl;
  }

  /** The element declarations (local or references) the content of decl's type allows. */
  private List<Element> _childDeclarations(Element decl)
  {
    List<Element> cached = _childCache.get(decl);
    if (cached != null)
      return cached;
    List<Element> out = new ArrayList<Element>();
    Map<QualifiedName, Integer> max = new HashMap<QualifiedName, Integer>();
    Element resolved = _resolveRef(decl);
    Element type = resolved == null ? null : _typeOf(resolved);
    if (type != null)
      _collectContent(type, out, max, new HashSet<Element>());
    _childCache.put(decl, out);
    _maxCache.put(decl, max);
    return out;
  }

  private Element _typeOf(Element decl)
  {
    for (Element c : _children(decl))
      if ("complexType".equals(c.getLocalName()) || "simpleType".equals(c.getLocalName()))
        return c;
    return decl.hasAttribute("type") ? _types.get(_qname(decl, decl.getAttribute("type"))) : null;
  }

  private void _collectContent(Element type, List<Element> out, Map<QualifiedName, Integer> max,
                               Set<Element> visited)
  {
    if (!visited.add(type))
      return;
    for (Element c : _children(type))
    {
      String kind = c.getLocalName();
      if ("complexContent".equals(kind))
      {
        for (Element d : _children(c))
        {
          if ("extension".equals(d.getLocalName()) && d.hasAttribute("base"))
          {
            Element base = _types.get(_qname(d, d.getAttribute("base")));
            if (base != null)
              _collectContent(base, out, max, visited);
          }
          _collectParticles(d, out, max, 1, visited);
        }
      }
      else if (!"simpleContent".equals(kind))
      {
        _collectParticle(c, out, max, 1, visited);
      }
    }
  }

  /** Collects the particles under parent, each inside particles that allow them `times` times (-1: unbounded). */
  private void _collectParticles(Element parent, List<Element> out, Map<QualifiedName, Integer> max,
                                 int times, Set<Element> visited)
  {
    for (Element c : _children(parent))
      _collectParticle(c, out, max, times, visited);
  }

  private void _collectParticle(Element p, List<Element> out, Map<QualifiedName, Integer> max,
                                int times, Set<Element> visited)
  {
    String kind = p.getLocalName();
    String occurs = p.getAttribute("maxOccurs");
    int n = occurs.isEmpty() ? 1 : "unbounded".equals(occurs) ? -1 : Integer.parseInt(occurs);
    n = n < 0 || times < 0 ? -1 : n * times;
    if ("element".equals(kind))
      _add(p, out, max, n);
    else if ("any".equals(kind))
    {
      for (Element global : _elements.values())
        if (_admits(p, _targetNamespaces.get(global.getOwnerDocument())))
          _add(global, out, max, n);
    }
    else if ("sequence".equals(kind) || "choice".equals(kind) || "all".equals(kind))
      _collectParticles(p, out, max, n, visited);
    else if ("group".equals(kind))
    {
      Element g = p.hasAttribute("ref") ? _groups.get(_qname(p, p.getAttribute("ref"))) : p;
      if (g != null && visited.add(g))
        _collectParticles(g, out, max, n, visited);
    }
  }

  private void _add(Element decl, List<Element> out, Map<QualifiedName, Integer> max, int n)
  {
    out.add(decl);
    Integer before = max.get(_elementName(decl));
    max.put(_elementName(decl), before == null ? n : before < 0 || n < 0 ? -1 : before + n);
  }

  /** Whether the wildcard's namespace constraint admits an element of the namespace (null: none). */
  private boolean _admits(Element any, String namespace)
  {
    String tns = _targetNamespaces.get(any.getOwnerDocument());
    String allowed = any.hasAttribute("namespace") ? any.getAttribute("namespace").trim() : "##any";
    if ("##any".equals(allowed))
      return true;
    if ("##other".equals(allowed))
      return namespace != null && !namespace.equals(tns);
    for (String token : allowed.split("\\s+"))
      if ("##targetNamespace".equals(token) ? Objects.equals(namespace, tns)
          : "##local".equals(token) ? namespace == null : token.equals(namespace))
        return true;
    return false;
  }

  /** Name of a local or referenced element declaration as it appears in instances. */
  private QualifiedName _elementName(Element decl)
  {
    if (decl.hasAttribute("ref"))
      return _qname(decl, decl.getAttribute("ref"));
    boolean global = decl.getParentNode() == _schemaOf(decl);
    boolean qualified = global || "qualified".equals(decl.getAttribute("form"))
      || (!decl.hasAttribute("form") && "qualified".equals(_schemaOf(decl).getAttribute("elementFormDefault")));
    return QualifiedName.getQualifiedName(qualified ? _targetNamespaces.get(decl.getOwnerDocument()) : null,
                                          decl.getAttribute("name"));
  }

  private static Element _schemaOf(Element e)
  {
    return e.getOwnerDocument().getDocumentElement();
  }

  /** Resolves a prefixed name in the scope of the element. */
  private QualifiedName _qname(Element scope, String value)
  {
    int colon = value.indexOf(':');
    String prefix = colon < 0 ? null : value.substring(0, colon);
    String ns = scope.lookupNamespaceURI(prefix);
    return QualifiedName.getQualifiedName(ns, value.substring(colon + 1));
  }

  private static List<Element> _children(Element parent)
  {
    List<Element> out = new ArrayList<Element>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
      if (n.getNodeType() == Node.ELEMENT_NODE && XSD.equals(n.getNamespaceURI()))
        out.add((Element) n);
    return out;
  }
}
