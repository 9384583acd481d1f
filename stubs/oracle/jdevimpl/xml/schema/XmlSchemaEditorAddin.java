// Stand-in for the IDE's XML Schema editor addin: the base of schema editor addins; new layouts
// of the schema editor show the component palette and the property inspector.
package oracle.jdevimpl.xml.schema;

import oracle.ide.editor.EditorAddin;
import oracle.ide.layout.Layout;
import oracle.ide.layout.PreferredLayoutEvent;
import oracle.ide.layout.PreferredLayoutListener;

public abstract class XmlSchemaEditorAddin extends EditorAddin implements PreferredLayoutListener
{
  public XmlSchemaEditorAddin()
  {
    super();
  }

  @Override
  public void onInitializeLayout(PreferredLayoutEvent e)
  {
    Layout layout = e.getLayout();
    layout.setProperty("Layout.ShowPalette2", Boolean.TRUE.toString());
    layout.setProperty("Layout.ShowInspector", Boolean.TRUE.toString());
  }

  /** Opening another schema editor in the layout changes nothing in it. */
  @Override
  public void onPreferredLayoutActivate(PreferredLayoutEvent e)
  {
  }
}
