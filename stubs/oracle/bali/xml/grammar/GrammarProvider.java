// Stand-in for the IDE XML framework's grammar provider: answers which elements and attributes
// the grammar allows where.
package oracle.bali.xml.grammar;

import java.util.Collections;
import java.util.List;

import oracle.bali.xml.metadata.XmlKey;

import org.w3c.dom.Document;

import org.xml.sax.ErrorHandler;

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

  /**
   * How many child elements of the name the grammar allows in the element at parentKey: -1 for
   * unbounded or when the grammar does not know parentKey, 0 when it allows none.
   */
  default int getMaxOccurs(XmlKey parentKey, QualifiedName child)
  {
    return -1;
  }

  /** Names of the attributes the grammar declares for the element at the key (empty: unknown). */
  default List<QualifiedName> getAttributeNames(XmlKey elementKey)
  {
    return Collections.emptyList();
  }

  /**
   * Checks a value of the attribute at attributeKey against the attribute's declaration (required,
   * datatype, enumeration): a message saying what is wrong, or null when the value is fine or the
   * grammar does not know the attribute.
   */
  default String checkAttributeValue(XmlKey attributeKey, String value)
  {
    return null;
  }

  /**
   * Validates the document against the grammar, reporting each problem to the handler as a
   * BaseValidatorCallback.ValidationError about the element concerned.
   */
  default void validate(Document document, ErrorHandler handler)
  {
  }
}
