// Stand-in for the IDE's default XML gui factory: the explorer (structure pane), property
// inspector and component palette guis; other usages have no default gui.
package oracle.bali.xml.gui.jdev;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.jdev.explorer.JDevExplorerGui;
import oracle.bali.xml.gui.jdev.inspector.JDevInspectorGui;
import oracle.bali.xml.gui.jdev.palette.XmlPaletteGui;
import oracle.bali.xml.model.XmlUsage;
import oracle.bali.xml.model.XmlView;

public class JDevXmlGuiFactory
{
  public JDevXmlGuiFactory()
  {
  }

  /** Creates the gui of the given usage over the view, or null when this factory has none. */
  public XmlGui createGui(XmlView view, XmlUsage usage)
  {
    if (XmlUsage.EXPLORER.equals(usage))
    {
      return new JDevExplorerGui(view);
    }
    if (XmlUsage.PROPERTY_INSPECTOR.equals(usage) ||
        XmlUsage.XML_CODE_PROPERTY_INSPECTOR.equals(usage))
    {
      return new JDevInspectorGui(view);
    }
    if (XmlUsage.COMPONENT_PALETTE.equals(usage))
    {
      return new XmlPaletteGui(view);
    }
    return null;
  }
}
