// Stand-in for the IDE's XML property inspector gui: a plain property sheet, a JTable of the
// selected element's attributes whose values are edited through a model transaction.
package oracle.bali.xml.gui.jdev.inspector;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.jdev.JDevViewHostedGui;
import oracle.bali.xml.gui.swing.ComponentXmlGui;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.XmlView;
import oracle.bali.xml.model.task.NoNameTransactionTask;
import oracle.ide.view.View;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class JDevInspectorGui extends XmlGui implements ComponentXmlGui, JDevViewHostedGui
{
  private final AttributeTableModel _tableModel = new AttributeTableModel();
  private JScrollPane _component;
  private View _owningView;

  public JDevInspectorGui(XmlView view)
  {
    super(view);
  }

  public Component getComponent()
  {
    if (_component == null)
    {
      JTable table = new JTable(_tableModel);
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
    private final List<Attr> _attrs = new ArrayList<Attr>();

    void reload()
    {
      _attrs.clear();
      _element = null;
      AbstractModel base = getView().getBaseModel();
      base.acquireReadLock();
      try
      {
        Node n = getView().getSelection().getFirstSelectedNode();
        if (n instanceof Element)
        {
          _element = (Element)n;
          NamedNodeMap map = _element.getAttributes();
          for (int i = 0; i < map.getLength(); i++)
          {
            _attrs.add((Attr)map.item(i));
          }
        }
      }
      finally
      {
        base.releaseReadLock();
      }
      fireTableDataChanged();
    }

    public int getRowCount()
    {
      return _attrs.size();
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
      Attr a = _attrs.get(row);
      return column == 0 ? a.getName() : a.getValue();
    }

    @Override
    public boolean isCellEditable(int row, int column)
    {
      return column == 1;
    }

    @Override
    public void setValueAt(Object value, int row, int column)
    {
      final Element element = _element;
      final Attr attr = _attrs.get(row);
      final String text = value == null ? "" : value.toString();
      if (element == null || text.equals(attr.getValue()))
        return;
      new NoNameTransactionTask()
      {
        @Override
        protected void performTask(AbstractModel model) throws XmlCommitException
        {
          element.setAttributeNS(attr.getNamespaceURI(), attr.getName(), text);
        }
      }.run(getView());
    }
  }
}
