// Stand-in for the IDE XML framework's DomModelFactory: builds the DomModel of a context.
package oracle.bali.xml.dom.impl;

import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.dom.buffer.BufferDomModelPluginFactory;
import oracle.bali.xml.dom.whitespace.WhitespaceHandler;
import oracle.bali.xml.model.XmlContext;

public final class DomModelFactory
{
  private DomModelFactory()
  {
  }

  public static DomModel createDomModel(XmlContext context, BufferDomModelPluginFactory pluginFactory,
                                        WhitespaceHandler whitespaceHandler)
  {
    return new DomModel(context, pluginFactory, whitespaceHandler);
  }
}
