// Stand-in for the IDE's XML editor controller: active for visual editors of one XmlUsage.
package oracle.bali.xml.gui.jdev;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.model.XmlUsage;
import oracle.ide.Context;
import oracle.ide.view.View;

public class XmlEditorController extends XmlController
{
  private final XmlUsage _usage;

  public XmlEditorController(XmlUsage usage)
  {
    _usage = usage;
  }

  /** The gui of the context's view when it is a StandardXmlVisualEditor of this usage. */
  @Override
  protected XmlGui getXmlGuiIfActive(Context ideContext)
  {
    View view = getJDevView(ideContext);
    if (view instanceof StandardXmlVisualEditor &&
        _usage.equals(((StandardXmlVisualEditor)view).getUsage()))
    {
      return ((StandardXmlVisualEditor)view).getCurrentXmlGui();
    }
    return null;
  }
}
