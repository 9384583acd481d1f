/*
 * Shows a compact status control: a label whose icon reflects the most severe status among an
 * AIPModel's records, next to a down-arrow button. The panel listens to the model, recomputes that
 * icon on each change and counts the updates. Pressing the button builds a fresh popup menu
 * listing the records. Each entry runs its own action or opens the location it points to, under a
 * header drawn by a notched border.
 */
package oracle.jdevimpl.webservices.wsdl.controls;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.bali.ewt.graphics.ImageUtils;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.swing.controls.HeadingContainer;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.task.NoNameTransactionTask;
import oracle.ide.Context;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.editor.EditorManager;
import oracle.javatools.status.Severity;
import oracle.javatools.ui.Header;
import oracle.javatools.ui.border.ShadowBorder;
import oracle.javatools.ui.internal.StretchIcon;
import oracle.javatools.util.PlatformUtils;
import oracle.jdevimpl.webservices.WebServicesArb;

public class AIPComponent extends JPanel
{
  private static final Color OUTLINE_COLOR = new Color(0xd5,0xd2,0xd5);
  /**
   * Blank 16×16 icon the label starts with; the constructor replaces it at once through
   * updateFromModel.
   */
  private static final Icon EMPTY_ICON = new Icon() {
    public void paintIcon(Component c, Graphics g, int x, int y){} 
    public int getIconWidth(){return 16;}
    public int getIconHeight(){return 16;}
  };
  /**
   * Stretchable header background with 3-pixel insets; PointyBorder paints it clipped to the
   * popup's title area.
   */
  private static final StretchIcon _backgroundH =    
    new StretchIcon(
      new ImageIcon(Header.class.getResource( "/oracle/javatools/ui/images/headerbg.png")),
      new Insets(3, 3, 3, 3));
  
  private JLabel _icon;
  private JButton _button;
  private AIPModel _model;
  /**
   * Starts at -1 so the constructor's own updateFromModel call brings it to 0; each later model
   * change raises it by one.
   */
  private int _updateCount = -1;
  
