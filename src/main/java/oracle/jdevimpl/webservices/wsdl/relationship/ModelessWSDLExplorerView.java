/*
 * Supplies the category layout and editing rules for an explorer-style view of a WSDL document.
 * getCategory assigns each node a category name, the getCategory* methods give each name its
 * display labels and icon, and getCreationKeys gives the keys offered for creation in a category.
 * The inner resolver reads the view's root and category checks. It uses them to stop the root and
 * category nodes from being moved, deleted or surrounded, and it marks category nodes immutable.
 * It also hides non-element content and wsdl:documentation, and it limits where XML Schema
 * elements may be inserted under WSDL elements.
 */
package oracle.jdevimpl.webservices.wsdl.relationship;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.bali.xml.metadata.MetadataEvaluator;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlMetadataResolver;
import oracle.bali.xml.model.XmlView;
import oracle.bali.xml.model.view.CategorizedView;
import oracle.jdevimpl.webservices.wsdl.Constants;

import org.w3c.dom.Node;

/**
 * A CategorizedView of a WSDLDocument.
 */
public class ModelessWSDLExplorerView extends CategorizedView
{
    // Abstract API of CategorizedView...

    protected List getCategories()
    {
        // Each category name here is one that getCategory can return for some node, so the
        // categories line up with node assignment.
        List categories = new ArrayList(6);
        categories.add("policies");
        categories.add("import");
        categories.add("types");
        categories.add("partnerLinkType");
        categories.add("service");
        categories.add("binding");
        categories.add("portType");
        categories.add("message");
        return categories;
    }

    protected String getCategory(Node node)
    {
        // The schema-import key is checked first, so a node with that key gets no category even if
        // its namespace would match a later branch. Policy elements from either policy namespace
        // share the one "policies" category. Any other node falls back to its local name, so
        // wsdl:message becomes "message".
        if (getNodeXmlKey(node).equals(Constants.KEY_SCHEMA_IMPORT))
            return null;
        else if ("http://schemas.xmlsoap.org/ws/2004/09/policy".equals(node.getNamespaceURI()) ||
                 "http://www.w3.org/ns/ws-policy".equals(node.getNamespaceURI()))
            return "policies";
        else if ("http://www.w3.org/2001/XMLSchema".equals(node.getNamespaceURI()))
            return "types";
        else
            return node.getLocalName();
    }

    protected List getCreationKeys(String category)
    {
        // The policies category offers no creation keys, and any name not listed gets null rather
        // than an empty list.
        if ("import".equals(category))
            return Collections.singletonList(Constants.KEY_IMPORT);
        else if ("policies".equals(category))
            return Collections.emptyList();
        else if("types".equals(category))
            return Collections.singletonList(Constants.KEY_TYPES);
        else if ("service".equals(category))
            return Collections.singletonList(Constants.KEY_SERVICE);
        else if ("partnerLinkType".equals(category))
            return Collections.singletonList(Constants.KEY_PARTNER_LINK);
        else if ("binding".equals(category))
            return Collections.singletonList(Constants.KEY_BINDING);
        else if ("portType".equals(category))
            return Collections.singletonList(Constants.KEY_PORT_TYPE);
        else if ("message".equals(category))
            return Collections.singletonList(Constants.KEY_MESSAGE);
        else
            return null;
    }

    protected boolean isRootNode(XmlKey key, Node node)
    {
        // Only the key's local name is compared, so a "definitions" element in any namespace
        // counts as the root, and the node argument is ignored.
        return "definitions".equals(key.getLocalName());
    }

    protected String getCategoryShortDisplayName(String category)
    {
        // The first letter is capitalised and an "s" is added unless the name already ends in one,
        // so "portType" becomes "PortTypes" and "policies" stays "Policies". The category must be
        // non-empty, or charAt(0) throws.
        StringBuffer name = new StringBuffer(category);
        name.setCharAt(0, Character.toUpperCase(name.charAt(0)));
        if (name.charAt(name.length()-1) != 's')
            name.append('s');
        return name.toString();
    }

    protected String getCategoryMediumDisplayName(String category)
    {
        // The medium label and, through it, the long label both come from the short label.
        return getCategoryShortDisplayName(category);
    }

    protected String getCategoryLongDisplayName(String category)
    {
        return getCategoryMediumDisplayName(category);
    }

