/*
 * Editor controller for the WSDL editor usage that reports an active XML GUI only when the current
 * IDE view hosts the modeless WSDL editor GUI.
 */
package oracle.jdevimpl.webservices.wsdl;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.jdev.XmlEditorController;
import oracle.bali.xml.gui.jdev.XmlGuiHostedJDevView;
import oracle.ide.Context;
import oracle.ide.view.View;
import oracle.jdevimpl.webservices.wsdl.relationship.ModelessWSDLEditorGui;

public class WSDLController extends XmlEditorController {
    public WSDLController() {
        super(Constants.USAGE_EDITOR);
    }

    /**
     * Returns the XML context's active GUI rather than the view's current GUI. For any other view
     * type or GUI it returns null.
     */
    @Override
    protected XmlGui getXmlGuiIfActive(Context ideContext) {

        // See if the current gui is a ModelessWSDLEditorGui
        View ideView = getJDevView(ideContext);
        if( ideView instanceof XmlGuiHostedJDevView ){
            XmlGui ideViewGui = ((XmlGuiHostedJDevView)ideView).getCurrentXmlGui();
            if( ideViewGui instanceof ModelessWSDLEditorGui ){
                // Its the ModelessWSDLEditorGui, so return the active GUI

                JDevXmlContext xmlContext = JDevXmlContext.getXmlContext(ideContext);
                return xmlContext.getActiveGui();
            }
        }
        return null;
    }
}
