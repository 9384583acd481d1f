// Stand-in for the IDE's web proxy settings, read from the settings (system properties)
// ide.proxy.use, ide.proxy.host, ide.proxy.port, ide.proxy.exceptions ("a|b"), ide.proxy.user and
// ide.proxy.password.
package oracle.ide.webbrowser;

import java.util.ArrayList;
import java.util.List;

public class ProxyOptions
{
  private final boolean _useProxy;
  private final String _host;
  private final String _port;
  private final String _exceptions;
  private final String _user;
  private final String _password;

  private ProxyOptions()
  {
    _useProxy = Boolean.parseBoolean(System.getProperty("ide.proxy.use"));
    _host = setting("ide.proxy.host");
    _port = setting("ide.proxy.port");
    _exceptions = setting("ide.proxy.exceptions");
    _user = setting("ide.proxy.user");
    _password = setting("ide.proxy.password");
  }

  /** The settings as they are now. */
  public static ProxyOptions getProxyOptions()
  {
    return new ProxyOptions();
  }

  public boolean getUseProxy()
  {
    return _useProxy;
  }

  public String getProxyHost()
  {
    return _host;
  }

  public String getProxyPort()
  {
    return _port;
  }

  public String getProxyExceptions()
  {
    return _exceptions;
  }

  public String getProxyUserName()
  {
    return _user;
  }

  public String getProxyPassword()
  {
    return _password;
  }

  /**
   * The proxy as Java command line options (-Dhttp.proxyHost=..., -Dhttp.proxyPort=..., the same
   * for https, -Dhttp.nonProxyHosts=...), or null when no proxy is used.
   */
  public String[] getJavaProxyOptions()
  {
    if (!_useProxy || _host == null)
      return null;
    List<String> options = new ArrayList<String>();
    for (String scheme : new String[] { "http", "https" })
    {
      options.add("-D" + scheme + ".proxyHost=" + _host);
      if (_port != null)
        options.add("-D" + scheme + ".proxyPort=" + _port);
    }
    if (_exceptions != null)
      options.add("-Dhttp.nonProxyHosts=" + _exceptions);
    return options.toArray(new String[0]);
  }

  private static String setting(String name)
  {
    String value = System.getProperty(name);
    return value == null || value.trim().isEmpty() ? null : value.trim();
  }
}
