package oracle.jdeveloper.webservices.policy.dependency;

import java.util.Collection;
import java.util.Collections;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.Declaration;
import oracle.bali.xml.model.dependency.DeclarationFactory;

import org.w3c.dom.Node;

/**
 * Creates declarations only for the element directly below the document; all other nodes declare
 * nothing.
 */
public class PolicyIdDeclarationFactory extends DeclarationFactory {
  public PolicyIdDeclarationFactory() {
    super();
  }

  /**
   * @return a PolicyIdDeclaration if the node is directly below the document,
   *         otherwise an empty collection
   */
  public Collection<Declaration> getDeclarations(XmlContext context,
                                                 Node node,
                                                 String id) {
    // The root node declares the whole file, so the declaration
    // covers the tag itself rather than an attribute value.
    Node parentNode = node.getParentNode();
        
    // The node must have a parent, because the parent's type is read without a null check.
    if (parentNode.getNodeType() == Node.DOCUMENT_NODE) {
      // create a declaration spanning the whole root node
      DomPosition from = DomPositionFactory.before(node);
      DomPosition to = DomPositionFactory.after(node);
      int fromPos = context.getModel().getTextOffset(from);
      int toPos = context.getModel().getTextOffset(to);
      // The range is relative and starts at 0. For example, a root spanning text offsets 40 to 540
      // gives the range 0..500.
      PolicyIdDeclaration declaration = new PolicyIdDeclaration(context, node, 0,
                                                 toPos - fromPos);
      return Collections.<Declaration>singletonList(declaration);

    }
    // Any node that is not the root yields no declarations.
    return Collections.<Declaration>emptySet();
  }
}
