// Stand-in for the XML editor's interface of guis that are shown as one Swing component.
package oracle.bali.xml.gui.swing;

import java.awt.Component;

public interface ComponentXmlGui
{
  Component getComponent();
}
