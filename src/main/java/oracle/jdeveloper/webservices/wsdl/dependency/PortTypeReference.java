/*
 * Refers to a WSDL portType by name with the inherited construction; it reports the portType key
 * and shows "PortType" followed by its qname's local part.
 */
package oracle.jdeveloper.webservices.wsdl.dependency;

import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.DependencyContext;

import org.w3c.dom.Node;

public class PortTypeReference extends WSDLNamedReference {
    /**
     * Key shared with PortTypeDeclaration and PortTypeReferenceFactory.
     */
    public static final String PORT_TYPE_REFS = "WSDL_PORT_TYPE_REFERENCES";

    public PortTypeReference(XmlContext context, Node node, int start, int end)
{
        super(context, node, start, end);
    }

    @Override
    protected String getReferenceKey() {  return PORT_TYPE_REFS;  }
    protected String getDisplayNameImpl(DependencyContext dc) {
        return "PortType " +  qname.getLocalPart();
    }
}
