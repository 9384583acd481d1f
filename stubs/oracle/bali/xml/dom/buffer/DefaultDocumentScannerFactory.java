// Stand-in for the IDE XML framework's document scanner factory of a buffer-backed DOM model: the
// whole buffer is scanned by the parser each time the document is built.
package oracle.bali.xml.dom.buffer;

public class DefaultDocumentScannerFactory
{
  public DefaultDocumentScannerFactory()
  {
  }
}
