package oracle.jdevimpl.webservices.wsdl.schema.diagram;

import oracle.bali.xml.dom.util.DomUtils;
import oracle.jdevimpl.xml.schema.diagram.ComponentFactory;
import oracle.jdevimpl.xml.schema.diagram.Diagram;
import oracle.jdevimpl.xml.schema.diagram.HierarchalSchemaComponent;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * ComponentFactory is responsible for creating the display components
 * representing schema nodes, and mapping the nodes to their display
 * components.
 */
public class WSDLSchemaComponentFactory extends ComponentFactory
{
  /**
   * Gives xsd:schema and wsdl:types elements their WSDL-specific components; every other node,
   * including non-elements, goes to the base factory.
   */
  public HierarchalSchemaComponent createSchemaComponent(Diagram     diagram,
                                                         Node        node)
  {
    HierarchalSchemaComponent component = null;

    // Create a WSDL specific root component for "xsd:schema" and
    // a types node component for "wsdl:types".
    if (DomUtils.isElement(node))
    {
      Element element = (Element)node;

      // Matching uses the namespace URI and local name, so the prefix in the document makes no
      // difference.
      if ("http://www.w3.org/2001/XMLSchema".equals(element.getNamespaceURI()))
      {
        String localName = element.getLocalName();

        if ("schema".equals(localName))
        {
          component = new WSDLSchemaComponent(diagram, element);
        }
      }
      else if ("http://schemas.xmlsoap.org/wsdl/".equals(element.getNamespaceURI()))
      {
        String localName = element.getLocalName();

        if ("types".equals(localName))
        {
          component = new WSDLSchemaTypesComponent(diagram, element);
        }
      }
    }

    // Default handling for the rest of the tree
    if (component == null)
    {
      // Also reached when an element is in one of the two namespaces but has some other local
      // name.
      component = super.createSchemaComponent(diagram, node);
    }

    return component;
  }
}
