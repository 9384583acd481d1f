// Stand-in for the XML property inspector's list editor: edits a whitespace-separated list value
// (e.g. NMTOKENS) as a table of items, each item edited with getListItemTableCellEditor().
package oracle.bali.xml.gui.swing.inspector.editors;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.beans.PropertyEditorSupport;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;

import oracle.bali.xml.model.metadata.ContextualPropertyEditor;
import oracle.bali.xml.model.metadata.PropertyEditorContext;

public class ListEditor extends PropertyEditorSupport implements ContextualPropertyEditor
{
  /** The list itself needs nothing of the context; subclasses use it for their item editors. */
  public void setContext(PropertyEditorContext context)
  {
  }

  public void clearContext()
  {
  }

  /** The items of the current value (its whitespace-separated tokens). */
  @Override
  public String[] getTags()
  {
    return _items(getAsText()).toArray(new String[0]);
  }

  @Override
  public String getAsText()
  {
    Object v = getValue();
    return v == null ? "" : v.toString();
  }

  @Override
  public void setAsText(String text)
  {
    setValue(String.join(" ", _items(text)));
  }

  @Override
  public boolean supportsCustomEditor()
  {
    return true;
  }

  /** A table of the items with Add and Remove; every edit updates the value. */
  @Override
  public Component getCustomEditor()
  {
    final ItemsModel model = new ItemsModel(_items(getAsText()));
    final JTable table = new JTable(model);
    table.setTableHeader(null);
    table.getColumnModel().getColumn(0).setCellEditor(getListItemTableCellEditor());
    JButton add = new JButton("Add");
    add.addActionListener(e -> {
      model.items.add("");
      model.fireTableDataChanged();
      table.editCellAt(model.items.size() - 1, 0);
    });
    JButton remove = new JButton("Remove");
    remove.addActionListener(e -> {
      int row = table.getSelectedRow();
      if (table.isEditing())
        table.getCellEditor().stopCellEditing();
      if (row >= 0 && row < model.items.size())
      {
        model.items.remove(row);
        model.fireTableDataChanged();
        model.commit();
      }
    });
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
    buttons.add(add);
    buttons.add(remove);
    JPanel panel = new JPanel(new BorderLayout());
    panel.add(new JScrollPane(table), BorderLayout.CENTER);
    panel.add(buttons, BorderLayout.SOUTH);
    return panel;
  }

  /** The cell editor of one list item; a text field by default. */
  protected TableCellEditor getListItemTableCellEditor()
  {
    return new DefaultCellEditor(new JTextField());
  }

  private static List<String> _items(String text)
  {
    List<String> items = new ArrayList<String>();
    if (text != null && !text.trim().isEmpty())
      items.addAll(Arrays.asList(text.trim().split("\\s+")));
    return items;
  }

  private final class ItemsModel extends AbstractTableModel
  {
    final List<String> items;

    ItemsModel(List<String> items)
    {
      this.items = items;
    }

    public int getRowCount()
    {
      return items.size();
    }

    public int getColumnCount()
    {
      return 1;
    }

    public Object getValueAt(int row, int column)
    {
      return items.get(row);
    }

    @Override
    public boolean isCellEditable(int row, int column)
    {
      return true;
    }

    @Override
    public void setValueAt(Object value, int row, int column)
    {
      items.set(row, value == null ? "" : value.toString().trim());
      commit();
    }

    void commit()
    {
      List<String> nonEmpty = new ArrayList<String>();
      for (String s : items)
      {
        if (!s.isEmpty())
          nonEmpty.add(s);
      }
      setValue(String.join(" ", nonEmpty));
    }
  }
}
