/*
 * Runs a dialog in which the user picks a portType and one or more binding kinds, then builds the
 * WSDL binding elements for that portType. It does not build them itself: each kind has its own
 * sub-panel that builds them. The public createNode first checks for port types and for mixed SOAP
 * versions. It then lays out the sub-panels through initLayout and runs the dialog. On OK, the
 * protected createNode gathers one element from each selected sub-panel, adds any namespace
 * declarations those kinds need, and copies the elements into the document. The sub-panels, the
 * lazily made XQuery context and the current WSDL prefix are state shared across these steps, so
 * createComponents must run before any method that touches the sub-panels.
 */
package oracle.jdevimpl.webservices.wsdl.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import oracle.bali.share.nls.StringUtils;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Ide;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wsdl.Constants;
import oracle.jdevimpl.webservices.wsdl.WSDLModelUtils;
import oracle.jdevimpl.webservices.wsdl.WSDLXmlModel;
import oracle.jdevimpl.webservices.wsdl.xquery.XQueryFunctionLibrary;
import oracle.jdevimpl.xml.schema.property.ModelWalker;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XSLException;
import oracle.xquery.XQueryContext;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * UI Dialog for creating new BindingType.
 */
public class NewPortTypeBindingPanel extends AbstractNewPanel {

    /**
     * Keys for the binding kinds. Each key is passed as the kind name to a sub-panel constructor
     * and is appended to the failure message when that kind fails. JAVA, EJB, JCA and JMS also
     * pick a namespace declaration in checkAndAddNS.
     */
    public static final String SOAP11 = "SOAP11";
    public static final String SOAP12 = "SOAP12";
    public static final String WSIF = "WSIF";
    public static final String JAVA = "Java";
    public static final String EJB = "EJB";
    public static final String JCA = "JCA";
    public static final String JMS = "JMS";
    public static final String CUSTOM = "Custom";
    /**
     * Not a binding kind; it is only the checkAndAddNS key for the format namespace that the four
     * WSIF kinds also declare.
     */
    public static final String FORMAT = "format";

    /**
     * Lists the eight binding-kind keys, with SOAP11 first; FORMAT is left out because it names
     * only a namespace declaration.
     */
    public static final String[] BINDING_TYPES =
    { SOAP11, SOAP12, WSIF, JAVA, EJB, JCA, JMS, CUSTOM };

    private JLabel m_hintTextLabel;
    private JLabel m_portTypeLabel;
    private JComboBox m_portTypesCombo;
    /**
     * Each of the seven sub-panels stays null until createComponents builds it, which is why
     * createNode and validateBindingNames test for null.
     */
    private SoapBindingPanel m_soap11BindPanel;
    private SoapBindingPanel m_soap12BindPanel;
    private WsifJcaBindingPanel m_jcaBindPanel;
    private WsifJavaBindingPanel m_javaBindPanel;
    private CustomBindingPanel m_customBindPanel;
    private WsifJmsBindingPanel m_jmsBindPanel;
    private WsifEjbBindingPanel m_ejbBindPanel;
    /**
     * Created once by setupXQueryContext and shared with the four WSIF sub-panels and their
     * createNode calls.
     */
    private XQueryContext m_xqueryContext = null;
    /**
     * Element the dialog was launched from; when non-null, the portType combo is preset to
     * m_elementTypeValue and locked.
     */
    private XMLElement m_sourceElement = null;
    /**
     * Set by the constructor, but every change of portType selection overwrites it in
     * setWSDLPrefix with the part before the colon, without the colon.
     */
    private String m_wsdlPrefix = null;
    private String m_elementName = null;
    /**
     * Plain concatenation of prefix and element name with no separator added. The combo shows this
     * value only if it equals one of its entries exactly.
     */
    private String m_elementTypeValue = null; 
    /**
     * SOAP namespace URIs in use in the document. More than one aborts the dialog; exactly one
     * chooses the default SOAP selection in showSoapBindingOptionsForProject.
     */
    private String[] m_soapVersions;

    public NewPortTypeBindingPanel() {
      super();
    }

    public NewPortTypeBindingPanel( JDevXmlContext ctxt ) {
      super(ctxt);
    }
    
