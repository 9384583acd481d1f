// Stand-in for the IDE XML framework's per-document dependency index: the references and
// declarations the dependency metadata rules build over one model's document. It is the model's
// traversal handler: each time the model gathers its traversal data (after every change) the index
// is built anew, and the references and declarations that are TraversalHandlers are called on
// entering and leaving their node (for an attribute: its element).
package oracle.bali.xml.model.dependency;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.traversal.MutableTraversalData;
import oracle.bali.xml.model.traversal.TraversalHandler;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class DocumentIndex implements TraversalHandler
{
  private final XmlContext _context;
  private final List<DependencyMetadata> _metadata = new ArrayList<>();
  private volatile List<Reference> _references = Collections.emptyList();
  private volatile List<Declaration> _declarations = Collections.emptyList();
  private final Map<Node, List<TraversalHandler>> _handlers = new IdentityHashMap<>();

  DocumentIndex(XmlContext context, List<URL> metadataURLs)
  {
    _context = context;
    for (URL url : metadataURLs)
      _metadata.add(DependencyMetadata.get(url));
    context.getModel().addTraversalHandler(this);
  }

  XmlContext getContext()
  {
    return _context;
  }

  List<Reference> getReferences()
  {
    refresh();
    return _references;
  }

  List<Declaration> getDeclarations()
  {
    refresh();
    return _declarations;
  }

  /** Has the model gather its traversal data, which builds this index anew when the document changed. */
  private void refresh()
  {
    XmlModel model = _context.getModel();
    model.acquireReadLock();
    try
    {
      model.getTraversalData();
    }
    finally
    {
      model.releaseReadLock();
    }
  }

  private void build(Document doc)
  {
    List<Reference> refs = new ArrayList<>();
    List<Declaration> decls = new ArrayList<>();
    _handlers.clear();
    if (doc.getDocumentElement() != null)
      collect(doc.getDocumentElement(), refs, decls);
    _references = refs;
    _declarations = decls;
  }

  private void collect(Element element, List<Reference> refs, List<Declaration> decls)
  {
    for (DependencyMetadata md : _metadata)
    {
      for (DependencyMetadata.Rule rule : md.rules)
      {
        for (Object o : rule.build(_context, element))
        {
          if (o instanceof Reference)
            refs.add((Reference)o);
          else if (o instanceof Declaration)
            decls.add((Declaration)o);
          if (o instanceof TraversalHandler)
          {
            Node node = o instanceof Reference ? ((Reference)o).getNode(null) : ((Declaration)o).getNode(null);
            Node at = node instanceof Attr ? ((Attr)node).getOwnerElement() : node;
            _handlers.computeIfAbsent(at, k -> new ArrayList<>()).add((TraversalHandler)o);
          }
        }
      }
    }
    for (Node c = element.getFirstChild(); c != null; c = c.getNextSibling())
      if (c instanceof Element)
        collect((Element)c, refs, decls);
  }

  @Override
  public void handleStartNode(XmlModel model, Node node, MutableTraversalData data)
  {
    if (node instanceof Document)
      build((Document)node);
    List<TraversalHandler> hs = _handlers.get(node);
    if (hs != null)
      for (TraversalHandler h : hs)
        h.handleStartNode(model, node, data);
  }

  @Override
  public void handleEndNode(XmlModel model, Node node, MutableTraversalData data)
  {
    List<TraversalHandler> hs = _handlers.get(node);
    if (hs != null)
      for (TraversalHandler h : hs)
        h.handleEndNode(model, node, data);
  }
}
