/*
 * Declares a WSDL message to the dependency model with the inherited construction, labelled as
 * "Message" followed by the local part of its qname.
 */
package oracle.jdeveloper.webservices.wsdl.dependency;

import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.DependencyContext;

import org.w3c.dom.Node;

public class MessageDeclaration extends WSDLNamedDeclaration {
    public MessageDeclaration(XmlContext xmlContext, Node node, int start,
                              int end) {
        super(xmlContext, node, start, end);
    }

    protected String getDisplayNameImpl(DependencyContext dc) {
       return "Message " +  qname.getLocalPart();
    }

    /**
     * Returns MessageReference.MESSAGE_REFS, the same key the message reference and its factory
     * report, so both sides fall under one key.
     */
    public String getReferenceKey() {
        return MessageReference.MESSAGE_REFS;
    }
}
