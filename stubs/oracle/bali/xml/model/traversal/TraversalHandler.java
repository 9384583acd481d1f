// Stand-in for the IDE XML framework's traversal handler: called on entering and leaving the node
// it belongs to while a model's document is walked.
package oracle.bali.xml.model.traversal;

import oracle.bali.xml.model.XmlModel;

import org.w3c.dom.Node;

public interface TraversalHandler
{
  void handleStartNode(XmlModel model, Node node, MutableTraversalData data);

  void handleEndNode(XmlModel model, Node node, MutableTraversalData data);
}
