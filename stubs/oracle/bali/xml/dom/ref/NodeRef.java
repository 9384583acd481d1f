// Stand-in for the IDE XML framework's NodeRef: a reference to a node that can be resolved again in
// a (possibly rebuilt) document.
package oracle.bali.xml.dom.ref;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class NodeRef
{
  protected NodeRef()
  {
  }

  /** The node this reference names in the given document, or null if there is none. */
  public abstract Node getCorrespondingNode(Document document);
}
