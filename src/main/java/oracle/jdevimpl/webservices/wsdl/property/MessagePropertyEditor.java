/*
 * Offers the message names found from the context node as attribute value items, in the order the
 * lookup returns them. It returns an empty list while no context or owner node is set.
 */
package oracle.jdevimpl.webservices.wsdl.property;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.bali.xml.util.DefaultAttributeValueItem;
import oracle.jdevimpl.webservices.wsdl.WSDLModelUtils;

public class MessagePropertyEditor extends AbstractPropertyEditor {

    //wsdl:portType/operation/(input|output|fault)
    public List getAttributeValueItems() {
        if(_context != null && _ownerNode != null) {
            String[] messages = WSDLModelUtils.getMessagesAsStringArray(_context, getContextNode());
            // The lookup's array is read directly here, so it must be non-null whenever a context
            // is set.
            ArrayList toReturn = new ArrayList(messages.length);

            for(int i = 0; i < messages.length; i++) {
                toReturn.add(new DefaultAttributeValueItem(messages[i]));
            }

            return toReturn;
        }
        else {
            return Collections.EMPTY_LIST;
        }
    }
}
