/*
 * Dialog page that lists the AIPRecords of an AIPModel found in its traversable context and, on
 * exit, writes the user's selected records back to that context. invokeAsDialog wraps a new panel
 * in a dialog launcher with the given namespace. onEntry fills the list and lays out the page, and
 * onExit stores the selection.
 */
package oracle.jdevimpl.webservices.wsdl.controls;

import java.awt.Component;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;

import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.Namespace;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.util.SwingUtils;
import oracle.jdevimpl.webservices.WebServicesArb;

/**
 * Shows a list of IDE refs found by AIP, accepts the List of AIPRecord
 * from a TraversableContext and then lets you select
 */
public class ReferencesPanel extends JPanel implements Traversable
{
  /**
   * Each cell shows the record's label and icon, with its URL as the tooltip; every list value
   * must be an AIPRecord with a non-null URL.
   */
  protected ListCellRenderer cellRenderer = new DefaultListCellRenderer()
  {
    public Component getListCellRendererComponent(JList list,
      Object value,
      int index,
      boolean isSelected,
      boolean cellHasFocus)
    {
      Component comp = super.getListCellRendererComponent(list, value, 
         index, isSelected, cellHasFocus);
      
      AIPRecord record = (AIPRecord)value;
      setText(record.getLabel());
      setIcon(record.getIcon());
      setToolTipText(record.getURL().toString());
      
      return comp;
    }
  };

  private JLabel m_hintTextLabel = new JLabel();

  private JList m_refList= new JList(new DefaultListModel());

  private JLabel m_listLabel = new JLabel();

  public ReferencesPanel()
  {
    m_refList.setCellRenderer(cellRenderer);
    
    m_hintTextLabel.setText(WebServicesArb.getString(1301));
    
    ResourceUtils.resLabel(m_listLabel, m_refList, WebServicesArb.getString(1302));
  }

  public static boolean invokeAsDialog(Namespace data)
  {
    // A null namespace returns false without showing anything; otherwise the launcher's dialog
    // result is returned.
    if (data == null) { return false; }
    TDialogLauncher launcher =
      new TDialogLauncher(SwingUtils.getToplevelWindow(),
                          WebServicesArb.getString(1300),
                          new ReferencesPanel(), data);
    return launcher.showDialog();
  }

  public void onEntry(TraversableContext dataContext)
  {
    if (dataContext == null) { return; }

    // The model is looked up under AIPModel's class name; with no context or no model, the list
    // and layout are left untouched.
    AIPModel model = (AIPModel)dataContext.get(AIPModel.class.getName());
    if (model == null) { return; }

    DefaultListModel defModel = (DefaultListModel)m_refList.getModel();
    defModel.clear();
    List<AIPRecord> data = model.getModelData();
    for (AIPRecord record : data)
    {
      defModel.addElement(record);
    }
    m_refList.setModel(defModel);

    // Layout is built after the list is filled: the hint, a 10-pixel gap, the list label, then the
    // list in a scroll pane sized to 10 visible rows.
    LayoutBuilder lb = new LayoutBuilder();

    lb.add(m_hintTextLabel, LayoutBuilder.CONTROL_INSETS,1, false, true);
    lb.nl();

    lb.addVGap(10);
    lb.nl();

    lb.add(m_listLabel, LayoutBuilder.LABEL_INSETS,1, false, false);
    lb.nl();

    JScrollPane scrollPane = new JScrollPane(m_refList);
    m_refList.setVisibleRowCount(10);
    lb.add(scrollPane, LayoutBuilder.CONTROL_INSETS,1, true, true);
    lb.nl();

    lb.addToPanel(this);
  }

  public java.awt.Component getComponent()
  {
    return this;
  }

  public void onExit(TraversableContext dataContext)
  {
    // The selected records are stored as a list under AIPRecord's class name; an empty selection
    // stores an empty list.
    Object[] selection = m_refList.getSelectedValues();
    List selRecs = Arrays.asList(selection);
    dataContext.put(AIPRecord.class.getName(),selRecs);
  }

  public Object getExitTransition()
  {
    return null;
  }

  public String getHelpID()
  {
    return "";
  }
}
