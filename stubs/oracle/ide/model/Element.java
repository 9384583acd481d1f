// Stand-in for the IDE's model element: anything that can be shown and selected in the IDE
// (nodes, selected XML items).
package oracle.ide.model;

import javax.swing.Icon;

public interface Element
{
  /** The icon shown for the element; none by default. */
  default Icon getIcon()
  {
    return null;
  }
}