    public NewPortTypeBindingPanel( JDevXmlContext ctxt, 
                                    XMLElement sourceElem, 
                                    String wsdlPrefix, 
                                    String elemName){
      // Used when the dialog starts from a selected portType element; the other two constructors
      // leave the source fields null.
      super(ctxt);
      m_sourceElement = sourceElem;
      m_wsdlPrefix = wsdlPrefix;
      m_elementName = elemName;
      m_elementTypeValue = wsdlPrefix + elemName;
     
    }

    /**
     * Overriding the createNode implementation in AbstractNewPanel
     * Here we don't create the node but rather delegate the task of
     * node creation to individual BindingPanel.
     */
    public Node createNode( XmlContext context, XmlKey key, DomPosition insertPosition, Node prototypeNode ) {
      // With no prototype, a new element named by the key's qualified name is created in the
      // model's document; otherwise the prototype is used as is.
      Node node;
      if (prototypeNode == null) {
        QualifiedName elementQName = key.getElementQName();

        node =  // create the node
            context.getModel().getDocument().createElementNS(
              elementQName.getNamespace(), elementQName.getName());
      }
      else {
        // don't create the node but rather use the passed node for creating other nodes
        node = prototypeNode;
      }

      // setup the parent node and xml and wsdl contexts
      setParentNode(insertPosition.getContainerNode());
      // The cast assumes a JDevXmlContext. The context must be set before checkForPortTypes, which
      // reads it.
      setContext((JDevXmlContext) context);

      // remove all UI components
      removeAll();

      // check for existence of portTypes if none, display info dialog
      String[] portTypes = checkForPortTypes();
      // A null or empty list of port types skips the dialog, shows an information message and
      // returns null.
      if (portTypes != null && portTypes.length > 0) {
        // Check if more than one soap version used. If so, display dialog and exit.
        m_soapVersions = WSDLModelUtils.getSoapVersions(getContext());
        // A document that mixes SOAP versions gets a message and null, so no binding is built.
        if (m_soapVersions != null && m_soapVersions.length > 1) {
          MessageDialog.information(Ide.getMainWindow(), WebServicesArb
              .getString(1564), WebServicesArb
              .getString(1563), null);
          return null;
        }
        // initialize layout
        initLayout();
        // run the dialog and create node on OK.
        if (runDialog(getContext().getRootDocumentUIComponent(), this)) {
          // runDialog returns true only on OK; a cancel falls through to return null.
          return createNode(node);
        }
      }
      // no port types so display info dialog
      else {
        MessageDialog.information(Ide.getMainWindow(), WebServicesArb
            .getString(1562), PanelArb
            .getString(PanelArb.PORT_TYPE_BINDING), null);
      }
      return null;
    }

    protected String getHelpTopicID() {
      // Help topic opened from the dialog's help button.
      return "f1_wsdl_edit_create_binding_html";
    }

