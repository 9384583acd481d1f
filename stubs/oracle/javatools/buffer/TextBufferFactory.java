// Stand-in for the IDE's text buffer factory: hands out new, empty in-memory text buffers.
package oracle.javatools.buffer;

public final class TextBufferFactory
{
  private TextBufferFactory()
  {
  }

  public static TextBuffer createTextBuffer()
  {
    return new TextBuffer();
  }
}
