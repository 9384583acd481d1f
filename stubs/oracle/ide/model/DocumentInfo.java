// Stand-in for the IDE's document type description: a label and the node class whose icon stands
// for the document type.
package oracle.ide.model;

import javax.swing.Icon;

public class DocumentInfo
{
  private final String _label;
  private Icon _icon;
  private Class _iconClass;

  public DocumentInfo(String label, Icon icon)
  {
    _label = label;
    _icon = icon;
  }

  /** The document type shows the icon of nodes of this class. */
  public void setIcon(Class nodeClass)
  {
    _iconClass = nodeClass;
  }
}