  /**
   * Delegates the task of Node creation to individual BindingPanel.
   * 
   * @see oracle.jdevimpl.webservices.wsdl.panel.AbstractNewPanel#createNode(org.w3c.dom.Node)
   */
    protected Node createNode( Node node ) {
      
      // newNodes holds the elements as the sub-panels return them; bindNodes holds their copies
      // owned by ownerDocument.
      ArrayList<Node> newNodes = new ArrayList<Node>();
      ArrayList<Node> bindNodes = new ArrayList<Node>();
      XmlModel model = getContext().getModel();
      XMLDocument ownerDocument = (XMLDocument)getContext().getModel().getDocument();
      Constants.ModifiedNSResolver modifiedNSResolver = new Constants.ModifiedNSResolver(ownerDocument);
      XMLElement definitions = null;
      try {
        // Finds the root definitions element whatever its namespace. The resolver handles the
        // wildcard prefix. On an XSLException the stack trace is printed and nothing is built.
        definitions =
            (XMLElement)ownerDocument.selectSingleNode("/*:definitions", modifiedNSResolver);
      } catch (XSLException e) {
        e.printStackTrace();
        return null;
      }
      
      // Makes sure the context exists before the sub-panels use it; checkForPortTypes has normally
      // created it already.
      setupXQueryContext();
      Node newNode = null;
      // Collects the kinds that failed as a comma-separated list. For example, if SOAP12 and then
      // JMS fail, it reads "SOAP12, JMS".
      StringBuffer failedBindings = new StringBuffer();
      boolean hasFailed = false;

      // now delegate the task of node creation to appropriate BindPanel
      if (m_soap11BindPanel != null && m_soap11BindPanel.isBinding()){
        // A sub-panel returns null when it cannot build its element; that kind is recorded as
        // failed and the others still run.
        newNode = m_soap11BindPanel.createNode(m_xqueryContext);
        if (newNode !=null){
          newNodes.add(newNode);
        }
        else{
          hasFailed = true;
          // SOAP11 is tried first, so it never needs a leading separator.
          failedBindings.append(SOAP11);
        }
        
      }

      if (m_soap12BindPanel != null && m_soap12BindPanel.isBinding()){
        newNode = m_soap12BindPanel.createNode(m_xqueryContext);
        if (newNode !=null){
          newNodes.add(newNode);
        }
        else{
          failedBindings.append( hasFailed ? ", " : "");
          failedBindings.append(SOAP12);
          hasFailed = true;
        }
      }

      if (m_javaBindPanel != null && m_javaBindPanel.isBinding()){
        newNode = m_javaBindPanel.createNode(m_xqueryContext);
        if (newNode !=null){
          // The WSIF panels update their format type map from the new element before it is copied
          // into the document.
          m_javaBindPanel.updateFormatTypeMap(newNode);
          newNodes.add(newNode);
          // The prefix declarations are set directly on the definitions DOM element, not through
          // model.insertNode. The format prefix is declared along with the kind's own prefix.
          checkAndAddNS(definitions,JAVA);
          checkAndAddNS(definitions,FORMAT);
        }
        else{
          failedBindings.append( hasFailed ? ", " : "");
          failedBindings.append(JAVA);
          hasFailed = true;
        }
      }

      if (m_ejbBindPanel != null && m_ejbBindPanel.isBinding()){
        newNode = m_ejbBindPanel.createNode(m_xqueryContext);
        if (newNode !=null){
          m_ejbBindPanel.updateFormatTypeMap(newNode);
          newNodes.add(newNode);
          checkAndAddNS(definitions,EJB);
          checkAndAddNS(definitions,FORMAT);
        }
        else{
          failedBindings.append( hasFailed ? ", " : "");
          failedBindings.append(EJB);
          hasFailed = true;
        }
      }

      if (m_jcaBindPanel != null && m_jcaBindPanel.isBinding()){
        newNode = m_jcaBindPanel.createNode(m_xqueryContext);
        if (newNode !=null){
          m_jcaBindPanel.updateFormatTypeMap(newNode);
          newNodes.add(newNode);
          checkAndAddNS(definitions,JCA);
          checkAndAddNS(definitions,FORMAT);
        }
        else{
          failedBindings.append( hasFailed ? ", " : "");
          failedBindings.append(JCA);
          hasFailed = true;
        }
      }

      if (m_jmsBindPanel != null && m_jmsBindPanel.isBinding()){
        newNode = m_jmsBindPanel.createNode(m_xqueryContext);
        if (newNode !=null){
          m_jmsBindPanel.updateFormatTypeMap(newNode);
          newNodes.add(newNode);
          checkAndAddNS(definitions,JMS);
          checkAndAddNS(definitions,FORMAT);
        }
        else{
          failedBindings.append( hasFailed ? ", " : "");
          failedBindings.append(JMS);
          hasFailed = true;
        }
      }

      if (m_customBindPanel != null && m_customBindPanel.isBinding()){
        // The custom kind adds no namespace declaration.
        newNode = m_customBindPanel.createNode(m_xqueryContext);
        if (newNode !=null){
          newNodes.add(newNode);
        }
        else{
          failedBindings.append( hasFailed ? ", " : "");
          failedBindings.append(CUSTOM);
          hasFailed = true;
        }
      }
      
      // FAILED BINDINGS MESSAGE
      if (hasFailed){
        // The message names every failed kind but does not stop the method, so the successful ones
        // are still returned.
        String userMsg = PanelArb.format(PanelArb.BINDING_CREATION_FAILED,failedBindings);
        MessageDialog.information(Ide.getMainWindow(), userMsg, PanelArb
            .getString(PanelArb.PORT_TYPE_BINDING), null);
      }
      
      // failed to create binding hence return null
      if (newNodes.size()<=0){
        // Reached when nothing was selected or every selected kind failed.
        return null;
      }
      
      // copy the nodes to the ownerDocument
      Iterator newNodeIter = newNodes.iterator();
      while (newNodeIter.hasNext()){
        // Each element is copied into ownerDocument so it can be inserted there.
        Node bindNode = DomUtils.copyNode( (Node) newNodeIter.next(), ownerDocument);
        bindNodes.add(bindNode);
       }
      
      int noOfNodes = bindNodes.size(); 
      
      // single node, just return it
      if (noOfNodes == 1){
        // A single element is handed back for the caller to insert.
        return bindNodes.get(0);
      }
      
      // more than one node: insert all but the last through the model, return the last.
      try {
        // Every element but the last is inserted inside definitions through the model, and the
        // last is returned for the caller to insert. With three elements, indices 0 and 1 are
        // inserted and index 2 is returned. If a commit fails, the trace is printed and the last
        // element is still returned.
        for (int i = 0; i < noOfNodes - 1; i++) {
              model.insertNode(bindNodes.get(i), DomPositionFactory.inside(definitions), false);
          }
      } catch (XmlCommitException e) {
        e.printStackTrace();
      }
      
      return bindNodes.get(noOfNodes - 1);
    }

