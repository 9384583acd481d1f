// Stand-in for the IDE's schema name mapper: the base of name mappers that resolve schema names;
// subclasses fill the attribute-to-element table and say which query the walker runs.
package oracle.jdevimpl.xml.schema.property;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Maps the qualified name of a reference-carrying attribute to the (prefixed) kind of schema
 * element it points at; "type" stands for complexType or simpleType.
 */
public abstract class SchemaNameMapper implements ModelWalker.NameMapper
{
  protected Map<QName, String> _elementLookup = new HashMap<QName, String>();
}
