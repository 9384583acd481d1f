// Stand-in for the IDE XML framework's qualified name: a value-equal (namespace, local name) pair.
package oracle.bali.xml.grammar;

import java.util.Objects;

public final class QualifiedName
{
  private final String _namespace;
  private final String _name;

  private QualifiedName(String namespace, String name)
  {
    _namespace = (namespace == null || namespace.isEmpty()) ? null : namespace;
    _name = name;
  }

  /** Returns the qualified name for the namespace (null or "" for none) and local name. */
  public static QualifiedName getQualifiedName(String namespace, String localName)
  {
    return new QualifiedName(namespace, localName);
  }

  /** The namespace URI, null when the name is in no namespace. */
  public String getNamespace()
  {
    return _namespace;
  }

  /** The local name. */
  public String getName()
  {
    return _name;
  }

  @Override
  public boolean equals(Object o)
  {
    if (this == o)
      return true;
    if (!(o instanceof QualifiedName))
      return false;
    QualifiedName other = (QualifiedName) o;
    return Objects.equals(_namespace, other._namespace) && Objects.equals(_name, other._name);
  }

  @Override
  public int hashCode()
  {
    return Objects.hash(_namespace, _name);
  }

  @Override
  public String toString()
  {
    return _namespace == null ? _name : "{" + _namespace + "}" + _name;
  }
}
