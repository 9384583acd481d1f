/*
 * Extends the schema-aware XML model for WSDL documents. It keeps two model walkers, one naming
 * WSDL components and one naming schema items inside the WSDL, and clears both caches whenever the
 * model changes in more than its selection. When nodes are inserted at document level, it moves
 * them to where WSDL places them, creating the definitions root and the types element as needed. A
 * schema tree traversal, built once a context is attached, finds the existing types element during
 * that insertion. New models get their cursor placed inside the document.
 */
package oracle.jdevimpl.webservices.wsdl;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.metadata.MetadataEvaluator;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlMetadataEvaluator;
import oracle.bali.xml.model.XmlMetadataResolver;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.message.MessageCategory;
import oracle.bali.xml.model.task.NonDomMutationTransactionTask;
import oracle.jdevimpl.webservices.wsdl.property.SchemaWSDLNameMapper;
import oracle.jdevimpl.webservices.wsdl.property.WSDLNameMapper;
import oracle.jdevimpl.webservices.wsdl.schema.WSDLSchemaTreeTraversal;
import oracle.jdevimpl.xml.schema.XmlSchemaMetadataResolver;
import oracle.jdevimpl.xml.schema.XmlSchemaModel;
import oracle.jdevimpl.xml.schema.property.ModelWalker;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * XML model for WSDL documents, with walkers for the WSDL and its
 * embedded schemas.
 */
public class WSDLXmlModel extends XmlSchemaModel
{
  /**
   * Both walkers cache results; handleModelChangeEvent drops those caches after each change that
   * is not purely a selection change.
   */
  private ModelWalker _wsdlWalker = new ModelWalker(new WSDLNameMapper());
  private ModelWalker _schemaWalker = new ModelWalker(new SchemaWSDLNameMapper());
  
  /** The helper object for tree traversal operations in wsdl:Types model **/
  private WSDLSchemaTreeTraversal _wsdlSchemaTreeTraversal;
  
  /**
   * The static getters cast the model to WSDLXmlModel, so any other model type raises a
   * ClassCastException.
   */
  public static ModelWalker getWSDLWalker(XmlContext context)
  {
    return ((WSDLXmlModel) context.getModel())._wsdlWalker;
  }
  
  public static ModelWalker getWSDLWalker(XmlModel model)
  {
    return ((WSDLXmlModel) model)._wsdlWalker;
  }
  
  public static ModelWalker getWSDLSchemaWalker(XmlContext context)
  {
    return ((WSDLXmlModel) context.getModel())._schemaWalker;
  }  
  
  public static ModelWalker getWSDLSchemaWalker(XmlModel model)
  {
    return ((WSDLXmlModel) model)._schemaWalker;
  }
  
  public WSDLXmlModel()
  {
    super();
  }

  public WSDLXmlModel(MetadataProvider provider)
  {
    super(provider);
  }

  protected void contextAttached()
  {
    super.contextAttached();
    // Created only once a context is attached, so the getter returns null before that;
    // insertNodesImpl uses it for schema nodes and therefore needs an attached context.
    _wsdlSchemaTreeTraversal = new WSDLSchemaTreeTraversal(this);
  }
  
  public ModelWalker getSchemaWalker()
  {
    return _schemaWalker;
  }
  
  public WSDLSchemaTreeTraversal getWSDLSchemaTreeTraversal()
  {
    return _wsdlSchemaTreeTraversal;
  }
  
  protected XmlMetadataResolver createMetadataResolver(
    MetadataProvider provider)
  {
    // The context must already be attached, since the evaluator takes its grammar provider and
    // grammar resolver from it.
    XmlContext context = getContext();

    MetadataEvaluator evaluator = new XmlMetadataEvaluator(
        provider, context.getGrammarProvider(), 
        context.getGrammarResolver(), this);
    
    // We return a XmlSchemaMetadataResolver instance here, so DOM extension
    // attributes are correctly supported
    return new XmlSchemaMetadataResolver(evaluator, this);
  }
  
  protected void deleteNodeImpl(
    Node node, 
    Collection deleted)
  {
    super.deleteNodeImpl(node, deleted);
  }  

