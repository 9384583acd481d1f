// Stand-in for the XML editor's Swing utilities: a container that lays out label/field pairs in two columns.
package oracle.bali.xml.gui.swing.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

public final class UIUtils
{
  private UIUtils()
  {
  }

  /**
   * Returns a container whose children, added in order, form rows of (label, field): even
   * children sit in the left column at their preferred width, odd children fill the right column.
   */
  public static Container createLabelFieldContainer()
  {
    return new LabelFieldPanel();
  }

  private static final class LabelFieldPanel extends JPanel
  {
    LabelFieldPanel()
    {
      super(new GridBagLayout());
    }

    @Override
    protected void addImpl(Component comp, Object constraints, int index)
    {
      int n = (index < 0) ? getComponentCount() : index;
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridx = n % 2;
      gbc.gridy = n / 2;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(2, 0, 2, gbc.gridx == 0 ? 6 : 0);
      if (gbc.gridx == 1)
      {
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
      }
      super.addImpl(comp, gbc, index);
    }
  }
}
