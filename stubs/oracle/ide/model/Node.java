// Stand-in for the IDE's document node: a document known by its URL, with attributes and node
// listeners told of open, revert, close, delete and rename.
package oracle.ide.model;

import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.ide.net.URLFileSystem;

public class Node implements Element
{
  private volatile URL _url;
  private final ElementAttributes _attributes = new ElementAttributes();
  private final List<NodeListener> _listeners = new CopyOnWriteArrayList<NodeListener>();

  public Node()
  {
  }

  public URL getURL()
  {
    return _url;
  }

  /**
   * Moves the node to a new URL; a node that had a URL is renamed: NodeFactory finds it under the
   * new URL and the listeners get nodeRenamed.
   */
  public void setURL(URL newURL)
  {
    URL old = _url;
    _url = newURL;
    NodeFactory.urlChanged(this, old, newURL);
    if (old != null && newURL != null && !old.toExternalForm().equals(newURL.toExternalForm()))
    {
      NodeEvent e = new NodeEvent(this);
      for (NodeListener l : _listeners)
        l.nodeRenamed(e, old, newURL);
    }
  }

  public ElementAttributes getAttributes()
  {
    return _attributes;
  }

  /** True when the node's URL cannot be written (a read-only file, or a remote URL). */
  public boolean isReadOnly()
  {
    return _url != null && !URLFileSystem.canWrite(_url);
  }

  public void addNodeListener(NodeListener listener)
  {
    if (!_listeners.contains(listener))
      _listeners.add(listener);
  }

  public void removeNodeListener(NodeListener listener)
  {
    _listeners.remove(listener);
  }

  /** Tells every listener: kind is one of "opened", "reverted", "closed". */
  protected void fireNodeEvent(String kind)
  {
    NodeEvent e = new NodeEvent(this);
    for (NodeListener l : _listeners)
    {
      switch (kind)
      {
        case "opened": l.nodeOpened(e); break;
        case "reverted": l.nodeReverted(e); break;
        case "closed": l.nodeClosed(e); break;
        default: throw new IllegalArgumentException(kind);
      }
    }
  }

  @Override
  public String toString()
  {
    return getClass().getSimpleName() + "[" + _url + "]";
  }
}
