// Stand-in for the Oracle XQuery engine's XQException: a query that does not compile or fails to run.
package oracle.xquery;

public class XQException extends RuntimeException {
  public XQException(String message, Throwable cause) {
    super(message, cause);
  }
}
