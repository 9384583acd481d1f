package oracle.jdevimpl.webservices.wsdl.panel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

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

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <code>NewMessagePanel</code> is used to prompt the user for
 * the information needed to define a new message.
 */
public class NewMessagePanel extends AbstractNewPanel {

    JComboBox      m_typesCombo   = null;
    protected JTextField     m_messageName  = null;
    JTextField     m_partName     = null;


    /**
     * Default constructor
     */
    public NewMessagePanel() {
    
    }

    /**
     * Constructor
     * 
     * @param context the Design view context
     */
    public NewMessagePanel(final JDevXmlContext context) {
        super(context);
    }
    
    

    /**
     * Builds a wsdl:message element whose only content is the name attribute, taken from the text
     * field. An empty field gives an empty name, and no parts are added.
     */
    protected Node createNode( Node node) 
    {
        String messageName = m_messageName.getText();
        
        Document doc = getContext().getModel().getDocument();
        
        // This is the WSDL 1.1 namespace, so the new element is a WSDL message and not an
        // unqualified one.
        String ns = "http://schemas.xmlsoap.org/wsdl/";
        // create the message node.
        Node newMessageNode = DomUtils.createNode( doc, ns, 
                                                   "message", null );
        // set the message's 'name' attribute
        Attr messageAttr_name = 
            DomUtils.createAttributeNode( doc,
                                          QualifiedName.getQualifiedName( 
                                                            null,  // namespace
                                                            "name" ) );
        // The attribute was created with no namespace, so it is written as a plain name attribute,
        // which is the form WSDL reads.
        messageAttr_name.setValue( messageName );
        DomUtils.addAttr( (Element)newMessageNode, messageAttr_name );
        
        return newMessageNode;
    }

    /* (non-Javadoc)
     * @see oracle.jdevimpl.webservices.wsdl.panel.AbstractNewPanel#validateRequiredAttributes(java.beans.PropertyChangeEvent)
     */
    protected void validateRequiredAttributes(PropertyChangeEvent changeEvent)
        throws PropertyVetoException {
    }

    /* (non-Javadoc)
     * @see oracle.jdevimpl.webservices.wsdl.panel.AbstractNewPanel#validateUniqueAttributes(java.beans.PropertyChangeEvent)
     */
    protected void validateUniqueAttributes(PropertyChangeEvent changeEvent)
        throws PropertyVetoException {
    }

    /* (non-Javadoc)
     * @see oracle.jdevimpl.webservices.wsdl.panel.AbstractNewPanel#validateAttributesAgainstMetaData(java.beans.PropertyChangeEvent)
     */
    protected void validateAttributesAgainstMetaData(PropertyChangeEvent changeEvent) throws Exception {
        // Keys and values are matched by index, so the typed name is checked against the metadata
        // rule for a message's name attribute.
        XmlKey keys[] = { Constants.KEY_MESSAGE_ATTRIBUTE_NAME };
        Object values[] = { m_messageName.getText() };
        validateKeys( keys, values );
    }

   
    
    /* (non-Javadoc)
     * @see oracle.jdevimpl.webservices.wsdl.panel.AbstractNewPanel#initLayout()
     */
    protected void initLayout() {
        
        // create a container to hold the message's fields
        Container c = UIUtils.createLabelFieldContainer();
        // create a layout for this dialog
        setLayout( new BorderLayout( 0, 5 ) );
        // add the container to this dialog
        add( "Center", c );
        
        //
        // create and add labels and textfields to this 
        // panel on the dialog
        //
        
        // message name
        String mname = PanelArb.getString( PanelArb.MESSAGE_NAME_TEXT );
        // The resource string carries a mnemonic marker. The label shows the stripped text and
        // takes its key from the same string, so the text and the shortcut always agree.
        JLabel messageNamelabel = 
            new JLabel( StringUtils.stripMnemonic( mname ) );
        messageNamelabel.setDisplayedMnemonic(
            StringUtils.getMnemonicKeyCode( mname ) );
        JTextField messageNameField = new JTextField();
        
        // label for the messageName field
        messageNamelabel.setLabelFor( messageNameField );
        
        // add the labels and textfields to the container
        c.add( messageNamelabel );
        // The field is assigned only here, so createNode and the validators depend on initLayout
        // having run first.
        c.add( messageNameField );
        
        // set the instance variables
        m_messageName = messageNameField;
    }

    /* (non-Javadoc)
     * @see oracle.jdevimpl.webservices.wsdl.panel.AbstractNewPanel#getDialogTitle()
     */
    protected String getDialogTitle() {
        return PanelArb.getString( PanelArb.NEW_MESSAGE_TITLE );
    }
    
    
    protected String getHelpTopicID()
    {
      return "f1_wsdl_edit_create_message_html";
    }
    
}
