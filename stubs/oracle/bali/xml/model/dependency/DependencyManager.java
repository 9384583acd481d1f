// Stand-in for the IDE XML framework's dependency service: for every XML document whose node names
// dependency metadata (getIndexingMetadataURLS), the references and declarations the metadata's
// factories build; on a selected element or attribute: go to declaration, find usages and rename;
// and the references' validation warnings as issues on the document's context. install() hooks it
// into every new XML context (its issues are kept up to date as the document changes).
package oracle.bali.xml.model.dependency;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.SwingUtilities;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.XmlModelListener;
import oracle.ide.Ide;
import oracle.javatools.status.Issue;
import oracle.javatools.status.IssueList;
import oracle.javatools.status.Severity;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class DependencyManager
{
  private static DependencyManager _instance;

  private final Map<XmlContext, DocumentIndex> _indexes = new WeakHashMap<>();
  private final Set<XmlContext> _open = Collections.newSetFromMap(new WeakHashMap<>());
  private final Set<XmlContext> _pending = Collections.newSetFromMap(new WeakHashMap<>());
  private boolean _installed;

  private DependencyManager()
  {
    // the workspace folder is where usages are looked for; reading it also makes the IDE's URL
    // handlers (e.g. classpath:) known to the documents' new URL(...)
    Ide.getActiveWorkspace();
  }

  public static synchronized DependencyManager getInstance()
  {
    if (_instance == null)
      _instance = new DependencyManager();
    return _instance;
  }

  /**
   * Hooks the service into every XML context set up from now on: contexts with dependency metadata
   * become known documents, and their issues are brought up to date after each change.
   */
  public synchronized void install()
  {
    if (_installed)
      return;
    _installed = true;
    XmlContext.registerSetupHook(context ->
    {
      if (getIndex(context) == null)
        return;
      synchronized (this)
      {
        _open.add(context);
      }
      context.getModel().addModelListener(new XmlModelListener()
      {
        public void listenerAttached(XmlModelEvent event)
        {
          scheduleValidation(context);
        }

        public void invalidate(XmlModelEvent event)
        {
          scheduleValidation(context);
        }

        public void modelChanged(XmlModelEvent event)
        {
          if (event.getDomChanges() != null && !event.getDomChanges().isEmpty()
              || (event.getFlags() & XmlModelEvent.DOCUMENT_CHANGED) != 0)
            scheduleValidation(context);
        }
      });
    });
  }

  /** The dependency metadata the IDE node names (its getIndexingMetadataURLS), without missing ones. */
  static List<URL> getMetadataURLs(XMLSourceNode node)
  {
    List<URL> urls = new ArrayList<>(node.getIndexingMetadataURLS());
    urls.removeIf(u -> u == null);
    return urls;
  }

  /** The index of the context's document; null when its node names no dependency metadata. */
  synchronized DocumentIndex getIndex(XmlContext context)
  {
    DocumentIndex index = _indexes.get(context);
    if (index == null && !_indexes.containsKey(context))
    {
      List<URL> urls = context instanceof JDevXmlContext && context.getModel() != null
                       ? getMetadataURLs(((JDevXmlContext)context).getNode())
                       : Collections.<URL>emptyList();
      index = urls.isEmpty() ? null : new DocumentIndex(context, urls);
      _indexes.put(context, index);
    }
    return index;
  }

  /** A dependency context over the open documents (and, on demand, those of the workspace folder). */
  public synchronized DependencyContext createDependencyContext()
  {
    return new DependencyContext(new ArrayList<>(_open));
  }

  // ---- what is at a node ----

  /** The reference made by the node (an element: by one of its attributes), or null. */
  public Reference getReference(DependencyContext dc, XmlContext context, Node node)
  {
    for (Reference r : dc.getReferences(context))
      if (isAt(r.getNode(dc), node))
        return r;
    return null;
  }

  /** The declaration made by the node (an element: by itself or one of its attributes), or null. */
  public Declaration getDeclaration(DependencyContext dc, XmlContext context, Node node)
  {
    for (Declaration d : dc.getDeclarations(context))
      if (isAt(d.getNode(dc), node))
        return d;
    return null;
  }

  private static boolean isAt(Node candidate, Node node)
  {
    return candidate == node
      || (node instanceof Element && candidate instanceof Attr && ((Attr)candidate).getOwnerElement() == node);
  }

  // ---- go to declaration, find usages, rename ----

  /** What the reference refers to: its own answer, else a declaration of its document it is for. */
  public Declaration resolve(DependencyContext dc, Reference reference)
  {
    Declaration d = reference.findDeclaration(dc);
    if (d != null)
      return d;
    XmlContext own = reference.getXmlContext(dc);
    for (Declaration candidate : dc.getDeclarations(own))
      if (reference.isReferenceFor(dc, candidate))
        return candidate;
    return null;
  }

  /** Go to declaration: the declaration the reference at the node refers to, or null. */
  public Declaration findDeclaration(XmlContext context, Node node)
  {
    DependencyContext dc = createDependencyContext();
    Reference r = getReference(dc, context, node);
    return r == null ? null : resolve(dc, r);
  }

  /** The declaration at the node, or the one the reference at the node refers to. */
  private Declaration declarationFor(DependencyContext dc, XmlContext context, Node node)
  {
    Declaration d = getDeclaration(dc, context, node);
    if (d == null)
    {
      Reference r = getReference(dc, context, node);
      d = r == null ? null : resolve(dc, r);
    }
    return d;
  }

  /** Find usages: the references to the declaration at (or referred to from) the node. */
  public List<Reference> findUsages(XmlContext context, Node node)
  {
    DependencyContext dc = createDependencyContext();
    Declaration d = declarationFor(dc, context, node);
    return d == null ? Collections.<Reference>emptyList() : findUsages(dc, d);
  }

  public List<Reference> findUsages(DependencyContext dc, Declaration declaration)
  {
    List<Reference> usages = new ArrayList<>();
    for (XmlContext c : dc.getXmlContexts(declaration.getReferenceKey(), declaration.getReferenceValue(dc)))
      for (Reference r : dc.getReferences(c))
        if (r.isReferenceFor(dc, declaration))
          usages.add(r);
    return usages;
  }

  /**
   * Renames the declaration at (or referred to from) the node and rewrites the references to it
   * (a prefixed name keeps its prefix), one transaction per document; returns the references
   * rewritten.
   * @throws IllegalArgumentException when there is no declaration in an attribute value there
   */
  public List<Reference> rename(XmlContext context, Node node, String newName)
  {
    DependencyContext dc = createDependencyContext();
    Declaration d = declarationFor(dc, context, node);
    if (d == null || !(d.getNode(dc) instanceof Attr) || newName == null || newName.trim().isEmpty())
      throw new IllegalArgumentException("nothing to rename here");
    newName = newName.trim();
    List<Reference> usages = findUsages(dc, d);
    Map<XmlModel, Map<Attr, String>> edits = new LinkedHashMap<>();
    edit(edits, d.getXmlContext(dc), (Attr)d.getNode(dc), d.getStartOffset(), d.getEndOffset(), newName);
    List<Reference> changed = new ArrayList<>();
    for (Reference r : usages)
    {
      if (!r.supportsUpdateReference() || !(r.getNode(dc) instanceof Attr))
        continue;
      String old = r.getValue(dc);
      int colon = old.lastIndexOf(':');
      edit(edits, r.getXmlContext(dc), (Attr)r.getNode(dc), r.getStartOffset(), r.getEndOffset(),
           colon < 0 ? newName : old.substring(0, colon + 1) + newName);
      changed.add(r);
    }
    for (Map.Entry<XmlModel, Map<Attr, String>> e : edits.entrySet())
    {
      XmlModel model = e.getKey();
      model.beginTransaction();
      boolean ok = false;
      try
      {
        for (Map.Entry<Attr, String> a : e.getValue().entrySet())
          a.getKey().setValue(a.getValue());
        ok = true;
      }
      finally
      {
        if (ok)
          model.commitTransaction();
        else
          model.abortTransaction();
      }
    }
    return changed;
  }

  private static void edit(Map<XmlModel, Map<Attr, String>> edits, XmlContext context, Attr attr,
                           int start, int end, String text)
  {
    Map<Attr, String> values = edits.computeIfAbsent(context.getModel(), k -> new LinkedHashMap<>());
    String value = values.containsKey(attr) ? values.get(attr) : attr.getValue();
    end = Math.min(end, value.length());
    start = Math.min(start, end);
    values.put(attr, value.substring(0, start) + text + value.substring(end));
  }

  // ---- validation ----

  /**
   * Checks every reference of the context's document against what it refers to and puts the
   * warnings and errors on the context's issue list.
   */
  public List<Issue> validate(XmlContext context)
  {
    DependencyContext dc = createDependencyContext();
    List<Issue> issues = new ArrayList<>();
    for (Reference r : dc.getReferences(context))
    {
      ValidationResult result = r.validateDeclarationImpl(dc, resolve(dc, r));
      if (result != null && result.getSeverity() != Severity.OK)
        issues.add(new Issue(r.getNode(dc), result.getSeverity(), result.getMessage()));
    }
    // added to the list unless there already; the document validation that runs after each change
    // of the document starts the list anew (so warnings that no longer hold go)
    IssueList list = context.getIssueList();
    for (Issue i : issues)
      if (!contains(list, i))
        list.add(i);
    return issues;
  }

  private static boolean contains(IssueList list, Issue issue)
  {
    for (Issue i : list)
      if (i.getConstruct() == issue.getConstruct() && i.getSeverity() == issue.getSeverity()
          && java.util.Objects.equals(i.getMessage(), issue.getMessage()))
        return true;
    return false;
  }

  private void scheduleValidation(XmlContext context)
  {
    synchronized (this)
    {
      if (!_pending.add(context))
        return;
    }
    SwingUtilities.invokeLater(() ->
    {
      synchronized (this)
      {
        _pending.remove(context);
      }
      validate(context);
    });
  }
}
