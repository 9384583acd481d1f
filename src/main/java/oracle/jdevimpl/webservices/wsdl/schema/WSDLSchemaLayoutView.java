/*
 * Presents the wsdl:types section of a WSDL model as an XML schema layout. It takes its tree
 * traversal from the attached WSDLXmlModel and its metadata evaluator from the base model's
 * resolver. The virtual types element built by that traversal is mapped to the model document and
 * keyed through the base model. An inner resolver limits deletion and insertion for WSDL-specific
 * nodes.
 */
package oracle.jdevimpl.webservices.wsdl.schema;

import oracle.bali.xml.dom.traversal.TreeTraversal;
import oracle.bali.xml.metadata.MetadataEvaluator;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlMetadataResolver;
import oracle.jdevimpl.webservices.wsdl.Constants;
import oracle.jdevimpl.webservices.wsdl.WSDLXmlModel;
import oracle.jdevimpl.xml.schema.XmlSchemaLayoutView;
import oracle.jdevimpl.xml.schema.XmlSchemaMetadataResolver;

import org.w3c.dom.Node;

/**
 * Schema layout view of the wsdl:types section of a WSDL model.
 */
public class WSDLSchemaLayoutView 
  extends XmlSchemaLayoutView
{
  /**
   * Stays null until baseModelAttached runs, so getTreeTraversalImpl returns null before a base
   * model is attached.
   */
  private TreeTraversal traversal = null;

  /**
   * Creates a <code>WSDLSchemaLayoutView</code>.
   */
  public WSDLSchemaLayoutView()
  {
    super();
  }

  protected void baseModelAttached()
  {
    super.baseModelAttached();
    // The cast requires the base model to be a WSDLXmlModel, and the traversal is fetched again on
    // each attach.
    traversal = ((WSDLXmlModel)getBaseModel()).getWSDLSchemaTreeTraversal();
  }

  protected TreeTraversal getTreeTraversalImpl()
  {
    return traversal;
  }

  public Node viewToModel(Node viewNode_) {
    //the virtual wsdl:types node maps to the model Document
    return (viewNode_ instanceof WSDLSchemaTreeTraversal.TypesElement) ? viewNode_.getOwnerDocument() : super.viewToModel(viewNode_);
  }

  /**
   * The virtual TypesElement is keyed by the base model, since the inherited lookup would treat it
   * as a view node; other nodes use the inherited lookup.
   */
  public XmlKey getNodeXmlKey(Node node_) {
    if(node_ instanceof WSDLSchemaTreeTraversal.TypesElement){
      return getBaseModel().getNodeXmlKey(node_);
    } else {
      return super.getNodeXmlKey(node_);
    } 
  }

  protected MetadataEvaluator createMetadataEvaluator()
  {
    // The evaluator is taken from the base model's resolver, so this view and the model use the
    // same evaluator object.
    return getBaseModel().getXmlMetadataResolver().getMetadataEvaluator();
  }

  protected XmlMetadataResolver createXmlMetadataResolver(MetadataEvaluator
                                                          me_)
  {
    return new WSDLSchemaMetadataResolver(me_);
  }

  private class WSDLSchemaMetadataResolver extends XmlSchemaMetadataResolver
  {
    public WSDLSchemaMetadataResolver(MetadataEvaluator me_)
    {
      // The resolver is bound to the base model of the enclosing view instance.
      super(me_, WSDLSchemaLayoutView.this.getBaseModel());
    }

    protected boolean isDeletableImpl(XmlKey key_, Node node_) {
      //neither the virtual TypesElement nor a real wsdl:types element is deletable
      return node_ instanceof WSDLSchemaTreeTraversal.TypesElement ? false : 
      (node_.getNodeType() == Node.ELEMENT_NODE && "types".equals(node_.getLocalName()) &&
       "http://schemas.xmlsoap.org/wsdl/".equals(node_.getNamespaceURI())) ? false :
      super.isDeletableImpl(key_, node_);
    }

    protected boolean isValidInsertionImpl(Node containerNode_,
                                           XmlKey parentKey_, Node child_,
                                           XmlKey childKey_,
                                           int relativePosition_) {
      // A schema component under a WSDL parent is only valid as an
      // xsd:schema inside wsdl:types.
      if ("http://www.w3.org/2001/XMLSchema".equals(childKey_.getNamespace()) &&
          "http://schemas.xmlsoap.org/wsdl/".equals(parentKey_.getNamespace())) {
        // Only parent key Constants.KEY_TYPES with child key Constants.KEY_SCHEMA passes, so, for
        // example, an XML Schema element child under a WSDL parent is refused. Any other namespace
        // pairing falls through to the inherited check.
        return Constants.KEY_TYPES.equals(parentKey_) &&
                Constants.KEY_SCHEMA.equals(childKey_);      
      } else
        return super.isValidInsertionImpl(containerNode_, parentKey_, child_,
                                          childKey_, relativePosition_);
    }
  }
}