  public AIPComponent(String label, AIPModel model)
  {
    super(new FlowLayout());
    setBorder(new LineBorder(OUTLINE_COLOR, 2, true));
    setBackground(Color.WHITE);
    setOpaque(true);

    Image image = ImageUtils.getImageResource(HeadingContainer.class, "icons/downArrow.gif");
    Icon downIcon = new ImageIcon(image);
    
    _icon = new JLabel(label, EMPTY_ICON, JLabel.LEFT);
    _button = new JButton(downIcon);
    _button.setBorderPainted(false);
    _button.setBorder(new EmptyBorder(0,0,0,0));
    _button.setBackground(Color.WHITE);
    // The button shows only an arrow, so it takes the label text as its accessible name.
    _button.getAccessibleContext().setAccessibleName(label);

    _icon.setLabelFor(_button);

    add(_icon);
    add(_button);

    _button.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          showPopup();
        }
      });
    _model = model;
    _model.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent e)
      {
        updateFromModel();      
      }
    });
    // Called once here so the icon matches the model before any change event arrives.
    updateFromModel();
  }

  /**
   * Listeners added here run on the same button press that opens the popup.
   */
  public void addActionListener(ActionListener al)
  {
    _button.addActionListener(al);
  }
  
  private void updateFromModel()
  {
    List<AIPRecord> records = _model.getModelData();
    // A lower Severity ordinal counts as more severe, so the loop keeps the smallest ordinal,
    // starting from OK, and stops early once ERROR is found. With no records, the icon stays OK's
    // icon.
    Severity worst = Severity.OK;
    for (AIPRecord rec:records)
    {
      if (rec.getStatus().ordinal() < worst.ordinal())
      {
        worst = rec.getStatus();
        if (worst == Severity.ERROR)
          break;
      }
    }
    
    _icon.setIcon(worst.getIcon());
    _updateCount++;
  }
  
  private void showPopup()
  {
    // A new menu is built on every press, so it always shows the model's current records.
    final JPopupMenu pm = getAIPPopupMenu();
    boolean first = true;
    List<AIPRecord> data = _model.getModelData();
    for (final AIPRecord record : data)
    {
      if (first == true)
      {
        first = false;
      }
      Action action = record.getAction();
      // A record's own action takes precedence; otherwise a plain item with the record's label and
      // icon opens the record's location.
      if (action != null)
      {
        pm.add(action);
      }
      else
      {
        JMenuItem item = new JMenuItem(record.getLabel());
        pm.add(item);
        item.setIcon(record.getIcon());
        item.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            openReferenceItem(record);
          }
        });
      }
    }
    if (data.size() == 0)
    {
      // Which message appears depends on whether the model has changed since construction
      // (_updateCount > 0).
      JMenuItem item = new JMenuItem(
                  WebServicesArb.getString(_updateCount<=0?
                   1296:
                    1295));
      item.setEnabled(false);
      pm.add(item);
    }
    
    // Opens just below the component, aligned with its left edge.
    pm.show(this, 0, getHeight());
  }
  
  /**
   * A DOM position takes priority over a URL; a record with neither does nothing.
   */
  public static void openReferenceItem(AIPRecord record)
  {
    DomPosition p = record.getDomPosition();
    URL url = record.getURL();

    if (p != null)
    {
      try
      {
        // The code editor is opened for the record's context before the model is fetched from that
        // context, and the target node is then selected inside a transaction task. Any exception
        // from these steps is swallowed.
        Context context = record.getContext();
        EditorManager.getEditorManager().openEditorInFrame(CodeEditor.class, context);
        AbstractModel model = JDevXmlContext.getXmlContext(context).getModel();
        new NoNameTransactionTask()
          {
            protected void performTask(AbstractModel model)
            {
              model.getBaseModel().getSelection().set(p.getTargetNode());
            }
          }.run(model);
      }
      catch (Exception ex)
      {
      }
    }
    else if (url != null)
    {
      EditorManager.getEditorManager().openDefaultEditorInFrame(url);
    }      
  }
  
  private static JPopupMenu getAIPPopupMenu()
  {
    final JPopupMenu popup = new JPopupMenu();
    // The title item overrides setArmed so hovering never highlights it, and its background is
    // fully transparent.
    JMenuItem title = new JMenuItem(WebServicesArb.getString(1294))
    {
      // cannot be rollover'ed
      public void setArmed(boolean b)
      {
        // do nothing
      }
    };
    title.setBackground(new Color(255,255,255,0));
    popup.add(title);

    // On Windows, only the notched border is used; elsewhere it is wrapped in a shadow border.
    if (PlatformUtils.isWindows())
    {
      popup.setBorder(new PointyBorder(10));
    }
    else
    {
      popup.setBorder(
        new CompoundBorder(
        new ShadowBorder(),
        new PointyBorder(10)));
    }
    popup.setOpaque(false);
    // Each time the popup becomes visible, its parent is made non-opaque and the area beneath it
    // is repainted, so whatever lies outside the drawn outline shows through.
    popup.addPropertyChangeListener("visible",new PropertyChangeListener()
      {
        public void propertyChange(PropertyChangeEvent evt){
          if(evt.getNewValue() == Boolean.TRUE)
          {
              JComponent parentComponent = (JComponent) popup.getParent();
              parentComponent.setOpaque(false);
	          Rectangle bounds = parentComponent.getBounds();
              parentComponent.getParent().getComponent(JLayeredPane.DEFAULT_LAYER)
                .repaint(bounds.x, bounds.y, bounds.width, bounds.height);
          }
        }});     
    return popup;
  }
  
  /**
   * Empty border that draws an outline with a slanted left edge and paints the header background
   * behind the popup's first child. With a notch of 10, the insets are 2 at the top, 12 at the
   * left, 2 at the bottom and 2 at the right.
   */
  private static class PointyBorder extends EmptyBorder
  {
    final int _notch;


    public PointyBorder(int notch)
    {
      super(2, notch+2, 2, 2);
      _notch = notch;
    }

    public void paintBorder(Component c, Graphics g, int x, int y,
      int width, int height)
    {
      int x2 = x + width - 1;
      int y2 = y + height - 1;
      Graphics2D g2d = (Graphics2D) g;
      g2d.setStroke(new BasicStroke(2.0f));
      
      int y1 = y+1;
      int x1 = x+1;
      // The path goes from the top-left corner right along the top, down the right side, left
      // along the bottom to the notch, up to notch depth, then diagonally back to the start.
      GeneralPath path = new GeneralPath();
      path.moveTo (x1          , y1          );
      path.lineTo (x2          , y1          );
      path.lineTo (x2          , y2          );
      path.lineTo (x1+_notch, y2          );
      path.lineTo (x1+_notch, y1+_notch);
      path.lineTo (x1          , y1          );
      path.closePath();
      path.getBounds();
      
      Area header = new Area(path);
      
      // The header area is the outline clipped to a rectangle running from the origin to the first
      // child's far corner; adding x and y to the size before zeroing them keeps that corner. For
      // example, bounds (14, 2, 100, 20) become (0, 0, 114, 22).
      Rectangle bounds = 
        ((Container)c).getComponent(0).getBounds();
      bounds.width += bounds.x;
      bounds.x = 0;
      bounds.height += bounds.y;
      bounds.y = 0;
      header.intersect(new Area(bounds));
      
      g.setColor(OUTLINE_COLOR);

      // The background is painted with the clip set to the header shape, and the old clip is
      // restored so later painting is not restricted; the outline is drawn last, over the
      // background.
      Shape oldClip = g2d.getClip();
      g2d.setClip(header);
      Rectangle generalArea = header.getBounds();
      _backgroundH.paintIcon(c, g, 
        generalArea.x, generalArea.y, 
        generalArea.width, generalArea.height);
      g2d.setClip(oldClip);
      
      g.setColor(OUTLINE_COLOR);
      g2d.draw(path);     
    }
  }
}
