// Stand-in for the WSDL vendor library's JMS binding extension registry: registers its elements as unknown elements.
package oracle.j2ee.ws.wsdl.extensions.jms;

import javax.wsdl.extensions.ExtensionRegistry;

import oracle.j2ee.ws.wsdl.extensions.UnknownExtensions;

public final class JMSExtensions {
  private static final String NS_URI = "http://schemas.xmlsoap.org/wsdl/jms/";

  private JMSExtensions() {
  }

  public static void registerSerializersAndTypes(ExtensionRegistry registry) {
    UnknownExtensions.register(registry, NS_URI, "binding", "address", "operation", "input", "output", "fault", "property", "propertyValue");
  }
}
