// Stand-in for the IDE's schema dependency support: a reference by QName ("prefix:local", the
// prefix resolved in the node's scope) to a NamedDeclaration with the same key and QName.
package oracle.jdeveloper.xml.schema.dependency;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.Declaration;
import oracle.bali.xml.model.dependency.DependencyContext;
import oracle.bali.xml.model.dependency.Reference;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class NamedReference extends Reference
{
  /** The QName of a reference whose prefix is not bound. */
  public static final QName NOT_FOUND = new QName("urn:jdev:unresolved-prefix", "NOT_FOUND");

  private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

  /** The referenced QName, computed from the node when the reference is built. */
  protected QName qname;

  public NamedReference(XmlContext xmlContext, Node node, int start, int end)
  {
    super(xmlContext, node, start, end);
    qname = getQName(node);
  }

  public QName getQName()
  {
    return qname;
  }

  /** The node's value as a QName: prefix resolved in scope, no prefix: the default namespace. */
  protected QName getQName(Node node)
  {
    String value = node.getNodeValue();
    if (value == null)
      return NOT_FOUND;
    int end = Math.min(getEndOffset(), value.length());
    value = value.substring(Math.min(getStartOffset(), end), end).trim();
    int colon = value.indexOf(':');
    if (colon == -1)
    {
      String ns = getPrefixMap(node).get("");
      return new QName(ns, value);
    }
    String ns = resolvePrefix(node, value.substring(0, colon));
    return ns == null ? NOT_FOUND : new QName(ns, value.substring(colon + 1));
  }

  /** The namespace bindings in scope of the node (an attribute: of its element); "" = default. */
  protected Map<String, String> getPrefixMap(Node node)
  {
    Map<String, String> map = new HashMap<String, String>();
    Node n = node instanceof Attr ? ((Attr)node).getOwnerElement() : node;
    for (; n != null && n.getNodeType() == Node.ELEMENT_NODE; n = n.getParentNode())
    {
      NamedNodeMap attributes = n.getAttributes();
      for (int i = 0; i < attributes.getLength(); i++)
      {
        Node a = attributes.item(i);
        String name = a.getNodeName();
        String prefix = "xmlns".equals(name) ? "" :
                        name.startsWith("xmlns:") ? name.substring(6) : null;
        if (prefix != null && !map.containsKey(prefix))
          map.put(prefix, a.getNodeValue());
      }
    }
    return map;
  }

  /** The namespace bound to the prefix in scope of the node, or null. */
  protected String resolvePrefix(Node node, String prefix)
  {
    if ("xml".equals(prefix))
      return XMLConstants.XML_NS_URI;
    return getPrefixMap(node).get(prefix);
  }

  /** True for a NamedDeclaration with this reference's key and QName. */
  @Override
  public boolean isReferenceFor(DependencyContext context, Declaration declaration)
  {
    String key = getReferenceKey();
    return key != null && key.equals(declaration.getReferenceKey()) &&
           declaration instanceof NamedDeclaration && qname != null && qname != NOT_FOUND &&
           qname.equals(((NamedDeclaration)declaration).getQName());
  }

  /**
   * The declaration with this reference's key and QName in the reference's document or in a
   * document it imports (through getSchemaReferences, followed on into the imported documents).
   */
  @Override
  public Declaration findDeclaration(DependencyContext context)
  {
    Deque<XmlContext> todo = new ArrayDeque<XmlContext>();
    Set<XmlContext> seen = new HashSet<XmlContext>();
    todo.add(getXmlContext(context));
    while (!todo.isEmpty())
    {
      XmlContext c = todo.poll();
      if (!seen.add(c))
        continue;
      for (Declaration d : context.getDeclarations(c))
        if (isReferenceFor(context, d))
          return d;
      Collection<SchemaReference> imports = getSchemaReferences(context, c);
      if (imports != null)
        for (SchemaReference s : imports)
        {
          XmlContext imported = context.getXmlContext(s.getSchemaLocation());
          if (imported != null)
            todo.add(imported);
        }
    }
    return null;
  }

  /**
   * The schemas the document imports, includes or redefines (xsd:import/include/redefine with a
   * schemaLocation), where declarations may also be found.
   */
  protected Collection<SchemaReference> getSchemaReferences(DependencyContext context,
                                                            XmlContext xmlContext)
  {
    List<SchemaReference> references = new ArrayList<SchemaReference>();
    Document doc = xmlContext.getModel().getDocument();
    if (doc == null)
      return references;
    NodeList all = doc.getElementsByTagNameNS(XSD_NS, "*");
    for (int i = 0; i < all.getLength(); i++)
    {
      Element e = (Element)all.item(i);
      String local = e.getLocalName();
      if (!"import".equals(local) && !"include".equals(local) && !"redefine".equals(local))
        continue;
      Attr location = e.getAttributeNodeNS(null, "schemaLocation");
      if (location == null || location.getValue().trim().length() == 0)
        continue;
      String value = location.getValue();
      URL url;
      try
      {
        url = new URL(value.trim());
      }
      catch (MalformedURLException ex)
      {
        url = xmlContext.getURLForRelativePath(value.trim());
      }
      String namespace = e.hasAttributeNS(null, "namespace") ? e.getAttributeNS(null, "namespace") : null;
      references.add(new SchemaReference(xmlContext, location, 0, value.length(), url, namespace));
    }
    return references;
  }
}
