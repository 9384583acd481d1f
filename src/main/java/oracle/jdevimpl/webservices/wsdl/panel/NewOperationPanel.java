package oracle.jdevimpl.webservices.wsdl.panel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.bali.share.nls.StringUtils;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.swing.util.UIUtils;
import oracle.bali.xml.metadata.XmlKey;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wsdl.Constants;
import oracle.jdevimpl.webservices.wsdl.WSDLModelUtils;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <p>
 * <code>NewOperationPanel</code> is a panel used within 
 * the context of a WSDL portType element, to create
 * a new operation element within the WSDL document.
 * </p>
 * <p>This panel asks the user for the information required
 * to create a new operation element.</p>
 */
public class NewOperationPanel extends AbstractNewPanel {

    /**
     * This is written as the message attribute when a combo has no selection, for example when the
     * document has no messages yet. That way the attribute is never left without a value.
     */
    static private final String sUndefined = "undefined_message";
    /**
     * The display labels double as the type identifiers. createNode and the combo listener compare
     * the selected item against these constants, so the combo must hold exactly these objects'
     * text.
     */
    static private final String sOPERATION_REQUEST_RESPONSE = 
                                WebServicesArb.getString( 1272 );
    static private final String sOPERATION_ONE_WAY = 
                                WebServicesArb.getString( 1273 );
    static private final String sOPERATION_SOLICIT_RESPONSE = 
                                WebServicesArb.getString( 1274 );
    static private final String sOPERATION_NOTIFICATION = 
                                WebServicesArb.getString( 1275 );
    
    /** the dialog's combo box for the operation type. */
    JComboBox m_operationType          = null;
    /** the dialog's textfield for the operation name. */
    JTextField    m_operationName      = null;
    /** the dialog's combo box for the output. */
    JComboBox     m_outCombo           = null;
    /** the dialog's combo box for the input. */
    JComboBox     m_inCombo            = null;
    /** label for the input element. */
    JLabel        m_inLabel            = null;
    /** label for the output element. */
    JLabel        m_outLabel           = null;
    /** label for the fault element. */
    JLabel        m_faultLabel         = null;
    /** the dialog's combo box for the fault . */
    JComboBox     m_faultCombo         = null; 
    /** check box for the fault element. */
    JCheckBox     m_faultCb            = null; 
    /** label for the fault name element. */
    JLabel        m_faultNameLabel     = null;
    /** textfield for the fault name. */
    JTextField    m_faultName          = null;
    
   
    /**
     * Default constructor
     */
    public NewOperationPanel() {
        // do nothing
    }

    /**
     * Constructor
     * 
     * @param context the Design view context
     */
    public NewOperationPanel(final JDevXmlContext context) {
        super(context);
    }
    
    

    protected String getHelpTopicID()
    {
      return "f1_wsdl_edit_create_operation_html";
    }
    
