package oracle.jdeveloper.webservices.wsdl.dependency;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;

import oracle.bali.xml.dom.traversal.TreeTraversal;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.dependency.Declaration;
import oracle.bali.xml.model.dependency.DependencyContext;
import oracle.bali.xml.model.dependency.ValidationResult;
import oracle.bali.xml.model.traversal.MutableTraversalData;
import oracle.bali.xml.model.traversal.TraversalData;
import oracle.bali.xml.model.traversal.TraversalHandler;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.status.Severity;
import oracle.jdeveloper.xml.schema.dependency.SchemaReference;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.xml.schema.diagram.ModelUtils;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A reference to a WSDL schema, like the following:
 * <schemaLocation="http://some.display.name" namespace="http://some.original.target.namespace"/>
 */

public class WSDLReference extends SchemaReference implements TraversalHandler
{
  /**
   * Traversal data key for the list of WSDLReferences gathered during one traversal.
   */
  private static final String WSDL_REFS = "WSDL_REFERENCES";

  /**
   * Declaration ID used when the super class does not provide one.
   */
  private static final String WSDL_NOT_FOUND_ID = "wsdl:wsdl_reference_not_found";
  private static final String WSDL_NAMESPACE = "http://schemas.xmlsoap.org/wsdl/";

  /**
   * @return The collection of WSDLReferences for this data.
   */
  public static final Collection<WSDLReference> getWSDLReferences(TraversalData data) {
    // Null when the traversal met no WSDL reference, because the list is created only on the first
    // add.
    return (Collection<WSDLReference>)data.get(WSDL_REFS);
  }


  /**
   * Gets or creates WSDLReferences linked to this data.
   */
  private static final Collection<WSDLReference> getOrCreateWSDLReferences(MutableTraversalData data) {
    // The list is created lazily, so traversal data without WSDL references holds no entry under
    // this key.
    Collection<WSDLReference> schemas = (Collection<WSDLReference>)data.get(WSDL_REFS);
    if (schemas == null) {
      schemas = new ArrayList<WSDLReference>();
      data.put(WSDL_REFS, schemas);
    }
    return schemas;
  }


  ///////////////////////////////////////////////////////////////////////////////
  /////////////////////////// INSTANCE MEMBERS //////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////////

  public WSDLReference(XmlContext xmlContext, Node node, 
                        int offset, int length, 
                        URL schemaLocation, String namespace) {
    super(xmlContext, node, offset, length, schemaLocation, namespace);
  }

  /**
   * Returns the declaration ID of the super-class (SchemaReference), or a
   * generic declaration ID if the super-class did not determine one.
   */
  @Override
  public String getDeclarationId() {
    String id = super.getDeclarationId();
    return id == null ? WSDL_NOT_FOUND_ID : id;
  }


  /////////////////////////////////////////////////////////////////////////
  //// Display Name
  /////////////////////////////////////////////////////////////////////////
  @Override
  protected String getDisplayNameImpl(DependencyContext context) {
    // With a location the name is "WSDL Schema Reference" plus a space and the platform path;
    // without one it is only the fixed text.
    StringBuilder builder = new StringBuilder();
    builder.append("WSDL Schema Reference");
    URL url = getSchemaLocation();
    if (null != url) {
      builder.append(" ");
      builder.append(URLFileSystem.getPlatformPathName(url));    
    }
    return builder.toString();
  }

  /////////////////////////////////////////////////////////////////////////
  //// TraversalHandler (save references to a WSDL document)
  /////////////////////////////////////////////////////////////////////////
  public void handleStartNode(XmlModel model, Node node, MutableTraversalData data) {
    // Each reference adds itself when the traversal reaches its node, so the list follows document
    // order. A node visited twice is added twice.
    Collection<WSDLReference> wsdlRefs = getOrCreateWSDLReferences(data);
    wsdlRefs.add(this);
  }

  /**
   * There is nothing to record on leaving the node.
   */
  public void handleEndNode(XmlModel model, Node node, MutableTraversalData data) {
  }


  /////////////////////////////////////////////////////////////////////////
  //// Validation
  /////////////////////////////////////////////////////////////////////////
  public ValidationResult validateDeclarationImpl(DependencyContext context, Declaration declaration) {
    // When the referred document cannot be opened as a context, the reference is reported OK
    // without checking namespaces.
    ValidationResult result = ValidationResult.OK;
    XmlContext xmlContext = context.getXmlContext(getReferenceURL());
    if (xmlContext != null) {
      // The reference node is the location attribute, and its owner element is the import being
      // checked.
      Element importElement = ((Attr)getNode(context)).getOwnerElement();
      XmlModel referredSModel = xmlContext.getModel();
      result = validateImportElement(context, importElement, referredSModel);
    }
    return result;
  }


  /**
   * Validates the correctness of the written import element in *this* WSDL, 
   * namely checks if the namespaces of import element and target namespace of
   * the referred WSDL match.
   */
  private final ValidationResult validateImportElement(DependencyContext context, 
                                                       Element importElement, 
                                                       XmlModel referredSModel) {
    // A missing model or import element falls through to the generic warning at the end.
    if ((referredSModel != null) && (importElement != null)) {
      // The referred model is locked, not this one, while its definitions element and target
      // namespace are read.
      referredSModel.acquireReadLock();
      try 
      {
        // get the definition element tag in referredSModel
        Element definitionElementInReferredS = getDefinitionElement(referredSModel);

        if (definitionElementInReferredS != null) {
          // look at the "targetNamespace" attribute in the definition
          // element in referredSModel. This namespace attribute value 
          // should match the namespace attribute of the import element
          String targetNS = 
            ModelUtils.getAttribute(definitionElementInReferredS, 
                                    "targetNamespace");
          // look at the namespace attribute value of the <import> element
          String importNS = ModelUtils.getAttribute(importElement, "namespace");
          
          // When the import gives no namespace, it is accepted whatever the target namespace is.
          if (importNS == null) {
              return ValidationResult.OK;
          }
          // if the namespace attribute does not match report a warning
          if (importNS != null && targetNS != null) {
            if (importNS.equals(targetNS)) {
              return ValidationResult.OK;
            }
            return new ValidationResult(Severity.WARNING, WebServicesArb.format(1620, 
                                                                                getValue(context), 
                                                                                importNS, 
                                                                                targetNS));
          }
        }
      } finally {
        referredSModel.releaseReadLock();
      }
    }
    
    // Return a generic warning if need be.
    return new ValidationResult(Severity.WARNING, 
                                WebServicesArb.format(1619, 
                                getValue(context)));
  }


  /**
   * Returns the first definitions element in traversal order, matched by namespace URI and local
   * name so any prefix works. Returns null when there is no document or no match.
   */
  private static Element getDefinitionElement(XmlModel model) {
    Document document = model.getDocument();
    if (document != null) {
      TreeTraversal traversal = model.getTreeTraversal();
      for (Node node = traversal.getNextNode(document); 
           node != null; 
           node = traversal.getNextNode(node)) {
        if (node.getNodeType() == Node.ELEMENT_NODE) {
          Element element = (Element)node;
          if (WSDL_NAMESPACE.equals(element.getNamespaceURI()) && 
              "definitions".equals(element.getLocalName())) {
            return element;
          }
        }
      }
    }
    return null;
  }
}
