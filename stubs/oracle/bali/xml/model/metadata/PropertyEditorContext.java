// Stand-in for the IDE XML framework's property editor context: the XML context and the node whose
// attribute a property editor is editing.
package oracle.bali.xml.model.metadata;

import oracle.bali.xml.model.XmlContext;

import org.w3c.dom.Node;

public class PropertyEditorContext implements Cloneable
{
  private final XmlContext _xmlContext;
  private final Node _ownerNode;

  public PropertyEditorContext(XmlContext xmlContext, Node ownerNode)
  {
    _xmlContext = xmlContext;
    _ownerNode = ownerNode;
  }

  public XmlContext getXmlContext()
  {
    return _xmlContext;
  }

  /** The element owning the edited attribute. */
  public Node getOwnerNode()
  {
    return _ownerNode;
  }

  @Override
  public PropertyEditorContext clone()
  {
    return new PropertyEditorContext(_xmlContext, _ownerNode);
  }
}
