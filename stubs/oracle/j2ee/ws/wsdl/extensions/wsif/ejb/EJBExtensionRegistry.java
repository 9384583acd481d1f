// Stand-in for the WSDL vendor library's WSIF EJB binding extension registry: registers its elements as unknown elements.
package oracle.j2ee.ws.wsdl.extensions.wsif.ejb;

import javax.wsdl.extensions.ExtensionRegistry;

import oracle.j2ee.ws.wsdl.extensions.UnknownExtensions;

public final class EJBExtensionRegistry {
  private static final String NS_URI = "http://schemas.xmlsoap.org/wsdl/ejb/";

  private EJBExtensionRegistry() {
  }

  public static void registerSerializersAndTypes(ExtensionRegistry registry) {
    UnknownExtensions.register(registry, NS_URI, "binding", "address", "operation");
  }
}