    /**
     * Builds input, output and an optional fault, then attaches only the children the selected
     * type uses, in the order that type requires.
     */
    protected Node createNode( Node node) 
    {
        String operationName = m_operationName.getText();
        
        Document doc = getContext().getModel().getDocument();
        
        String ns = "http://schemas.xmlsoap.org/wsdl/";
        // create the operation node.
        Node opNode = DomUtils.createNode( doc, ns, 
                                           "operation", null );
        // set the operation's 'name' attribute
        Attr opAttr_name = 
            DomUtils.createAttributeNode( doc,
                                          QualifiedName.getQualifiedName( 
                                                            null,  // namespace
                                                            "name" ) );
        opAttr_name.setValue( operationName );
        DomUtils.addAttr( (Element)opNode, opAttr_name );
                                          
        // create the input node
        Node inputNode = DomUtils.createNode( doc, ns, 
                                              "input", null );
        // create the 'message' attribute for the input node
        Attr inputAttr_msg = 
            DomUtils.createAttributeNode( doc,
                                          QualifiedName.getQualifiedName( 
                                                                null,  // namespace
                                                                "message" ) );
        // An empty combo has no selected item, so the placeholder name is used instead.
        inputAttr_msg.setValue( ( m_inCombo.getSelectedItem() == null ) ?
                                sUndefined :
                                (String) m_inCombo.getSelectedItem() );
        DomUtils.addAttr( (Element)inputNode, inputAttr_msg );
        
        // create the output node
        Node outputNode = DomUtils.createNode( doc, ns, 
                                               "output", null );
        // create the 'message' attribute for the output node
        Attr outputAttr_msg = 
            DomUtils.createAttributeNode( doc,
                                           QualifiedName.getQualifiedName( 
                                                                null,  // namespace
                                                                "message" ) );
        outputAttr_msg.setValue( ( m_outCombo.getSelectedItem() == null ) ?
                                 sUndefined :
                                 (String) m_outCombo.getSelectedItem() );
        DomUtils.addAttr( (Element)outputNode, outputAttr_msg ); 
        
        // if this operation has a associated fault, then create the fault node
        Node faultNode = null;
        // The fault is built only when the checkbox is both selected and enabled. The checkbox is
        // enabled only for request-response, so the other types never get a fault.
        if ( m_faultCb.isSelected() && m_faultCb.isEnabled() ) {
            faultNode = DomUtils.createNode( doc, ns, 
                                             "fault", null );
            // set the 'message' attribute
            Attr faultAttr_msg = 
                DomUtils.createAttributeNode( doc,
                                              QualifiedName.getQualifiedName( 
                                                                null,  // namespace
                                                                "message" ) );
            faultAttr_msg.setValue( ( m_faultCombo.getSelectedItem() == null ) ? 
                                   sUndefined :
                                   (String) m_faultCombo.getSelectedItem() );
            DomUtils.addAttr( (Element)faultNode, faultAttr_msg );
            
            // create the 'name' attribute
            Attr faultAttr_name = 
                DomUtils.createAttributeNode( doc,
                                              QualifiedName.getQualifiedName( 
                                                                null,  // namespace
                                                                "name" ) );
            faultAttr_name.setValue( m_faultName.getText() );
            DomUtils.addAttr( (Element)faultNode, faultAttr_name );
        }
        
        // append the nodes based on the operation type.
        String selected = (String) m_operationType.getSelectedItem();
        // Children are appended in document order. A selection matching none of the four types
        // yields an operation with no children.
        if ( sOPERATION_REQUEST_RESPONSE.equals( selected ) ) {
            //Request Response 
            opNode.appendChild( inputNode );
            opNode.appendChild( outputNode );
            // When present, the fault goes after the input and output.
            if ( faultNode != null ) {
                opNode.appendChild( faultNode );
            }
        } else if ( sOPERATION_ONE_WAY.equals( selected ) ) {
            // One-Way
            opNode.appendChild( inputNode );
        } else if ( sOPERATION_SOLICIT_RESPONSE.equals( selected ) ) {
            // Solicit-Response 
            opNode.appendChild( outputNode );
            // Output before input is what marks solicit-response. Reversing the two would make the
            // operation read as request-response.
            opNode.appendChild( inputNode );
        } else if ( sOPERATION_NOTIFICATION.equals( selected ) ) {
            // Notification Operation
            opNode.appendChild( outputNode );
        }
        
        
        return opNode;
    }

    /* (non-Javadoc)
     * @see oracle.jdevimpl.webservices.wsdl.panel.AbstractNewPanel#validateRequiredAttributes(java.beans.PropertyChangeEvent)
     */
    protected void validateRequiredAttributes(PropertyChangeEvent changeEvent)
        throws PropertyVetoException {
        
        // check to see that the user has entered the operation name
        if (    m_operationName.getText() == null
             || m_operationName.getText().length() == 0 ) {
            // The operation name is checked first, so an empty name is reported before any fault
            // problem.
            throw 
                new PropertyVetoException( 
                    WebServicesArb.getString(1276),
                    changeEvent );
        } 
        
        // test to see if the fault message is enabled, if it is then a fault name
        // must be specified
        if (    m_faultCb.isSelected()
             && m_faultCb.isEnabled()
             && (    m_faultName == null 
                  || m_faultName.getText().length() == 0 ) ) {
            // This uses the same selected-and-enabled test as createNode, so a fault name is
            // required exactly when a fault element will be written.
            throw 
                new PropertyVetoException( 
                        WebServicesArb.getString(1277),
                        changeEvent );
        }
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
        // The key and the value are paired by index. The operation name is checked against the
        // metadata rule for a portType operation's name.
        XmlKey keys[] = { Constants.KEY_PORT_TYPE_OPERATION_ATTRIBUTE_NAME };
        Object values[] = { m_operationName.getText() };
        validateKeys( keys, values );
    }

    
    
