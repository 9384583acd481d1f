/*
 * Collects a WSDL service port name and binding, validates them, and builds a port element in the
 * WSDL namespace carrying name and binding attributes. initLayout builds the controls and stores
 * them in the two fields, which createNode and validateAttributesAgainstMetaData then read. The
 * binding choices come from the bindings of the WSDL node, while the labels and title are fixed
 * English strings.
 */
package oracle.jdevimpl.webservices.wsdl.panel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import oracle.bali.share.nls.StringUtils;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.swing.util.UIUtils;
import oracle.bali.xml.metadata.XmlKey;
import oracle.jdevimpl.webservices.wsdl.Constants;
import oracle.jdevimpl.webservices.wsdl.WSDLModelUtils;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Panel for a new WSDL port - including the validity checking of the input
 * fields
 */
public class NewPortPanel extends AbstractNewPanel {

    /**
     * Not editable, so a binding can only be picked from the list read at layout time.
     */
    JComboBox m_bindingsCombo = null;
    JTextField m_portName = null;

    public NewPortPanel() {
        super();
    }

    public NewPortPanel(JDevXmlContext context) {
        super(context);
    }

    protected String getHelpTopicID() {
        return "f1_wsdl_edit_create_port";
    }

    /**
     * The argument node is not read. Port name "P1" with binding "tns:B" produces a port element
     * name="P1" binding="tns:B"; neither value is trimmed.
     */
    protected Node createNode(Node node) 
    {
        String portName = m_portName.getText();
        // The selected item is used because the combo is not editable; it is null when the WSDL
        // has no bindings, since an empty model has no selection.
        String bindingName = (String)m_bindingsCombo.getSelectedItem();
        Document ownerDocument = getContext().getModel().getDocument();

        String ns = "http://schemas.xmlsoap.org/wsdl/";
        Node portNode = DomUtils.createNode(ownerDocument, ns, "port", null);

        Attr portNameAttr =
                DomUtils.createAttributeNode(ownerDocument,
                                             QualifiedName.getQualifiedName(null,
                                                                            "name"));
        portNameAttr.setValue(portName);
        DomUtils.addAttr((Element)portNode, portNameAttr);

        Attr bindingNameAttr =
                DomUtils.createAttributeNode(ownerDocument,
                                             QualifiedName.getQualifiedName(null,
                                                                            "binding"));
        bindingNameAttr.setValue(bindingName);
        DomUtils.addAttr((Element)portNode, bindingNameAttr);

        return portNode;
    }

    protected void validateRequiredAttributes(PropertyChangeEvent e) throws
                                                                    PropertyVetoException {
    }

    protected void validateUniqueAttributes(PropertyChangeEvent e) throws
                                                                    PropertyVetoException {
    }


    protected void validateAttributesAgainstMetaData(PropertyChangeEvent e) throws Exception {

        // Keys and values pair by position: port name, then binding.
        XmlKey[] keys =
            {Constants.KEY_SERVICE_PORT_ATTRIBUTE_NAME, Constants.KEY_SERVICE_PORT_ATTRIBUTE_BINDING};
        Object[] values =
            {m_portName.getText(), (String)m_bindingsCombo.getSelectedItem()};
        validateKeys(keys, values);
    }



    protected void initLayout() {
        Container c = UIUtils.createLabelFieldContainer();
        setLayout(new BorderLayout(0, 5));
        add(BorderLayout.CENTER, c);

        // The '&' marks the mnemonic character; stripMnemonic yields the visible label and
        // getMnemonicKeyCode the key.
        String portNameText = "&Port Name";
        JLabel portNameLabel = new JLabel(StringUtils.stripMnemonic(portNameText));
        portNameLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(portNameText));

        String bindingNameText = "&Binding Name";
        JLabel bindingNameLabel = new JLabel(StringUtils.stripMnemonic(bindingNameText));
        bindingNameLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(bindingNameText));

        JComboBox bindingsCombo = new JComboBox();
        // A DefaultComboBoxModel built from a non-empty array starts with its first binding
        // selected.
        bindingsCombo.setModel(new DefaultComboBoxModel(WSDLModelUtils.
                                                            getBindingsAsStringArray(getContext(),
                                                                                  getWSDLNode())));

        JTextField portNameField = new JTextField();
        // Linking each label to its control lets the label's mnemonic move focus to that control.
        bindingNameLabel.setLabelFor(bindingsCombo);
        portNameLabel.setLabelFor(portNameField);
        c.add(portNameLabel);
        c.add(portNameField);
        c.add(bindingNameLabel);
        c.add(bindingsCombo);
        m_bindingsCombo = bindingsCombo;
        m_portName = portNameField;
    }

    protected String getDialogTitle() {
        return "New Port";
    }
}
