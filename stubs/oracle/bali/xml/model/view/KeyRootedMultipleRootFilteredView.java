// Stand-in for the IDE XML framework's key-rooted filtered view: its roots are the children, with
// one of the child keys, of the elements with the root key; it shows those roots (in document
// order) and what acceptNodeInSubtree accepts below them. Roots are recomputed through
// updateRootNodes on every structural change of the base model. Its tree walker starts at the
// root-key element.
package oracle.bali.xml.model.view;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlModelEvent;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.TreeWalker;

public abstract class KeyRootedMultipleRootFilteredView extends FilteredView
{
  private final XmlKey _rootKey;
  private final Set<XmlKey> _childKeys;
  private Set _roots;

  public KeyRootedMultipleRootFilteredView(XmlKey rootKey, XmlKey child, XmlKey... otherChildren)
  {
    _rootKey = rootKey;
    Set<XmlKey> keys = new LinkedHashSet<XmlKey>();
    keys.add(child);
    for (XmlKey k : otherChildren)
      keys.add(k);
    _childKeys = Collections.unmodifiableSet(keys);
  }

  /** The keys of this view's root nodes. */
  public Set<XmlKey> getChildKeySet()
  {
    return _childKeys;
  }

  /** The current root nodes. */
  protected synchronized Set getRootNodes()
  {
    if (_roots == null)
      _roots = updateRootNodes(null, Collections.emptySet());
    return _roots;
  }

  /** The new roots after a base model event (null event: the first computation). */
  protected Set updateRootNodes(XmlModelEvent event, Set oldRoots)
  {
    return getRoots(getBaseModel(), _rootKey, _childKeys);
  }

  /**
   * The element children, with a key in childKeys, of the elements of the model's document whose
   * key is rootKey, in document order.
   */
  protected Set getRoots(AbstractModel model, XmlKey rootKey, Set childKeys)
  {
    Set<Node> roots = new LinkedHashSet<Node>();
    Document doc = model.getDocument();
    if (doc != null)
      _collectRoots(model, doc, rootKey, childKeys, roots);
    return roots;
  }

  private void _collectRoots(AbstractModel model, Node parent, XmlKey rootKey, Set childKeys,
                             Set<Node> roots)
  {
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() != Node.ELEMENT_NODE)
        continue;
      if (rootKey.equals(model.getNodeXmlKey(n)))
      {
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling())
          if (c.getNodeType() == Node.ELEMENT_NODE && childKeys.contains(model.getNodeXmlKey(c)))
            roots.add(c);
      }
      else
      {
        _collectRoots(model, n, rootKey, childKeys, roots);
      }
    }
  }

  /**
   * A walker over the view's elements: it starts at the element with the root key (above the
   * view's roots, present even when the view shows nothing) and walks the roots and what the view
   * shows below them.
   */
  @Override
  public TreeWalker createTreeWalker()
  {
    Document doc = getDocument();
    Node top = doc == null ? null : _findKeyed(doc, _rootKey);
    if (top == null)
      top = (doc == null || doc.getDocumentElement() == null) ? doc : doc.getDocumentElement();
    return createTreeWalker(top, NodeFilter.SHOW_ELEMENT);
  }

  private Node _findKeyed(Node parent, XmlKey key)
  {
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n.getNodeType() != Node.ELEMENT_NODE)
        continue;
      if (key.equals(getBaseModel().getNodeXmlKey(n)))
        return n;
      Node found = _findKeyed(n, key);
      if (found != null)
        return found;
    }
    return null;
  }

  /** Which nodes below a root the view shows (all by default). */
  protected short acceptNodeInSubtree(Node n)
  {
    return NodeFilter.FILTER_ACCEPT;
  }

  @Override
  protected short acceptNode(Node modelNode)
  {
    Set roots = getRootNodes();
    if (roots.contains(modelNode))
      return NodeFilter.FILTER_ACCEPT;
    for (Node p = modelNode.getParentNode(); p != null; p = p.getParentNode())
      if (roots.contains(p))
        return acceptNodeInSubtree(modelNode);
    for (Object r : roots)
      for (Node p = ((Node) r).getParentNode(); p != null; p = p.getParentNode())
        if (p == modelNode)
          return NodeFilter.FILTER_SKIP;
    return NodeFilter.FILTER_REJECT;
  }

  @Override
  protected void baseModelChanged(XmlModelEvent baseEvent)
  {
    if (baseEvent.isDomTreeChanged())
    {
      synchronized (this)
      {
        _roots = updateRootNodes(baseEvent, _roots == null ? Collections.emptySet() : _roots);
      }
    }
    super.baseModelChanged(baseEvent);
  }
}
