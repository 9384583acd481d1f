// Stand-in for the IDE XML framework's XmlMetadataEvaluator: what a model's metadata resolver
// evaluates against: the metadata provider and the grammar of the model's document.
package oracle.bali.xml.model;

import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.metadata.MetadataEvaluator;
import oracle.bali.xml.metadata.MetadataProvider;

public class XmlMetadataEvaluator implements MetadataEvaluator
{
  private final MetadataProvider _provider;
  private final GrammarProvider _grammarProvider;
  private final GrammarProvider _grammarResolver;
  private final AbstractModel _model;

  /**
   * grammarResolver: the grammar that applies to the model's document (the context's, see
   * XmlContext.getGrammarResolver); the grammar provider is used when it is null.
   */
  public XmlMetadataEvaluator(MetadataProvider provider, GrammarProvider grammarProvider,
                              GrammarProvider grammarResolver, AbstractModel model)
  {
    _provider = provider;
    _grammarProvider = grammarProvider;
    _grammarResolver = grammarResolver;
    _model = model;
  }

  /** The metadata provider; never null (an empty provider when the model has none). */
  public MetadataProvider getMetadataProvider()
  {
    return _provider != null ? _provider : _EMPTY;
  }

  /** The grammar of the document, or null when there is none. */
  public GrammarProvider getGrammarProvider()
  {
    return _grammarResolver != null ? _grammarResolver : _grammarProvider;
  }

  public AbstractModel getModel()
  {
    return _model;
  }

  private static final MetadataProvider _EMPTY = new MetadataProvider();
}
