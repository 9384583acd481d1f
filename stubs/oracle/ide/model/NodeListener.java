// Stand-in for the IDE's node listener: told when a node is opened, reverted, closed, deleted or
// renamed. Subclasses override what they need.
package oracle.ide.model;

import java.net.URL;

public class NodeListener
{
  public void nodeOpened(NodeEvent e)
  {
  }

  public void nodeReverted(NodeEvent e)
  {
  }

  public void nodeClosed(NodeEvent e)
  {
  }

  public void nodeDeleted(NodeEvent e)
  {
  }

  public void nodeRenamed(NodeEvent e, URL oldUrl, URL newUrl)
  {
  }
}
