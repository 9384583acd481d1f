// Stand-in for the IDE's node event: names the node (and its URL) a NodeListener is told about.
package oracle.ide.model;

import java.net.URL;
import java.util.EventObject;

public class NodeEvent extends EventObject
{
  private final URL _url;

  public NodeEvent(Node node)
  {
    super(node);
    _url = node.getURL();
  }

  public Node getNode()
  {
    return (Node)getSource();
  }

  /** The node's URL when the event was made (the new URL for a rename). */
  public URL getNodeURL()
  {
    return _url;
  }
}
