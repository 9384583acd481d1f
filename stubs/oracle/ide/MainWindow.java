// Stand-in for the IDE's main window: one frame with the navigator (the files of the workspace folder:
// double-click opens, drag drops them on an editor), the structure pane (the explorer of the active
// editor's node), the editor area (a tab per open document and, under it, a tab per editor that
// can show the document), the component palette and the property inspector (the guis the active
// editor's XmlContext gives for those usages). File > Save saves the active document; a right click
// in an editor selects what is under the mouse and shows the editors' context menu.
package oracle.ide;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.swing.ComponentXmlGui;
import oracle.bali.xml.model.XmlUsage;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorListener;
import oracle.ide.editor.EditorManager;
import oracle.ide.explorer.ExplorerManager;
import oracle.ide.model.Node;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.dnd.NavigatorTransferHandler;
import oracle.ide.view.View;

public class MainWindow implements EditorListener
{
  private static MainWindow _instance;

  private final JFrame _frame = new JFrame("WSDL Editor");
  private final JTabbedPane _documents = new JTabbedPane();
  private final JPanel _structure = pane("Structure", "structure pane");
  private final JPanel _palette = pane("Component Palette", "component palette");
  private final JPanel _inspector = pane("Property Inspector", "property inspector");
  private final Map<Node, JTabbedPane> _editorTabs = new HashMap<Node, JTabbedPane>();
  private final Map<Node, View> _explorers = new HashMap<Node, View>();
  /** Set while the window itself selects tabs, so the selection does not open editors. */
  private boolean _selecting;

