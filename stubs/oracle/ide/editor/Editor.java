// Stand-in for the IDE's editor: a view over the document of its context, opened by the
// EditorManager.
package oracle.ide.editor;

import oracle.ide.Context;
import oracle.ide.view.View;

public abstract class Editor extends View
{
  private Context _context;

  @Override
  public Context getContext()
  {
    return _context;
  }

  public void setContext(Context context)
  {
    _context = context;
  }

  /** Called by the EditorManager after setContext, before the editor is shown. */
  public void open()
  {
  }

  /** An editor-specific attribute (e.g. scroll increments), null when the editor has none. */
  public Object getEditorAttribute(String attribute)
  {
    return null;
  }
}
