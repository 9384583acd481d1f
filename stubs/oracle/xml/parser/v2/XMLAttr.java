// Stand-in for the Oracle XML parser's XMLAttr: a Xerces namespace-aware attribute that is an XMLNode.
package oracle.xml.parser.v2;

import org.apache.xerces.dom.AttrNSImpl;

public class XMLAttr extends AttrNSImpl implements XMLNode {

  protected XMLAttr(XMLDocument owner, String namespaceURI, String qualifiedName) {
    super(owner, namespaceURI, qualifiedName);
  }

  protected XMLAttr(XMLDocument owner, String namespaceURI, String qualifiedName, String localName) {
    super(owner, namespaceURI, qualifiedName, localName);
  }
}
