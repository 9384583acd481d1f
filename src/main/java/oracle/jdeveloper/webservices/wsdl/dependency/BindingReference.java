/*
 * Refers to a WSDL binding by name with the inherited construction; it reports the binding key and
 * shows "Binding" followed by its qname's local part.
 */
package oracle.jdeveloper.webservices.wsdl.dependency;

import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.DependencyContext;

import org.w3c.dom.Node;

public class BindingReference extends WSDLNamedReference {
    /**
     * Key shared with BindingDeclaration and BindingReferenceFactory.
     */
    public static final String BINDING_REFS = "WSDL_BINDING_REFERENCES";

    public BindingReference(XmlContext context, Node node, int start, int end) {
        super(context, node, start, end);
    }

    @Override
    protected String getReferenceKey() {  return BINDING_REFS;  }
    protected String getDisplayNameImpl(DependencyContext dc) {
        return "Binding " +  qname.getLocalPart();
    }
}
