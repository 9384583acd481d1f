// Stand-in for the web services tools' capability assertions: registers their elements as unknown elements.
package oracle.j2ee.ws.common.processor.model.cas;

import javax.wsdl.extensions.ExtensionRegistry;

import oracle.j2ee.ws.wsdl.extensions.UnknownExtensions;

public final class CapabilityAssertions {
  // The namespace is this stand-in's own choice.
  private static final String NS_URI = "http://xmlns.oracle.com/webservices/wsdl/capabilities";

  private CapabilityAssertions() {
  }

  public static void registerSerializersAndTypes(ExtensionRegistry registry) {
    UnknownExtensions.register(registry, NS_URI, "capabilities", "capability");
  }
}
