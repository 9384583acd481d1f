// Stand-in for the IDE XML framework's grammar provider: answers which elements and attributes
// the grammar allows where.
package oracle.bali.xml.grammar;

import java.util.Collections;
import java.util.List;

import oracle.bali.xml.metadata.XmlKey;

public interface GrammarProvider
{
  /**
   * Qualified names of the elements the grammar allows as children of the element at the given
   * key (the document key gives the global elements). Empty when the grammar does not know it.
   */
  default List<QualifiedName> getChildElementNames(XmlKey parentKey)
  {
    return Collections.emptyList();
  }

  /**
   * Whether the grammar declares child as a local element of the element at parentKey (TRUE), as a
   * reference to a global element or by a wildcard (FALSE), or does not know parentKey (null).
   * Node keys use it: a local child's key extends its parent's path, any other restarts at it.
   */
  default Boolean isLocalChildElement(XmlKey parentKey, QualifiedName child)
  {
    return null;
  }
}
