/*
 * Declares a WSDL binding to the dependency model with the inherited construction, labelled as
 * "Binding" followed by the local part of its qname.
 */
package oracle.jdeveloper.webservices.wsdl.dependency;

import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.DependencyContext;

import org.w3c.dom.Node;

public class BindingDeclaration extends WSDLNamedDeclaration {
    public BindingDeclaration(XmlContext xmlContext, Node node, int start,
                              int end) {
        super(xmlContext, node, start, end);
    }

    protected String getDisplayNameImpl(DependencyContext dc) {
       return "Binding " +  qname.getLocalPart();
    }

    /**
     * Returns BindingReference.BINDING_REFS, the same key the binding reference and its factory
     * report, so both sides fall under one key.
     */
    public String getReferenceKey() {
        return BindingReference.BINDING_REFS;
    }
}
