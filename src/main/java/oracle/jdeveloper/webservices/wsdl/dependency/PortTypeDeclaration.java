/*
 * Declares a WSDL portType to the dependency model with the inherited construction, labelled as
 * "PortType" followed by the local part of its qname.
 */
package oracle.jdeveloper.webservices.wsdl.dependency;

import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.DependencyContext;

import org.w3c.dom.Node;

public class PortTypeDeclaration extends WSDLNamedDeclaration {
    public PortTypeDeclaration(XmlContext xmlContext, Node node, int start,
                               int end) {
        super(xmlContext, node, start, end);
    }

    protected String getDisplayNameImpl(DependencyContext dc) {
       return "PortType " +  qname.getLocalPart();
    }

    /**
     * Returns PortTypeReference.PORT_TYPE_REFS, the same key the portType reference and its
     * factory report, so both sides fall under one key.
     */
    public String getReferenceKey() {
        return PortTypeReference.PORT_TYPE_REFS;
    }
}
