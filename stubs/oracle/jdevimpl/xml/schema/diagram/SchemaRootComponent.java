// Stand-in for the IDE's schema diagram root: the component of an xsd:schema element, labelled
// with its target namespace.
package oracle.jdevimpl.xml.schema.diagram;

import java.awt.Font;
import java.awt.Insets;

import org.w3c.dom.Element;

public class SchemaRootComponent extends HierarchalSchemaComponent
{
  public SchemaRootComponent(Diagram diagram, Element element)
  {
    super(diagram, element);
    TextComponent title = new TextComponent(diagram);
    title.setInsets(new Insets(3, 10, 3, 20));
    title.setFont(GraphicsUtils.getDiagramFont().deriveFont(Font.BOLD));
    String tns = ModelUtils.getAttribute(element, "targetNamespace");
    title.setText(tns == null || tns.length() == 0 ? "<schema>" : "<schema> " + tns);
    add(title);
    update();
  }
}
