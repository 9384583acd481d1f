// Stand-in for the Oracle XML parser's XMLElement: a Xerces namespace-aware element that is an
// XMLNode (XPath selection, prefix resolution) and lists its children and descendants by tag name.
package oracle.xml.parser.v2;

import java.util.ArrayList;
import java.util.List;
import org.apache.xerces.dom.ElementNSImpl;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLElement extends ElementNSImpl implements XMLNode {

  protected XMLElement(XMLDocument owner, String namespaceURI, String qualifiedName) {
    super(owner, namespaceURI, qualifiedName);
  }

  protected XMLElement(XMLDocument owner, String namespaceURI, String qualifiedName, String localName) {
    super(owner, namespaceURI, qualifiedName, localName);
  }

  /**
   * The child elements named so: by tag name ("*" for all), or for "prefix:local" also the children
   * whose namespace is the one the prefix has at this element.
   */
  public NodeList getChildrenByTagName(String name) {
    int colon = name.indexOf(':');
    String local = name.substring(colon + 1);
    String ns = colon > 0 ? resolveNamespacePrefix(name.substring(0, colon)) : null;
    List<Node> found = new ArrayList<>();
    for (Node c = getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c.getNodeType() != ELEMENT_NODE) {
        continue;
      }
      if (name.equals("*") || name.equals(c.getNodeName())
          || (ns != null && ns.equals(c.getNamespaceURI()) && local.equals(c.getLocalName()))) {
        found.add(c);
      }
    }
    return new XPathSupport.Nodes(found);
  }

  /**
   * The descendant elements of that tag name ("*" for all); a name without prefix matches the
   * elements of that local name in any namespace (getSoapVersions finds soap:binding as "binding").
   */
  @Override
  public NodeList getElementsByTagName(String name) {
    return byTagName(this, name);
  }

  /** An empty namespace stands for no namespace, as in the callers' getAttributeNS("", name). */
  @Override
  public String getAttributeNS(String namespaceURI, String localName) {
    return super.getAttributeNS("".equals(namespaceURI) ? null : namespaceURI, localName);
  }

  static NodeList byTagName(Node under, String name) {
    List<Node> found = new ArrayList<>();
    collect(under, name, name.indexOf(':') < 0, found);
    return new XPathSupport.Nodes(found);
  }

  private static void collect(Node parent, String name, boolean anyPrefix, List<Node> found) {
    for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c.getNodeType() == ELEMENT_NODE) {
        if (name.equals("*") || name.equals(c.getNodeName()) || (anyPrefix && name.equals(c.getLocalName()))) {
          found.add(c);
        }
        collect(c, name, anyPrefix, found);
      }
    }
  }
}
