// Stand-in for the IDE's editor extension: names an editor class and how well it suits an element;
// the EditorManager picks the default editor of a node from the registered ones.
package oracle.ide.editor;

import oracle.ide.Addin;
import oracle.ide.model.Element;
import oracle.ide.util.MenuSpec;

public abstract class EditorAddin implements Addin
{
  public void initialize()
  {
  }

  /** The editor class this addin contributes. */
  public Class getEditorClass()
  {
    return null;
  }

  /** Whether several editors of this class may show the same document. */
  public boolean isDuplicable()
  {
    return true;
  }

  /** Whether this editor is the one opened by default for the documents it suits. */
  public boolean isDefault()
  {
    return false;
  }

  public MenuSpec getMenuSpecification()
  {
    return null;
  }

  /** How well the editor suits the element; NaN when it does not apply. */
  public float getEditorWeight(Element element)
  {
    return Float.NaN;
  }
}