  private MainWindow()
  {
    _documents.setName("documents");
    _documents.addChangeListener(e -> tabChosen());
    // a drag held over a document's tab brings it forward, so it can go on onto its editor
    new DropTarget(_documents, new DropTargetAdapter()
    {
      public void dragOver(DropTargetDragEvent e)
      {
        int i = _documents.indexAtLocation(e.getLocation().x, e.getLocation().y);
        if (i >= 0)
          _documents.setSelectedIndex(i);
        e.rejectDrag();
      }

      public void drop(DropTargetDropEvent e)
      {
        e.rejectDrop();
      }
    });
    JPanel editorArea = pane("Editor", "editor area");
    editorArea.add(_documents, BorderLayout.CENTER);
    JSplitPane right = new JSplitPane(JSplitPane.VERTICAL_SPLIT, _palette, _inspector);
    right.setResizeWeight(0.5);
    JSplitPane editorAndRight = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, editorArea, right);
    editorAndRight.setResizeWeight(1.0);
    JSplitPane left = new JSplitPane(JSplitPane.VERTICAL_SPLIT, navigator(), _structure);
    left.setResizeWeight(0.3);
    JSplitPane all = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, editorAndRight);
    Toolkit.getDefaultToolkit().addAWTEventListener(e -> contextMenu((MouseEvent)e),
                                                    AWTEvent.MOUSE_EVENT_MASK);
    _frame.getContentPane().add(all, BorderLayout.CENTER);

    JMenuItem save = new JMenuItem("Save");
    save.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK));
    save.addActionListener(e -> saveActive());
    JMenu file = new JMenu("File");
    file.add(save);
    JMenuBar bar = new JMenuBar();
    bar.add(file);
    _frame.setJMenuBar(bar);
    _frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    _frame.setSize(Math.min(screen.width, 1600), Math.min(screen.height, 1000));
    all.setDividerLocation(220);
    editorAndRight.setDividerLocation(_frame.getWidth() - 220 - 300);
  }

  /** Creates the main window once, shows it and follows the editors; call on the event thread. */
  public static synchronized MainWindow showMainWindow()
  {
    if (_instance == null)
    {
      _instance = new MainWindow();
      EditorManager.getEditorManager().addEditorListener(_instance);
    }
    _instance._frame.setVisible(true);
    return _instance;
  }

  /** Shows the opened editor in its tab under its document's tab. */
  public void editorOpened(Editor editor)
  {
    onEventThread(() -> {
      Node node = editor.getContext().getNode();
      JTabbedPane tabs = editorTabs(node);
      int i = tabOf(tabs, editor.getClass());
      if (i < 0)
      {
        tabs.addTab(EditorManager.getEditorManager().getEditorName(editor.getClass()), holder(editor.getClass()));
        i = tabs.getTabCount() - 1;
      }
      JPanel holder = (JPanel)tabs.getComponentAt(i);
      holder.removeAll();
      holder.add(editor.getGUI(), BorderLayout.CENTER);
      holder.putClientProperty(Editor.class, editor);
      holder.revalidate();
    });
  }

  /** Brings the editor's tabs to the front and shows its structure, palette and inspector. */
  public void editorActivated(Editor editor)
  {
    onEventThread(() -> {
      Node node = editor.getContext().getNode();
      JTabbedPane tabs = editorTabs(node);
      _selecting = true;
      try
      {
        _documents.setSelectedComponent(tabs);
        tabs.setSelectedIndex(tabOf(tabs, editor.getClass()));
      }
      finally
      {
        _selecting = false;
      }
      try
      {
        View explorer = _explorers.computeIfAbsent(node, n -> ExplorerManager.getExplorerManager().createExplorer(editor));
        show(_structure, explorer == null ? null : explorer.getGUI());
        show(_palette, guiComponent(editor, XmlUsage.COMPONENT_PALETTE));
        show(_inspector, guiComponent(editor, editor instanceof CodeEditor ?
                                              XmlUsage.XML_CODE_PROPERTY_INSPECTOR : XmlUsage.PROPERTY_INSPECTOR));
      }
      catch (RuntimeException e)
      {
        // a pane that cannot be built stays as it is; the editor still opens
        Logger.getLogger(MainWindow.class.getName()).log(Level.WARNING, "cannot show the panes of " + node.getURL(), e);
      }
    });
  }

  public void editorDeactivated(Editor editor)
  {
  }

  public void editorClosed(Editor editor)
  {
  }

  /** The document's tab, made with an (empty until chosen) tab per editor that can show it. */
  private JTabbedPane editorTabs(Node node)
  {
    JTabbedPane tabs = _editorTabs.get(node);
    if (tabs == null)
    {
      tabs = new JTabbedPane(JTabbedPane.BOTTOM);
      tabs.setName("editors of " + URLFileSystem.getFileName(node.getURL()));
      tabs.putClientProperty(Node.class, node);
      EditorManager em = EditorManager.getEditorManager();
      for (Class c : em.getEditorClasses(node))
        tabs.addTab(em.getEditorName(c), holder(c));
      tabs.addChangeListener(e -> tabChosen());
      _editorTabs.put(node, tabs);
      _selecting = true;
      try
      {
        _documents.addTab(URLFileSystem.getFileName(node.getURL()), null, tabs, node.getURL().toString());
      }
      finally
      {
        _selecting = false;
      }
    }
    return tabs;
  }

  /** The user chose a document or editor tab: activates its editor, opening it the first time. */
  private void tabChosen()
  {
    if (_selecting || !(_documents.getSelectedComponent() instanceof JTabbedPane))
      return;
    JTabbedPane tabs = (JTabbedPane)_documents.getSelectedComponent();
    JPanel holder = (JPanel)tabs.getSelectedComponent();
    if (holder == null)
      return;
    EditorManager em = EditorManager.getEditorManager();
    Editor editor = (Editor)holder.getClientProperty(Editor.class);
    if (editor != null)
      em.activateEditor(editor);
    else
      em.openEditorInFrame((Class)holder.getClientProperty(Class.class),
                           Context.newIdeContext((Node)tabs.getClientProperty(Node.class)));
  }

  /** The files of the workspace folder; hidden ones are left out. */
  private static JPanel navigator()
  {
    File folder = new File(Ide.getActiveWorkspace().getURL().getPath());
    File[] files = folder.listFiles(f -> f.isFile() && !f.isHidden());
    if (files == null)
      files = new File[0];
    Arrays.sort(files);
    JList<File> list = new JList<File>(files);
    list.setName("navigator files");
    list.setCellRenderer(new DefaultListCellRenderer()
    {
      public Component getListCellRendererComponent(JList<?> l, Object value, int index,
                                                    boolean selected, boolean focus)
      {
        return super.getListCellRendererComponent(l, ((File)value).getName(), index, selected, focus);
      }
    });
    list.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        if (e.getClickCount() == 2 && list.getSelectedValue() != null)
          open(list.getSelectedValue());
      }
    });
    list.setTransferHandler(new NavigatorTransferHandler());
    list.setDragEnabled(true);
    JPanel pane = pane("Navigator", "navigator");
    pane.add(new JScrollPane(list), BorderLayout.CENTER);
    return pane;
  }

  private static void open(File file)
  {
    try
    {
      EditorManager.getEditorManager().openDefaultEditorInFrame(file.toURI().toURL());
    }
    catch (java.net.MalformedURLException e)
    {
      Logger.getLogger(MainWindow.class.getName()).log(Level.WARNING, "cannot open " + file, e);
    }
  }

  /** On a right click inside an editor: selects the tree row under the mouse, then shows the menu. */
  private void contextMenu(MouseEvent e)
  {
    if (!e.isPopupTrigger() || !(e.getComponent() instanceof JComponent))
      return;
    JPanel holder = (JPanel)SwingUtilities.getAncestorOfClass(JPanel.class, e.getComponent());
    while (holder != null && holder.getClientProperty(Editor.class) == null)
      holder = (JPanel)SwingUtilities.getAncestorOfClass(JPanel.class, holder);
    if (holder == null)
      return;
    if (e.getComponent() instanceof JTree)
    {
      JTree tree = (JTree)e.getComponent();
      TreePath path = tree.getPathForLocation(e.getX(), e.getY());
      if (path != null)
        tree.setSelectionPath(path);
    }
    Editor editor = (Editor)holder.getClientProperty(Editor.class);
    EditorManager.getEditorManager().getContextMenu().show(editor.getContext(), e.getComponent(),
                                                           e.getX(), e.getY());
  }

  private void saveActive()
  {
    Editor editor = EditorManager.getEditorManager().getCurrentEditor();
    Node node = editor == null ? null : editor.getContext().getNode();
    if (!(node instanceof TextNode))
      return;
    try
    {
      ((TextNode)node).save();
    }
    catch (IOException e)
    {
      Logger.getLogger(MainWindow.class.getName()).log(Level.WARNING, "cannot save " + node.getURL(), e);
    }
  }

  /** The component of the gui the editor's XmlContext gives for the usage, or null. */
  private static Component guiComponent(Editor editor, XmlUsage usage)
  {
    JDevXmlContext context = XMLSourceNode.getXmlContext(editor.getContext());
    XmlGui gui = context == null ? null : context.getGui(usage);
    return gui instanceof ComponentXmlGui ? ((ComponentXmlGui)gui).getComponent() : null;
  }

  private static void show(JPanel pane, Component c)
  {
    pane.removeAll();
    if (c != null)
      pane.add(c, BorderLayout.CENTER);
    pane.revalidate();
    pane.repaint();
  }

  private static int tabOf(JTabbedPane tabs, Class editorClass)
  {
    for (int i = 0; i < tabs.getTabCount(); i++)
    {
      if (((JPanel)tabs.getComponentAt(i)).getClientProperty(Class.class) == editorClass)
        return i;
    }
    return -1;
  }

  private static JPanel holder(Class editorClass)
  {
    JPanel holder = new JPanel(new BorderLayout());
    holder.putClientProperty(Class.class, editorClass);
    return holder;
  }

  private static JPanel pane(String title, String name)
  {
    JPanel pane = new JPanel(new BorderLayout());
    pane.setName(name);
    pane.setBorder(BorderFactory.createTitledBorder(title));
    return pane;
  }

  private static void onEventThread(Runnable r)
  {
    if (SwingUtilities.isEventDispatchThread())
      r.run();
    else
      SwingUtilities.invokeLater(r);
  }
}
