// Stand-in for the hand-in ProjectPlatformCallBack.PLATFROM_UTILS, which the IDE's web services
// project support gives this extension: the project's web service platform, read from the setting
// ide.webservice.platform (JAX_RPC, JAX_RPC_WLS, JAX_WS or JAX_WS_RI); none when it is unset.
package oracle.ide.webservices;

import java.util.Locale;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.jdevimpl.webservices.wsdl.panel.ProjectPlatformCallBack;
import oracle.jdevimpl.webservices.wsdl.panel.WebServicePlatform;

public class PlatformSetting extends ProjectPlatformCallBack
{
  public static final String SETTING = "ide.webservice.platform";

  /** The platform the setting names, or null when it is unset; an unknown name is refused. */
  @Override
  public WebServicePlatform getWebServicePlatform(JDevXmlContext context)
  {
    String value = System.getProperty(SETTING);
    if (value == null || value.trim().isEmpty())
      return null;
    return new WebServicePlatform(
      WebServicePlatform.PLATFORM.valueOf(value.trim().toUpperCase(Locale.ROOT)));
  }
}
