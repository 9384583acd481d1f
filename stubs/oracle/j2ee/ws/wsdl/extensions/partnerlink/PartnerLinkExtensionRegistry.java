// Stand-in for the WSDL vendor library's partner link extension registry: partner link types of the 2003
// partner link namespace and of the WS-BPEL 2.0 plnktype namespace are read as PartnerLinkType objects.
package oracle.j2ee.ws.wsdl.extensions.partnerlink;

import javax.wsdl.Definition;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.xml.namespace.QName;

public final class PartnerLinkExtensionRegistry {
  static final String NS_2003 = "http://schemas.xmlsoap.org/ws/2003/05/partner-link/";
  static final String NS_BPEL20 = "http://docs.oasis-open.org/wsbpel/2.0/plnktype";

  private PartnerLinkExtensionRegistry() {
  }

  public static void registerSerializersAndTypes(ExtensionRegistry registry) {
    PartnerLinkTypeSerializer serializer = new PartnerLinkTypeSerializer();
    for (String ns : new String[] { NS_2003, NS_BPEL20 }) {
      QName name = new QName(ns, "partnerLinkType");
      registry.registerSerializer(Definition.class, name, serializer);
      registry.registerDeserializer(Definition.class, name, serializer);
      registry.mapExtensionTypes(Definition.class, name, PartnerLinkType.class);
    }
  }
}
