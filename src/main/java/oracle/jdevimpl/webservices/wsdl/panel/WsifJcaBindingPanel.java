/*
 * Configures the JCA variant of the WSIF binding panel and returns the panel itself as its
 * component. The resource string and the A checkbox mnemonic are set after the superclass
 * constructor has run, so that constructor sees the earlier field values.
 */
package oracle.jdevimpl.webservices.wsdl.panel;

import java.awt.Component;
import java.awt.event.KeyEvent;

import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

public class WsifJcaBindingPanel extends AbstractWsifBindingTypePanel {
    public WsifJcaBindingPanel(String bindTypeName, XMLDocument wsdlDoc,
                               XMLElement sourceElem, String wsdlPrefix, 
                               String elementName) {
        
        super(bindTypeName, wsdlDoc, sourceElem, wsdlPrefix, elementName);
        
        m_xqueryResource = WebServicesArb.getString(1567);
        m_checkBoxMnemonic = KeyEvent.VK_A;
   }
   
   protected Component getComponent() {
        return this;
    }

}
