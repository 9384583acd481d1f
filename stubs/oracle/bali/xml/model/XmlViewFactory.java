// Stand-in for the IDE XML framework's XmlViewFactory: makes the view of a model for a usage
// (registered on an XmlContext, asked by XmlContext.getView). The base factory gives every usage
// a view that shows the model as it is.
package oracle.bali.xml.model;

import oracle.bali.xml.model.view.IdentityView;

public class XmlViewFactory
{
  public XmlViewFactory()
  {
  }

  /** The view for the usage; by default an identity view passing on the model's events. */
  public XmlView createView(XmlModel model, XmlUsage usage)
  {
    return new IdentityView(false, true);
  }
}
