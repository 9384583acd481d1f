// Stand-in for the IDE XML framework's node-type keys: one shared key per non-element DOM node
// type (document, text, comment...).
package oracle.bali.xml.metadata;

import java.util.Collections;
import java.util.List;

import oracle.bali.xml.grammar.QualifiedName;

import org.w3c.dom.Node;

public final class GlobalNodeTypeKey implements XmlKey
{
  private static final GlobalNodeTypeKey[] _KEYS = new GlobalNodeTypeKey[13];

  /** The key of the document node. */
  public static final XmlKey DOCUMENT_KEY = getGlobalNodeTypeKey(Node.DOCUMENT_NODE);

  private final short _type;

  private GlobalNodeTypeKey(short type)
  {
    _type = type;
  }

  /** The shared key for a DOM node type. */
  public static synchronized GlobalNodeTypeKey getGlobalNodeTypeKey(short nodeType)
  {
    if (_KEYS[nodeType] == null)
      _KEYS[nodeType] = new GlobalNodeTypeKey(nodeType);
    return _KEYS[nodeType];
  }

  public short getNodeType()
  {
    return _type;
  }

  public String getNamespace()
  {
    return null;
  }

  public String getLocalName()
  {
    return null;
  }

  public QualifiedName getElementQName()
  {
    return null;
  }

  public QualifiedName getAttributeQName()
  {
    return null;
  }

  public List<QualifiedName> getElementPath()
  {
    return Collections.emptyList();
  }

  @Override
  public String toString()
  {
    return "#nodeType" + _type;
  }
}
