// Stand-in for the IDE XML framework's SwingXmlContext: an XmlContext shown in Swing guis; it
// knows the gui the user works in and the window documents are shown in.
package oracle.bali.xml.gui.swing;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlUsage;
import oracle.bali.xml.model.XmlView;

public class SwingXmlContext extends XmlContext
{
  private XmlGui _activeGui;
  private final Map<XmlUsage, XmlGui> _guis = new HashMap<>();

  public SwingXmlContext()
  {
  }

  /**
   * The gui for the usage over the view of the same usage, made on first request by createGui;
   * null when there is no view or no gui for the usage.
   */
  public XmlGui getGui(XmlUsage usage)
  {
    synchronized (_guis)
    {
      XmlGui gui = _guis.get(usage);
      if (gui == null)
      {
        XmlView view = getView(usage);
        if (view != null)
          gui = createGui(view, usage);
        if (gui != null)
          _guis.put(usage, gui);
      }
      return gui;
    }
  }

  /** Hook: makes the gui of the usage over the view (none by default). */
  protected XmlGui createGui(XmlView view, XmlUsage usage)
  {
    return null;
  }

  /** The gui the user works in, or null. */
  public XmlGui getActiveGui()
  {
    return _activeGui;
  }

  public void setActiveGui(XmlGui gui)
  {
    _activeGui = gui;
    if (gui != null)
      setActiveView(gui.getView());
  }

  /** The component dialogs about the document are placed over (none by default). */
  public Component getRootDocumentUIComponent()
  {
    return null;
  }
}
