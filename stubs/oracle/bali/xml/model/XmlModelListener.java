// Stand-in for the IDE XML framework's XmlModelListener: told of a model's (or view's) events.
package oracle.bali.xml.model;

public interface XmlModelListener
{
  /** Called once when the listener is added, with an event that carries no change. */
  void listenerAttached(XmlModelEvent event);

  /** Called when the model can no longer tell what changed (the listener should start over). */
  void invalidate(XmlModelEvent event);

  /** Called after each transaction that changed the document, the selection or the cursor. */
  void modelChanged(XmlModelEvent event);
}
