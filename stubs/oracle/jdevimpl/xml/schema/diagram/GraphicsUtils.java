// Stand-in for the IDE's schema diagram drawing helpers: the font the schema diagram draws with.
package oracle.jdevimpl.xml.schema.diagram;

import java.awt.Font;

public final class GraphicsUtils
{
  private static final Font DIAGRAM_FONT = new Font(Font.DIALOG, Font.PLAIN, 12);

  private GraphicsUtils()
  {
  }

  public static Font getDiagramFont()
  {
    return DIAGRAM_FONT;
  }
}
