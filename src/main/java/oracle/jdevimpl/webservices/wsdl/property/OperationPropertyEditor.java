package oracle.jdevimpl.webservices.wsdl.property;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.wsdl.Operation;
import javax.wsdl.PortType;
import javax.xml.namespace.QName;

import oracle.bali.xml.util.DefaultAttributeValueItem;
import oracle.jdevimpl.webservices.wsdl.WSDLModelUtils;

import org.w3c.dom.Element;

/**
 * Supplies value items for operation names of a wsdl:binding: the names of the operations of the
 * port type that the owning binding's type names, none when it names no port type.
 */
public class OperationPropertyEditor extends AbstractPropertyEditor {

    //wsdl:binding/operation
    public List getAttributeValueItems() {
        if(_context != null && _ownerNode != null) {
            Element binding = (Element) getContextNode().getParentNode();
            String type = binding.getAttribute("type");
            int colonIndex = type.indexOf(':');
            PortType portType = WSDLModelUtils.getPortType(new QName(binding.lookupNamespaceURI(colonIndex == -1 ? null : type.substring(0, colonIndex)),
                                                                     type.substring(colonIndex + 1)), _context);
            List operations = portType != null ? portType.getOperations() : Collections.EMPTY_LIST;
            ArrayList toReturn = new ArrayList(operations.size());

            // (the reader adds each binding operation that the port type lacks as an undefined one)
            for(int i = 0; i < operations.size(); i++) {
                Operation operation = (Operation) operations.get(i);
                if(!operation.isUndefined())
                    toReturn.add(new DefaultAttributeValueItem(operation.getName()));
            }

            return toReturn;
        }
        else {
            return Collections.EMPTY_LIST;
        }
    }
}
