// Stand-in for the IDE's XML explorer gui: the Swing explorer tree, hosted in an IDE view
// (structure pane or editor).
package oracle.bali.xml.gui.jdev.explorer;

import oracle.bali.xml.gui.jdev.JDevViewHostedGui;
import oracle.bali.xml.gui.swing.explorer.SwingExplorerGui;
import oracle.bali.xml.model.XmlView;
import oracle.ide.view.View;

public class JDevExplorerGui extends SwingExplorerGui implements JDevViewHostedGui
{
  private View _owningView;

  public JDevExplorerGui(XmlView view)
  {
    super(view);
  }

  public void setOwningJDevView(View view)
  {
    _owningView = view;
  }

  public View getOwningJDevView()
  {
    return _owningView;
  }
}
