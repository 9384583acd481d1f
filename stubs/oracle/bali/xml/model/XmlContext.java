// Stand-in for the IDE XML framework's XmlContext: everything about one open XML document: its
// model (over the DomModel built by createSourceDomModel), metadata and grammar providers, views
// per usage (from the registered XmlViewFactories), issues, logger and URL.
package oracle.bali.xml.model;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.dom.buffer.BufferDomModelPluginFactory;
import oracle.bali.xml.dom.buffer.DefaultDocumentScannerFactory;
import oracle.bali.xml.dom.buffer.DefaultParserConfiguration;
import oracle.bali.xml.dom.impl.DomModelFactory;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.model.datatransfer.operation.OperationManager;
import oracle.javatools.buffer.TextBufferFactory;
import oracle.javatools.status.IssueList;
import oracle.xml.parser.v2.XMLDOMImplementation;

public class XmlContext
{
  private static final List<XmlContextSetupHook> _sSetupHooks = new CopyOnWriteArrayList<>();

  private XmlModel _model;
  private MetadataProvider _metadataProvider;
  private GrammarProvider _grammarProvider;
  private final List<XmlViewFactory> _viewFactories = new CopyOnWriteArrayList<>();
  private final Map<XmlUsage, XmlView> _views = new HashMap<>();
  private XmlView _activeView;
  private final IssueList _issues = new IssueList();
  private OperationManager _operationManager;
  private Logger _logger;

  public XmlContext()
  {
  }

  /** Registers a hook that every context runs once it is set up (see runSetupHooks). */
  public static void registerSetupHook(XmlContextSetupHook hook)
  {
    _sSetupHooks.add(hook);
  }

  /** Runs every registered setup hook on the context (once it is set up). */
  public static void runSetupHooks(XmlContext context)
  {
    for (XmlContextSetupHook hook : _sSetupHooks)
      hook.setup(context);
  }

  // ---- model ----

  /**
   * Sets the model: it builds its DomModel (createSourceDomModel) and runs its creation hooks;
   * the document is validated from then on (XmlValidator).
   */
  public void setModel(XmlModel model)
  {
    _model = model;
    model.attachContext(this);
    oracle.bali.xml.validator.XmlValidator.attach(this);
  }

  public XmlModel getModel()
  {
    return _model;
  }

  /** The model of the document's source (the context's model). */
  public XmlModel getSourceModel()
  {
    return _model;
  }

  /**
   * Hook: the DomModel the model works on. By default an empty document in a new text buffer;
   * contexts backed by a document's text override it.
   */
  protected DomModel createSourceDomModel(XmlModel model)
  {
    BufferDomModelPluginFactory pluginFactory =
      new BufferDomModelPluginFactory(TextBufferFactory.createTextBuffer(),
                                      new XMLDOMImplementation(),
                                      new DefaultParserConfiguration(),
                                      new DefaultDocumentScannerFactory());
    return DomModelFactory.createDomModel(this, pluginFactory, model.getWhitespaceHandler());
  }

  // ---- metadata and grammar ----

  public MetadataProvider getMetadataProvider()
  {
    return _metadataProvider;
  }

  public void setMetadataProvider(MetadataProvider provider)
  {
    _metadataProvider = provider;
  }

  public GrammarProvider getGrammarProvider()
  {
    return _grammarProvider;
  }

  public void setGrammarProvider(GrammarProvider provider)
  {
    _grammarProvider = provider;
  }

  /** The grammar that applies to this context's document: its grammar provider. */
  public GrammarProvider getGrammarResolver()
  {
    return _grammarProvider;
  }

  // ---- views ----

  public void registerViewFactory(XmlViewFactory factory)
  {
    _viewFactories.add(factory);
  }

  /**
   * The view of the model for the usage, made on first request by the first registered factory
   * (latest registered first) that has one; null when none has.
   */
  public XmlView getView(XmlUsage usage)
  {
    synchronized (_views)
    {
      XmlView view = _views.get(usage);
      if (view == null && _model != null)
      {
        List<XmlViewFactory> factories = new ArrayList<>(_viewFactories);
        for (int i = factories.size() - 1; i >= 0 && view == null; i--)
          view = factories.get(i).createView(_model, usage);
        if (view != null)
        {
          view.attachToModel(_model);
          _views.put(usage, view);
        }
      }
      return view;
    }
  }

  /** The view the user works in, or null. */
  public XmlView getActiveView()
  {
    return _activeView;
  }

  public void setActiveView(XmlView view)
  {
    _activeView = view;
  }

  // ---- services ----

  public IssueList getIssueList()
  {
    return _issues;
  }

  public synchronized OperationManager getOperationManager()
  {
    if (_operationManager == null)
      _operationManager = new OperationManager(this);
    return _operationManager;
  }

  public synchronized Logger getLogger()
  {
    if (_logger == null)
      _logger = Logger.getLogger(getClass().getName());
    return _logger;
  }

  // ---- location ----

  /** The document's URL, or null when it has none. */
  public URL getURL()
  {
    return null;
  }

  /** The URL a path relative to the document names (an absolute URL as is); null if none. */
  public URL getURLForRelativePath(String path)
  {
    try
    {
      URL base = getURL();
      return base == null ? new URL(path) : new URL(base, path);
    }
    catch (MalformedURLException e)
    {
      return null;
    }
  }

  /** The URL as a path relative to the document's (the URL itself when it cannot be relative). */
  public String getRelativePathForURL(URL url)
  {
    URL base = getURL();
    if (base == null || url == null)
      return url == null ? null : url.toString();
    try
    {
      URI b = base.toURI();
      URI u = url.toURI();
      if (!equalsIgnoreNull(b.getScheme(), u.getScheme())
          || !equalsIgnoreNull(b.getAuthority(), u.getAuthority()) || b.getPath() == null
          || u.getPath() == null)
        return url.toString();
      String[] from = b.getPath().split("/", -1);
      String[] to = u.getPath().split("/", -1);
      int common = 0;
      while (common < from.length - 1 && common < to.length - 1
             && from[common].equals(to[common]))
        common++;
      StringBuilder rel = new StringBuilder();
      for (int i = common; i < from.length - 1; i++)
        rel.append("../");
      for (int i = common; i < to.length; i++)
      {
        rel.append(to[i]);
        if (i < to.length - 1)
          rel.append('/');
      }
      return rel.toString();
    }
    catch (URISyntaxException e)
    {
      return url.toString();
    }
  }

  private static boolean equalsIgnoreNull(String a, String b)
  {
    return a == null ? b == null : a.equalsIgnoreCase(b);
  }
}
