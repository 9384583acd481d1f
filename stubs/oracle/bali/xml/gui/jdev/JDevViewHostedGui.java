// Stand-in for the XML editor's interface of guis hosted in an IDE view (editor, structure pane).
package oracle.bali.xml.gui.jdev;

import oracle.ide.view.View;

public interface JDevViewHostedGui
{
  void setOwningJDevView(View view);

  View getOwningJDevView();
}
