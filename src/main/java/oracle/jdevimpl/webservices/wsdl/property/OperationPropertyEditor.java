package oracle.jdevimpl.webservices.wsdl.property;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.bali.xml.util.DefaultAttributeValueItem;

/**
 * Supplies value items for operation names of a wsdl:binding. The list returned is empty in every
 * case.
 */
public class OperationPropertyEditor extends AbstractPropertyEditor {

    //wsdl:binding/operation
    public List getAttributeValueItems() {
        if(_context != null && _ownerNode != null) {
            String[] operations = new String[0];
            ArrayList toReturn = new ArrayList(operations.length);

            for(int i = 0; i < operations.length; i++) {
                toReturn.add(new DefaultAttributeValueItem(operations[i]));
            }

            return toReturn;
        }
        else {
            return Collections.EMPTY_LIST;
        }
    }
}
