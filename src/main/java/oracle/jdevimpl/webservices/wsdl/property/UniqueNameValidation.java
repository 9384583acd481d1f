/*
 * Validates that sibling elements with the same local name also carry distinct name attributes.
 * validateElement does all the checking; the document and attribute callbacks do nothing. It reads
 * the name attribute of each child, keys it by the child's local name plus the value, and passes
 * each repeat to outputDuplicateName. Subclasses can override outputDuplicateName to change how
 * severe the report is.
 */
package oracle.jdevimpl.webservices.wsdl.property;

import java.util.HashSet;
import java.util.Set;

import oracle.bali.xml.share.FastMessageFormat;
import oracle.bali.xml.validator.BaseValidatorCallback;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wsdl.Constants;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XSLException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;

/**
 * Class checks that name attributes are unique between sibling elements of the same type
 */
public class UniqueNameValidation extends BaseValidatorCallback {

    public void validateDocument(Document document, ErrorHandler eh) {
        //No op
    }
    
    public void validateElement(Element element,ErrorHandler eh){
       
        XMLElement parentContext = (XMLElement)element;
        Constants.ModifiedNSResolver modifiedNSResolver = new Constants.ModifiedNSResolver(element.getOwnerDocument()); 
        // Selects the name attribute of each direct child element of the element being validated.
        String query = "*/@name";
        try {
            NodeList list = parentContext.selectNodes(query, modifiedNSResolver);
            Set nameSet = new HashSet();
            for(int counter = 0; counter < list.getLength(); counter++) {
                Attr next = (Attr)list.item(counter);
                Element ownerElement = next.getOwnerElement();
                //Names are equivalent if they have the same local name and same value
                String value = ownerElement.getLocalName() + "~" + next.getNodeValue();
                // The first occurrence is only recorded, and each later one is reported on its own
                // element. For example, two operation children named op1 both give operation~op1,
                // so the second is reported; a message and a portType both named a do not clash.
                if(nameSet.contains(value)) {
                    outputDuplicateName(eh, 21, FastMessageFormat.formatMessage(WebServicesArb.getString(1290), ownerElement.getLocalName()), ownerElement);
                }
                nameSet.add(value);
            }
        } catch (XSLException ex) {
            // A failed query is reported as an error with code 0 on the element being validated.
            error(eh, 0, ex.getMessage(), element);
        }
    }

    public void validateAttribute(Attr attr, ErrorHandler eh) {
        //No op
    }
    
    /**
     * Reports an error with code 21 and a resource message formatted with the element's local
     * name. UniqueNameValidationWarning overrides this method to report a warning instead.
     */
    protected void outputDuplicateName(ErrorHandler eh, int type, String message, Element element) {
         error(eh, 21, FastMessageFormat.formatMessage(WebServicesArb.getString(1290), element.getLocalName()), element);
    }
}
