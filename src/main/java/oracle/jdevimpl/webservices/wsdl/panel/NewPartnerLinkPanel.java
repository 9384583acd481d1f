/*
 * Collects a partner link type name plus one or two roles and builds a partnerLinkType element in
 * the 2003/05 partner-link namespace. Each role is edited by its own NewPartnerLinkRolePanel,
 * whose createNode and validateAttributesAgainstMetaData this panel calls in turn. A check box,
 * initially selected, decides whether the second role takes part in creation and validation, and
 * toggles the enabled state of every component inside the second role panel. initLayout must run
 * before createNode or validation, since it creates all the fields.
 */
package oracle.jdevimpl.webservices.wsdl.panel;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import oracle.bali.share.nls.StringUtils;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wsdl.Constants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NewPartnerLinkPanel extends AbstractNewPanel {

    
    private JTextField _partnerLinkName;
    private JLabel _partnerLinkNameLabel;
    /**
     * Always included in the result and always validated.
     */
    private NewPartnerLinkRolePanel _firstRole;
    private JLabel _firstRoleLabel;
    /**
     * When cleared, the second role is neither validated nor added, although its panel stays laid
     * out and only its contents are disabled.
     */
    private JCheckBox _secondRoleQ;
    private NewPartnerLinkRolePanel _secondRole;


    public NewPartnerLinkPanel() 
    {
        super();
    }
    

    public NewPartnerLinkPanel(JDevXmlContext context) 
    {
        super(context);
    }


    protected String getHelpTopicID() 
    {
        return "f1_wsdl_edit_create_partner_link_type_html";
    }

    /**
     * The argument node is forwarded to the role panels, whose createNode does not read it. With
     * the box checked the result is a partnerLinkType named from the text field containing two
     * role elements, first role then second.
     */
    protected Node createNode(Node node) 
    {
        Document ownerDocument = getContext().getModel().getDocument();
        String partnerLinkName = _partnerLinkName.getText();
        
        // partnerLinkType element
        Element partnerLinkNode = ownerDocument.
            createElementNS("http://schemas.xmlsoap.org/ws/2003/05/partner-link/", "partnerLinkType");
        // A null namespace gives an unqualified name attribute.
        partnerLinkNode.setAttributeNS(null, "name",partnerLinkName );
        
        // first role
        Node firstRole = _firstRole.createNode(node);
        partnerLinkNode.appendChild(firstRole);
        
        // check box is selected
        if(_secondRoleQ.isSelected())
        {
            Node secondRole = _secondRole.createNode(node);
            partnerLinkNode.appendChild(secondRole);
        }
        

        return partnerLinkNode;
    }

    protected void validateRequiredAttributes(PropertyChangeEvent e) throws
                                                                    PropertyVetoException 
    {
    }

    protected void validateUniqueAttributes(PropertyChangeEvent e) throws
                                                                    PropertyVetoException {
    }


    protected void validateAttributesAgainstMetaData(PropertyChangeEvent e) 
        throws Exception 
    {
        
		    // Checks run in order: the link name against its metadata key, then the first role's
		    // name and port type, then the second role only when the box is checked.
		    XmlKey[] keys =
		        {Constants.KEY_PARTNER_LINK_NAME};
		    Object[] values =
		        {_partnerLinkName.getText()};
		    validateKeys(keys, values);
		    
		    // validate first role
		    _firstRole.validateAttributesAgainstMetaData(e);
		      
		    // validate second role only if checkbox is true
		    if(_secondRoleQ.isSelected())
		    {
		        _secondRole.validateAttributesAgainstMetaData(e);
		    }
		        
    }



    protected void initLayout() 
    {
        LayoutBuilder lb = new LayoutBuilder();
        // Components must exist before layoutComponents places them, and the builder fills this
        // panel only at the end.
        createComponents();
        layoutComponents(lb);
        lb.addToPanel(this);
    }
    
    
    /**
     * Rows, each ended by nl(): name label and field, the first role label, the first role panel
     * after a horizontal gap, the check box, and the second role panel after a gap.
     */
    private void layoutComponents(LayoutBuilder lb)
    {
        lb.add(_partnerLinkNameLabel,
               LayoutBuilder.CONTROL_INSETS,
               2,
               false,
               false);
        lb.addHGap();
        lb.add(_partnerLinkName,
               LayoutBuilder.CONTROL_INSETS,
               1,
               false,
               true);
        lb.nl();
        lb.add(_firstRoleLabel,
              LayoutBuilder.CONTROL_INSETS,
              2,
              false,
              false);
        lb.nl();
        lb.addHGap();
        lb.add(_firstRole,
               LayoutBuilder.CONTROL_INSETS,
               3,
               false,
               true);
        lb.nl();
        lb.add(_secondRoleQ,
              LayoutBuilder.CONTROL_INSETS,
              2,
              false,
              false);
        lb.nl();
        lb.addHGap();
        lb.add(_secondRole,
               LayoutBuilder.CONTROL_INSETS,
               3,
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
        _partnerLinkNameLabel = new JLabel(StringUtils.stripMnemonic(roleNameText));
        _partnerLinkNameLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(roleNameText));
        _partnerLinkName = new JTextField();
        _partnerLinkNameLabel.setLabelFor(_partnerLinkName);
        
        // first role
        _firstRole = new NewPartnerLinkRolePanel(getContext());
        _firstRoleLabel = new JLabel(WebServicesArb.getString(1313));
              
        // second role
        _secondRole = new NewPartnerLinkRolePanel(getContext());

        // JCheckBox object
        _secondRoleQ = new JCheckBox(WebServicesArb.getString(1314));
        // Starting selected matches the second role panel's components, which are enabled by
        // default, so no toggle is needed at construction.
        _secondRoleQ.setSelected(true);
        _secondRoleQ.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e) 
                {
                    // Only the role panel's descendants are toggled, not the panel itself.
                    disable(_secondRole);
                } 
                
                // Recurses through every nested container so fields inside inner containers also
                // follow the check box; each component is set to the box's current state rather
                // than inverted, so repeated events cannot drift out of step.
                private void disable(Container cont)
                {
                    for(Component comp:cont.getComponents())
                    {
                        comp.setEnabled(_secondRoleQ.isSelected());
                        if(comp instanceof Container)
                            disable((Container)comp);
                    }
                }
            });
        
    }
    

    protected String getDialogTitle() 
    {
        return WebServicesArb.getString(1309);
    }
}