    protected String getCategorySmallIcon(String category)
    {
        // The values are resource paths. A category not listed gets null.
        if ("import".equals(category))
            return "/oracle/ide/icons/images/importIcon.png";
        else if ("policies".equals(category))
            return "/oracle/javatools/icons/constraint.png";
        else if("types".equals(category))
            return "/oracle/ide/icons/images/folder.png";
        else if ("service".equals(category))
            return "/oracle/jdevimpl/icons/images/j2ee/webServiceIcon.png";
        else if ("partnerLinkType".equals(category))
            return "/oracle/jdevimpl/icons/images/j2ee/customTag.gif";
        else if ("binding".equals(category))
            return "/oracle/jdevimpl/icons/images/j2ee/soapServer.png";
        else if ("portType".equals(category))
            return "/oracle/jdeveloper/icons/images/interface.png";
        else if ("message".equals(category))
            return "/oracle/jdeveloper/palette/images/messageBox.png";
        else
            return null;
    }

    // Overridden protected methods...

    protected XmlMetadataResolver createXmlMetadataResolver(
        MetadataEvaluator evaluator)
    {
        // The resolver is an inner class bound to this view, so its checks call back into this
        // view's isRootNode and isCategoryNodeKey.
        return new WSDLExplorerResolver(evaluator, this);
    }


    // Inner class

    private class WSDLExplorerResolver extends XmlMetadataResolver
    {
        public WSDLExplorerResolver(MetadataEvaluator evaluator,
                                    XmlView view)
        {
            super(evaluator, view);
        }

        protected boolean isTransferableImpl(XmlKey key, Node node)
        {
            // The root and category nodes can never be transferred, and every other node is left
            // to the base rules.
            return _isRootOrCategory(key, node)
                ? false
                : super.isTransferableImpl(key, node);
        }

        protected boolean isDeletableImpl(XmlKey key, Node node)
        {
            // Deletion is refused for the same root and category nodes that cannot be transferred.
            return _isRootOrCategory(key, node)
                ? false
                : super.isDeletableImpl(key, node);
        }
        
        protected boolean isImmutableImpl(XmlKey key, Node node) 
        {
            // Only category keys are forced immutable here. The root goes to the base check.
            return ModelessWSDLExplorerView.this.isCategoryNodeKey(key) ? true : super.isImmutableImpl(key, node);
        }
        
        public boolean isSurroundable(Node[] nodes)
        {
            // A null or empty selection cannot be surrounded. If even one selected node is the
            // root or a category, the whole selection is refused.
            if (nodes != null && nodes.length != 0)
            {
                for (int i = 0; i < nodes.length; i++)
                {
                    XmlKey key = getNodeXmlKey(nodes[i]);
                    if (_isRootOrCategory(key, nodes[i]))
                        return false;
                }
                return super.isSurroundable(nodes);
            }
            return false;
        }

        private boolean _isRootOrCategory(XmlKey key, Node node)
        {
            // This combines the view's two checks so the transfer, delete and surround rules treat
            // the root and categories alike.
            return ModelessWSDLExplorerView.this.isRootNode(key, node) ||
                   ModelessWSDLExplorerView.this.isCategoryNodeKey(key);
        }
        
        // Hide processing instruction, text, CDATA and comment nodes as well
        // as wsdl:documentation elements.
        protected boolean isHiddenImpl(Node node, XmlKey key)
        {

              if (key.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE ||
                  key.getNodeType() == Node.TEXT_NODE ||
                  key.getNodeType() == Node.CDATA_SECTION_NODE ||
                  key.getNodeType() == Node.COMMENT_NODE)
                  return true;
                
                // The null checks come before the equals calls, so keys without a namespace or
                // element name fall through to the base check.
                if (key.getNamespace() != null && 
                    key.getElementQName() != null && 
                    key.getNamespace().equals("http://schemas.xmlsoap.org/wsdl/") && 
                    key.getElementQName().getName().equals("documentation"))
                    return true;
                    
                else return super.isHiddenImpl(node, key);

        }
        
        protected boolean isValidInsertionImpl( Node containerNode,
                                                XmlKey parentKey,
                                                Node child,
                                                XmlKey childKey,
                                                int relativePosition )
        {
            // This applies only when the child is in the XML Schema namespace and the parent is in
            // the WSDL namespace. In that case only an xsd:schema under wsdl:types is allowed, so
            // an XSD element directly under wsdl:message is rejected. An XSD child under a
            // non-WSDL parent, such as inside a schema, goes to the base check.
            if ("http://www.w3.org/2001/XMLSchema".equals(childKey.getNamespace()))
            {
                if ("http://schemas.xmlsoap.org/wsdl/".equals(parentKey.getNamespace()))
                {
                    return Constants.KEY_TYPES.equals(parentKey) && Constants.KEY_SCHEMA.equals(childKey);
                }
            }
            return super.isValidInsertionImpl(containerNode, parentKey,
                                              child, childKey,
                                              relativePosition);
        }
    }

}
