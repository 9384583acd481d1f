/*
 * Offers the port type names found from the context node as choices for a binding's type
 * attribute. With no context or owner node it returns an empty list; when a context is set but the
 * lookup returns null, it returns null.
 */
package oracle.jdevimpl.webservices.wsdl.property;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.bali.xml.util.DefaultAttributeValueItem;
import oracle.jdevimpl.webservices.wsdl.WSDLModelUtils;

public class PortTypePropertyEditor extends AbstractPropertyEditor {
    //wsdl:binding/@type
    public List getAttributeValueItems() {
        ArrayList toReturn = null;
        if(_context != null && _ownerNode != null) {
            String[] ports = WSDLModelUtils.getPortTypesAsStringArray(_context, getContextNode());
            if(ports != null) {
                toReturn = new ArrayList(ports.length);

                for(int i = 0; i < ports.length; i++) {
                    toReturn.add(new DefaultAttributeValueItem(ports[i]));
                }
            }

            return toReturn;
        }
        else {
            return Collections.EMPTY_LIST;
        }
    }
 }
