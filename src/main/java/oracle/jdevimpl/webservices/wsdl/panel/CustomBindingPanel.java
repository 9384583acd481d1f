/*
 * Panel for a custom binding type. It sets the base class's XQuery resource and check box
 * mnemonic, lays out only the check box and the name row with no Map button, and passes empty
 * style and use strings to the binding query.
 */
package oracle.jdevimpl.webservices.wsdl.panel;

import java.awt.event.KeyEvent;

import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

public class CustomBindingPanel extends AbstractBindingTypePanel {

    public CustomBindingPanel(String bindTypeName, XMLDocument wsdlDoc,
                              XMLElement sourceElem, String wsdlPrefix,
                              String elemName) {
        super(bindTypeName, wsdlDoc, sourceElem, wsdlPrefix, elemName);
        // The base createNode reads this resource, so it must be set before createNode runs.
        m_xqueryResource = WebServicesArb.getString(1571);
        m_checkBoxMnemonic = KeyEvent.VK_C;
    }
    
    public void layoutComponents() {
        LayoutBuilder lb = new LayoutBuilder();
        // The check box spans 3 columns here, one fewer than the WSIF layout, which also has the
        // Map button.
        lb.add(m_bindCheckBox, LayoutBuilder.CONTROL_INSETS, 3, false, true);
        lb.nl();
        lb.addHGap(12);
        lb.add(m_bindingNameLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add(m_bindingNameText, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.addToPanel(this);
    }

    protected String getEncodingStyle() {
        // Both this and getEncodingUse return "", which is bound to $style and $use in the query.
        return "";
    }
    
    protected String getEncodingUse() {
        return "";
    }
    
}