    protected String getDialogTitle() {
      // Title shown on the dialog frame.
      return PanelArb.getString(PanelArb.NEW_BINDING_TITLE);
    }

    /**
     * Overriding the validateRequiredAttributes( PropertyChangeEvent e )
     * defined in AbstractNewPanel; validates the binding names instead.
     * 
     * @throws PropertyVetoException
     */
    protected void validateRequiredAttributes( PropertyChangeEvent e ) throws PropertyVetoException {
      // Each selected sub-panel checks its own binding name, in place of the base class's
      // required-attribute check.
      validateBindingNames( e );
    }

    /**
     * Overridden to do nothing, as more than one attribute has to be
     * validated for uniqueness.
     * 
     * @throws PropertyVetoException
     */
    protected void validateUniqueAttributes( PropertyChangeEvent e ) throws PropertyVetoException {
    }

    /**
     * Overriding AbstractNewPanel as this is Binding specific.
     */
    protected void validateAttributesAgainstMetaData( PropertyChangeEvent e ) {
    }

    /**
     * @see oracle.jdevimpl.webservices.wsdl.panel.AbstractNewPanel#initLayout()
     */
    protected void initLayout() {
      // Order matters. Components must exist before layout. setPortTypeName then pushes the first
      // selection to every sub-panel, and only then are panels disabled and the SOAP defaults
      // chosen.
      LayoutBuilder lb = new LayoutBuilder();
      createComponents();
      layoutComponents(lb);
      setPortTypeName();
      disableAllBindComponents();
      showSoapBindingOptionsForProject();
      lb.addToPanel(this);
      invalidate();
    }

    private void setupXQueryContext() {
      // Built at most once per panel and reused on later dialog runs.
      if (m_xqueryContext == null) {
        m_xqueryContext = new XQueryContext();
        m_xqueryContext.registerLibrary(new XQueryFunctionLibrary(getContext()));
      }

    }

    private String[] checkForPortTypes() {
      setupXQueryContext();
      // Port type names may carry a prefix before a colon; setWSDLPrefix and setPortTypeNode split
      // on it.
      return WSDLModelUtils.getPortTypesAsStringArray(getContext(), getWSDLNode());
    }

