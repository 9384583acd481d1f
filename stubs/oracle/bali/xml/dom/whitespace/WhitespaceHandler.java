// Stand-in for the IDE XML framework's whitespace handling: a model keeps no whitespace-only text
// between elements (the indentation comes back when the document is written).
package oracle.bali.xml.dom.whitespace;

import org.w3c.dom.Node;

public class WhitespaceHandler
{
  public WhitespaceHandler()
  {
  }

  /**
   * Removes, in the node and below, whitespace-only text nodes whose parent has element children
   * (text inside text-only elements is kept).
   */
  public void removeIgnorableWhitespace(Node node)
  {
    boolean hasElementChild = false;
    for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling())
      if (c.getNodeType() == Node.ELEMENT_NODE)
        hasElementChild = true;
    Node child = node.getFirstChild();
    while (child != null)
    {
      Node next = child.getNextSibling();
      if (child.getNodeType() == Node.TEXT_NODE)
      {
        if ((hasElementChild || node.getNodeType() == Node.DOCUMENT_NODE)
            && child.getNodeValue().trim().isEmpty())
          node.removeChild(child);
      }
      else if (child.getNodeType() == Node.ELEMENT_NODE)
      {
        removeIgnorableWhitespace(child);
      }
      child = next;
    }
  }
}
