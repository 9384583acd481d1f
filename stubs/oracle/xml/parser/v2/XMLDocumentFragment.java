// Stand-in for the Oracle XML parser's XMLDocumentFragment: the Xerces fragment of an XMLDocument.
package oracle.xml.parser.v2;

import org.apache.xerces.dom.DocumentFragmentImpl;

public class XMLDocumentFragment extends DocumentFragmentImpl {

  protected XMLDocumentFragment(XMLDocument owner) {
    super(owner);
  }
}
