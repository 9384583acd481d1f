// Stand-in for the IDE's XML visual editor: an editor that shows the gui of its XmlUsage over the
// XmlContext of its node.
package oracle.bali.xml.gui.jdev;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.swing.ComponentXmlGui;
import oracle.bali.xml.model.XmlUsage;
import oracle.ide.Context;
import oracle.ide.editor.Editor;

public class StandardXmlVisualEditor extends Editor implements XmlGuiHostedJDevView
{
  private final XmlUsage _usage;
  private final JPanel _panel = new JPanel(new BorderLayout());
  private XmlGui _gui;

  public StandardXmlVisualEditor(XmlUsage usage)
  {
    _usage = usage;
  }

  /** Builds the usage's gui over the node's XmlContext, shows and activates it. */
  @Override
  public void open()
  {
    super.open();
    if (_gui != null)
      return;
    Context ide = getContext();
    if (ide != null && ide.getView() != this)
    {
      // this editor's context names the editor as its view, so controllers can find the gui
      Context own = new Context(this, ide.getWorkspace(), ide.getProject(), ide.getNode());
      own.setSelection(ide.getSelection());
      setContext(own);
    }
    JDevXmlContext context = XMLSourceNode.getXmlContext(getContext());
    if (context == null)
      return;
    _gui = context.getGui(_usage);
    if (_gui instanceof JDevViewHostedGui)
      ((JDevViewHostedGui)_gui).setOwningJDevView(this);
    if (_gui instanceof ComponentXmlGui)
      _panel.add(((ComponentXmlGui)_gui).getComponent(), BorderLayout.CENTER);
    if (_gui != null)
      _gui.activate();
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

  XmlUsage getUsage()
  {
    return _usage;
  }
}
