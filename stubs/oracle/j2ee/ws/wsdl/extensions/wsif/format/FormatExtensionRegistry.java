// Stand-in for the WSDL vendor library's WSIF format type mapping extension registry: registers its elements as unknown elements.
package oracle.j2ee.ws.wsdl.extensions.wsif.format;

import javax.wsdl.extensions.ExtensionRegistry;

import oracle.j2ee.ws.wsdl.extensions.UnknownExtensions;

public final class FormatExtensionRegistry {
  private static final String NS_URI = "http://schemas.xmlsoap.org/wsdl/formatbinding/";

  private FormatExtensionRegistry() {
  }

  public static void registerSerializersAndTypes(ExtensionRegistry registry) {
    UnknownExtensions.register(registry, NS_URI, "typeMapping", "typeMap");
  }
}
