// Stand-in for the IDE selection element of an XML node: what an XML gui puts in the IDE context's
// selection, carrying the DOM node and its XmlContext.
package oracle.bali.xml.gui.jdev.selection;

import oracle.bali.xml.model.XmlContext;
import oracle.ide.model.Element;

import org.w3c.dom.Node;

public class XmlSelectionElement implements Element
{
  private final XmlContext _xmlContext;
  private final Node _node;

  public XmlSelectionElement(XmlContext xmlContext, Node node)
  {
    _xmlContext = xmlContext;
    _node = node;
  }

  public XmlContext getXmlContext()
  {
    return _xmlContext;
  }

  public Node getNode()
  {
    return _node;
  }
}
