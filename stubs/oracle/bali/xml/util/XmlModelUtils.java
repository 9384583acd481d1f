// Stand-in for the IDE XML framework's model helpers: runs a node creator for a key.
package oracle.bali.xml.util;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;

import org.w3c.dom.Node;

public final class XmlModelUtils
{
  private XmlModelUtils()
  {
  }

  /**
   * Asks the creator for the node of the key at the position (null when it declines); a creator
   * that is also a NodeCustomizer then customizes the new node if it can.
   */
  public static Node invokeCreator(NodeCreator creator, XmlContext context, XmlKey key,
                                   DomPosition position, Node prototypeNode)
  {
    Node node = creator.createNode(context, key, position, prototypeNode);
    if (node != null && creator instanceof NodeCustomizer)
    {
      NodeCustomizer customizer = (NodeCustomizer) creator;
      if (customizer.isNodeCustomizable(context, node, key))
        customizer.customizeNode(context, node, key);
    }
    return node;
  }
}
