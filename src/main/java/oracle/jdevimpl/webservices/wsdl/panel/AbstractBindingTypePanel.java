package oracle.jdevimpl.webservices.wsdl.panel;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.xml.namespace.QName;

import oracle.bali.share.nls.StringUtils;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wsdl.Constants;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.xqxp.datamodel.XMLSequence;
import oracle.xquery.PreparedXQuery;
import oracle.xquery.XQueryContext;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Super class for binding type specific panels
 */
public abstract class AbstractBindingTypePanel extends JPanel {

    protected String m_bindTypeName = null;
    protected String m_portTypeName = null;
    /**
     * Classpath resource with the XQuery text that createNode runs. Subclasses set it in their
     * constructor.
     */
    protected String m_xqueryResource = null;
    protected JLabel m_bindingNameLabel = null;
    protected JTextField m_bindingNameText = null;
    protected XMLDocument m_wsdlDoc = null;
    protected XMLElement m_sourceElement = null;
    protected String m_wsdlPrefix = null;
    protected String m_elementName = null;
    protected JCheckBox m_bindCheckBox = null;
    /**
     * Read by createComponents, so a subclass has to set it before that call, as
     * CustomBindingPanel does in its constructor.
     */
    protected int m_checkBoxMnemonic;
    protected JButton m_typeMapButton = null;

    /**
     * Collects the name of every binding. makeUniqueBindingName resolves the "wsdl" prefix through
     * Constants.ModifiedNSResolver.
     */
    public final static String NO_OF_BINDINGS_XPATH =
        "/wsdl:definitions/" + "wsdl:binding/@name";
    public static final String DEFAULT_BINDING_NAME_POSTFIX = "Binding";

    /**
     * Constructor
     * @param bindTypeName - String type name
     * @param wsdlDoc - WSDL Docuemnt Node
     * @param sourceElem - pvType or BidningType Node
     * @param wsdlPrefix - String WSDL Prefix
     * @param elemName - Element Name(pvType or portType)
     */
    public AbstractBindingTypePanel(String bindTypeName, XMLDocument wsdlDoc,
                                    XMLElement sourceElem, String wsdlPrefix,
                                    String elemName) {
        super();
        m_bindTypeName = bindTypeName;
        m_wsdlDoc = wsdlDoc;
        m_sourceElement = sourceElem;
        m_wsdlPrefix = wsdlPrefix;
        m_elementName = elemName;
    }
    
    /**
     * Constructor
     */
    public AbstractBindingTypePanel() {
        
    }

    /**
     * Set portType name
     * @param portTypeName - portType Name
     */
    public void setPortTypeName(String portTypeName) {
        
        // The name must be non-empty. createComponents must already have run, because the text
        // field is written here. This replaces whatever name the user had typed with a fresh
        // unique one.
        assert portTypeName != null && portTypeName.length() > 0;
        m_portTypeName = portTypeName;
        m_bindingNameText.setText(makeUniqueBindingName());
    }
    
    /**
     * Set portType Element Node
     * @param ptNode - XMLElement portType node
     */
    public void setPortTypeNode(XMLElement ptNode) {
        m_sourceElement = ptNode;
    }
    
    /**
     * Set WSDL Prefix
     * @param prefix of the WSDL
     */
    public void setWSDLPrefix(String prefix) {
        m_wsdlPrefix = prefix;
    }
    
    
    /**
     * Create binding Node
     * @param xqueryCxt
     * @return WSDL Binding Node
     */
    public Node createNode(XQueryContext xqueryCxt) {
        Node bindNode = null;
        // Returns null when the binding checkbox is cleared, and also when the query fails or
        // yields nothing.
        if(!isBinding()) {
            return bindNode;
        }
        
        try {
            PreparedXQuery xquery = getPreparedXQuery(xqueryCxt);
            // These variable names must match the names the query resource refers to.
            xquery.setNode(new QName("this"), m_wsdlDoc);
            xquery.setNode(new QName("ptNode"), m_sourceElement);
            xquery.setString(new QName("bindName"), getBindingName());
            xquery.setString(new QName("ptName"), m_portTypeName);
            xquery.setString(new QName("style"), getEncodingStyle());
            xquery.setString(new QName("use"), getEncodingUse());
            xquery.setString(new QName("wsdlPrefix"), m_wsdlPrefix);
            XMLSequence xmlSequence = xquery.executeQuery();
            // Only the first item of the query result is used.
            if(xmlSequence != null && xmlSequence.next()) {
                bindNode = xmlSequence.getCurrentItem().getNode();
            }
        } catch (Exception e) { }
        return bindNode;
    }

