// Stand-in for the Oracle XML parser's XMLNode: what the parser's DOM nodes share (XPath selection
// by Saxon over the DOM, prefix resolution in scope, the owning XMLDocument).
package oracle.xml.parser.v2;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public interface XMLNode extends Node, NSResolver {

  /** The nodes the XPath 2.0 expression selects from this node, in document order. */
  default NodeList selectNodes(String xpath, NSResolver resolver) throws XSLException {
    return new XPathSupport.Nodes(XPathSupport.select(this, xpath, resolver));
  }

  /** The first node the XPath expression selects from this node, or null. */
  default Node selectSingleNode(String xpath, NSResolver resolver) throws XSLException {
    java.util.List<Node> nodes = XPathSupport.select(this, xpath, resolver);
    return nodes.isEmpty() ? null : nodes.get(0);
  }

  /** As {@link #selectSingleNode(String, NSResolver)}, prefixes resolved in this node's scope. */
  default Node selectSingleNode(String xpath) throws XSLException {
    return selectSingleNode(xpath, this);
  }

  /** The document this node belongs to (the document itself for a document). */
  default XMLDocument getDocument() {
    return getNodeType() == DOCUMENT_NODE ? (XMLDocument) this : (XMLDocument) getOwnerDocument();
  }

  /**
   * Resolves a prefix ("" or null for the default namespace) through the xmlns declarations
   * in scope at this node, then through the element names' own prefixes.
   */
  default String resolveNamespacePrefix(String prefix) {
    String p = prefix == null ? "" : prefix;
    if (p.equals("xml")) {
      return "http://www.w3.org/XML/1998/namespace";
    }
    if (p.equals("xmlns")) {
      return "http://www.w3.org/2000/xmlns/";
    }
    Node n = this;
    if (getNodeType() == DOCUMENT_NODE) {
      n = ((org.w3c.dom.Document) this).getDocumentElement();
    } else if (getNodeType() == ATTRIBUTE_NODE) {
      n = ((Attr) this).getOwnerElement();
    }
    for (; n != null && n.getNodeType() == ELEMENT_NODE; n = n.getParentNode()) {
      org.w3c.dom.Element e = (org.w3c.dom.Element) n;
      Attr decl = p.isEmpty() ? e.getAttributeNode("xmlns") : e.getAttributeNode("xmlns:" + p);
      if (decl != null) {
        String uri = decl.getValue();
        return uri.isEmpty() ? null : uri;
      }
      String own = e.getPrefix() == null ? "" : e.getPrefix();
      if (own.equals(p) && e.getNamespaceURI() != null) {
        return e.getNamespaceURI();
      }
    }
    return null;
  }
}
