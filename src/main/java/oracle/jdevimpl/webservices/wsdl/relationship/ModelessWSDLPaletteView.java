/*
 * Presents the base WSDL model in full to the palette, while changing which element keys it offers
 * for creation. It accepts every node and reuses the base model's metadata evaluator, so only the
 * resolver differs from the base. Each of the resolver's three creatable or preferred children
 * queries takes the base result and passes it through getExtraWSDLEntries. That method puts WSDL
 * and partner-link keys chosen by the parent key in front of the base result.
 */
package oracle.jdevimpl.webservices.wsdl.relationship;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.metadata.GlobalNodeTypeKey;
import oracle.bali.xml.metadata.MetadataEvaluator;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlMetadataResolver;
import oracle.bali.xml.model.view.FilteredView;
import oracle.jdevimpl.webservices.wsdl.Constants;
import oracle.jdevimpl.webservices.wsdl.WSDLMetadataResolver;

import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeFilter;

/**
 * A filtered view of the WSDL XML Model whose resolver adds extra WSDL
 * entries to the creatable and preferred children offered in the palette.
 */
public class ModelessWSDLPaletteView extends FilteredView 
{
    protected short acceptNode(Node modelNode)
    {
        // Accepting every node keeps the filtered view a complete mirror of the base model.
        return NodeFilter.FILTER_ACCEPT;
    }

    protected MetadataEvaluator createMetadataEvaluator()
    {
        return getBaseModel().getXmlMetadataResolver().getMetadataEvaluator();
    }

    protected XmlMetadataResolver createXmlMetadataResolver(MetadataEvaluator evaluator)
    {
        return new WSDLPaletteResolver(evaluator);
    }

    private class WSDLPaletteResolver extends WSDLMetadataResolver
    {
        public WSDLPaletteResolver(MetadataEvaluator evaluator)
        {
            // The resolver reads metadata from the base model rather than from this filtered view.
            super(evaluator, ModelessWSDLPaletteView.this.getBaseModel());
        }

        protected List getCreatablePreferredXmlKeysImpl(DomPosition position, XmlKey parentKey)
        {
            List prefered = super.getCreatablePreferredXmlKeysImpl(position, parentKey);
            
            return getExtraWSDLEntries(parentKey, prefered);
        }
        
        protected Collection getCreateableChildrenXmlKeysImpl(
            DomPosition position,
            XmlKey parentKey)
        {
            Collection possibleChildren = super.getCreateableChildrenXmlKeysImpl(position,parentKey);
            return getExtraWSDLEntries(parentKey, possibleChildren);
        }
        
       protected List<XmlKey> getPreferredChildrenXmlKeysImpl(Node parentNode, XmlKey parentKey) 
       {
            List<XmlKey> list = super.getPreferredChildrenXmlKeysImpl(parentNode, parentKey);
            // The parent key passed in is replaced by the key of the parent node itself, so the
            // extra entries depend on the node's own key.
            parentKey = getNodeXmlKey(parentNode);
            return getExtraWSDLEntries(parentKey, list);
       }
            

        private  List<XmlKey> getExtraWSDLEntries(XmlKey parentKey, 
                                                             Collection<XmlKey> prefered )
        {
            List<XmlKey> extra = new ArrayList<XmlKey>();
            // A null parent key, the WSDL namespace key, definitions or the document key each adds
            // the eight top-level WSDL and schema keys.
            if ( parentKey == null || Constants.KEY_WSDL_NAMESPACE.equals(parentKey) || Constants.KEY_DEFS.equals(parentKey) || GlobalNodeTypeKey.DOCUMENT_KEY.equals(parentKey)) {
                extra.add(Constants.KEY_IMPORT);
                extra.add(Constants.KEY_SCHEMA_IMPORT);
                extra.add(Constants.KEY_SCHEMA);
                extra.add(Constants.KEY_PORT_TYPE);
                extra.add(Constants.KEY_MESSAGE);
                extra.add(Constants.KEY_BINDING);
                extra.add(Constants.KEY_PARTNER_LINK);
                extra.add(Constants.KEY_SERVICE);
            }
            // The WSDL namespace key also meets the condition above, so it gets those eight plus
            // these seven nested keys, fifteen in all.
            if ( Constants.KEY_WSDL_NAMESPACE.equals(parentKey)) {
                extra.add(Constants.KEY_MESSAGE_PART);
                extra.add(Constants.KEY_PORT_TYPE_OPERATION);
                extra.add(Constants.KEY_PORT_TYPE_OPERATION_INPUT);
                extra.add(Constants.KEY_PORT_TYPE_OPERATION_OUTPUT);
                extra.add(Constants.KEY_PORT_TYPE_OPERATION_FAULT);
                extra.add(Constants.KEY_BINDING_OPERATION);
                extra.add(Constants.KEY_SERVICE_PORT);
            }
            if (Constants.KEY_PARTNERLINK_NAMESPACE.equals(parentKey)) {
                extra.add(Constants.KEY_PARTNER_LINK_ROLE);
                extra.add(Constants.KEY_PARTNER_LINK_ROLE_PORTTYPE);
            }
            // The base entries come after the extras in a new list. Duplicates are not removed, so
            // a key the base already returns can appear twice.
            extra.addAll(prefered);
            return extra;
        }
    }
    
}
