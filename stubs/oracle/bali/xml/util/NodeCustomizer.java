// Stand-in for the IDE XML framework's node customizer: edits an existing node of a metadata key.
package oracle.bali.xml.util;

import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlContext;

import org.w3c.dom.Node;

public interface NodeCustomizer
{
  /** Customizes the node; true when it changed it. */
  boolean customizeNode(XmlContext context, Node node, XmlKey key);

  /** True when customizeNode can work on the node. */
  boolean isNodeCustomizable(XmlContext context, Node node, XmlKey key);
}
