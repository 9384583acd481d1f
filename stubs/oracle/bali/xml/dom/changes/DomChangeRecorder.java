// Stand-in for the IDE XML framework's change tracking: listens to a Xerces document's mutation
// events and records each insertion, removal and value change as a DomChange.
package oracle.bali.xml.dom.changes;

import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.dom.ref.NodeRefFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.events.Event;
import org.w3c.dom.events.EventListener;
import org.w3c.dom.events.EventTarget;
import org.w3c.dom.events.MutationEvent;

public class DomChangeRecorder implements EventListener
{
  private static final String[] TYPES =
  { "DOMNodeInserted", "DOMNodeRemoved", "DOMAttrModified", "DOMCharacterDataModified" };

  private final Document _document;
  private final List<DomChange> _changes = new ArrayList<>();

  /**
   * Starts recording the changes made to the document (a Xerces DocumentImpl: adding a listener
   * turns its mutation events on, removing the last one turns them off).
   */
  public DomChangeRecorder(Document document)
  {
    _document = document;
    for (String type : TYPES)
      ((EventTarget) document).addEventListener(type, this, true);
  }

  /** Stops recording. */
  public void detach()
  {
    for (String type : TYPES)
      ((EventTarget) _document).removeEventListener(type, this, true);
  }

  /** The changes recorded so far, in order. */
  public List<DomChange> getChanges()
  {
    return _changes;
  }

  @Override
  public void handleEvent(Event evt)
  {
    if (!(evt instanceof MutationEvent))
      return;
    MutationEvent me = (MutationEvent) evt;
    Node target = (Node) me.getTarget();
    switch (me.getType())
    {
      case "DOMNodeInserted":
        _changes.add(new NodeInsertedChange(NodeRefFactory.getNodeRef(target), target));
        break;
      case "DOMNodeRemoved":
        // Fired before the removal, so the reference still says where the node was.
        _changes.add(new NodeRemovedChange(NodeRefFactory.getNodeRef(target), target,
                                           me.getRelatedNode()));
        break;
      case "DOMAttrModified":
      {
        Attr attr = (Attr) me.getRelatedNode();
        String local = attr.getLocalName() != null ? attr.getLocalName() : attr.getName();
        String prior = me.getAttrChange() == MutationEvent.ADDITION ? null : me.getPrevValue();
        _changes.add(new ValueChange(NodeRefFactory.getNodeRef(target), target,
                                     attr.getNamespaceURI(), local, prior));
        break;
      }
      default:
        // character data: the text node's parent is what changed
        _changes.add(new ValueChange(NodeRefFactory.getNodeRef(target), target, null, null,
                                     me.getPrevValue()));
    }
  }
}
