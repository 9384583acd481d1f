// Stand-in for the IDE's XML Schema layout view: the view of a document the schema editor shows,
// i.e. its document element and the XML Schema elements in it. Edits made through the view go to
// the model at the model node of the view node they name (viewToModel).
package oracle.jdevimpl.xml.schema;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.model.view.FilteredView;

import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeFilter;

public class XmlSchemaLayoutView extends FilteredView
{
  private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

  public XmlSchemaLayoutView()
  {
    super();
  }

  /**
   * XML Schema elements and the document element are shown; other elements only through their
   * children (e.g. a wrapper such as wsdl:types); text, comments and the like are not.
   */
  @Override
  protected short acceptNode(Node modelNode)
  {
    if (modelNode.getNodeType() != Node.ELEMENT_NODE)
      return NodeFilter.FILTER_REJECT;
    Node parent = modelNode.getParentNode();
    if (XSD_NS.equals(modelNode.getNamespaceURI()) ||
        (parent != null && parent.getNodeType() == Node.DOCUMENT_NODE))
      return NodeFilter.FILTER_ACCEPT;
    return NodeFilter.FILTER_SKIP;
  }

  /** The same position at the model node of its target (null when the target has none). */
  @Override
  public DomPosition viewToModel(DomPosition viewPosition)
  {
    if (viewPosition == null)
      return null;
    Node viewTarget = viewPosition.getTargetNode();
    Node modelTarget = viewToModel(viewTarget);
    if (modelTarget == null)
      return null;
    if (modelTarget == viewTarget)
      return viewPosition;
    return DomPositionFactory.createDomPosition(modelTarget, viewPosition.getRelativePosition());
  }
}
