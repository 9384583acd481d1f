/*
 * Offers the part names of the message tied to the owning binding element as attribute value
 * items. It builds a namespace resolver from the context node's document, asks WSDLModelUtils for
 * the message starting from the owner node, and reads the name attribute of each wsdl:part child.
 * A missing context, no matching message, or a failed query each yield an empty list. The class
 * also exposes a fixed one-entry list as a constant.
 */
package oracle.jdevimpl.webservices.wsdl.property;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.bali.xml.util.DefaultAttributeValueItem;
import oracle.jdevimpl.webservices.wsdl.Constants;
import oracle.jdevimpl.webservices.wsdl.WSDLModelUtils;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;
import oracle.xml.parser.v2.XSLException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PartPropertyEditor extends AbstractPropertyEditor {

    // Part names of the message that belongs to the owning binding element
    @Override
    public List getAttributeValueItems() {
        if (_context != null && _ownerNode != null) {

            Node contextNode = getContextNode();

            try {
                // The resolver comes from the context node's document, and that node may be the
                // selection or the root element. The message itself is looked up from the owner
                // node.
                Constants.ModifiedNSResolver modifiedNSResolver =
                    new Constants.ModifiedNSResolver(contextNode.getOwnerDocument());
                XMLElement message =
                    WSDLModelUtils.getMessageNodeForBindingElement(_context,
                                                                   (XMLNode)_ownerNode,
                                                                   modifiedNSResolver);
                if (message != null) {
                    NodeList list =
                            message.selectNodes("wsdl:part/@name", modifiedNSResolver);
                    ArrayList toReturn = new ArrayList(list.getLength());
                    for (int counter = 0; counter < list.getLength();
                         counter++) {
                        DefaultAttributeValueItem defaultAttributeValueItem =
                            new DefaultAttributeValueItem(list.item(counter).getNodeValue());
                        toReturn.add(defaultAttributeValueItem);
                    }
                    return toReturn;
                } else {
                    return Collections.EMPTY_LIST;
                }
            } catch (XSLException e) {
                // A failed query returns an empty list and the exception goes no further.
                return Collections.EMPTY_LIST;
            }
        } else {
            return Collections.EMPTY_LIST;
        }
    }
    
    /**
     * Unmodifiable list with a single element, the empty string, filled once by the static block
     * below.
     */
    public static final List NEARLY_EMPTY_LIST;
    static 
    {
        List temporary = new ArrayList(1);
        temporary.add("");
        NEARLY_EMPTY_LIST = Collections.unmodifiableList(temporary);
    }

}
