// Stand-in for the IDE's component palette page of an XML document: a list of the elements
// creatable at the cursor (VisualEditorItemHandler), refreshed when the selection or document
// changes; double-click or Enter inserts the chosen one.
package oracle.bali.xml.gui.jdev.palette;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.swing.ComponentXmlGui;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.XmlView;
import oracle.bali.xml.model.datatransfer.XmlKeyTransferHandler;

public class XmlPaletteGui extends XmlGui implements ComponentXmlGui
{
  private final DefaultListModel<XmlKey> _items = new DefaultListModel<XmlKey>();
  private JList<XmlKey> _list;
  private JScrollPane _component;

  public XmlPaletteGui(XmlView view)
  {
    super(view);
  }

  public Component getComponent()
  {
    if (_component == null)
    {
      _list = new JList<XmlKey>(_items);
      _list.setName("palette items");
      _list.setCellRenderer(new DefaultListCellRenderer()
      {
        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index,
                                                      boolean selected, boolean focus)
        {
          super.getListCellRendererComponent(list, value, index, selected, focus);
          XmlKey key = (XmlKey) value;
          setText(getView().getXmlMetadataResolver().getShortDisplayName(key));
          setIcon(_icon(key));
          return this;
        }
      });
      _list.addMouseListener(new MouseAdapter()
      {
        @Override
        public void mouseClicked(MouseEvent e)
        {
          if (e.getClickCount() == 2)
            _insertChosen();
        }
      });
      _list.addKeyListener(new KeyAdapter()
      {
        @Override
        public void keyPressed(KeyEvent e)
        {
          if (e.getKeyCode() == KeyEvent.VK_ENTER)
            _insertChosen();
        }
      });
      _list.setTransferHandler(new XmlKeyTransferHandler());
      _list.setDragEnabled(!GraphicsEnvironment.isHeadless());
      _component = new JScrollPane(_list);
      _reload();
    }
    return _component;
  }

  @Override
  protected void handleModelChangeEvent(XmlModelEvent event)
  {
    if (_component != null)
      SwingUtilities.invokeLater(this::_reload);
  }

  private void _reload()
  {
    _items.clear();
    for (XmlKey key : VisualEditorItemHandler.getInstance().getCreatableKeys(getView()))
      _items.addElement(key);
  }

  private void _insertChosen()
  {
    XmlKey key = _list.getSelectedValue();
    if (key != null)
      VisualEditorItemHandler.getInstance().insert(getView(), key);
  }

  private javax.swing.Icon _icon(XmlKey key)
  {
    MetadataProvider p = getView().getBaseModel().getMetadataProvider();
    String path = p == null ? null : p.getIconPath(key);
    java.net.URL url = path == null ? null : XmlPaletteGui.class.getResource(path);
    return url == null ? null : new javax.swing.ImageIcon(url);
  }
}
