// Stand-in for the WSDL vendor library's extensible element: what a definition read by its factory also is.
package oracle.j2ee.ws.wsdl;

import java.util.List;

public interface ExtensibleElement {

  /** The extensibility elements of this WSDL element, in document order. */
  List getExtensibilityElements();
}
