/*
 * Base for property editors that offer a list of attribute values drawn from the WSDL being
 * edited. setContext records the XML context and the owner node, and clearContext drops both;
 * subclasses check both for null before building their lists. getContextNode picks the node those
 * lists are computed from, and no custom renderer is offered.
 */
package oracle.jdevimpl.webservices.wsdl.property;

import java.util.List;

import javax.swing.ListCellRenderer;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.metadata.ContextualPropertyEditor;
import oracle.bali.xml.model.metadata.PropertyEditorContext;
import oracle.bali.xml.util.AttributeValueItem;
import oracle.bali.xml.util.AttributeValueItemProvider;
import oracle.jdevimpl.propertyeditor.StringEditor;

import org.w3c.dom.Node;

public abstract class AbstractPropertyEditor extends StringEditor implements AttributeValueItemProvider,
                                                                             ContextualPropertyEditor {

    public abstract List getAttributeValueItems();

    @Override
    public boolean hasCustomRenderer() {
        return false;
    }

    @Override
    public void clearContext() {
        _context = null;
        _ownerNode = null;
    }

    @Override
    public void setContext(PropertyEditorContext context) {
        // The cast requires the editor's XML context to be a JDevXmlContext; any other kind throws
        // ClassCastException.
        _context = (JDevXmlContext)context.getXmlContext();
        _ownerNode = context.getOwnerNode();
    }

    @Override
    public ListCellRenderer getCustomListCellRenderer(AttributeValueItem item) {
        return null;
    }

    protected Node getContextNode() {
       Node contextNode;
       // An owner node that has a parent is used directly. Otherwise the first selected node in
       // the source model is used, and with no selection the document's root element.
       if(_ownerNode.getParentNode() != null) {
            contextNode = _ownerNode;
       } else {
           List<Node> selection = _context.getSourceModel().getSelection().getSelectedNodesList();
           if(selection.size() > 0) {
                contextNode = selection.get(0);
           } else {
                contextNode = _context.getModel().getDocument().getDocumentElement();
           }
       }
       
       return contextNode;
    }

    protected JDevXmlContext _context;
    protected Node _ownerNode;
}
