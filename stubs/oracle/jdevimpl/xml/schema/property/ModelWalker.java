// Stand-in for the IDE's schema name walker: finds named WSDL/schema elements in a document and in
// the WSDL and schema documents it imports, by running the name mapper's XQuery over each document.
package oracle.jdevimpl.xml.schema.property;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.xml.namespace.QName;

import oracle.bali.xml.dom.whitespace.WhitespaceHandler;
import oracle.bali.xml.model.XmlContext;
import oracle.xml.parser.v2.XMLDOMImplementation;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;
import oracle.xml.parser.v2.XSLException;
import oracle.xml.xqxp.datamodel.XMLSequence;
import oracle.xquery.PreparedXQuery;
import oracle.xquery.XQueryContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Looks up named elements (messages, port types, bindings, schema elements and types...) by
 * running the mapper's XQuery once per document: first the given document, then every WSDL and
 * schema document it imports or includes (transitively, each once). Schemas embedded in
 * wsdl:types are part of their document, so the query finds them there.
 *
 * <p>External variables bound on the query for each run:
 * <ul>
 * <li>{@code $doc} (document-node()): the document searched in this run;</li>
 * <li>{@code $elementName} (xs:string): local name of the kind of element wanted, as the caller
 *     gave it ("message", "portType", "binding", "element", "type" - where "type" means
 *     complexType or simpleType);</li>
 * <li>{@code $attribute} (xs:string): the name of the referring attribute the caller gave (may
 *     be "");</li>
 * <li>{@code $name} (xs:string): the wanted value of the element's name attribute, "*" for any;</li>
 * <li>{@code $namespace} (xs:string): the wanted target namespace (of the enclosing
 *     wsdl:definitions or xsd:schema; "" when it has none), "*" for any;</li>
 * <li>plus whatever the mapper's {@code modifyQuery} binds ({@code $isSchema} for the WSDL
 *     mappers).</li>
 * </ul>
 * The query returns the matching element nodes of {@code $doc} themselves (not copies).
 */
public class ModelWalker
{
  /** Tells the walker which XQuery to run and binds the mapper's own variables. */
  public interface NameMapper
  {
    /** Classpath resource of the XQuery. */
    String getXQueryPath();

    /** Binds the mapper's own external variables. */
    void modifyQuery(PreparedXQuery pq);

    /** Namespace used when the caller's namespace is null (an unbound prefix). */
    String getDefaultTargetNamespace(XMLDocument doc, XMLNode node) throws XSLException;
  }

  private static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/";
  private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

  /** XQuery text by resource path. */
  private static final Map<String, String> _sQueryText = new HashMap<String, String>();

  private final NameMapper _mapper;
  /** The mapper's query, compiled on first use; variables are bound again for each run. */
  private PreparedXQuery _query;

  // DOM nodes do not override equals, so these weak maps are identity maps.
  /** Lookup results per searched document, by lookup key. */
  private final Map<Document, Map<String, XMLElement[]>> _results =
    new WeakHashMap<Document, Map<String, XMLElement[]>>();
  /** Imported documents read so far, by URL (null when the URL could not be read). */
  private final Map<String, XMLDocument> _imported = new HashMap<String, XMLDocument>();
  /** URL of each imported document. */
  private final Map<Document, URL> _urls = new WeakHashMap<Document, URL>();
  /** Context each document was looked up in (imported documents: the importer's context). */
  private final Map<Document, XmlContext> _contexts = new WeakHashMap<Document, XmlContext>();

  public ModelWalker(NameMapper mapper)
  {
    _mapper = mapper;
  }

