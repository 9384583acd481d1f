// Stand-in for the IDE XML framework's BufferDomModelPluginFactory: what a DomModel is built over
// (the text buffer holding the document and the DOM implementation that parses it).
package oracle.bali.xml.dom.buffer;

import oracle.javatools.buffer.TextBuffer;

import org.w3c.dom.DOMImplementation;

public class BufferDomModelPluginFactory
{
  private final TextBuffer _buffer;
  private final DOMImplementation _domImpl;

  public BufferDomModelPluginFactory(TextBuffer buffer, DOMImplementation domImpl,
                                     DefaultParserConfiguration parserConfig,
                                     DefaultDocumentScannerFactory scannerFactory)
  {
    _buffer = buffer;
    _domImpl = domImpl;
  }

  public TextBuffer getTextBuffer()
  {
    return _buffer;
  }

  public DOMImplementation getDOMImplementation()
  {
    return _domImpl;
  }
}
