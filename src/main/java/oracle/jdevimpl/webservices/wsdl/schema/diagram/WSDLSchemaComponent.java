package oracle.jdevimpl.webservices.wsdl.schema.diagram;

import oracle.jdevimpl.xml.schema.diagram.Diagram;
import oracle.jdevimpl.xml.schema.diagram.SchemaRootComponent;

import org.w3c.dom.Element;

/**
 * Display control for schema root elements at the top of the outline.
 */
public class WSDLSchemaComponent extends SchemaRootComponent
{
  public WSDLSchemaComponent(Diagram p, Element element)
  {
    super(p, element);
    // Marked expandable so the schema's contents can be opened beneath it.
    setExpandable(true);
  }
}