  /**
   * Returns the elements of kind {@code elementName} named {@code value} in target namespace
   * {@code namespace} ("*" for any name or namespace) found in {@code doc} and the documents it
   * imports. A null namespace stands for the mapper's default target namespace of {@code doc}.
   */
  public synchronized XMLElement[] lookupElement(XmlContext context, XMLDocument doc,
                                                 String elementName, String attribute,
                                                 String value, String namespace)
  {
    if (doc == null || elementName == null)
      return new XMLElement[0];
    if (namespace == null)
      namespace = getDefaultNamespace(doc);
    if (value == null)
      value = "*";
    if (attribute == null)
      attribute = "";
    if (context != null && !_contexts.containsKey(doc))
      _contexts.put(doc, context);

    String key = elementName + '\u0000' + attribute + '\u0000' + value + '\u0000' + namespace;
    Map<String, XMLElement[]> perDoc = _results.get(doc);
    if (perDoc == null)
    {
      perDoc = new HashMap<String, XMLElement[]>();
      _results.put(doc, perDoc);
    }
    XMLElement[] found = perDoc.get(key);
    if (found == null)
    {
      Set<XMLElement> matches = new LinkedHashSet<XMLElement>();
      for (XMLDocument each : collectDocuments(context, doc))
        runQuery(each, elementName, attribute, value, namespace, matches);
      found = matches.toArray(new XMLElement[matches.size()]);
      perDoc.put(key, found);
    }
    return found.clone();
  }

  /**
   * Returns the namespace bound to {@code prefix} ("" or null: the default namespace) by the
   * xmlns attributes in {@code attributes}, or null when none binds it.
   */
  public static String getNamespaceForPrefix(String prefix, NamedNodeMap attributes)
  {
    if (attributes == null)
      return null;
    boolean isDefault = prefix == null || prefix.length() == 0;
    for (int i = 0; i < attributes.getLength(); i++)
    {
      Node attr = attributes.item(i);
      String name = attr.getNodeName();
      if (isDefault ? "xmlns".equals(name) : ("xmlns:" + prefix).equals(name))
        return attr.getNodeValue();
    }
    return null;
  }

  /**
   * Returns the context the node's document was looked up in; for an imported document, the
   * context of the document that imported it. Null when the document is unknown to this walker.
   */
  public synchronized XmlContext getContextForNode(Node node)
  {
    if (node == null)
      return null;
    Document doc = node instanceof Document ? (Document)node : node.getOwnerDocument();
    return _contexts.get(doc);
  }

  /** Forgets all lookup results and imported documents (they are read again when needed). */
  public synchronized void clearCache()
  {
    _results.clear();
    _imported.clear();
  }

  private String getDefaultNamespace(XMLDocument doc)
  {
    try
    {
      String ns = _mapper.getDefaultTargetNamespace(doc, null);
      return ns == null ? "" : ns;
    }
    catch (XSLException | RuntimeException e)
    {
      // no target namespace (or no definitions element): names are in no namespace
      return "";
    }
  }

  private void runQuery(XMLDocument doc, String elementName, String attribute, String value,
                        String namespace, Set<XMLElement> matches)
  {
    try
    {
      if (_query == null)
      {
        String text = getQueryText(_mapper.getXQueryPath());
        if (text == null)
          return;
        _query = new XQueryContext().prepareXQuery(text);
      }
      PreparedXQuery pq = _query;
      pq.setNode(new QName("doc"), doc);
      pq.setString(new QName("elementName"), elementName);
      pq.setString(new QName("attribute"), attribute);
      pq.setString(new QName("name"), value);
      pq.setString(new QName("namespace"), namespace);
      _mapper.modifyQuery(pq);
      XMLSequence seq = pq.executeQuery();
      while (seq != null && seq.next())
      {
        Node node = seq.getCurrentItem().getNode();
        if (node instanceof XMLElement)
          matches.add((XMLElement)node);
      }
    }
    catch (Exception e)
    {
      System.err.println("ModelWalker: query " + _mapper.getXQueryPath() + " failed: " + e);
    }
  }