    /**
     * Check if binding Name is unique
     * @param event - PropertyChangeEvent
     * @throws PropertyVetoException if binding Name is not unique
     */
    public void validateBindingName(PropertyChangeEvent event) throws PropertyVetoException {
        // Checks run in order: name syntax, then the document, then uniqueness.
        // checkIfNameAlreadyBound reads m_wsdlDoc, so the null check has to come before it.
        String bindName = m_bindingNameText.getText();
        String msg = null;
        if(!isNCName(bindName)) {
            msg = "Invalid " + m_bindTypeName + " binding name!";
            throw new PropertyVetoException(msg, event);
        }
        
        if(m_wsdlDoc == null) {
            msg = "Invalid WSDL document found!";
            throw new PropertyVetoException(msg, event);
        }
        
        if(checkIfNameAlreadyBound(bindName)) {
            msg = bindName + " is not unique! \n\n" +
                " A binding with this name" + " already exists in the WSDL document.";
            throw new PropertyVetoException(msg, event);
        }
    }

    /**
     * Check if name is not null and is a w3c NCNAME
     * @param name - String 
     * @return true if NCNAME, false otherwise
    */
    public static boolean isNCName(String name) {

        // The first character must be a letter or '_'. Later characters may be letters, digits,
        // '_', '.' or '-'. Character.isLetter accepts any Unicode letter. Example: "_a1.b-c"
        // passes, while "1abc" and "tns:a" fail.
        if (name == null || name.length() <= 0)
            return false;
        char[] nameChars = name.toCharArray();
        for (int i = 0; i < nameChars.length; i++) {
            if (i == 0) {
                if (!Character.isLetter(nameChars[i]) &&
                    nameChars[i] != '_') {
                    return false;
                }
            } else {
                if (!Character.isLetterOrDigit(nameChars[i]) &&
                    (nameChars[i] != '_') &&
                    (nameChars[i] != '.') &&
                    (nameChars[i] != '-')) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Is Binding type selected ?
     * @return true if binding type checkbox is selected, 
     * false otherwise
    */
    public boolean isBinding() {
        return m_bindCheckBox.isSelected();
    }

    /**
     * Select binding checkbox
     * @param select boolean value for checkbox selection
    */
    public void selectBinding(boolean select) {
        // setSelected fires the item listener only when the state actually changes. The explicit
        // enableComponents call keeps the label and field in step when the box already has the
        // requested state.
        m_bindCheckBox.setEnabled(select);
        enableComponents(select);
        m_bindCheckBox.setSelected(select);
    }

    public void enableComponents(boolean enable) {
        m_bindingNameLabel.setEnabled(enable);
        m_bindingNameText.setEnabled(enable);
    }

    /**
     * Passed to the query as $style and $use. Subclasses override these for other bindings.
     */
    protected String getEncodingStyle() {
        return "document";
    }

    protected String getEncodingUse() {
        return "literal";
    }
    
    /**
     * Must run before setPortTypeName, isBinding, selectBinding or createNode, which all use these
     * fields. The listener below enables the name field only while the box is ticked.
     */
    public void createComponents() {
        m_bindingNameLabel = new JLabel(StringUtils.stripMnemonic(WebServicesArb.getString(1558)));
        m_bindCheckBox = new JCheckBox(m_bindTypeName);
        m_bindCheckBox.setMnemonic(m_checkBoxMnemonic);
        m_bindingNameText = new JTextField();
        m_bindingNameLabel.setLabelFor(m_bindingNameText);
        
        m_typeMapButton = new JButton("Map...");
        
        m_bindCheckBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                enableComponents(event.getStateChange() == ItemEvent.SELECTED);
            }
        });
    }

    public abstract void layoutComponents();

    protected String getBindingName() {
        return m_bindingNameText.getText();
    }

