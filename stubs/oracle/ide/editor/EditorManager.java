// Stand-in for the IDE's editor manager: keeps the registered editor addins, editor listeners,
// preferred layouts and the editor context menu; opens editors on contexts and URLs (an editor of a
// class already open on the node is activated again) and keeps which one is active.
package oracle.ide.editor;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.ide.Context;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.controller.ContextMenu;
import oracle.ide.layout.Layout;
import oracle.ide.layout.PreferredLayoutEvent;
import oracle.ide.layout.PreferredLayoutListener;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.TextNode;

public class EditorManager
{
  private static final EditorManager _instance = new EditorManager();

  private final List<EditorAddin> _addins = new CopyOnWriteArrayList<EditorAddin>();
  private final List<EditorListener> _listeners = new CopyOnWriteArrayList<EditorListener>();
  private final List<Object[]> _layoutListeners = new CopyOnWriteArrayList<Object[]>();
  private final Map<String, Layout> _layouts = new ConcurrentHashMap<String, Layout>();
  private final ContextMenu _contextMenu = new ContextMenu();
  private final List<Editor> _editors = new CopyOnWriteArrayList<Editor>();
  private volatile Editor _active;

  public static EditorManager getEditorManager()
  {
    return _instance;
  }

  /** Makes the addin's editor a candidate for the documents it weighs. */
  public void registerDynamic(EditorAddin addin)
  {
    _addins.add(addin);
  }

  public void addEditorListener(EditorListener listener)
  {
    _listeners.add(listener);
  }

  public ContextMenu getContextMenu()
  {
    return _contextMenu;
  }

  /** The listener sets up the named layout when an editorClass editor opens on a nodeClass node. */
  public void registerPreferredLayoutListener(Class nodeClass, Class editorClass, String layoutName,
                                              PreferredLayoutListener listener)
  {
    _layoutListeners.add(new Object[] { nodeClass, editorClass, layoutName, listener });
  }

  /**
   * Opens an editor of the class on the context's node (opening the node first) and activates it;
   * the editor gets a copy of the context whose view is the editor.
   */
  public Editor openEditorInFrame(Class editorClass, Context context)
  {
    Node node = context.getNode();
    for (Editor open : _editors)
    {
      if (open.getClass() == editorClass && open.getContext().getNode() == node)
      {
        activateEditor(open);
        return open;
      }
    }
    if (node instanceof TextNode)
    {
      try
      {
        ((TextNode)node).open();
      }
      catch (IOException e)
      {
        Logger.getLogger(EditorManager.class.getName()).log(Level.WARNING, "cannot open " + node, e);
      }
    }
    Editor editor;
    try
    {
      editor = (Editor)editorClass.getDeclaredConstructor().newInstance();
    }
    catch (ReflectiveOperationException e)
    {
      throw new IllegalStateException("cannot create editor " + editorClass.getName(), e);
    }
    // the editor's own context names the editor as its view
    Context editorContext = new Context(editor, context.getWorkspace(), context.getProject(), node);
    editorContext.setSelection(context.getSelection());
    editor.setContext(editorContext);
    editor.open();
    activateLayouts(node, editorClass);
    _editors.add(editor);
    for (EditorListener l : _listeners)
      l.editorOpened(editor);
    activateEditor(editor);
    return editor;
  }

  /** Makes the open editor the active one, telling the listeners; nothing when it already is. */
  public void activateEditor(Editor editor)
  {
    Editor previous = _active;
    if (previous == editor)
      return;
    _active = editor;
    if (previous != null)
    {
      for (EditorListener l : _listeners)
        l.editorDeactivated(previous);
    }
    for (EditorListener l : _listeners)
      l.editorActivated(editor);
  }

  /** The active editor, or null when none is open. */
  public Editor getCurrentEditor()
  {
    return _active;
  }

  /**
   * The editor classes that can show the node, for the editor tabs: the default editor first,
   * then the code editor, then the other registered editors weighing the node, heaviest first.
   */
  public List<Class> getEditorClasses(Node node)
  {
    List<EditorAddin> weighing = new ArrayList<EditorAddin>();
    for (EditorAddin a : _addins)
    {
      if (!Float.isNaN(a.getEditorWeight(node)) && a.getEditorClass() != null)
        weighing.add(a);
    }
    weighing.sort(Comparator.comparing((EditorAddin a) -> -a.getEditorWeight(node)));
    Class first = getDefaultEditorClass(node);
    List<Class> classes = new ArrayList<Class>();
    classes.add(first);
    if (first != CodeEditor.class)
      classes.add(CodeEditor.class);
    for (EditorAddin a : weighing)
    {
      if (!classes.contains(a.getEditorClass()))
        classes.add(a.getEditorClass());
    }
    return classes;
  }

  /** The menu name of the addin contributing the editor class ("Source" for the code editor). */
  public String getEditorName(Class editorClass)
  {
    for (EditorAddin a : _addins)
    {
      if (a.getEditorClass() == editorClass && a.getMenuSpecification() != null)
        return a.getMenuSpecification().getName();
    }
    return editorClass == CodeEditor.class ? "Source" : editorClass.getSimpleName();
  }

  /** Opens the default editor of the URL's node: see {@link #getDefaultEditorClass}. */
  public Editor openDefaultEditorInFrame(URL url)
  {
    Node node = NodeFactory.findOrCreate(url);
    return openEditorInFrame(getDefaultEditorClass(node), Context.newIdeContext(node));
  }

  /**
   * The editor class of the registered addin weighing the node highest, default addins first; the
   * code editor when no addin weighs it.
   */
  private Class getDefaultEditorClass(Node node)
  {
    EditorAddin best = null;
    float bestWeight = 0;
    for (EditorAddin a : _addins)
    {
      float w = a.getEditorWeight(node);
      if (Float.isNaN(w) || a.getEditorClass() == null)
        continue;
      if (best == null || (a.isDefault() && !best.isDefault()) ||
          (a.isDefault() == best.isDefault() && w > bestWeight))
      {
        best = a;
        bestWeight = w;
      }
    }
    return best != null ? best.getEditorClass() : CodeEditor.class;
  }

  private void activateLayouts(Node node, Class editorClass)
  {
    for (Object[] r : _layoutListeners)
    {
      if (node == null || !((Class)r[0]).isInstance(node) || !((Class)r[1]).isAssignableFrom(editorClass))
        continue;
      PreferredLayoutListener l = (PreferredLayoutListener)r[3];
      boolean[] created = { false };
      Layout layout = _layouts.computeIfAbsent((String)r[2], name -> {
        created[0] = true;
        return new Layout(name);
      });
      PreferredLayoutEvent e = new PreferredLayoutEvent(layout);
      if (created[0])
        l.onInitializeLayout(e);
      l.onPreferredLayoutActivate(e);
    }
  }
}
