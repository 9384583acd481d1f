// Stand-in for the IDE's XML controller: finds the XmlGui an IDE context is working in; the
// registered controllers are kept for the editor's context menu.
package oracle.bali.xml.gui.jdev;

import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.gui.XmlGui;
import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.view.View;

public abstract class XmlController
{
  private static final List<XmlController> _sControllers = new ArrayList<XmlController>();

  /** Registers the controller for the XML guis shown in views with the given context menu. */
  public static synchronized void registerXmlController(XmlController controller, ContextMenu menu)
  {
    _sControllers.add(controller);
  }

  /** The gui of the first registered controller that is active in the IDE context, or null. */
  public static synchronized XmlGui findActiveXmlGui(Context ideContext)
  {
    for (XmlController c : _sControllers)
    {
      XmlGui gui = c.getXmlGuiIfActive(ideContext);
      if (gui != null)
        return gui;
    }
    return null;
  }

  /** The gui this controller handles when it is the one active in the IDE context, else null. */
  protected abstract XmlGui getXmlGuiIfActive(Context ideContext);

  /** The IDE view of the context. */
  protected View getJDevView(Context ideContext)
  {
    return ideContext == null ? null : ideContext.getView();
  }
}
