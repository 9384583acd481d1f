/*
 * Dialog panel that collects a service name and produces a WSDL service element from it.
 * initLayout creates the single labelled text field. The metadata check submits that text under
 * the service name key. createNode reads the same text into the element's name attribute. The
 * private field is null until initLayout runs, so the check and createNode rely on the layout
 * having been built first.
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

public class NewServicePanel extends AbstractNewPanel
{
  public NewServicePanel()
  {
    super();
  } 

  public NewServicePanel(JDevXmlContext context)
  {
    super(context);
  }
  
  protected String getHelpTopicID()
  {
    return "f1_wsinsertservice_html";
  }
  
  /**
   * The element belongs to the model's document but is returned without a parent, leaving
   * placement to the caller. The name attribute is unprefixed and takes the field text unchanged,
   * even when it is empty.
   */
  protected Node createNode(Node node)
  {
    final String serviceName =
      m_serviceName.getText();
    Document ownerDocument =
      getContext().getModel().getDocument();    

    String ns = "http://schemas.xmlsoap.org/wsdl/";
    Node serviceNode =
      DomUtils.createNode(ownerDocument, ns, "service", null);
    Attr serviceNameAttr = 
      DomUtils.createAttributeNode(ownerDocument, 
                                   QualifiedName.getQualifiedName(null, "name"));    
    serviceNameAttr.setValue(serviceName);
    DomUtils.addAttr((Element)serviceNode, serviceNameAttr);
    
    return serviceNode;
  }

  /**
   * This method has no body, so no required-attribute veto is raised here; the service name is
   * only checked by validateKeys below.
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
    // There is one key and one value, matched by position in the two arrays.
    XmlKey[] keys   = new XmlKey[1];
    Object[] values = new Object[1];
 
    keys[0]   = Constants.KEY_SERVICE_ATTRIBUTE_NAME;
    values[0] = m_serviceName.getText();
    
    // this can throw an exception:
    validateKeys(keys, values);
  }

  protected void initLayout()
  {
    Container c = UIUtils.createLabelFieldContainer();
    
    setLayout(new BorderLayout(0, 5));
    add("Center", c);
    
    String serviceNameText = PanelArb.getString(PanelArb.SERVICE_NAME);
    // The text "&Service Name" yields the label "Service Name", with S as the mnemonic, since the
    // & marks the mnemonic letter.
    JLabel serviceNameLabel = new JLabel(StringUtils.stripMnemonic(serviceNameText));
    serviceNameLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(serviceNameText));  
    JTextField serviceNameField = new JTextField();
    serviceNameLabel.setLabelFor(serviceNameField);
    c.add(serviceNameLabel);
    c.add(serviceNameField);

    // This assignment is the only place the field is set, so createNode and the metadata check
    // depend on it.
    m_serviceName = serviceNameField;
  }

  protected String getDialogTitle()
  {
    return PanelArb.getString(PanelArb.NEW_SERVICE_TITLE);
  }

  // -------------- members ------------------------------------------------

  private JTextField m_serviceName = null;
}