    /* (non-Javadoc)
     * @see oracle.jdevimpl.webservices.wsdl.panel.AbstractNewPanel#initLayout()
     */
    protected void initLayout() {

        // create a container to hold the operation's fields
        Container c = UIUtils.createLabelFieldContainer();
        // create a layout for this dialog
        setLayout( new BorderLayout( 0, 5 ) );
        // add the container to this dialog
        add( "Center", c );
        
        //
        // creation of fields and labels to configure/
        // enhance the user's experience
        //
        // Operation Label
        String opNameText = WebServicesArb.getString( 1278 );
        JLabel opNameLabel = new JLabel( StringUtils.stripMnemonic( opNameText ) );
        opNameLabel.setDisplayedMnemonic(
            StringUtils.getMnemonicKeyCode( opNameText ) );

        // Operation type combo->One Way, Request-Response, etc.
        final JComboBox operationType = new JComboBox();
        
        String opTypeText = WebServicesArb.getString( 1279 );
        
        // add items to the operation type combo box
        {
            // The first item added becomes the initial selection, so the panel opens on
            // request-response.
            operationType.addItem( sOPERATION_REQUEST_RESPONSE );
            operationType.addItem( sOPERATION_ONE_WAY );
            operationType.addItem( sOPERATION_SOLICIT_RESPONSE );
            operationType.addItem( sOPERATION_NOTIFICATION );
            // add an action listener
            operationType.addActionListener( new ActionListener() {
                // This reads the m_ fields, which are assigned only at the end of initLayout. It
                // works only because it fires on user changes after that point.
                public void actionPerformed( ActionEvent e ) {
                    String selected = (String)m_operationType.getSelectedItem();
                    if ( sOPERATION_REQUEST_RESPONSE.equals( selected ) ) {
                        //Request Response -> all are enabled
                        m_inCombo.setEnabled( true );
                        m_inLabel.setEnabled( true );
                        m_outCombo.setEnabled( true );
                        m_outLabel.setEnabled( true );
                        m_faultCb.setEnabled( true );
                        // The fault controls follow the checkbox. The other types disable the
                        // checkbox without clearing it, so switching back restores the earlier
                        // fault choice.
                        m_faultCombo.setEnabled( m_faultCb.isSelected() );
                        m_faultLabel.setEnabled( m_faultCb.isSelected() );
                        m_faultNameLabel.setEnabled( m_faultCb.isSelected() );
                        m_faultName.setEnabled( m_faultCb.isSelected() );
                    } else if ( sOPERATION_ONE_WAY.equals( selected ) ) {
                        // One-Way
                        // disable certain items
                        m_inCombo.setEnabled( true );
                        m_inLabel.setEnabled( true );
                        m_outCombo.setEnabled( false );
                        m_outLabel.setEnabled( false );
                        m_faultCombo.setEnabled( false );
                        m_faultLabel.setEnabled( false );
                        // Disabling the checkbox, rather than deselecting it, is enough for
                        // createNode and the validation to skip the fault.
                        m_faultCb.setEnabled( false );
                        m_faultCombo.setEnabled( false );
                        m_faultNameLabel.setEnabled( false );
                        m_faultName.setEnabled( false );
                    } else if ( sOPERATION_SOLICIT_RESPONSE.equals( selected ) ) {
                        // Solicit-Response 
                        // enable certain items and disable others as required
                        m_inCombo.setEnabled( true );
                        m_inLabel.setEnabled( true );
                        m_outCombo.setEnabled( true );
                        m_outLabel.     setEnabled( true );
                        m_faultCombo.setEnabled( false );
                        m_faultLabel.setEnabled( false );
                        m_faultCb.setEnabled( false );
                        m_faultCombo.setEnabled( false );
                        m_faultNameLabel.setEnabled( false );
                        m_faultName.setEnabled( false );
                    } else if ( sOPERATION_NOTIFICATION.equals( selected ) ) {
                        // Notification Operation
                        // enable certain items and disable others as required
                        m_inCombo.setEnabled( false );
                        m_inLabel.setEnabled( false );
                        m_outCombo.setEnabled( true );
                        m_outLabel.setEnabled( true );
                        m_faultCombo.setEnabled( false );
                        m_faultLabel.setEnabled( false );
                        m_faultCb.setEnabled( false );
                        m_faultCombo.setEnabled( false );
                        m_faultNameLabel.setEnabled( false );
                        m_faultName.setEnabled( false );
                    }
                }
            } );
       	}
       	
        JLabel opTypeLabel = new JLabel( StringUtils.stripMnemonic( opTypeText ) );
        opTypeLabel.setDisplayedMnemonic(
            StringUtils.getMnemonicKeyCode( opTypeText ) );
        // Operation Input combo.
        String inputText = WebServicesArb.getString( 1280 );
        final JComboBox inputCombo = new JComboBox();
        // Each combo gets its own model built from the document's messages. One shared model would
        // tie their selections together.
        inputCombo.setModel(
            new DefaultComboBoxModel(
                WSDLModelUtils.getMessagesAsStringArray( getContext(), getWSDLNode() ) ) );
        JLabel inputLabel = new JLabel( StringUtils.stripMnemonic( inputText ) );
        inputLabel.setDisplayedMnemonic(
            StringUtils.getMnemonicKeyCode( inputText ) );
        
        // Operation Output combo.
        String outputText = WebServicesArb.getString( 1281 );
        final JComboBox outputCombo = new JComboBox();
        outputCombo.setModel(
            new DefaultComboBoxModel(
                WSDLModelUtils.getMessagesAsStringArray( getContext(), getWSDLNode() ) ) );
        JLabel outputLabel = new JLabel( StringUtils.stripMnemonic( outputText ) );
        outputLabel.setDisplayedMnemonic(
            StringUtils.getMnemonicKeyCode( outputText ) );
        
        // Operation Fault checkbox
        String faultCbText = WebServicesArb.getString( 1282 );
        final JCheckBox faultCb = new JCheckBox();
        faultCb.setSelected( false );
        faultCb.setText( StringUtils.stripMnemonic( faultCbText ) );
        faultCb.setMnemonic( StringUtils.getMnemonicKeyCode( faultCbText ) );
        // add an action listener to the checkbox
        
        faultCb.addActionListener( new ActionListener() {
            // Only the fault controls follow the checkbox. Whether the checkbox itself is enabled
            // depends on the operation type.
            public void actionPerformed( ActionEvent e) {
                // enable/disable the fault combo based on the checkbox's
                // status
                m_faultCombo.setEnabled( m_faultCb.isSelected() );
                m_faultNameLabel.setEnabled( m_faultCb.isSelected() );
                m_faultName.setEnabled( m_faultCb.isSelected() );
                m_faultLabel.setEnabled( m_faultCb.isSelected() );
            }
        });
        
        
        // Fault Name label
        String faultNameText = WebServicesArb.getString( 1283 );
        final JComboBox faultNameCombo = new JComboBox();
        faultNameCombo.setModel(
            new DefaultComboBoxModel(
                WSDLModelUtils.getMessagesAsStringArray( getContext(), getWSDLNode() ) ) );
        JLabel faultNameLabel = new JLabel( StringUtils.stripMnemonic( faultNameText ) );
        faultNameLabel.setDisplayedMnemonic(
         StringUtils.getMnemonicKeyCode( faultNameText ) );
        
        // Fault msg label
        String faultText = WebServicesArb.getString( 1284 );
        final JComboBox faultCombo = new JComboBox();
        faultCombo.setModel(
            new DefaultComboBoxModel(
                WSDLModelUtils.getMessagesAsStringArray( getContext(), getWSDLNode() ) ) );
        JLabel faultLabel = new JLabel( StringUtils.stripMnemonic( faultText ) );
        faultLabel.setDisplayedMnemonic(
            StringUtils.getMnemonicKeyCode( faultText ) );
        // Operation Text Field
        JTextField opNameField = new JTextField();
        // The fault name is free text typed by the user, not chosen from the messages.
        JTextField faultNameField = new JTextField();
        
        // label for the operation Field
        opNameLabel.setLabelFor( opNameField );
        opTypeLabel.setLabelFor( operationType );
        inputLabel.setLabelFor( inputCombo );
        outputLabel.setLabelFor( outputCombo );
        faultLabel.setLabelFor( faultCombo );
        faultNameLabel.setLabelFor( faultNameField );
        
        // add the labels to the container
        c.add( opNameLabel );
        // Components are added in label and field pairs, and this order decides the rows.
        c.add( opNameField );
        c.add( opTypeLabel );
        c.add( operationType );
        c.add( inputLabel );
        c.add( inputCombo );
        c.add( outputLabel );
        c.add( outputCombo );
        c.add( faultCb );
        // This fills the field cell beside the checkbox so the later label and field pairs stay in
        // their columns.
        c.add( new JPanel() ); // holder for empty cell in grid layout.
        c.add( faultNameLabel );
        c.add( faultNameField );
        c.add( faultLabel );
        c.add( faultCombo );
        
        // Set the instance variables for the fields for
        // later use to retrieve the data entered.
        m_operationType = operationType;
        // These are assigned after the listeners were registered. The listeners read these fields,
        // not the locals.
        m_operationName = opNameField;
        m_inCombo = inputCombo;
        m_outCombo = outputCombo;
        m_faultCombo = faultCombo;
        m_inLabel = inputLabel;
        m_outLabel = outputLabel;
        m_faultLabel = faultLabel;
        m_faultCb = faultCb;
        m_faultName = faultNameField;
        m_faultNameLabel = faultNameLabel;
        
        // enable/disable the UI
        m_faultCombo.setEnabled( m_faultCb.isSelected() );
        m_faultNameLabel.setEnabled( m_faultCb.isSelected() );
        m_faultName.setEnabled( m_faultCb.isSelected() );
        m_faultLabel.setEnabled( m_faultCb.isSelected() );
    }

    /**
     * Returns the title of this panel
     * @return the String title of the dialog
     */
    protected String getDialogTitle() {
        return WebServicesArb.getString( 1285 );
    }
}
