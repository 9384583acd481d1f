// Stand-in for the IDE's XML source node: a TextNode that builds one JDevXmlContext for itself
// through its hooks (views, guis, metadata, model, DOM implementation, grammar), then runs the
// registered XmlContextSetupHooks.
package oracle.bali.xml.addin;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.jdev.JDevXmlGuiFactory;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.metadata.MetadataRegistry;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlViewFactory;
import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.TextNode;
import oracle.xml.parser.v2.XMLDOMImplementation;

import org.w3c.dom.DOMImplementation;

public class XMLSourceNode extends TextNode
{
  private JDevXmlContext _xmlContext;

  public XMLSourceNode()
  {
    super();
  }

  /**
   * The XmlContext of the XMLSourceNode in the IDE context, built on first use; null when the
   * context's node is not an XMLSourceNode.
   */
  public static JDevXmlContext getXmlContext(Context ideContext)
  {
    if (ideContext == null)
      return null;
    Node node = ideContext.getNode();
    if (!(node instanceof XMLSourceNode))
      return null;
    return ((XMLSourceNode)node)._getOrCreateXmlContext(ideContext.getProject());
  }

  private synchronized JDevXmlContext _getOrCreateXmlContext(Project project)
  {
    if (_xmlContext == null)
    {
      DOMImplementation impl = createDOMImplementation();
      XMLDOMImplementation domImpl =
        impl instanceof XMLDOMImplementation ? (XMLDOMImplementation)impl : new XMLDOMImplementation();
      JDevXmlContext context = new JDevXmlContext(this, domImpl, project);
      // set first, so that hooks asking for this node's context get the one being built
      _xmlContext = context;
      try
      {
        registerViewFactories(context);
        registerGuiFactories(context);
        MetadataProvider provider = createMetadataProvider(context, true);
        context.setMetadataProvider(provider);
        context.setGrammarProvider(createGrammarProvider(context));
        context.setModel(createXmlModel(context, provider));
        XmlContext.runSetupHooks(context);
      }
      catch (RuntimeException | Error e)
      {
        _xmlContext = null;
        throw e;
      }
    }
    return _xmlContext;
  }

  /** Registers the view factories of this kind of document; the base registers the default one. */
  protected void registerViewFactories(JDevXmlContext context)
  {
    context.registerViewFactory(new XmlViewFactory());
  }

  /** Registers the gui factories of this kind of document; the base registers the default one. */
  protected void registerGuiFactories(JDevXmlContext context)
  {
    context.registerGuiFactory(new JDevXmlGuiFactory());
  }

  /** The metadata of this kind of document; the base gives the registry's base provider. */
  protected MetadataProvider createMetadataProvider(JDevXmlContext context, boolean isSourceModel)
  {
    return MetadataRegistry.getInstance().getBaseMetadataProvider();
  }

  /** The model of this kind of document; the base gives a plain XmlModel. */
  protected XmlModel createXmlModel(JDevXmlContext context, MetadataProvider provider)
  {
    return new XmlModel(provider);
  }

  /** The DOM implementation the document is parsed with. */
  protected DOMImplementation createDOMImplementation()
  {
    return new XMLDOMImplementation();
  }

  /** The dependency metadata of this kind of document; the base has none. */
  public List<URL> getIndexingMetadataURLS()
  {
    return new ArrayList<URL>();
  }

  /** The grammar of this kind of document; the base knows no grammar. */
  public GrammarProvider createGrammarProvider(JDevXmlContext context)
  {
    return new GrammarProvider()
    {
    };
  }
}
