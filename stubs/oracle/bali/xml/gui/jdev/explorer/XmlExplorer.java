// Stand-in for the IDE's XML structure pane view: shows the explorer gui (XmlUsage.EXPLORER) of
// the XmlContext of the node it is given.
package oracle.bali.xml.gui.jdev.explorer;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.jdev.JDevViewHostedGui;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.jdev.XmlGuiHostedJDevView;
import oracle.bali.xml.gui.swing.ComponentXmlGui;
import oracle.bali.xml.model.XmlUsage;
import oracle.ide.Context;
import oracle.ide.view.View;

public class XmlExplorer extends View implements XmlGuiHostedJDevView
{
  private final JPanel _panel = new JPanel(new BorderLayout());
  private Context _context;
  private XmlGui _gui;

  public XmlExplorer()
  {
  }

  /** Shows the explorer gui of the context's node (nothing when it is not an XML node). */
  public void setContext(Context context)
  {
    _context = context;
    _panel.removeAll();
    _gui = null;
    JDevXmlContext xmlContext = XMLSourceNode.getXmlContext(context);
    if (xmlContext != null)
    {
      _gui = xmlContext.getGui(XmlUsage.EXPLORER);
      if (_gui instanceof JDevViewHostedGui)
        ((JDevViewHostedGui)_gui).setOwningJDevView(this);
      if (_gui instanceof ComponentXmlGui)
      {
        Component c = ((ComponentXmlGui)_gui).getComponent();
        // the document's top element starts expanded, showing what lies under it
        if (c instanceof JTree)
          ((JTree)c).expandRow(0);
        _panel.add(new JScrollPane(c), BorderLayout.CENTER);
      }
    }
    _panel.revalidate();
    _panel.repaint();
  }

  @Override
  public Context getContext()
  {
    return _context != null ? _context : super.getContext();
  }

  @Override
  public Component getGUI()
  {
    return _panel;
  }

  public XmlGui getCurrentXmlGui()
  {
    return _gui;
  }
}
