// Stand-in for the IDE XML framework's reference factory: builds the references a node's value
// makes (the dependency metadata names the factory per attribute).
package oracle.bali.xml.model.dependency;

import java.util.Collection;
import java.util.Collections;

import oracle.bali.xml.model.XmlContext;

import org.w3c.dom.Node;

public abstract class ReferenceFactory
{
  /** The key of the references built, or null. */
  protected String getReferenceKey()
  {
    return null;
  }

  /** The reference the value of the node makes. */
  protected abstract Reference getReference(XmlContext context, Node node, String value);

  /** The references the value of the node makes (by default the one of getReference). */
  public Collection<Reference> getReferences(XmlContext context, Node node, String value)
  {
    Reference r = getReference(context, node, value);
    return r == null ? Collections.<Reference>emptyList() : Collections.singletonList(r);
  }
}
