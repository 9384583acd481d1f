// Stand-in for the Oracle XML parser's XMLDocument: a Xerces DOM document whose factory methods make
// the parser's own node classes (XMLElement, XMLAttr, XMLDocumentFragment) and that is an XMLNode.
package oracle.xml.parser.v2;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.DocumentType;
import org.w3c.dom.NodeList;

public class XMLDocument extends DocumentImpl implements XMLNode {

  /** Public and argument-less: the Xerces parser instantiates it by class name. */
  public XMLDocument() {
    super();
  }

  XMLDocument(DocumentType doctype) {
    super(doctype);
  }

  @Override
  public XMLElement createElementNS(String namespaceURI, String qualifiedName) {
    return new XMLElement(this, namespaceURI, qualifiedName);
  }

  @Override
  public XMLElement createElementNS(String namespaceURI, String qualifiedName, String localName) {
    return new XMLElement(this, namespaceURI, qualifiedName, localName);
  }

  @Override
  public XMLAttr createAttributeNS(String namespaceURI, String qualifiedName) {
    return new XMLAttr(this, namespaceURI, qualifiedName);
  }

  @Override
  public XMLAttr createAttributeNS(String namespaceURI, String qualifiedName, String localName) {
    return new XMLAttr(this, namespaceURI, qualifiedName, localName);
  }

  @Override
  public XMLDocumentFragment createDocumentFragment() {
    return new XMLDocumentFragment(this);
  }

  /** As XMLElement's: a name without prefix matches that local name in any namespace. */
  @Override
  public NodeList getElementsByTagName(String name) {
    return XMLElement.byTagName(this, name);
  }
}
