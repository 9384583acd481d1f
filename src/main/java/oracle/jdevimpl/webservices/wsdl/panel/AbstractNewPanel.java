/*
 * Supplies the dialog for a new WSDL element dropped from the palette, acting as both the
 * NodeCreator and the NodeCustomizer. createNode(XmlContext, ...) makes a bare element or reuses
 * the prototype, records the insertion parent and context, rebuilds the UI through initLayout, and
 * shows the panel in a modal dialog. Only if the dialog returns true does the subclass's
 * createNode(Node) produce the result. The dialog's close is guarded by validateAttributes, which
 * runs the required, unique and metadata checks in that order. The _parent and _context fields are
 * shared by the getters and by validateKeys, so they must be set before those are used.
 */
package oracle.jdevimpl.webservices.wsdl.panel;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import javax.swing.JPanel;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.ewt.help.HelpUtils;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlMetadataResolver;
import oracle.bali.xml.util.NodeCreator;
import oracle.bali.xml.util.NodeCustomizer;
import oracle.ide.model.Project;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdevimpl.webservices.wsdl.WSDLMetadataResolver;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Abstract class for all New/Edit dialogs invoked from the palette
 */
public abstract class AbstractNewPanel extends JPanel implements NodeCreator,
                                                                 NodeCustomizer {

    /**
     * Container node of the insertion point; validateKeys validates values against it, so it must
     * be set by createNode or setParentNode first.
     */
    private Node _parent;
    /**
     * Set by the constructor, by createNode or by setContext; getProject, getResolver and
     * getWSDLNode dereference it without a null check.
     */
    private JDevXmlContext _context;

    /**
     * Constructor
     */
    public AbstractNewPanel() {}

    /**
     * Constructor
     * @param context
     */
    public AbstractNewPanel(JDevXmlContext context) {
        super();
        _context = context;
        initLayout();
    }

    /**
     * Returns false for every node, so nothing is customized here, even though isNodeCustomizable
     * reports true.
     */
    public boolean customizeNode(XmlContext context, Node node, XmlKey key) {
        return false;
    }

    public boolean isNodeCustomizable(XmlContext xmlContext, Node node,
                                      XmlKey xmlKey) {
        return true;
    }

    public Node createNode(XmlContext context, XmlKey key,
                           DomPosition insertPosition, Node prototypeNode) {
        Node node;
        // With no prototype, a new element is made from the key's namespace and local name;
        // createElementNS only creates it and does not attach it to the document.
        if (prototypeNode == null) {
            QualifiedName elementQName = key.getElementQName();
            node = context.getModel().getDocument().createElementNS(elementQName.getNamespace(),
                                                                                  elementQName.getName());
        } else
            node = prototypeNode;

        // The parent and context are stored before the dialog opens, so validation run on close
        // can use them.
        _parent = insertPosition.getContainerNode();
        // The cast requires the caller's context to be a JDevXmlContext; any other type throws
        // ClassCastException.
        _context = (JDevXmlContext)context;

        // Clearing first lets each invocation rebuild the components instead of adding a second
        // set to the same panel.
        removeAll();
        initLayout();
        
        if (runDialog(_context.getRootDocumentUIComponent(), this)) {
            return createNode(node);
        } else {
            // On any result other than true the element made above is dropped and null is
            // returned.
            return null;
        }
    }
    
    //empty implementation. subclass may override
    protected void initUI (Node node){
        
    }

    /**
     * Get the new node
     * @param n node
     * @return node
     */
    protected abstract Node createNode(Node n);

    /**
     * Validate required attributes
     * @param e PropertyChangeEvent
     * @throws PropertyVetoException 
     */
    protected abstract void validateRequiredAttributes(PropertyChangeEvent e) throws PropertyVetoException;


    /**
     * Validate unique attributes
     * @param e PropertyChangeEvent
     * @throws PropertyVetoException 
     */
    protected abstract void validateUniqueAttributes(PropertyChangeEvent e) throws PropertyVetoException;

    /**
     * Validate allowed values given by the xml-metadata
     * @param e PropertyChangeEvent
     * @throws Exception 
     */
    protected abstract void validateAttributesAgainstMetaData(PropertyChangeEvent e) throws Exception;


    /**
     * Create the UI components and layout
     */
    protected abstract void initLayout();


    /**
     * Dialog Title
     * @return title
     */
    protected abstract String getDialogTitle();


    /**
     * Set parent node.
     * @param parent 
     */
    protected void setParentNode(Node parent) {
        _parent = parent;
    }
    
    /**
     * Get parent node
     * @return node 
     */
    protected Node getParentNode() {
        return _parent;
    }
    
    /**
     * Null makes runDialog fall back to its default help topic.
     */
    protected String getHelpTopicID() {
        return null;
    }
    
    /**
     * Validate all required attributes
     * @param e PropertyChangeEvent
     * @throws PropertyVetoException 
     */
    protected void validateAttributes(AbstractNewPanel panel, 
                                      PropertyChangeEvent e) throws PropertyVetoException {
        // The first failing check shows an error and rethrows, so the later checks do not run.
        try{
            validateRequiredAttributes(e);
        } catch(PropertyVetoException pve) {
            String msg = pve.getLocalizedMessage();
            String title = "Required attribute is missing";
            MessageDialog.error(panel, msg, title, null);
            throw pve;
        }
        
        try{
            validateUniqueAttributes(e);
        } catch(PropertyVetoException pve) {
            String msg = pve.getLocalizedMessage();
            String title = "Exception occurred";
            MessageDialog.error(panel, msg, title, null);
            throw pve;
        }
      
        try{
            validateAttributesAgainstMetaData(e);        
        } catch(Exception ex) {
            String msg = ex.getLocalizedMessage();
            String title = "Required attribute is missing";
            MessageDialog.error(panel, msg, title, null);
            // The metadata check may throw any Exception; it is rewrapped as a
            // PropertyVetoException so the dialog's vetoable listener can reject the change.
            throw new PropertyVetoException(ex.getLocalizedMessage(), e);
        }
    }


    protected boolean runDialog(Component parent, final AbstractNewPanel panel) {
        // OK and Cancel buttons
        int mask = 3;
        // After the fallback helpTopic is non-null, so bit 4 is added and the mask goes from 3 to
        // 7.
        String helpTopic = getHelpTopicID();
        if(helpTopic == null) {
            helpTopic = "f1_wsdleditor_html";
        }
        if (helpTopic != null) {
            // Help button
            mask = mask | 4;
            HelpUtils.setHelpID(panel, helpTopic);
        }

        JEWTDialog d =
            JEWTDialog.createDialog(parent, getDialogTitle(), mask);

        // Validation runs only for a "closed" change whose new value is Boolean.TRUE; a
        // PropertyVetoException thrown here vetoes that change.
        d.addVetoableChangeListener(new VetoableChangeListener() {
                public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
                    if ("closed".equals(e.getPropertyName()) &&
                        Boolean.TRUE.equals(e.getNewValue())) {
                        validateAttributes(panel, e);
                    }
                }
            });

        d.setResizable(true);
        d.setContent(panel);
        
        // The finally block disposes the dialog whether runDialog returns or throws.
        try {
            return d.runDialog();
        } finally {
            d.dispose();
        }
    }

    protected Project getProject() {
        return getContext().getProject();
    }

    protected JDevXmlContext getContext() {
        return _context;
    }

    protected void setContext(JDevXmlContext ctx) {
        _context = ctx;
    }

    /**
     * The cast requires the model's metadata resolver to be a WSDLMetadataResolver.
     */
    protected WSDLMetadataResolver getResolver() {
        return ((WSDLMetadataResolver)getContext().getModel().getXmlMetadataResolver());
    }

    protected Node getWSDLNode() {
        // The document element is read under the model's read lock, and the lock is released in
        // finally even if getDocument throws.
        getContext().getModel().acquireReadLock();
        try {
            Document d = getContext().getModel().getDocument();
            return d.getDocumentElement();
        } finally {
            getContext().getModel().releaseReadLock();
        }
    }

    /**
     * Each key is checked with the value at the same index against _parent. If assertions are off
     * and the lengths differ, a shorter values array throws ArrayIndexOutOfBoundsException and
     * extra values are ignored.
     */
    protected final void validateKeys(XmlKey[] keys, Object[] values) throws Exception {
        assert keys.length == values.length : "Keys and values must be the same";
        XmlMetadataResolver xmlr = _context.getModel().getXmlMetadataResolver();
        for (int i = 0; i < keys.length; i++) {
            xmlr.validateValue(keys[i], _parent, values[i]);
        }
    }
}
