/*
 * Lists the binding names found from the context node as attribute value items, one item per name,
 * in the order the lookup returns them. It returns an empty list when no context or owner node is
 * set, or when the lookup returns null.
 */
package oracle.jdevimpl.webservices.wsdl.property;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.bali.xml.util.DefaultAttributeValueItem;
import oracle.jdevimpl.webservices.wsdl.WSDLModelUtils;

public class BindingPropertyEditor extends AbstractPropertyEditor {
    //wsdl:binding
    @Override
	public List getAttributeValueItems() {
        if(_context != null && _ownerNode != null) {
            String[] bindings = WSDLModelUtils.getBindingsAsStringArray(_context, getContextNode());
            if(bindings != null) {
                ArrayList toReturn = new ArrayList(bindings.length);
                for(int i = 0; i < bindings.length; i++) {
                    toReturn.add(new DefaultAttributeValueItem(bindings[i]));
                }

                return toReturn;
            }
            else {
                // Collections.EMPTY_LIST is immutable, so callers must not add to the list
                // returned in these cases.
                return Collections.EMPTY_LIST;
            }
        }
        else {
            return Collections.EMPTY_LIST;
        }
    }
}
