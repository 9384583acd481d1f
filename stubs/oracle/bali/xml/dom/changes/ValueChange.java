// Stand-in for the IDE XML framework's record of a changed value: an attribute of an element
// (added, changed or removed) or the data of a text node.
package oracle.bali.xml.dom.changes;

import oracle.bali.xml.dom.ref.NodeRef;

import org.w3c.dom.Node;

public class ValueChange extends DomChange
{
  private final String _attrNamespace;
  private final String _attrLocalName;
  private final String _priorValue;

  ValueChange(NodeRef nodeRef, Node node, String attrNamespace, String attrLocalName,
              String priorValue)
  {
    super(nodeRef, node);
    _attrNamespace = attrNamespace;
    _attrLocalName = attrLocalName;
    _priorValue = priorValue;
  }

  /** True for an attribute change (the node is then the owner element). */
  public boolean isAttributeChange()
  {
    return _attrLocalName != null;
  }

  public String getAttributeNamespace()
  {
    return _attrNamespace;
  }

  public String getAttributeLocalName()
  {
    return _attrLocalName;
  }

  /** The value before the change; null when the attribute did not exist. */
  public String getPriorValue()
  {
    return _priorValue;
  }

  @Override
  public boolean isStructureChange()
  {
    return false;
  }

  @Override
  public String toString()
  {
    return "changed " + getNode().getNodeName() + (isAttributeChange() ? "@" + _attrLocalName : "");
  }
}
