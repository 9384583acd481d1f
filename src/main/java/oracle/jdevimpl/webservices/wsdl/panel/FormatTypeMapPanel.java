package oracle.jdevimpl.webservices.wsdl.panel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Map;
import java.util.Set;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * Lets the user pick a format type for each type name of a WSIF format type map.
 */
public class FormatTypeMapPanel extends JPanel
{
  private final DefaultTableModel m_tableModel;
  private final JTable m_table;

  private FormatTypeMapPanel(Set<String> formatTypes, Map typeMap)
  {
    super(new BorderLayout(0, 8));
    m_tableModel = new DefaultTableModel(new Object[] { "typeName", "formatType" }, 0)
    {
      public boolean isCellEditable(int row, int column)
      {
        return column == 1;
      }
    };
    for (Object typeName : typeMap.keySet())
    {
      m_tableModel.addRow(new Object[] { typeName, typeMap.get(typeName) });
    }
    m_table = new JTable(m_tableModel);
    // The known format types are offered, and any other value can be typed in.
    JComboBox<String> formatTypeBox = new JComboBox<String>(formatTypes.toArray(new String[0]));
    formatTypeBox.setEditable(true);
    m_table.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(formatTypeBox));
    JScrollPane scroller = new JScrollPane(m_table);
    scroller.setPreferredSize(new Dimension(420, 200));
    add(new JLabel(WebServicesArb.getString(1560)), BorderLayout.NORTH);
    add(scroller, BorderLayout.CENTER);
  }

  /**
   * Shows one row per type name of typeMap. OK writes the edited format types back into typeMap;
   * Cancel leaves it as it was.
   *
   * @return true when the dialog was closed with OK
   */
  public static boolean invokeAsDialog(Component parent, String title, Set<String> formatTypes,
                                       Map typeMap)
  {
    FormatTypeMapPanel panel = new FormatTypeMapPanel(formatTypes, typeMap);
    JEWTDialog d = JEWTDialog.createDialog(parent, title != null ? title :
                                           WebServicesArb.getString(1559), 3);
    d.setResizable(true);
    d.setContent(panel);
    try
    {
      if (!d.runDialog())
      {
        return false;
      }
    }
    finally
    {
      d.dispose();
    }
    panel.writeBack(typeMap);
    return true;
  }

  private void writeBack(Map typeMap)
  {
    // A cell still being edited when OK was pressed counts too.
    if (m_table.isEditing())
    {
      m_table.getCellEditor().stopCellEditing();
    }
    for (int row = 0; row < m_tableModel.getRowCount(); row++)
    {
      Object formatType = m_tableModel.getValueAt(row, 1);
      typeMap.put(m_tableModel.getValueAt(row, 0), formatType == null ? "" : formatType.toString());
    }
  }
}
