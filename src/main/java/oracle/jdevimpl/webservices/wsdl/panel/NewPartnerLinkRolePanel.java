/*
 * Edits one partner link role: a role name typed into a text field and a port type name chosen or
 * typed in an editable combo prefilled with the port types of the WSDL node. createNode turns the
 * two values into a role element with a nested portType element in the 2003/05 partner-link
 * namespace, and validateAttributesAgainstMetaData checks both values against their metadata keys.
 * NewPartnerLinkPanel embeds instances of it and calls both methods directly. createComponents
 * fills the four fields, which the layout and both methods read, so initLayout must run first.
 */
package oracle.jdevimpl.webservices.wsdl.panel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import oracle.bali.share.nls.StringUtils;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wsdl.Constants;
import oracle.jdevimpl.webservices.wsdl.WSDLModelUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Panel for a new partner link role - including the validity checking of the
 * input fields
 */
public class NewPartnerLinkRolePanel extends AbstractNewPanel {

    
    private JTextField _roleName;
    /**
     * Editable, so the port type may be a name absent from the prefilled list.
     */
    private JComboBox _portTypesCombo;
    
    private JLabel _roleNameLabel;
    private JLabel _portTypeLabel;

    public NewPartnerLinkRolePanel() {
        super();
    }

    public NewPartnerLinkRolePanel(JDevXmlContext context) {
        super(context);
    }

    protected String getHelpTopicID() {
        return "f1_wsdl_edit_create_partner_link_role";
    }

    /**
     * The argument node is not read and neither value is trimmed; role name "buyer" with port type
     * "tns:BuyerPT" gives a role element name="buyer" whose single child is portType
     * name="tns:BuyerPT".
     */
    protected Node createNode(Node node) 
    {
        Document ownerDocument = getContext().getModel().getDocument();
        String roleName = _roleName.getText();
        // The editor text is used so typed names count as well as listed ones.
        String portTypeName = (String)_portTypesCombo.getEditor().getItem();
        
        // role element
        Element roleNode = ownerDocument.
            createElementNS("http://schemas.xmlsoap.org/ws/2003/05/partner-link/", "role");
        roleNode.setAttributeNS(null, "name", roleName);
        
        // portType element
        Element portTypeNode = ownerDocument.
            createElementNS("http://schemas.xmlsoap.org/ws/2003/05/partner-link/", "portType");
        portTypeNode.setAttributeNS(null, "name", portTypeName);
        // create child
        roleNode.appendChild(portTypeNode);

        return roleNode;
    }



    protected void validateRequiredAttributes(PropertyChangeEvent e) throws
                                                                    PropertyVetoException {
    }

    protected void validateUniqueAttributes(PropertyChangeEvent e) throws PropertyVetoException {
    }


    protected void validateAttributesAgainstMetaData(PropertyChangeEvent e) throws Exception 
    {
        // Keys and values are matched by position: role name first, port type second.
        XmlKey[] keys =
            {Constants.KEY_PARTNER_LINK_ROLE_NAME, Constants.KEY_PARTNER_LINK_ROLE_PORTTYPE_NAME};
        
        // port type from combo box
        String portType = (String)_portTypesCombo.getEditor().getItem();
        
        Object[] values =
            {_roleName.getText(), portType};
        
        validateKeys(keys, values);
    }



    protected void initLayout() 
    {
        LayoutBuilder lb = new LayoutBuilder();
        createComponents();
        layoutComponents(lb);
        lb.addToPanel(this);
    }
    
    /**
     * Two rows, each a label, a horizontal gap and its control: role name, then port type.
     */
    private void layoutComponents(LayoutBuilder lb)
    {
        lb.add(_roleNameLabel,
               LayoutBuilder.CONTROL_INSETS,
               1,
               false,
               false);
        lb.addHGap();
        lb.add(_roleName,
               LayoutBuilder.CONTROL_INSETS,
               1,
               false,
               true);
        lb.nl();
        lb.add(_portTypeLabel,
               LayoutBuilder.CONTROL_INSETS,
               1,
               false,
               false);
        lb.addHGap();
        lb.add(_portTypesCombo,
               LayoutBuilder.CONTROL_INSETS,
               1,
               false,
               true);
        lb.nl();
    }
    
    
    /**
     * creates components for this panel
     */
    private void createComponents()
    {
       
        // role name
        String roleNameText = WebServicesArb.getString(1312);
        JLabel roleNameLabel = new JLabel(StringUtils.stripMnemonic(roleNameText));
        roleNameLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(roleNameText));

        // port type name
        String portTypeText = WebServicesArb.getString(1311);
        JLabel portTypeLabel = new JLabel(StringUtils.stripMnemonic(portTypeText));
        portTypeLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(portTypeText));
        
        JComboBox portTypesCombo = new JComboBox();
        portTypesCombo.setEditable(true);
        // The list is read once when the components are built; port types added to the WSDL later
        // do not appear until a new panel is made.
        portTypesCombo.setModel(new DefaultComboBoxModel(WSDLModelUtils.
                                                            getPortTypesAsStringArray(getContext(),
                                                                                  getWSDLNode())));


        JTextField roleNameField = new JTextField();
        roleNameLabel.setLabelFor(roleNameField);
        portTypeLabel.setLabelFor(portTypesCombo);

        // Locals are assigned to the fields only after every component is configured.
        _roleName = roleNameField;
        _portTypesCombo = portTypesCombo;
        _roleNameLabel =  roleNameLabel;
        _portTypeLabel = portTypeLabel;
    }

     
    
    
    protected String getDialogTitle() 
    {
        return WebServicesArb.getString(1310);
    }
}
