/*
 * Abstract base for named references inside a WSDL. It resolves unprefixed names through the
 * default namespace, and it widens schema lookup to include the WSDL documents that WSDLReference
 * instances recorded during traversal, so names in imported WSDLs can be found along with ordinary
 * schema imports.
 */
package oracle.jdeveloper.webservices.wsdl.dependency;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.dependency.DependencyContext;
import oracle.bali.xml.model.traversal.TraversalData;
import oracle.javatools.annotations.Nullable;
import oracle.jdeveloper.xml.schema.dependency.NamedReference;
import oracle.jdeveloper.xml.schema.dependency.SchemaReference;

import org.w3c.dom.Node;

public abstract class WSDLNamedReference extends NamedReference
{
  public WSDLNamedReference(XmlContext xmlContext, Node node, 
                            int offset, int length) {
    super(xmlContext, node, offset, length);
  }


  /**
   * The empty prefix is the key for the default namespace, so this gives whatever the prefix map
   * holds for an unprefixed name at this node.
   */
  protected String getDefaultNamespace(Node node) {
    return getPrefixMap(node).get("");
  }

  
  /**
   * A WSDL may contain schema imports. In addition to the standard schema
   * references, we thus must also return any corresponding WSDL references.
   */
  @Override
  @Nullable 
  protected Collection<SchemaReference> getSchemaReferences(DependencyContext context,
                                                            XmlContext xmlContext) {
    // The read lock is held for both lookups and released in the finally block, even if either
    // lookup throws.
    XmlModel xmlModel = xmlContext.getModel();
    xmlModel.acquireReadLock();
    try {  
      // The result is always a new list, possibly empty, so callers get a non-null collection even
      // though the method is marked nullable.
      List<SchemaReference> references = new ArrayList<SchemaReference>();
      
      // add the standard schema references
      Collection<SchemaReference> schemaRefs = super.getSchemaReferences(context, xmlContext); 
      if (schemaRefs != null)
        references.addAll(schemaRefs);
              
      // add the WSDL schema references
      TraversalData data = context.getTraversalData(getXmlContext(context));
      // This reads the collection that WSDLReference.handleStartNode fills during traversal.
      // Before any reference has been recorded it is null, so the check below skips it.
      Collection<WSDLReference> schemas = WSDLReference.getWSDLReferences(data);
      if (schemas != null)
        references.addAll(schemas);
      
      return references;
    } finally {
      xmlModel.releaseReadLock();
    }
  }

}
