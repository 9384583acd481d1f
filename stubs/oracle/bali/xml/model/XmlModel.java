// Stand-in for the IDE XML framework's XmlModel: the editable model of one XML document, over the
// context's DomModel. Edits run in transactions (see the task package): DOM changes are recorded,
// written back to the text buffer and reported in one XmlModelEvent to handleModelChangeEvent and
// the listeners. The protected hooks are what model subclasses override.
package oracle.bali.xml.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.dom.changes.DomChange;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.dom.whitespace.WhitespaceHandler;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.message.MessageCategory;
import oracle.bali.xml.model.traversal.MutableTraversalData;
import oracle.bali.xml.model.traversal.TraversalData;
import oracle.bali.xml.model.traversal.TraversalHandler;
import oracle.bali.xml.share.PropertyChange;
import oracle.bali.xml.util.NodeCreator;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlModel extends AbstractModel
{
  private XmlContext _context;
  private MetadataProvider _metadataProvider;
  private XmlMetadataResolver _resolver;
  private DomModel _domModel;
  private final Selection _selection = new Selection(this);
  private final WhitespaceHandler _whitespaceHandler = new WhitespaceHandler();
  private final Map<MessageCategory, List> _messages = new HashMap<>();
  private final List<TraversalHandler> _traversalHandlers = new CopyOnWriteArrayList<>();
  private MutableTraversalData _traversalData;

  // transaction state: only the thread holding the write lock touches it
  private int _txDepth;
  private Thread _txThread;
  private XmlModelEvent _pending;

  public XmlModel()
  {
  }

  public XmlModel(MetadataProvider provider)
  {
    _metadataProvider = provider;
  }

  /** Called by XmlContext.setModel: builds the DomModel, then runs the creation hooks. */
  void attachContext(XmlContext context)
  {
    _context = context;
    _domModel = context.createSourceDomModel(this);
    // text edited elsewhere (e.g. in a code editor) is parsed again soon after, on the event thread
    _domModel.setStaleListener(() -> SwingUtilities.invokeLater(this::_syncWithBuffer));
    contextAttached();
    postCreationHook();
  }

  /** Hook: the context is set and the DomModel built. */
  protected void contextAttached()
  {
  }

  /** Hook: runs last when the model is set on its context. */
  protected void postCreationHook()
  {
  }

  @Override
  public XmlContext getContext()
  {
    return _context;
  }

  @Override
  public DomModel getDomModel()
  {
    return _domModel;
  }

  @Override
  public Document getDocument()
  {
    return _domModel == null ? null : _domModel.getDocument();
  }

  @Override
  public XmlModel getBaseModel()
  {
    return this;
  }

  @Override
  public Selection getSelection()
  {
    return _selection;
  }

  public WhitespaceHandler getWhitespaceHandler()
  {
    return _whitespaceHandler;
  }

  /** The model's own metadata provider, else the context's. */
  public MetadataProvider getMetadataProvider()
  {
    if (_metadataProvider != null)
      return _metadataProvider;
    return _context == null ? null : _context.getMetadataProvider();
  }

  @Override
  public synchronized XmlMetadataResolver getXmlMetadataResolver()
  {
    if (_resolver == null)
      _resolver = createMetadataResolver(getMetadataProvider());
    return _resolver;
  }

  /** Hook: the resolver of this model's metadata. */
  protected XmlMetadataResolver createMetadataResolver(MetadataProvider provider)
  {
    XmlMetadataEvaluator evaluator =
      new XmlMetadataEvaluator(provider, _context.getGrammarProvider(),
                               _context.getGrammarResolver(), this);
    return new XmlMetadataResolver(evaluator, this);
  }

  /** The offset in the document's text of the position (see DomModel.getTextOffset). */
  public int getTextOffset(DomPosition position)
  {
    return _domModel.getTextOffset(position);
  }

  // ---- messages ----

  /** Replaces the messages of the category (e.g. a validator's latest results). */
  public void updateMessages(MessageCategory category, List messages)
  {
    synchronized (_messages)
    {
      _messages.put(category, messages == null ? new ArrayList() : new ArrayList(messages));
    }
  }

  // ---- traversal data ----

  /** Adds a handler that is called for each node when the traversal data is gathered. */
  public void addTraversalHandler(TraversalHandler handler)
  {
    _traversalHandlers.add(handler);
    _traversalData = null;
  }

  /** What the traversal handlers gathered over the current document (gathered again after edits). */
  public synchronized TraversalData getTraversalData()
  {
    if (_traversalData == null)
    {
      MutableTraversalData data = new MutableTraversalData();
      Document doc = getDocument();
      if (doc != null)
        _traverse(doc, data);
      _traversalData = data;
    }
    return _traversalData;
  }

  private void _traverse(Node node, MutableTraversalData data)
  {
    for (TraversalHandler h : _traversalHandlers)
      h.handleStartNode(this, node, data);
    for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling())
      _traverse(c, data);
    for (TraversalHandler h : _traversalHandlers)
      h.handleEndNode(this, node, data);
  }

  // ---- locks ----

  @Override
  public void acquireReadLock()
  {
    _syncWithBuffer();
    _domModel.acquireReadLock();
  }

  @Override
  public void releaseReadLock()
  {
    _domModel.releaseReadLock();
  }

  @Override
  public void acquireWriteLock()
  {
    _syncWithBuffer();
    _domModel.acquireWriteLock();
  }

  @Override
  public void releaseWriteLock()
  {
    _domModel.releaseWriteLock();
  }

  /** When the text was edited outside the model, parse it again and report a new document. */
  private void _syncWithBuffer()
  {
    if (_domModel == null || !_domModel.isStale()
        || _domModel.getLockStatus() != DomModel.NO_LOCK)
      return;
    _domModel.acquireWriteLock();
    try
    {
      if (!_domModel.isStale())
        return;
      if (_domModel.reparse())
        _documentReplaced();
    }
    finally
    {
      _domModel.releaseWriteLock();
    }
  }

  private void _documentReplaced()
  {
    _selection.reset();
    _traversalData = null;
    fireModelEvent(new XmlModelEvent(this, null, XmlModelEvent.DOCUMENT_CHANGED, null, null,
                                     null, null, null));
  }

  // ---- transactions ----

  @Override
  public boolean isInTransaction()
  {
    return _txThread == Thread.currentThread();
  }

  /**
   * Opens a transaction (or joins the open one) under the write lock. Each call is closed by
   * commitTransaction or abortTransaction.
   */
  public void beginTransaction()
  {
    acquireWriteLock();
    if (_txDepth++ == 0)
    {
      _txThread = Thread.currentThread();
      _pending = null;
      _domModel.startRecording();
    }
  }

  /**
   * Closes the transaction; the outermost one writes the DOM changes to the buffer and fires one
   * event with them, then one with the selection changes.
   */
  public void commitTransaction()
  {
    try
    {
      if (--_txDepth > 0)
        return;
      List<DomChange> changes = _domModel.stopRecording();
      _txThread = null;
      XmlModelEvent event = _takePending();
      if (!changes.isEmpty())
      {
        _traversalData = null;
        _domModel.writeToBuffer();
        // the DOM changes make one event; the selection moves they brought follow in another
        XmlModelEvent selection = event;
        event = new XmlModelEvent(this, null, 0, null, null, null, null, null);
        event.addDomChanges(changes);
        _dropDetachedFromSelection(selection);
        fireModelEvent(event);
        event = selection;
      }
      if (!event.isEmpty())
        fireModelEvent(event);
    }
    finally
    {
      releaseWriteLock();
    }
  }

  /**
   * Closes the transaction after a failure; the outermost one undoes its DOM changes by parsing
   * the buffer again (it still holds the text from before the transaction).
   */
  public void abortTransaction()
  {
    try
    {
      if (--_txDepth > 0)
        return;
      List<DomChange> changes = _domModel.stopRecording();
      _txThread = null;
      XmlModelEvent event = _takePending();
      if (!changes.isEmpty() && _domModel.reparse())
      {
        _documentReplaced();
        return;
      }
      // nothing to undo, or the text cannot be parsed back: report what stays changed
      event.addDomChanges(changes);
      if (!event.isEmpty())
        fireModelEvent(event);
    }
    finally
    {
      releaseWriteLock();
    }
  }

  private XmlModelEvent _takePending()
  {
    XmlModelEvent event = _pending;
    _pending = null;
    return event != null ? event : new XmlModelEvent(this, null, 0, null, null, null, null, null);
  }

  private void _dropDetachedFromSelection(XmlModelEvent event)
  {
    Set<Node> gone = new LinkedHashSet<>();
    Document doc = getDocument();
    for (Node n : _selection.getSelectedNodesList())
      if (!_isIn(n, doc))
        gone.add(n);
    if (!gone.isEmpty())
    {
      _selection.forget(gone);
      event.addModelEvent(new XmlModelEvent(this, null, 0, null, null, gone, null, null));
    }
  }

  private static boolean _isIn(Node node, Document doc)
  {
    for (Node n = node; n != null;
         n = (n instanceof Attr) ? ((Attr) n).getOwnerElement() : n.getParentNode())
      if (n == doc)
        return true;
    return false;
  }

  /** Selection records its changes here; outside a transaction they are reported at once. */
  void selectionChanged(Set<Node> added, Set<Node> removed, DomPosition[] cursor, boolean cleared)
  {
    boolean own = !isInTransaction();
    if (own)
      beginTransaction();
    try
    {
      Map<String, PropertyChange> props = null;
      if (cursor != null)
      {
        PropertyChange pc = PropertyChange.getPropertyChange(XmlModelEvent.CURSOR_LOCATION,
                                                             cursor[0], cursor[1]);
        if (pc != null)
          props = Map.of(XmlModelEvent.CURSOR_LOCATION, pc);
      }
      XmlModelEvent change =
        new XmlModelEvent(this, null, cleared ? XmlModelEvent.SELECTION_CLEARED : 0, props,
                          added, removed, null, null);
      if (_pending == null)
        _pending = change;
      else
      {
        PropertyChange oldCursor = _pending.getPropertyChange(XmlModelEvent.CURSOR_LOCATION);
        _pending.addModelEvent(change);
        PropertyChange newCursor = _pending.getPropertyChange(XmlModelEvent.CURSOR_LOCATION);
        // several cursor moves in one transaction: from the first old to the last new value
        if (oldCursor != null && newCursor != oldCursor)
        {
          XmlModelEvent merged = _pending;
          _pending = null;
          Map<String, PropertyChange> p = new HashMap<>(merged.getPropertyChanges());
          PropertyChange whole = PropertyChange.getPropertyChange(
            XmlModelEvent.CURSOR_LOCATION, oldCursor.getOldValue(), newCursor.getNewValue());
          if (whole == null)
            p.remove(XmlModelEvent.CURSOR_LOCATION);
          else
            p.put(XmlModelEvent.CURSOR_LOCATION, whole);
          _pending = new XmlModelEvent(this, merged.getDomChanges(), merged.getFlags(), p,
                                       merged.getSelectedNodesAdded(),
                                       merged.getSelectedNodesRemoved(), null, null);
        }
      }
    }
    finally
    {
      if (own)
        commitTransaction();
    }
  }

  /** Runs the edit in the open transaction, or in one of its own. */
  private <T> T _edit(Edit<T> edit) throws XmlCommitException
  {
    if (isInTransaction())
      return edit.run();
    beginTransaction();
    boolean ok = false;
    try
    {
      T result = edit.run();
      ok = true;
      return result;
    }
    finally
    {
      if (ok)
        commitTransaction();
      else
        abortTransaction();
    }
  }

  private interface Edit<T>
  {
    T run() throws XmlCommitException;
  }

  // ---- editing ----

  @Override
  public Collection insertNodes(final DomPosition position, final Collection nodes,
                                final boolean updateSelection)
    throws XmlCommitException
  {
    return _edit(() -> insertNodesImpl(position, nodes, updateSelection));
  }

  /**
   * Hook: inserts the nodes at the position, in order (nodes of another document are imported,
   * a fragment gives its children); returns the nodes inserted.
   */
  protected Collection insertNodesImpl(DomPosition location, Collection nodes,
                                       boolean updateSelection)
    throws XmlCommitException
  {
    if (location == null)
      throw new XmlCommitException("no insert position");
    Node container = location.getContainerNode();
    if (container == null)
      throw new XmlCommitException("no node to insert into at " + location);
    Node before = location.getNodeAfter();
    // the document keeps its one root: what goes in at the document goes at the end of the root
    if (container instanceof Document && ((Document) container).getDocumentElement() != null)
    {
      container = ((Document) container).getDocumentElement();
      before = null;
    }
    Document doc = getDocument();
    List<Node> inserted = new ArrayList<>();
    try
    {
      for (Object o : nodes)
      {
        Node node = (Node) o;
        if (node.getOwnerDocument() != doc)
          node = doc.importNode(node, true);
        List<Node> parts = new ArrayList<>();
        if (node instanceof DocumentFragment)
        {
          for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling())
            parts.add(c);
        }
        else
        {
          parts.add(node);
        }
        for (Node part : parts)
        {
          container.insertBefore(part, before);
          inserted.add(part);
        }
      }
    }
    catch (DOMException e)
    {
      throw new XmlCommitException("cannot insert at " + location + ": " + e.getMessage(), e);
    }
    if (updateSelection && !inserted.isEmpty())
      _selection.set(inserted);
    return inserted;
  }

  @Override
  public void deleteNodes(String transactionName, final Collection nodes,
                          final boolean updateSelection)
    throws XmlCommitException
  {
    _edit(() ->
    {
      List<Node> deleted = new ArrayList<>();
      try
      {
        for (Object o : nodes)
          if (o != null)
            deleteNodeImpl((Node) o, deleted);
      }
      catch (DOMException e)
      {
        throw new XmlCommitException("cannot delete: " + e.getMessage(), e);
      }
      return null;
    });
  }

  /** Hook: removes the node from its parent (an attribute from its element), adds it to deleted. */
  protected void deleteNodeImpl(Node node, Collection deleted)
  {
    if (node instanceof Attr)
    {
      Element owner = ((Attr) node).getOwnerElement();
      if (owner != null)
        owner.removeAttributeNode((Attr) node);
    }
    else if (node.getParentNode() != null)
    {
      node.getParentNode().removeChild(node);
    }
    deleted.add(node);
  }

  /** Creates the node of the key (its NodeCreator, else a plain element) and inserts it. */
  Node insertXmlKeyImpl(AbstractModel model, XmlKey key, DomPosition position)
    throws XmlCommitException
  {
    MetadataProvider provider = getMetadataProvider();
    NodeCreator creator;
    try
    {
      creator = provider == null ? null : provider.getNodeCreator(key);
    }
    catch (RuntimeException e)
    {
      throw new XmlCommitException("no node creator for " + key, e);
    }
    // the creator works on the model: a view position is the model position it stands for, and
    // a position inside a document that has its root already is inside that root; the node is
    // then inserted at the position given, as the model or view places it
    DomPosition modelPosition = model instanceof XmlView ? ((XmlView) model).viewToModel(position) : position;
    if (modelPosition == null)
      throw new XmlCommitException("position " + position + " is not in the model");
    Node container = modelPosition.getContainerNode();
    if (container instanceof Document && ((Document) container).getDocumentElement() != null)
      modelPosition = oracle.bali.xml.dom.position.DomPositionFactory.inside(((Document) container).getDocumentElement());
    Node node;
    if (creator != null)
    {
      node = oracle.bali.xml.util.XmlModelUtils.invokeCreator(creator, _context, key, modelPosition, null);
    }
    else
    {
      QualifiedName name = key.getElementQName();
      if (name == null)
        throw new XmlCommitException("cannot create a node for " + key);
      node = DomUtils.createNode(getDocument(), name.getNamespace(), name.getName(), null);
    }
    if (node == null)
      return null;
    model.insertNode(node, position, true);
    return node;
  }
}
