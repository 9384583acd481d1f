// Stand-in for the Oracle XML parser's XMLElement: a Xerces namespace-aware element that is an
// XMLNode (XPath selection, prefix resolution) and lists its children by tag name.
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
}