  private static String getQueryText(String path)
  {
    synchronized (_sQueryText)
    {
      if (_sQueryText.containsKey(path))
        return _sQueryText.get(path);
      String text = null;
      InputStream in = ModelWalker.class.getResourceAsStream(path);
      if (in != null)
      {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8))
        {
          StringWriter out = new StringWriter();
          reader.transferTo(out);
          text = out.toString();
        }
        catch (IOException e)
        {
          text = null;
        }
      }
      if (text == null)
        System.err.println("ModelWalker: XQuery resource not found: " + path);
      _sQueryText.put(path, text);
      return text;
    }
  }

  /** The document itself, then what it imports/includes, breadth first, each once. */
  private List<XMLDocument> collectDocuments(XmlContext context, XMLDocument doc)
  {
    List<XMLDocument> docs = new ArrayList<XMLDocument>();
    Set<String> seenUrls = new LinkedHashSet<String>();
    Map<XMLDocument, Boolean> seenDocs = new IdentityHashMap<XMLDocument, Boolean>();
    docs.add(doc);
    seenDocs.put(doc, Boolean.TRUE);
    URL rootUrl = getDocumentURL(context, doc);
    if (rootUrl != null)
      seenUrls.add(rootUrl.toExternalForm());
    for (int i = 0; i < docs.size(); i++)
    {
      XMLDocument current = docs.get(i);
      URL base = i == 0 ? rootUrl : _urls.get(current);
      for (String location : getImportLocations(current))
      {
        URL url = resolve(base, location);
        if (url == null || !seenUrls.add(url.toExternalForm()))
          continue;
        XMLDocument imported = loadDocument(url);
        if (imported != null && seenDocs.put(imported, Boolean.TRUE) == null)
        {
          docs.add(imported);
          XmlContext importer = _contexts.get(current);
          if (importer == null)
            importer = context;
          if (importer != null && !_contexts.containsKey(imported))
            _contexts.put(imported, importer);
        }
      }
    }
    return docs;
  }

  /** An imported document's own URL, else the context's URL when doc is its model's document. */
  private URL getDocumentURL(XmlContext context, XMLDocument doc)
  {
    URL url = _urls.get(doc);
    URL contextUrl = null;
    try
    {
      contextUrl = context != null ? context.getURL() : null;
    }
    catch (RuntimeException e)
    {
      // a context without a location (e.g. a model over a Reader)
    }
    if (url == null && contextUrl != null && context.getModel() != null &&
        context.getModel().getDocument() == doc)
      url = contextUrl;
    if (url == null && doc.getDocumentURI() != null)
      url = resolve(null, doc.getDocumentURI());
    return url != null ? url : contextUrl;
  }

  /** wsdl:import/@location and xsd:import|include|redefine/@schemaLocation, document order. */
  private static List<String> getImportLocations(Document doc)
  {
    List<String> locations = new ArrayList<String>();
    NodeList all = doc.getElementsByTagNameNS("*", "*");
    for (int i = 0; i < all.getLength(); i++)
    {
      Element e = (Element)all.item(i);
      String ns = e.getNamespaceURI();
      String local = e.getLocalName();
      String location = null;
      if (WSDL_NS.equals(ns) && "import".equals(local))
        location = e.getAttribute("location");
      else if (XSD_NS.equals(ns) &&
               ("import".equals(local) || "include".equals(local) || "redefine".equals(local)))
        location = e.getAttribute("schemaLocation");
      if (location != null && location.trim().length() > 0)
        locations.add(location.trim());
    }
    return locations;
  }

  private static URL resolve(URL base, String location)
  {
    try
    {
      return base != null ? new URL(base, location) : new URL(location);
    }
    catch (MalformedURLException e)
    {
      return null;
    }
  }

  private XMLDocument loadDocument(URL url)
  {
    String key = url.toExternalForm();
    if (_imported.containsKey(key))
      return _imported.get(key);
    XMLDocument doc = null;
    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))
    {
      doc = new XMLDOMImplementation().parse(reader, key);
      // read as the host's model reads the editor's document
      new WhitespaceHandler().removeIgnorableWhitespace(doc);
      _urls.put(doc, url);
    }
    catch (Exception e)
    {
      doc = null;
    }
    _imported.put(key, doc);
    return doc;
  }
}
