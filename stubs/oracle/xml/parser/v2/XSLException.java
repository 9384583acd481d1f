// Stand-in for the Oracle XML parser's XSLException: the checked error of an XPath selection.
package oracle.xml.parser.v2;

public class XSLException extends Exception {
  public XSLException(String message, Throwable cause) {
    super(message, cause);
  }
}
