// Stand-in for the IDE's XML component palette manager: keeps which palette item handler serves
// the palette of each editor class.
package oracle.bali.xml.addin.palette;

import java.util.HashMap;
import java.util.Map;

public final class XMLPaletteManager
{
  private static final Map<Class, Object> _sHandlers = new HashMap<Class, Object>();

  private XMLPaletteManager()
  {
  }

  /** Makes handler serve the palette items while an editor of editorClass is active. */
  public static synchronized void registerItemHandler(Object handler, Class editorClass)
  {
    _sHandlers.put(editorClass, handler);
  }

  /** The handler registered for the editor class (or a superclass of it), or null. */
  public static synchronized Object getItemHandler(Class editorClass)
  {
    for (Class c = editorClass; c != null; c = c.getSuperclass())
    {
      Object h = _sHandlers.get(c);
      if (h != null)
        return h;
    }
    return null;
  }
}
