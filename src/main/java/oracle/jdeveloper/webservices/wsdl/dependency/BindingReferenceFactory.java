/*
 * Creates a BindingReference for each binding name it is given, filed under the binding key.
 */
package oracle.jdeveloper.webservices.wsdl.dependency;

import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.Reference;
import oracle.jdeveloper.xml.schema.dependency.NamedReferenceFactory;

import org.w3c.dom.Node;

public class BindingReferenceFactory extends NamedReferenceFactory {
    public Reference getReference(XmlContext xmlContext, Node node,
                                  String name) {
        // The span covers the whole name: for "tns:MyBinding" it runs from 0 to 13.
        return new BindingReference(xmlContext, node, 0, name.length());
    }
    protected String getReferenceKey() {
        return BindingReference.BINDING_REFS;
    }
}
