// Stand-in for the IDE XML framework's immutable key: value-equal element, attribute and
// namespace keys built from element paths, and keys computed for DOM nodes.
package oracle.bali.xml.metadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.grammar.QualifiedName;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;

public final class ImmutableXmlKey implements XmlKey
{
  private final short _type;
  private final List<QualifiedName> _path;
  private final QualifiedName _attribute;
  private final String _namespace; // namespace keys only

  private ImmutableXmlKey(short type, List<QualifiedName> path, QualifiedName attribute,
                          String namespace)
  {
    _type = type;
    _path = Collections.unmodifiableList(new ArrayList<QualifiedName>(path));
    _attribute = attribute;
    _namespace = namespace;
  }

  /** Key of a root element (a path of one element). */
  public static XmlKey createElementKey(String namespace, String localName)
  {
    return createElementKey(Collections.singletonList(QualifiedName.getQualifiedName(namespace, localName)));
  }

  /** Key of the element at the end of the given path of QualifiedNames (copied). */
  public static XmlKey createElementKey(List path)
  {
    return new ImmutableXmlKey(org.w3c.dom.Node.ELEMENT_NODE, _checked(path), null, null);
  }

  /** Key of the unqualified attribute localName of the element at the end of the path. */
  public static XmlKey createAttributeKey(List path, String localName)
  {
    return createAttributeKey(path, null, localName);
  }

  /** Key of the attribute {namespace}localName of the element at the end of the path. */
  public static XmlKey createAttributeKey(List path, String namespace, String localName)
  {
    return new ImmutableXmlKey(Node.ATTRIBUTE_NODE, _checked(path),
                               QualifiedName.getQualifiedName(namespace, localName), null);
  }

  /** Key standing for the elements of a whole namespace. */
  public static XmlKey createNamespaceKey(String namespace)
  {
    return new ImmutableXmlKey((short) 0, Collections.<QualifiedName>emptyList(), null, namespace);
  }

  /** The key of a DOM node without a grammar: see createKeyForNode(Node, GrammarProvider). */
  public static XmlKey createKeyForNode(Node node)
  {
    return createKeyForNode(node, null);
  }

  /**
   * Key of a DOM node: an element's path starts at its nearest ancestor-or-self that the grammar
   * declares globally (a child the grammar declares locally extends its parent's path; without
   * grammar knowledge, a child in its parent's namespace does); an attribute key adds the
   * attribute to its owner's path; other nodes get the GlobalNodeTypeKey of their type. Null for
   * a null node.
   */
  public static XmlKey createKeyForNode(Node node, GrammarProvider grammar)
  {
    if (node == null)
      return null;
    switch (node.getNodeType())
    {
      case Node.ELEMENT_NODE:
        return createElementKey(_pathOf(node, grammar));
      case Node.ATTRIBUTE_NODE:
        Node owner = ((Attr) node).getOwnerElement();
        String local = node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
        return createAttributeKey(owner == null ? Collections.emptyList() : _pathOf(owner, grammar),
                                  node.getNamespaceURI(), local);
      default:
        return GlobalNodeTypeKey.getGlobalNodeTypeKey(node.getNodeType());
    }
  }

  /** The key of the given element key's child element with the given name. */
  public static XmlKey createChildElementKey(XmlKey parent, QualifiedName child)
  {
    List<QualifiedName> path = new ArrayList<QualifiedName>(parent.getElementPath());
    path.add(child);
    return createElementKey(path);
  }

  /**
   * The key a child element with the given name gets under the element of parent: the child's
   * own key when the grammar declares it globally (or by wildcard), else parent's path plus it.
   */
  public static XmlKey createChildElementKey(XmlKey parent, QualifiedName child, GrammarProvider grammar)
  {
    Boolean local = grammar == null ? null : grammar.isLocalChildElement(parent, child);
    if (local == null)
      local = parent.getElementQName() != null
        && Objects.equals(child.getNamespace(), parent.getElementQName().getNamespace());
    return local ? createChildElementKey(parent, child)
                 : createElementKey(Collections.singletonList(child));
  }

  private static List<QualifiedName> _pathOf(Node element, GrammarProvider grammar)
  {
    QualifiedName name = _nameOf(element);
    Node parent = element.getParentNode();
    if (parent == null || parent.getNodeType() != Node.ELEMENT_NODE)
      return new ArrayList<QualifiedName>(Collections.singletonList(name));
    List<QualifiedName> parentPath = _pathOf(parent, grammar);
    Boolean local = grammar == null ? null
      : grammar.isLocalChildElement(createElementKey(parentPath), name);
    if (local == null)
      local = Objects.equals(name.getNamespace(), _nameOf(parent).getNamespace());
    if (!local)
      return new ArrayList<QualifiedName>(Collections.singletonList(name));
    parentPath.add(name);
    return parentPath;
  }

  private static QualifiedName _nameOf(Node n)
  {
    String local = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
    return QualifiedName.getQualifiedName(n.getNamespaceURI(), local);
  }

  private static List<QualifiedName> _checked(List path)
  {
    List<QualifiedName> out = new ArrayList<QualifiedName>(path.size());
    for (Object o : path)
      out.add((QualifiedName) o);
    return out;
  }

  public short getNodeType()
  {
    return _type;
  }

  public String getNamespace()
  {
    if (_namespace != null)
      return _namespace;
    if (_attribute != null)
      return _attribute.getNamespace();
    QualifiedName e = getElementQName();
    return e == null ? null : e.getNamespace();
  }

  public String getLocalName()
  {
    if (_attribute != null)
      return _attribute.getName();
    QualifiedName e = getElementQName();
    return e == null ? null : e.getName();
  }

  public QualifiedName getElementQName()
  {
    return _path.isEmpty() ? null : _path.get(_path.size() - 1);
  }

  public QualifiedName getAttributeQName()
  {
    return _attribute;
  }

  public List<QualifiedName> getElementPath()
  {
    return _path;
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    if (!(o instanceof ImmutableXmlKey))
      return false;
    ImmutableXmlKey k = (ImmutableXmlKey) o;
    return _type == k._type && _path.equals(k._path) && Objects.equals(_attribute, k._attribute)
      && Objects.equals(_namespace, k._namespace);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(_type, _path, _attribute, _namespace);
  }

  @Override
  public String toString()
  {
    StringBuilder b = new StringBuilder();
    if (_namespace != null)
      b.append("{").append(_namespace).append("}*");
    for (QualifiedName q : _path)
      b.append('/').append(q);
    if (_attribute != null)
      b.append("/@").append(_attribute);
    return b.toString();
  }
}
