// Stand-in for the IDE's schema diagram component factory: makes the display component of a
// schema node (a root component for xsd:schema, a labelled box for other elements; a top-level
// schema component with content starts closed, its content shown when opened).
package oracle.jdevimpl.xml.schema.diagram;

import java.awt.Insets;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ComponentFactory
{
  private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

  /** The component for the node, or null for nodes the diagram does not show (non-elements). */
  public HierarchalSchemaComponent createSchemaComponent(Diagram diagram, Node node)
  {
    if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
      return null;
    Element element = (Element)node;
    if (XSD_NS.equals(element.getNamespaceURI()) && "schema".equals(element.getLocalName()))
      return new SchemaRootComponent(diagram, element);

    HierarchalSchemaComponent component = new HierarchalSchemaComponent(diagram, element);
    Node parent = element.getParentNode();
    boolean topLevel = parent != null && XSD_NS.equals(parent.getNamespaceURI())
                       && "schema".equals(parent.getLocalName());
    boolean hasContent = false;
    for (Node c = element.getFirstChild(); c != null && !hasContent; c = c.getNextSibling())
      hasContent = c.getNodeType() == Node.ELEMENT_NODE;
    if (topLevel && hasContent)
    {
      component.setExpandable(true);
      component.setExpanded(false);
    }
    TextComponent label = new TextComponent(diagram);
    label.setInsets(new Insets(2, 6, 2, component.isExpandable() ? 16 : 6));
    label.setText(getLabel(element));
    component.add(label);
    component.update();
    return component;
  }

  /** E.g. "element  Customer", "complexType  AddressType", "sequence", "element  ref=tns:A". */
  private static String getLabel(Element element)
  {
    StringBuilder text = new StringBuilder(element.getLocalName());
    String name = ModelUtils.getAttribute(element, "name");
    String ref = ModelUtils.getAttribute(element, "ref");
    String type = ModelUtils.getAttribute(element, "type");
    if (name != null)
      text.append("  ").append(name);
    else if (ref != null)
      text.append("  ref=").append(ref);
    if (type != null)
      text.append(" : ").append(type);
    return text.toString();
  }
}
