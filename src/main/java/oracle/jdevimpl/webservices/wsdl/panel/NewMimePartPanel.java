package oracle.jdevimpl.webservices.wsdl.panel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

import javax.swing.JLabel;
import javax.swing.JTextField;

import oracle.bali.share.nls.StringUtils;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.swing.util.UIUtils;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <code>NewMimePartPanel</code> is used to prompt the user for
 * the information needed to define a new MIME part.
 */
public class NewMimePartPanel extends AbstractNewPanel {

  JTextField m_mimePartName = null;

  /**
   * Default constructor
   */
  public NewMimePartPanel() {

  }

  /**
   * Constructor
   *
   * @param context the Design view context
   */
  public NewMimePartPanel( final JDevXmlContext context ) {
    super( context );
  }


  /**
   * Builds a part element in the MIME binding namespace, named from the text field. An empty field
   * gives an empty name.
   */
  protected Node createNode( Node node ) {
    String mimePartName = m_mimePartName.getText();

    Document doc = getContext().getModel().getDocument();

    // This is the MIME binding namespace, not the core WSDL one, so the element is a mime:part and
    // not a message part.
    String ns = "http://schemas.xmlsoap.org/wsdl/mime/";
    // create the MIME part node.
    Node newMimePartNode =
        DomUtils.createNode( doc, ns,
                             "part", null );
    // set the part's 'name' attribute
    Attr nameAttr =
        DomUtils.createAttributeNode( doc,
                                      QualifiedName.getQualifiedName(
                                          null,  // namespace
                                          "name" ) );
    // The attribute has no namespace, so it is written unprefixed as a plain name attribute.
    nameAttr.setValue( mimePartName );
    DomUtils.addAttr( ( Element ) newMimePartNode, nameAttr );

    return newMimePartNode;
  }

  /* (non-Javadoc)
   * @see oracle.jdevimpl.webservices.wsdl.panel.AbstractNewPanel#validateRequiredAttributes(java.beans.PropertyChangeEvent)
   */
  protected void validateRequiredAttributes( PropertyChangeEvent changeEvent ) throws PropertyVetoException {
  }

  /* (non-Javadoc)
   * @see oracle.jdevimpl.webservices.wsdl.panel.AbstractNewPanel#validateUniqueAttributes(java.beans.PropertyChangeEvent)
   */
  protected void validateUniqueAttributes( PropertyChangeEvent changeEvent ) throws PropertyVetoException {
  }

  /* (non-Javadoc)
   * @see oracle.jdevimpl.webservices.wsdl.panel.AbstractNewPanel#validateAttributesAgainstMetaData(java.beans.PropertyChangeEvent)
   */
  protected void validateAttributesAgainstMetaData( PropertyChangeEvent changeEvent ) {
  }

  /* (non-Javadoc)
   * @see oracle.jdevimpl.webservices.wsdl.panel.AbstractNewPanel#initLayout()
   */
  protected void initLayout() {

    // create a container to hold the MIME part's fields
    Container c = UIUtils.createLabelFieldContainer();
    // create a layout for this dialog
    setLayout( new BorderLayout( 0, 5 ) );
    // add the container to this dialog
    add( "Center", c );

    //
    // create and add labels and textfields to this
    // panel on the dialog
    //

    // MIME part name
    String mname = PanelArb.getString( PanelArb.MIME_PART_NAME );
    // The label text has the mnemonic marker stripped, and its key comes from the same resource
    // string.
    JLabel mimePartNameLabel =
        new JLabel( StringUtils.stripMnemonic( mname ) );
    mimePartNameLabel.setDisplayedMnemonic(
        StringUtils.getMnemonicKeyCode( mname ) );
    JTextField mimePartNameField = new JTextField();

    // label for the name field
    mimePartNameLabel.setLabelFor( mimePartNameField );

    // add the labels and textfields to the container
    c.add( mimePartNameLabel );
    // The field is assigned only here, so createNode needs initLayout to have run first.
    c.add( mimePartNameField );

    // set the instance variables
    m_mimePartName = mimePartNameField;
  }

  /* (non-Javadoc)
   * @see oracle.jdevimpl.webservices.wsdl.panel.AbstractNewPanel#getDialogTitle()
   */
  protected String getDialogTitle() {
    return PanelArb.getString( PanelArb.NEW_PORT_TYPE_TITLE );
  }


  protected String getHelpTopicID() {
    return "f1_wsdl_edit_create_MimePart";
  }

}
