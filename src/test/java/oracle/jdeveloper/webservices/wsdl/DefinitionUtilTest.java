/*
 * Reads a.wsdl, whose one partnerLinkType Link has role server on tns:PT and role client on
 * b:CallbackPT. It checks that looking up a port type gives the link with the other role, and null
 * for a port type in no role.
 */
package oracle.jdeveloper.webservices.wsdl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import javax.wsdl.Definition;
import javax.xml.namespace.QName;

import oracle.j2ee.ws.wsdl.extensions.partnerlink.PartnerLinkType;
import oracle.j2ee.ws.wsdl.extensions.partnerlink.Role;
import oracle.javatools.util.Pair;

import org.junit.Test;

public class DefinitionUtilTest {

  @Test
  public void partnerLinkOfPortTypeGivesTheOtherRole() throws Exception {
    File dir = WsdlFiles.write("");
    Definition def = CachedWSDLReader.getReader().readWSDL(new File(dir, "a.wsdl").toURI().toURL());

    assertEquals(1, DefinitionUtil.getPartnerLinkTypes(def).size());
    Pair<PartnerLinkType, Role> server =
        DefinitionUtil.getPartnerLinkForPortType(def, new QName("urn:a", "PT"));
    assertEquals("Link", server.getFirst().getName());
    // PT sits in the server role, so the partner's role client comes back; CallbackPT gives server
    // the same way.
    assertEquals("client", server.getSecond().getName());
    Pair<PartnerLinkType, Role> client =
        DefinitionUtil.getPartnerLinkForPortType(def, new QName("urn:b", "CallbackPT"));
    assertEquals("server", client.getSecond().getName());
    assertNull(DefinitionUtil.getPartnerLinkForPortType(def, new QName("urn:a", "Other")));
  }
}
