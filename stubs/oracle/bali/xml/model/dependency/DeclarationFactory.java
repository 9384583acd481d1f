// Stand-in for the IDE XML framework's declaration factory: builds the declarations a node's value
// makes (the dependency metadata names the factory per attribute).
package oracle.bali.xml.model.dependency;

import java.util.Collection;

import oracle.bali.xml.model.XmlContext;

import org.w3c.dom.Node;

public abstract class DeclarationFactory
{
  public abstract Collection<Declaration> getDeclarations(XmlContext context, Node node, String value);
}
