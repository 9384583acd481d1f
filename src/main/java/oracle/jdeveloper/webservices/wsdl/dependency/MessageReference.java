/*
 * Refers to a WSDL message by name with the inherited construction; it reports the message key and
 * shows "Message" followed by its qname's local part.
 */
package oracle.jdeveloper.webservices.wsdl.dependency;

import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.DependencyContext;

import org.w3c.dom.Node;

public class MessageReference extends WSDLNamedReference {
    /**
     * Key shared with MessageDeclaration and MessageReferenceFactory.
     */
    public static final String MESSAGE_REFS = "WSDL_MESSAGE_REFERENCES";

    public MessageReference(XmlContext context, Node node, int start, int end) {
        super(context, node, start, end);
    }

    @Override
    protected String getReferenceKey() {  return MESSAGE_REFS;  }
    protected String getDisplayNameImpl(DependencyContext dc) {
        return "Message " +  qname.getLocalPart();
    }
}
