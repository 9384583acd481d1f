package oracle.jdevimpl.handler.wsdlhttps;

/**
 * Stream handler for the modified https protocol; it serves the cached WSDL the same way as the
 * wsdlhttp handler.
 */
public class Handler extends oracle.jdevimpl.handler.wsdlhttp.Handler
{
  public Handler() {
    super();
  }
}
