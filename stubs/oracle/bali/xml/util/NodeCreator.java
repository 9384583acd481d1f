// Stand-in for the IDE XML framework's node creator: builds the node inserted for a metadata key
// (e.g. by asking the user in a dialog).
package oracle.bali.xml.util;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;

import org.w3c.dom.Node;

public interface NodeCreator
{
  /**
   * Returns the node to insert at insertPosition for the key (not yet inserted), or null when
   * nothing is to be inserted. prototypeNode, when given, is the node to start from.
   */
  Node createNode(XmlContext context, XmlKey key, DomPosition insertPosition, Node prototypeNode);
}
