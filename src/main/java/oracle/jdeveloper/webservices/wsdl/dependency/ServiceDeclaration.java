/*
 * Declares a WSDL service to the dependency model with the inherited construction, labelled as
 * "Service" followed by the local part of its qname.
 */
package oracle.jdeveloper.webservices.wsdl.dependency;

import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.DependencyContext;

import org.w3c.dom.Node;

public class ServiceDeclaration extends WSDLNamedDeclaration {
    public ServiceDeclaration(XmlContext xmlContext, Node node, int start,
                              int end) {
        super(xmlContext, node, start, end);
    }

    protected String getDisplayNameImpl(DependencyContext dc) {
       return "Service " +  qname.getLocalPart();
    }

    /**
     * Returns ServiceReference.SERVICE_REFS, so these declarations are filed under the service
     * reference key.
     */
    public String getReferenceKey() {
        return ServiceReference.SERVICE_REFS;
    }
}
