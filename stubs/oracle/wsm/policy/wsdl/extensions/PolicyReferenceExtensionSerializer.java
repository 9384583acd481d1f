// Stand-in for the policy manager's WS-Policy PolicyReference serializer: registers wsp:PolicyReference (WS-Policy 1.2 and 1.5)
// as unknown elements, so they are read as DOM and written back as they were.
package oracle.wsm.policy.wsdl.extensions;

import javax.wsdl.extensions.ExtensionRegistry;

import oracle.j2ee.ws.wsdl.extensions.UnknownExtensions;

public class PolicyReferenceExtensionSerializer {

  public void registerSerializer(ExtensionRegistry registry) {
    UnknownExtensions.register(registry, "http://schemas.xmlsoap.org/ws/2004/09/policy", "PolicyReference");
    UnknownExtensions.register(registry, "http://www.w3.org/ns/ws-policy", "PolicyReference");
  }
}
