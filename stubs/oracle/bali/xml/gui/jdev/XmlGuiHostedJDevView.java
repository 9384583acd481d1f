// Stand-in for the XML editor's interface of IDE views that show an XmlGui.
package oracle.bali.xml.gui.jdev;

import oracle.bali.xml.gui.XmlGui;

public interface XmlGuiHostedJDevView
{
  /** The gui currently shown in this view, or null before it is opened. */
  XmlGui getCurrentXmlGui();
}
