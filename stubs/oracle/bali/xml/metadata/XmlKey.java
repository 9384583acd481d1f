// Stand-in for the IDE XML framework's metadata key: names a kind of node by its element path
// from the root (plus the attribute name for attribute keys). Keys are value-equal.
package oracle.bali.xml.metadata;

import java.util.List;

import oracle.bali.xml.grammar.QualifiedName;

public interface XmlKey
{
  /** DOM node type of the nodes this key names (0 for a namespace key). */
  short getNodeType();

  /** Namespace of the named element or attribute (or the namespace of a namespace key). */
  String getNamespace();

  /** Local name of the named element or attribute; null for namespace and node-type keys. */
  String getLocalName();

  /** Qualified name of the element (the owner element for an attribute key), or null. */
  QualifiedName getElementQName();

  /** Qualified name of the attribute of an attribute key, else null. */
  QualifiedName getAttributeQName();

  /** The element path from the root, outermost first; empty for non-element keys. */
  List<QualifiedName> getElementPath();
}