  protected void postCreationHook()
  { 
    // The cursor move runs as a task that changes no DOM content, and any exception from it is
    // swallowed so model creation still completes.
    new NonDomMutationTransactionTask()
    {
      protected void performTask(AbstractModel model)
      {
        try
        {
          // Place the cursor inside the document
          WSDLXmlModel.this.getSelection().setCursorLocation(
            DomPositionFactory.inside(WSDLXmlModel.this.getDocument()));        
        }
        catch(Exception e)
        {
          // Ignore
        }
      }     
    }.run(this);
  }
  
  protected Collection insertNodesImpl(
    DomPosition location, 
    Collection nodes, 
    boolean updateSelection)
    throws XmlCommitException
  {
    // Only insertions aimed at the document node itself are redirected; any other target passes to
    // the base class unchanged.
    Node targetNode = location.getTargetNode();
    if (targetNode instanceof Document)
    {
      Document document = (Document) targetNode;
      Node definitionsElement = document.getDocumentElement();
      // An empty document first gets a wsdl:definitions root, so every redirected insertion has a
      // parent.
      if (definitionsElement == null)
      {
        definitionsElement = document.createElementNS(
          "http://schemas.xmlsoap.org/wsdl/", "definitions");
        document.appendChild(definitionsElement);
      }
      // Nodes are scanned in order to pick one location for the whole collection. A schema node
      // moves it inside wsdl:types and the scan continues, while a top-level WSDL component or a
      // partner link type moves it under definitions and ends the scan. For nodes [schema,
      // message], the final location is under definitions.
      Iterator iter = nodes.iterator();
      while (iter.hasNext())
      {
        Node node = (Node) iter.next();
        String localName = node.getLocalName();
        String namespace = node.getNamespaceURI();
        if (("http://schemas.xmlsoap.org/wsdl/".equals(namespace) && 
             ("portType".equals(localName) || 
              "binding".equals(localName) || 
              "service".equals(localName) || 
              "message".equals(localName))) 
            || 
             ("http://schemas.xmlsoap.org/ws/2003/05/partner-link/".equals(namespace) && 
              "partnerLinkType".equals(localName)))
        {
          // Insert such nodes immediately under the wsdl:definitions element
          location = DomPositionFactory.createDomPosition(
            definitionsElement, location.getRelativePosition());
          break;
        }
        else if ("schema".equals(localName) && 
                 "http://www.w3.org/2001/XMLSchema".equals(namespace))
        {
          // Check if WSDL's global types element exists, and if not, create new
          // global types, and insert as its only child
          Node typesElement = _wsdlSchemaTreeTraversal.getTypesElement(definitionsElement);
          if (typesElement == null)
          {
            typesElement = document.createElementNS(
              "http://schemas.xmlsoap.org/wsdl/", "types");          
            // The new types element goes before the first child that is neither documentation nor
            // import; when getTypesSuccessor returns null, insertBefore appends it at the end.
            definitionsElement.insertBefore(typesElement, getTypesSuccessor(definitionsElement));
          }
          // Insert inside the types element
          location = DomPositionFactory.inside(typesElement);
        }
      }
    }
    return super.insertNodesImpl(location, nodes, updateSelection);
  }  
  
  public void updateMessages(
    MessageCategory messageCategory, 
    List messages)
  {
    super.updateMessages(messageCategory, messages);
  }

  protected void handleModelChangeEvent(XmlModelEvent event)
  {
    super.handleModelChangeEvent(event);
    
    // Only events that change content reset the walkers' caches; selection-only events keep them.
    if (!(event.isSelectionChanged() 
          || event.isSelectionCleared()
          || event.isSelectionOrRangeSelectionChanged()))
    {
      _wsdlWalker.clearCache();
      _schemaWalker.clearCache();
    }
  }

  /**
   * The child of definitions that a new wsdl:types goes before: its first element that is neither
   * wsdl:documentation nor wsdl:import, or null when there is none.
   */
  public static Node getTypesSuccessor(Node definitionsElement)
  {
    // Starts at the first child and skips non-element nodes such as text and comments, plus
    // wsdl:documentation and wsdl:import elements. For children [whitespace, documentation,
    // import, message], the result is message; for [documentation] alone, it is null.
    Node before = definitionsElement.getFirstChild();
    while (before != null && (before.getNodeType() != Node.ELEMENT_NODE ||
           "http://schemas.xmlsoap.org/wsdl/".equals(before.getNamespaceURI()) &&
           ("documentation".equals(before.getLocalName()) || "import".equals(before.getLocalName()))))
      before = before.getNextSibling();
    return before;
  }
}