    private void createComponents() {

      // check if port types exists
      String[] portTypes = checkForPortTypes();

      // With no port types, only the information message is shown and no components are built.
      if (portTypes != null && portTypes.length > 0) {
        // create label for hint text
        m_hintTextLabel = new JLabel(WebServicesArb
            .getString(1561));

        // The resource text holds a mnemonic marker. The marker is removed from the label text and
        // applied separately as the displayed mnemonic.
        m_portTypeLabel = new JLabel(StringUtils.stripMnemonic(PanelArb
            .getString(PanelArb.PORT_TYPE_LABEL)));
        m_portTypeLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(PanelArb
            .getString(PanelArb.PORT_TYPE_LABEL)));

        // create comboBox for portTypes
        DefaultComboBoxModel comboModel = new DefaultComboBoxModel(portTypes);
        m_portTypesCombo = new JComboBox();
        m_portTypesCombo.setModel(comboModel);
        m_portTypesCombo.setEnabled(true);
        // check if the panel has been launched from selecting the
        // portType
        if (m_sourceElement != null){
          // Started from a portType element: preselect that portType and lock the combo so the
          // binding targets it.
          m_portTypesCombo.setSelectedItem(m_elementTypeValue);
          m_portTypesCombo.setEnabled(false);// disable the port type choice
        }
        else{
         // Otherwise the first portType is preselected.
         m_portTypesCombo.setSelectedIndex(0);
        }

        m_portTypeLabel.setLabelFor(m_portTypesCombo);
        XMLDocument wsdlDoc = (XMLDocument)getContext().getModel().getDocument();

        // create binding panels for all the binding types
        m_soap11BindPanel =
            new SoapBindingPanel(SOAP11, wsdlDoc, m_sourceElement, m_wsdlPrefix, m_elementName);
        m_soap12BindPanel =
            new SoapBindingPanel(SOAP12, wsdlDoc, m_sourceElement, m_wsdlPrefix, m_elementName);
        m_javaBindPanel =
            new WsifJavaBindingPanel(JAVA, wsdlDoc, m_sourceElement, m_wsdlPrefix, m_elementName);
        m_ejbBindPanel =
            new WsifEjbBindingPanel(EJB, wsdlDoc, m_sourceElement, m_wsdlPrefix, m_elementName);
        m_jcaBindPanel =
            new WsifJcaBindingPanel(JCA, wsdlDoc, m_sourceElement, m_wsdlPrefix, m_elementName);
        m_jmsBindPanel =
            new WsifJmsBindingPanel(JMS, wsdlDoc, m_sourceElement, m_wsdlPrefix, m_elementName);
        m_customBindPanel =
            new CustomBindingPanel(CUSTOM, wsdlDoc, m_sourceElement, m_wsdlPrefix, m_elementName);

        // Each sub-panel builds its own child components here, before layoutComponents and before
        // the XQuery context is set on it.
        m_soap11BindPanel.createComponents();
        m_soap12BindPanel.createComponents();
        m_javaBindPanel.createComponents();
        m_ejbBindPanel.createComponents();
        m_jcaBindPanel.createComponents();
        m_jmsBindPanel.createComponents();
        m_customBindPanel.createComponents();

        // setup xquery context on WsifJava/Jms/Jca/Ejb BindingPanel
        // after the components are created.
        m_javaBindPanel.setXQueryContext(m_xqueryContext);
        m_ejbBindPanel.setXQueryContext(m_xqueryContext);
        m_jcaBindPanel.setXQueryContext(m_xqueryContext);
        m_jmsBindPanel.setXQueryContext(m_xqueryContext);

        // Add action listener for the combobox, so that when the
        // portType selection is changed the
        // binding panels are updated.
        m_portTypesCombo.addActionListener(new ActionListener() {
          // Any change of selection pushes the new portType name, prefix and element to all
          // sub-panels.
          public void actionPerformed( ActionEvent event ) {
            setPortTypeName();
          }
        });
      }
      // no port types so display info dialog
      else {
        MessageDialog.information(Ide.getMainWindow(), WebServicesArb
            .getString(1562), PanelArb
            .getString(PanelArb.PORT_TYPE_BINDING), null);
      }
    }

    private void layoutComponents( LayoutBuilder lb ) {
      // hint text
      lb.add(m_hintTextLabel, LayoutBuilder.ZERO_INSETS, 2, false, true);
      lb.nl();
      // vertical gap before the combobox
      lb.addVGap(15);
      lb.nl();

      // create the portType label
      lb.add(m_portTypeLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
      lb.add(m_portTypesCombo, LayoutBuilder.CONTROL_INSETS, 1, false, true);
      lb.nl();
      // Each sub-panel lays out its own children before being added as one component.
      m_soap11BindPanel.layoutComponents();
      lb.add(m_soap11BindPanel, LayoutBuilder.LABEL_INSETS, 2, false, true);
      lb.nl();
      m_soap12BindPanel.layoutComponents();
      lb.add(m_soap12BindPanel, LayoutBuilder.LABEL_INSETS, 2, false, true);
      lb.nl();
      m_javaBindPanel.layoutComponents();
      lb.add(m_javaBindPanel, LayoutBuilder.LABEL_INSETS, 2, false, true);
      lb.nl();
      m_ejbBindPanel.layoutComponents();
      lb.add(m_ejbBindPanel, LayoutBuilder.LABEL_INSETS, 2, false, true);
      lb.nl();
      m_jcaBindPanel.layoutComponents();
      lb.add(m_jcaBindPanel, LayoutBuilder.LABEL_INSETS, 2, false, true);
      lb.nl();
      m_jmsBindPanel.layoutComponents();
      lb.add(m_jmsBindPanel, LayoutBuilder.LABEL_INSETS, 2, false, true);
      lb.nl();
      
      m_customBindPanel.layoutComponents();
      lb.add(m_customBindPanel, LayoutBuilder.LABEL_INSETS, 2, false, true);
      lb.nl();
      // The filler takes up spare vertical space so the rows stay packed at the top.
      lb.addVFiller();
    }

    private void disableAllBindComponents() {
      // disable all binding panels except SOAP 1.1.
      m_soap12BindPanel.enableComponents(false);
      m_javaBindPanel.enableComponents(false);
      m_ejbBindPanel.enableComponents(false);
      m_jcaBindPanel.enableComponents(false);
      m_jmsBindPanel.enableComponents(false);
      m_customBindPanel.enableComponents(false);
    }

    private void setPortTypeName() {
      // get the selected portName by the user
      String selectedItem = (String) m_portTypesCombo.getSelectedItem();
      // set portName on all binding panels
      m_soap11BindPanel.setPortTypeName(selectedItem);
      m_soap12BindPanel.setPortTypeName(selectedItem);
      m_javaBindPanel.setPortTypeName(selectedItem);
      m_ejbBindPanel.setPortTypeName(selectedItem);
      m_jcaBindPanel.setPortTypeName(selectedItem);
      m_jmsBindPanel.setPortTypeName(selectedItem);
      m_customBindPanel.setPortTypeName(selectedItem);
      // get the prefix for portType combo and set it on BindPanel.
      setWSDLPrefix(selectedItem);
      setPortTypeNode(selectedItem);
    }

    private void setPortTypeNode(String ptName){
      XMLDocument ownerDocument = (XMLDocument)getContext().getModel().getDocument();
      Constants.ModifiedNSResolver modifiedNSResolver = new Constants.ModifiedNSResolver(ownerDocument);
      XMLElement definitions = null;
      NamedNodeMap nnm = null;
      try {
        definitions =
            (XMLElement)ownerDocument.selectSingleNode("/*:definitions", modifiedNSResolver);
      } catch (XSLException e) {
        e.printStackTrace();
        return;
      }
      
      // The walker looks up portType elements by name within a namespace.
      ModelWalker walker = WSDLXmlModel.getWSDLWalker(getContext());
      nnm = definitions.getAttributes();
      // resolve the namespace of the portType prefix
      String ns = ModelWalker.getNamespaceForPrefix(m_wsdlPrefix, nnm);
      XMLElement[] elems =
            walker.lookupElement(getContext(), ownerDocument, "portType", "name",
                                 ptName.substring(ptName.indexOf(":") + 1, ptName.length()), ns);
      if (elems != null && elems.length > 0) {
        // The first match is used and shared by all seven sub-panels; when no element matches, the
        // sub-panels keep the element they had.
        XMLElement ptNode = elems[0];
        m_soap11BindPanel.setPortTypeNode(ptNode);
        m_soap12BindPanel.setPortTypeNode(ptNode);
        m_javaBindPanel.setPortTypeNode(ptNode);
        m_ejbBindPanel.setPortTypeNode(ptNode);
        m_jcaBindPanel.setPortTypeNode(ptNode);
        m_jmsBindPanel.setPortTypeNode(ptNode);
        m_customBindPanel.setPortTypeNode(ptNode);
      }
    }
    
    private void setWSDLPrefix( String ptName ) {
      // The prefix is the text before the first colon. A missing colon, or one at index 0, gives
      // an empty prefix. For example, "tns:Order" sets m_wsdlPrefix to "tns" and passes "tns:" to
      // the sub-panels.
      m_wsdlPrefix = (ptName != null) && (ptName.indexOf(":") > 0)? 
                       ptName.substring(0, ptName.indexOf(":")) : "";
      // prefix set will be empty if the portName has no prefix,
      // otherwise the prefix followed by ':'.
      String prefixToSet = ( "".equals(m_wsdlPrefix) ) ? m_wsdlPrefix : m_wsdlPrefix +":";
      m_soap11BindPanel.setWSDLPrefix(prefixToSet);
      m_soap12BindPanel.setWSDLPrefix(prefixToSet);
      m_javaBindPanel.setWSDLPrefix(prefixToSet);
      m_ejbBindPanel.setWSDLPrefix(prefixToSet);
      m_jcaBindPanel.setWSDLPrefix(prefixToSet);
      m_jmsBindPanel.setWSDLPrefix(prefixToSet);
      m_customBindPanel.setWSDLPrefix(prefixToSet);
    }

    /**
     * Declares the namespace prefix for a kind only when definitions has no declaration for it or
     * has an empty one, so an existing declaration is never replaced. Keys with no branch, such as
     * SOAP11, SOAP12 and CUSTOM, do nothing.
     */
    private void checkAndAddNS( XMLElement definitions, String bindType ) {
      if ( bindType.equals(JCA) ){
        String jca = definitions.getAttribute("xmlns:jca");
        if (jca == null || jca.length() == 0) {
          // Namespace declaration attributes must be set in the xmlns namespace for DOM to treat
          // them as declarations.
          definitions.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:jca",
                                      "http://schemas.xmlsoap.org/wsdl/jca/");
        }
      }
      else if (bindType.equals(JMS)){
        String jms = definitions.getAttribute("xmlns:jms");
        if (jms == null || jms.length() == 0) {
          definitions.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:jms",
                                      "http://schemas.xmlsoap.org/wsdl/jms/");
        }
      }
      else if (bindType.equals(JAVA)){
        String javaValue = definitions.getAttribute("xmlns:java");
        if (javaValue == null || javaValue.length() == 0) {
          definitions.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:java",
                                      "http://schemas.xmlsoap.org/wsdl/java/");
        }
      }
      else if (bindType.equals(EJB)){
        String ejb = definitions.getAttribute("xmlns:ejb");
        if (ejb == null || ejb.length() == 0) {
          definitions.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:ejb",
                                      "http://schemas.xmlsoap.org/wsdl/ejb/");
        }
      }
      else if (bindType.equals(FORMAT)){
        String format = definitions.getAttribute("xmlns:format");
        if (format == null || format.length() == 0) {
          definitions.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:format",
                                      "http://schemas.xmlsoap.org/wsdl/formatbinding/");
        }
      }
    }
    
    
    // If any of the binding panels has binding selected then
    // validate if the binding names are unique.
    private void validateBindingNames(PropertyChangeEvent event) throws PropertyVetoException {
      // Only selected panels are checked. The first one that throws PropertyVetoException stops
      // the checks on the rest.
      if (m_soap11BindPanel != null && m_soap11BindPanel.isBinding()){
        m_soap11BindPanel.validateBindingName(event);
      }
      if (m_soap12BindPanel != null && m_soap12BindPanel.isBinding()){
        m_soap12BindPanel.validateBindingName(event);
      }
      if (m_javaBindPanel != null && m_javaBindPanel.isBinding()){
        m_javaBindPanel.validateBindingName(event);
      }
      if (m_ejbBindPanel != null && m_ejbBindPanel.isBinding()){
        m_ejbBindPanel.validateBindingName(event);
      }
      if (m_jcaBindPanel != null && m_jcaBindPanel.isBinding()){
        m_jcaBindPanel.validateBindingName(event);
      }
      if (m_jmsBindPanel != null && m_jmsBindPanel.isBinding()){
        m_jmsBindPanel.validateBindingName(event);
      }
      if (m_customBindPanel != null && m_customBindPanel.isBinding()){
        m_customBindPanel.validateBindingName(event);
      }
    }

    private void showSoapBindingOptionsForProject() {
      // The platform is looked up for the current context; PLATFROM_UTILS is used as named.
      WebServicePlatform platform = ProjectPlatformCallBack.PLATFROM_UTILS.getWebServicePlatform(getContext());
      // no platform available, keep the default selection
      if ( platform == null) return;
      
      // JAX-RPC on WLS: SOAP 1.2 is deselected.
      if(platform.isJaxRpcWls()){
        m_soap12BindPanel.selectBinding(false);
      }
      else if (platform.isJaxWs() && m_soapVersions != null && m_soapVersions.length == 1) {
        if (m_soapVersions[0].equals("http://schemas.xmlsoap.org/wsdl/soap/")) {
          m_soap12BindPanel.selectBinding(false);
        } else if (m_soapVersions[0].equals("http://schemas.xmlsoap.org/wsdl/soap12/")) {
          m_soap11BindPanel.selectBinding(false);
          m_soap12BindPanel.selectBinding(true);
        }
      }
    }
}
