package oracle.jdevimpl.webservices.wsdl.panel;

import oracle.bali.xml.gui.jdev.JDevXmlContext;

/**
 * This class provide a way to expose methods
 *  within the WSDLEditor that are sensitive to
 * jdev specific APIs.
 *
 */
public abstract class ProjectPlatformCallBack
{
  /**
   * Null until something assigns it; callers must check before use.
   */
  public static ProjectPlatformCallBack PLATFROM_UTILS = null;
  
  public abstract WebServicePlatform getWebServicePlatform(JDevXmlContext context);
}
