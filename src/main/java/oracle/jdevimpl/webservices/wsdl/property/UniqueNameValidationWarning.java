package oracle.jdevimpl.webservices.wsdl.property;

import oracle.bali.xml.share.FastMessageFormat;
import oracle.jdevimpl.webservices.WebServicesArb;

import org.w3c.dom.Element;
import org.xml.sax.ErrorHandler;

/**
 * Same validation for name attributes as <code>UniqueNameValidation</code> but outputs warnings instead of errors.
 */
public class UniqueNameValidationWarning extends UniqueNameValidation {
    /**
     * Runs the same duplicate check, but reports each duplicate as a warning with code 21 instead
     * of an error.
     */
    protected void outputDuplicateName(ErrorHandler eh, int type, String message, Element element) {
        warning(eh, 21, FastMessageFormat.formatMessage(WebServicesArb.getString(1290), element.getLocalName()), element);
   }
}
