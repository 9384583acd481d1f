// Stand-in for the WSDL vendor library's DIME attachment extension registry: registers its elements as unknown elements.
package oracle.j2ee.ws.wsdl.extensions.oracle.dime;

import javax.wsdl.extensions.ExtensionRegistry;

import oracle.j2ee.ws.wsdl.extensions.UnknownExtensions;

public final class DimeExtension {
  private static final String NS_URI = "http://schemas.xmlsoap.org/ws/2002/04/dime/wsdl/";

  private DimeExtension() {
  }

  public static void registerSerializersAndTypes(ExtensionRegistry registry) {
    UnknownExtensions.register(registry, NS_URI, "message");
  }
}
