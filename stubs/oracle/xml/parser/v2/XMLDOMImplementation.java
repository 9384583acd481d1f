// Stand-in for the Oracle XML parser's XMLDOMImplementation: creates XMLDocuments and parses text
// into them (Xerces, namespace-aware, every node one of the parser's XML* classes).
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.Reader;
import org.apache.xerces.dom.CoreDocumentImpl;
import org.apache.xerces.dom.DOMImplementationImpl;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.DocumentType;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLDOMImplementation extends DOMImplementationImpl {

  public XMLDOMImplementation() {
  }

  @Override
  protected CoreDocumentImpl createDocument(DocumentType doctype) {
    return new XMLDocument(doctype);
  }

  /** Parses the XML text; systemId (may be null) is the document's URI for relative references. */
  public XMLDocument parse(Reader reader, String systemId) throws IOException, SAXException {
    DOMParser parser = new DOMParser();
    parser.setFeature("http://xml.org/sax/features/namespaces", true);
    parser.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
    parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    parser.setProperty("http://apache.org/xml/properties/dom/document-class-name",
        XMLDocument.class.getName());
    InputSource source = new InputSource(reader);
    source.setSystemId(systemId);
    parser.parse(source);
    return (XMLDocument) parser.getDocument();
  }
}
