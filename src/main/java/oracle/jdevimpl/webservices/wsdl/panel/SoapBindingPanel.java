/*
 * Builds the settings panel for a SOAP binding. The constructor picks the SOAP 1.1 or 1.2 resource
 * string, checkbox label and mnemonic from the binding type name. createComponents adds a
 * message-encoding label and a combo box of style/use pairs, and layoutComponents places them
 * under the binding checkbox. The selected pair is later split at its slash into a lowercase style
 * and use. createComponents must run before layoutComponents, enableComponents or either encoding
 * getter, because they all read the components it creates.
 */
package oracle.jdevimpl.webservices.wsdl.panel;

import java.awt.event.KeyEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import oracle.bali.share.nls.StringUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

public class SoapBindingPanel extends AbstractBindingTypePanel {

    public static final String DOCUMENT = "Document";
    public static final String RPC = "Rpc";
    public static final String LITERAL = "Literal";
    public static final String ENCODED = "Encoded";
    public static final String DOCUMENT_LITERAL = DOCUMENT + '/' + LITERAL;
    public static final String RPC_LITERAL = RPC + '/' + LITERAL;
    public static final String RPC_ENCODED = RPC + '/' + ENCODED;
    /**
     * Combo choices. Each entry holds exactly one slash, which getEncodingStyle and getEncodingUse
     * rely on to split it.
     */
    public static final String MESSAGE_ENCODING[] = {DOCUMENT_LITERAL, RPC_LITERAL, 
                                                     RPC_ENCODED};
    
    private JLabel m_msgEncodeLabel = null;
    private JComboBox m_msgEncodeCombo = null;
    private String m_checkBoxLabel = "Soap 1.1";
    
    public SoapBindingPanel(String bindTypeName, XMLDocument wsdlDoc,
                            XMLElement sourceElem, String wsdlPrefix, 
                            String elementName) {
    
        super(bindTypeName, wsdlDoc, sourceElem, wsdlPrefix, elementName);
        
        // Only the exact name SOAP12 selects the 1.2 settings. Null or any other name, SOAP11
        // included, falls to the 1.1 branch.
        if (bindTypeName != null && bindTypeName.equals("SOAP12")) {
            m_xqueryResource = WebServicesArb.getString(1566);
            m_checkBoxLabel = "Soap 1.2";
            m_checkBoxMnemonic = KeyEvent.VK_O;
        } else {
            m_xqueryResource = WebServicesArb.getString(1565);
            m_checkBoxLabel = "Soap 1.1";
            m_checkBoxMnemonic = KeyEvent.VK_S;
        }
    }
    
    public void createComponents() {
        super.createComponents();
        m_msgEncodeLabel =
            new JLabel(StringUtils.stripMnemonic(
                        WebServicesArb.getString(1557)));

        DefaultComboBoxModel msgEncComboModel =
            new DefaultComboBoxModel(MESSAGE_ENCODING);

        m_msgEncodeCombo = new JComboBox();
        m_msgEncodeCombo.setModel(msgEncComboModel);
        // The checkbox starts checked only for the exact name SOAP11, so a SOAP12 panel starts
        // unchecked.
        m_bindCheckBox.setSelected(m_bindTypeName.equals("SOAP11"));
    }
    
    public void layoutComponents() {
    
        LayoutBuilder lb = new LayoutBuilder();
        // The checkbox spans three columns on its own row. Each later row starts with a 12-pixel
        // gap, so its label and control sit indented under the checkbox.
        lb.add(m_bindCheckBox, LayoutBuilder.CONTROL_INSETS, 3, false, true);
        lb.nl();
        lb.addHGap(12);
        lb.add(m_bindingNameLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add(m_bindingNameText, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();
        lb.addHGap(12);
        lb.add(m_msgEncodeLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add(m_msgEncodeCombo, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.nl();      
        lb.addToPanel(this);
    }
    
    public void enableComponents(boolean enable) {
        super.enableComponents(enable);
        m_msgEncodeCombo.setEnabled(enable);
        m_msgEncodeLabel.setEnabled(enable);
    }

    protected String getEncodingStyle() {
       
        // Takes the text before the slash and lowercases it: Rpc/Encoded gives rpc, and
        // Document/Literal gives document.
        String selString = (String) m_msgEncodeCombo.getSelectedItem();
        return 
            selString.substring(0, selString.indexOf("/")).toLowerCase();
    }
    
    protected String getEncodingUse() {
        // Takes the text after the slash and lowercases it: Rpc/Encoded gives encoded, and
        // Rpc/Literal gives literal.
        String selString = (String) m_msgEncodeCombo.getSelectedItem();
        return 
            selString.substring(selString.indexOf("/") + 1, 
                                selString.length()).toLowerCase();
    }
}
