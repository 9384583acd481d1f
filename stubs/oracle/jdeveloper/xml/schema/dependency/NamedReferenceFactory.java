// Stand-in for the IDE's schema dependency support: the base of factories building references to
// named (QName-valued) declarations; subclasses give the reference and its key.
package oracle.jdeveloper.xml.schema.dependency;

import oracle.bali.xml.model.dependency.ReferenceFactory;

public abstract class NamedReferenceFactory extends ReferenceFactory
{
}
