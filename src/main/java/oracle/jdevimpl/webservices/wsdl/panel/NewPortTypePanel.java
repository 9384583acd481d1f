/*
 * Dialog panel that asks for one name and turns it into a new WSDL portType element. initLayout
 * builds a labelled text field and keeps it in m_portTypeName. validateAttributesAgainstMetaData
 * checks the typed text against the port-type name key, and createNode reads the same field to
 * build the element. Both readers dereference the field, so initLayout must run before either of
 * them.
 */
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
import oracle.bali.xml.metadata.XmlKey;
import oracle.jdevimpl.webservices.wsdl.Constants;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NewPortTypePanel extends AbstractNewPanel
{
  public NewPortTypePanel()
  {
    super();
  } 

  public NewPortTypePanel(JDevXmlContext context)
  {
    super(context);
  }
  
  protected String getHelpTopicID()
  {
    return "f1_wsdl_edit_create_PortType_html";
  }
  
  /**
   * The element is created in the editor model's own document so that it can be inserted there,
   * and it is returned unattached. The name attribute is built with no namespace prefix. The text
   * is copied as typed, so an empty field gives name="".
   */
  protected Node createNode(Node node)
  {
    final String portTypeName = 
      m_portTypeName.getText();
    Document ownerDocument =
      getContext().getModel().getDocument();    

    String ns = "http://schemas.xmlsoap.org/wsdl/";
    Node portTypeNode =
      DomUtils.createNode(ownerDocument, ns, "portType", null);
    Attr portTypeNameAttr = 
      DomUtils.createAttributeNode(ownerDocument, 
                                   QualifiedName.getQualifiedName(null, "name"));    
    portTypeNameAttr.setValue(portTypeName);
    DomUtils.addAttr((Element)portTypeNode, portTypeNameAttr);
    
    return portTypeNode;
  }

  /**
   * This method is empty, so this step vetoes nothing; the name is checked only through
   * validateKeys below.
   */
  protected void validateRequiredAttributes(PropertyChangeEvent e) 
    throws PropertyVetoException
  {
  }
  
  protected void validateUniqueAttributes(PropertyChangeEvent e) 
    throws PropertyVetoException
  {
  }
  
  protected void validateAttributesAgainstMetaData(PropertyChangeEvent e) 
    throws Exception
  {
    String portTypeName = 
      m_portTypeName.getText();
    
    // The keys and values arrays pair up by index, and this panel has one pair.
    XmlKey[] keys   = new XmlKey[1];
    Object[] values = new Object[1];
 
    keys[0]   = Constants.KEY_PORT_TYPE_ATTRIBUTE_NAME;
    values[0] = portTypeName;
    
    // this can throw an exception:
    validateKeys(keys, values);
  }

  protected void initLayout()
  {
    Container c = UIUtils.createLabelFieldContainer();
    
    setLayout(new BorderLayout(0, 5));
    add("Center", c);
    
    String portTypeNameText = PanelArb.getString(PanelArb.PORT_TYPE_NAME);
    // The resource text marks its mnemonic with &, as in "&Port Type Name". The label shows the
    // text without the marker, and the marked letter becomes the mnemonic.
    JLabel portTypeNameLabel = new JLabel(StringUtils.stripMnemonic(portTypeNameText));
    portTypeNameLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(portTypeNameText));  
    JTextField portTypeNameField = new JTextField();
    // Linking the label to the field lets the mnemonic move focus into the text field.
    portTypeNameLabel.setLabelFor(portTypeNameField);
    c.add(portTypeNameLabel);
    c.add(portTypeNameField);

    // This assignment is what createNode and the metadata check later read from; before it the
    // field is null.
    m_portTypeName = portTypeNameField;
  }

  protected String getDialogTitle()
  {
    return PanelArb.getString(PanelArb.NEW_PORT_TYPE_TITLE);
  }

  // -------------- members ------------------------------------------------

  protected JTextField m_portTypeName = null;
}
