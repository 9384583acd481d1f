// Stand-in for the IDE XML framework's NodeChangeDetails: which nodes a transaction changed,
// inserted or removed, and the attribute values elements had before it.
package oracle.bali.xml.dom;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.bali.xml.dom.changes.DomChange;
import oracle.bali.xml.dom.changes.NodeInsertedChange;
import oracle.bali.xml.dom.changes.NodeRemovedChange;
import oracle.bali.xml.dom.changes.ValueChange;
import oracle.bali.xml.grammar.QualifiedName;

import org.w3c.dom.Node;

public final class NodeChangeDetails
{
  /** Used when the changes are not known node by node (e.g. the document was parsed anew). */
  public static final NodeChangeDetails NO_DETAILS_AVAILABLE =
    new NodeChangeDetails(Collections.<DomChange>emptyList());

  private final Set<Node> _changed = new LinkedHashSet<>();
  private final Set<Node> _inserted = new LinkedHashSet<>();
  private final Set<Node> _removed = new LinkedHashSet<>();
  private final Map<Node, Map<QualifiedName, String>> _priorAttributes = new HashMap<>();

  /** Details summed up from the changes of a transaction. */
  public NodeChangeDetails(List<DomChange> changes)
  {
    for (DomChange change : changes)
    {
      Node node = change.getNode();
      if (change instanceof NodeInsertedChange)
      {
        _inserted.add(node);
        _removed.remove(node);
      }
      else if (change instanceof NodeRemovedChange)
      {
        if (!_inserted.remove(node))
          _removed.add(node);
      }
      else if (change instanceof ValueChange)
      {
        _changed.add(node);
        ValueChange vc = (ValueChange) change;
        if (vc.isAttributeChange())
        {
          Map<QualifiedName, String> prior = _priorAttributes.computeIfAbsent(node, n -> new HashMap<>());
          QualifiedName name = QualifiedName.getQualifiedName(vc.getAttributeNamespace(),
                                                              vc.getAttributeLocalName());
          // The first recorded value is the one from before the transaction.
          if (!prior.containsKey(name))
            prior.put(name, vc.getPriorValue());
        }
      }
    }
  }

  /** Nodes whose attributes or text changed. */
  public Set<Node> getChangedNodes()
  {
    return Collections.unmodifiableSet(_changed);
  }

  public Set<Node> getRemovedNodes()
  {
    return Collections.unmodifiableSet(_removed);
  }

  /** The changed attributes of the element (by qualified name) with their values before. */
  public Map<QualifiedName, String> getPriorAttributeValues(Node element)
  {
    Map<QualifiedName, String> prior = _priorAttributes.get(element);
    return prior == null ? Collections.<QualifiedName, String>emptyMap() : Collections.unmodifiableMap(prior);
  }
}
