// Stand-in for the IDE XML framework's identity view: shows the base model's tree unchanged.
package oracle.bali.xml.model.view;

import oracle.bali.xml.dom.traversal.TreeTraversal;
import oracle.bali.xml.metadata.MetadataEvaluator;
import oracle.bali.xml.model.XmlMetadataResolver;
import oracle.bali.xml.model.XmlModelEvent;

public class IdentityView extends TransformedView
{
  private final boolean _ownResolver;
  private final boolean _passEvents;

  /**
   * @param ownResolver true: the view builds its own metadata resolver; false: it uses the base
   *                    model's
   * @param passEvents  true: the base model's events are passed on to the view's listeners
   */
  public IdentityView(boolean ownResolver, boolean passEvents)
  {
    _ownResolver = ownResolver;
    _passEvents = passEvents;
  }

  @Override
  protected TreeTraversal getTreeTraversalImpl()
  {
    return getBaseModel().getTreeTraversal();
  }

  @Override
  protected XmlMetadataResolver createXmlMetadataResolver(MetadataEvaluator evaluator)
  {
    return _ownResolver ? super.createXmlMetadataResolver(evaluator)
                        : getBaseModel().getXmlMetadataResolver();
  }

  @Override
  protected void baseModelChanged(XmlModelEvent baseEvent)
  {
    if (_passEvents)
      super.baseModelChanged(baseEvent);
  }
}
