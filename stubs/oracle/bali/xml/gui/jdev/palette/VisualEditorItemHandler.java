// Stand-in for the IDE's palette item handler of XML visual editors: the palette of such an editor
// lists the elements creatable at the cursor of its XmlContext.
package oracle.bali.xml.gui.jdev.palette;

import oracle.bali.xml.addin.palette.XMLPaletteManager;

public class VisualEditorItemHandler
{
  private static final VisualEditorItemHandler _sInstance = new VisualEditorItemHandler();

  /** Makes the visual editor item handler serve the palette of the editor class. */
  public static void registerItemHandler(Class editorClass)
  {
    XMLPaletteManager.registerItemHandler(_sInstance, editorClass);
  }
}
