// Stand-in for the IDE XML framework's declaration: a range [start, end) of a node's value that
// declares a name references can refer to (by reference key and value).
package oracle.bali.xml.model.dependency;

import oracle.bali.xml.model.XmlContext;

import org.w3c.dom.Node;

public abstract class Declaration
{
  private final XmlContext _xmlContext;
  private final Node _node;
  private final int _start;
  private final int _end;

  public Declaration(XmlContext xmlContext, Node node, int start, int end)
  {
    _xmlContext = xmlContext;
    _node = node;
    _start = start;
    _end = end;
  }

  public XmlContext getXmlContext(DependencyContext context)
  {
    return _xmlContext;
  }

  public Node getNode(DependencyContext context)
  {
    return _node;
  }

  public int getStartOffset()
  {
    return _start;
  }

  public int getEndOffset()
  {
    return _end;
  }

  /** The key shared with the references to this declaration, or null. */
  public String getReferenceKey()
  {
    return null;
  }

  /** The value references must carry to refer to this declaration: the declared part of the value. */
  public String getReferenceValue(DependencyContext context)
  {
    return Reference.part(_node, _start, _end);
  }

  public String getDisplayName(DependencyContext context)
  {
    return getDisplayNameImpl(context);
  }

  protected String getDisplayNameImpl(DependencyContext context)
  {
    return getReferenceValue(context);
  }
}
