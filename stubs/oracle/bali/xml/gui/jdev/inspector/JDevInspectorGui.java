// Stand-in for the IDE's XML property inspector gui: a plain property sheet, a JTable of the
// selected element's attributes (those the grammar declares and those it has), each edited with
// the property editor the metadata registers for it: a suggestion list for an
// AttributeValueItemProvider, a dialog for an editor with a custom editor (e.g. ListEditor), else
// a text field. Editors that are ContextualPropertyEditors get the context and element first.
// New values are set through a model transaction (an empty value removes the attribute).
package oracle.bali.xml.gui.jdev.inspector;

import java.awt.BorderLayout;
import java.awt.Component;
import java.beans.PropertyEditor;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractCellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.jdev.JDevViewHostedGui;
import oracle.bali.xml.gui.swing.ComponentXmlGui;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.XmlView;
import oracle.bali.xml.model.metadata.ContextualPropertyEditor;
import oracle.bali.xml.model.metadata.PropertyEditorContext;
import oracle.bali.xml.model.task.NoNameTransactionTask;
import oracle.bali.xml.util.AttributeValueItem;
import oracle.bali.xml.util.AttributeValueItemProvider;
import oracle.ide.view.View;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class JDevInspectorGui extends XmlGui implements ComponentXmlGui, JDevViewHostedGui
{
  private final AttributeTableModel _tableModel = new AttributeTableModel();
  private JScrollPane _component;
  private JTable _table;
  private View _owningView;

  public JDevInspectorGui(XmlView view)
  {
    super(view);
  }

  public Component getComponent()
  {
    if (_component == null)
    {
      JTable table = _table = new JTable(_tableModel)
      {
        @Override
        public TableCellEditor getCellEditor(int row, int column)
        {
          return column == 1 ? _tableModel.editorOf(row) : super.getCellEditor(row, column);
        }
      };
      table.setName("property inspector");
      table.setRowHeight(22);
      _component = new JScrollPane(table);
      _tableModel.reload();
    }
    return _component;
  }

  public void setOwningJDevView(View view)
  {
    _owningView = view;
  }

  public View getOwningJDevView()
  {
    return _owningView;
  }

  @Override
  protected void handleModelChangeEvent(XmlModelEvent event)
  {
    _tableModel.reload();
  }

  /** Rows are the attributes (name, value) of the first selected element. */
  private final class AttributeTableModel extends AbstractTableModel
  {
    private Element _element;
    private final List<XmlKey> _keys = new ArrayList<XmlKey>();

    void reload()
    {
      Element shown = _element;
      _keys.clear();
      _element = null;
      AbstractModel base = getView().getBaseModel();
      base.acquireReadLock();
      try
      {
        Node n = getView().getSelection().getFirstSelectedNode();
        if (n instanceof Element)
        {
          _element = (Element) n;
          XmlKey key = getView().getNodeXmlKey(n);
          GrammarProvider grammar = getView().getContext() == null ? null
                                  : getView().getContext().getGrammarProvider();
          if (grammar != null && key != null)
            for (QualifiedName a : grammar.getAttributeNames(key))
              _keys.add(ImmutableXmlKey.createAttributeKey(key.getElementPath(), a.getNamespace(), a.getName()));
          NamedNodeMap map = _element.getAttributes();
          for (int i = 0; i < map.getLength(); i++)
          {
            Attr a = (Attr) map.item(i);
            if ("http://www.w3.org/2000/xmlns/".equals(a.getNamespaceURI()))
              continue;
            XmlKey k = getView().getNodeXmlKey(a);
            if (!_keys.contains(k))
              _keys.add(k);
          }
        }
      }
      finally
      {
        base.releaseReadLock();
      }
      // a value still being edited belongs to the element shown so far, not to the new one
      if (_element != shown && _table != null && _table.isEditing())
        _table.getCellEditor().cancelCellEditing();
      fireTableDataChanged();
    }

    public int getRowCount()
    {
      return _keys.size();
    }

    public int getColumnCount()
    {
      return 2;
    }

    @Override
    public String getColumnName(int column)
    {
      return column == 0 ? "Property" : "Value";
    }

    public Object getValueAt(int row, int column)
    {
      XmlKey k = _keys.get(row);
      if (column == 0)
        return k.getLocalName();
      Attr a = _attr(k);
      return a == null ? "" : a.getValue();
    }

    private Attr _attr(XmlKey k)
    {
      return _element == null ? null : _element.getAttributeNodeNS(k.getNamespace(), k.getLocalName());
    }

    @Override
    public boolean isCellEditable(int row, int column)
    {
      return column == 1;
    }

    /** The cell editor of the row: from the attribute's registered property editor. */
    TableCellEditor editorOf(int row)
    {
      XmlKey key = _keys.get(row);
      MetadataProvider metadata = getView().getBaseModel().getMetadataProvider();
      Object editor = metadata == null ? null : metadata.getPropertyEditor(key);
      Element element = _element;
      if (editor instanceof ContextualPropertyEditor && element != null)
        ((ContextualPropertyEditor) editor).setContext(
          new PropertyEditorContext(getView().getContext(), element));
      try
      {
        if (editor instanceof AttributeValueItemProvider)
        {
          JComboBox<String> box = new JComboBox<String>();
          box.setEditable(true);
          box.addItem("");
          for (Object item : ((AttributeValueItemProvider) editor).getAttributeValueItems())
            box.addItem(item instanceof AttributeValueItem ? ((AttributeValueItem) item).getValue()
                                                          : String.valueOf(item));
          return new DefaultCellEditor(box);
        }
        if (editor instanceof PropertyEditor && ((PropertyEditor) editor).supportsCustomEditor())
          return new CustomCellEditor((PropertyEditor) editor);
        return new DefaultCellEditor(new JTextField());
      }
      finally
      {
        // a custom editor keeps its context until its dialog is done
        if (editor instanceof ContextualPropertyEditor && !(editor instanceof PropertyEditor
            && ((PropertyEditor) editor).supportsCustomEditor()))
          ((ContextualPropertyEditor) editor).clearContext();
      }
    }

    @Override
    public void setValueAt(Object value, int row, int column)
    {
      final Element element = _element;
      final XmlKey key = _keys.get(row);
      final String text = value == null ? "" : value.toString();
      Attr old = _attr(key);
      if (element == null || text.equals(old == null ? "" : old.getValue()))
        return;
      new NoNameTransactionTask()
      {
        @Override
        protected void performTask(AbstractModel model) throws XmlCommitException
        {
          if (text.isEmpty())
            element.removeAttributeNS(key.getNamespace(), key.getLocalName());
          else if (old != null)
            old.setValue(text);
          else
          {
            String prefix = key.getNamespace() == null ? null : element.lookupPrefix(key.getNamespace());
            element.setAttributeNS(key.getNamespace(), key.getNamespace() == null ? key.getLocalName()
                                   : (prefix == null ? "ns0" : prefix) + ":" + key.getLocalName(), text);
          }
        }
      }.run(getView());
    }
  }

  /** A text field with a "..." button that edits the value in the editor's custom editor. */
  private final class CustomCellEditor extends AbstractCellEditor implements TableCellEditor
  {
    private final PropertyEditor _editor;
    private final JTextField _field = new JTextField();
    private final JPanel _panel = new JPanel(new BorderLayout());

    CustomCellEditor(PropertyEditor editor)
    {
      _editor = editor;
      JButton more = new JButton("...");
      more.setName("custom editor");
      more.addActionListener(e -> _edit());
      _panel.add(_field, BorderLayout.CENTER);
      _panel.add(more, BorderLayout.EAST);
    }

    private void _edit()
    {
      _editor.setAsText(_field.getText());
      JEWTDialog d = JEWTDialog.createDialog(_panel, "Edit", 3);
      d.setContent(_editor.getCustomEditor());
      try
      {
        if (d.runDialog())
          _field.setText(_editor.getAsText());
      }
      finally
      {
        d.dispose();
      }
      stopCellEditing();
    }

    public Object getCellEditorValue()
    {
      return _field.getText();
    }

    @Override
    public boolean stopCellEditing()
    {
      if (_editor instanceof ContextualPropertyEditor)
        ((ContextualPropertyEditor) _editor).clearContext();
      return super.stopCellEditing();
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean selected,
                                                 int row, int column)
    {
      _field.setText(value == null ? "" : value.toString());
      return _panel;
    }
  }
}