    /**
     * Read the XQuery file and return as PreparedXQuery Object.
     * @param xqueryCxt XQueryContext object.
     * @return PreparedXQuery object for the XQuery file.
    */
    protected PreparedXQuery getPreparedXQuery(XQueryContext xqueryCxt) {
        PreparedXQuery prepXQ = null;
        // The resource is decoded with the platform default charset and read in 255-char
        // chunks. On IOException the result is null.
        try (Reader xqReader =
                new InputStreamReader(new BufferedInputStream(getClass().getResourceAsStream(m_xqueryResource)))) {
            StringBuilder sb = new StringBuilder();

            char[] xqBuff = new char[255];

            for (int count = 0; (count = xqReader.read(xqBuff)) != -1; ) {
                // Only count chars are appended, because the buffer tail still holds data from an
                // earlier read.
                sb.append(xqBuff, 0, count);
            }

            prepXQ =
                    xqueryCxt.prepareXQuery(sb.toString());
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return prepXQ;
    }

    /**
     * Read the XQuery file and return as PreparedXQuery Object.
     * @param xqueryCxt XQueryContext object.
     * @param xqResource Resource file containing the xquery
     * @return PreparedXQuery object for the XQuery file.
    */
    protected PreparedXQuery getPreparedXQuery(XQueryContext xqueryCxt, 
                                              String xqResource) {
        // Same as the one-argument version, but the resource is named by the caller instead of
        // m_xqueryResource.
        PreparedXQuery prepXQ = null;
        try (Reader xqReader =
                new InputStreamReader(new BufferedInputStream(getClass().getResourceAsStream(xqResource)))) {
            StringBuilder sb = new StringBuilder();

            char[] xqBuff = new char[255];

            for (int count = 0; (count = xqReader.read(xqBuff)) != -1; ) {
                sb.append(xqBuff, 0, count);
            }

            prepXQ =
                    xqueryCxt.prepareXQuery(sb.toString());
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return prepXQ;
    }
    
    /**
     * Create a unique binding name
     * @return String unique binding name
     */
    protected String makeUniqueBindingName() {
        Constants.ModifiedNSResolver modifiedNSResolver = new Constants.ModifiedNSResolver(m_wsdlDoc);
        // The greedy ".*:" drops everything up to the last colon. Example: portType "tns:Order"
        // with type "SOAP" gives "OrderSOAPBinding".
        String defaultNameRoot = 
            m_portTypeName.replaceFirst(".*:", "") + m_bindTypeName + DEFAULT_BINDING_NAME_POSTFIX;
        try {
           NodeList list = m_wsdlDoc.selectNodes(NO_OF_BINDINGS_XPATH, modifiedNSResolver); 
           if(list.getLength() <= 0) {
               return defaultNameRoot;
           } else {
               Set nameList = new HashSet();
               for(int counter = 0; counter < list.getLength(); counter++) {
                   nameList.add(list.item(counter).getNodeValue());
               }  
               int postFix;
               // Tries the root, then root1, root2 and so on. The set of names is finite, so the
               // loop ends. Example: with "OrderSOAPBinding" and "OrderSOAPBinding1" taken, the
               // result is "OrderSOAPBinding2".
               for(postFix = 0; ; postFix++) {
                   String uniqueName = (postFix == 0)?defaultNameRoot:defaultNameRoot+postFix;  
                   if(!nameList.contains(uniqueName)) {
                       break;
                   }
               }
               return (postFix == 0)?defaultNameRoot:defaultNameRoot+postFix;
           }
        } catch(Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception. The root is returned without any uniqueness check.
        return defaultNameRoot;
    }

    /**
     * Check if binding name is already mapped
     * @param bindName - String binding Name
     * @return false if <code>bindName</code> 
     * does not exist in the WSDL document,true otherwise
     */
    protected boolean checkIfNameAlreadyBound(String bindName) {
        boolean alreadyBound = false;
        // The "*:" wildcards match definitions and binding in any namespace. validateBindingName
        // passes only names that passed isNCName, so the name has no quote character.
        String xpath = "/*:definitions/*:binding[@name=\"" + bindName + "\"]";
        Constants.ModifiedNSResolver modifiedNSResolver = new Constants.ModifiedNSResolver(m_wsdlDoc);
        try {
            Node boundNode = m_wsdlDoc.selectSingleNode(xpath, modifiedNSResolver);
            if(boundNode != null) {
                alreadyBound = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false if the lookup throws.
        return alreadyBound;
    }

}
