// Stand-in for the IDE XML framework's reference: a range [start, end) of a node's value that
// refers to a declaration (by reference key and value).
package oracle.bali.xml.model.dependency;

import java.net.URL;

import oracle.bali.xml.model.XmlContext;

import org.w3c.dom.Node;

public abstract class Reference
{
  private final XmlContext _xmlContext;
  private final Node _node;
  private final int _start;
  private final int _end;

  public Reference(XmlContext xmlContext, Node node, int start, int end)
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

  /** The referring part of the node's value. */
  public String getValue(DependencyContext context)
  {
    return part(_node, _start, _end);
  }

  /** The range [start, end) of the node's value, cut to the value's length; null without a value. */
  static String part(Node node, int start, int end)
  {
    String v = node.getNodeValue();
    if (v == null)
      return null;
    int to = Math.min(end, v.length());
    return v.substring(Math.min(start, to), to);
  }

  /** The document the declaration is looked for in: by default this reference's own. */
  public URL getReferenceURL()
  {
    return _xmlContext == null ? null : _xmlContext.getURL();
  }

  /** The key shared with the declarations this reference can refer to, or null. */
  protected String getReferenceKey()
  {
    return null;
  }

  /** The id of the declaration this reference names, or null when none is known. */
  public String getDeclarationId()
  {
    return null;
  }

  public String getDisplayName(DependencyContext context)
  {
    return getDisplayNameImpl(context);
  }

  protected String getDisplayNameImpl(DependencyContext context)
  {
    return getValue(context);
  }

  /** The declaration this reference refers to, or null (resolved by the dependency framework). */
  public Declaration findDeclaration(DependencyContext context)
  {
    return null;
  }

  /** True when the declaration has this reference's key and value. */
  public boolean isReferenceFor(DependencyContext context, Declaration declaration)
  {
    String key = getReferenceKey();
    String value = getValue(context);
    return key != null && key.equals(declaration.getReferenceKey()) && value != null
      && value.equals(declaration.getReferenceValue(context));
  }

  /** Checks the declaration this reference resolves to. */
  public ValidationResult validateDeclarationImpl(DependencyContext context, Declaration declaration)
  {
    return ValidationResult.OK;
  }

  /** True when renaming the declaration may rewrite this reference. */
  protected boolean supportsUpdateReference()
  {
    return true;
  }
}
