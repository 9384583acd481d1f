/*
 * Offers the element names found from the context node as choices for a message part's element
 * attribute, wrapping each name in an attribute value item. It returns an empty list when the
 * context or owner node is unset, or when the lookup returns null.
 */
package oracle.jdevimpl.webservices.wsdl.property;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.bali.xml.model.metadata.ContextualPropertyEditor;
import oracle.bali.xml.util.AttributeValueItemProvider;
import oracle.bali.xml.util.DefaultAttributeValueItem;
import oracle.jdevimpl.webservices.wsdl.WSDLModelUtils;

public class PartElementPropertyEditor extends AbstractPropertyEditor implements AttributeValueItemProvider,
                                                                                 ContextualPropertyEditor {

    //wsdl:message/part@element
    @Override
    public List getAttributeValueItems() {
        if(_context != null && _ownerNode != null) {
            String[] partElements = WSDLModelUtils.getElementsAsStringArray(_context, getContextNode());
            if(partElements != null) {
                ArrayList toReturn = new ArrayList(partElements.length);

                // Items keep the lookup's order, so the first name returned appears first among
                // the choices.
                for(int i = 0; i < partElements.length; i++) {
                    toReturn.add(new DefaultAttributeValueItem(partElements[i]));
                }

                return toReturn;
            }
            else {
                return Collections.EMPTY_LIST;
            }
        }
        else {
            return Collections.EMPTY_LIST;
        }
    }

}
