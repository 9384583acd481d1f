// Stand-in for the web services runtime's connection settings: proxy, don't-proxy hosts and SSL factory used to open URLs.
package oracle.webservices;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class ConnectionConfig {
  private InetSocketAddress proxyAddress;
  private List<String> dontProxyFor = new ArrayList<String>();
  private SSLSocketFactory sslSocketFactory;

  public void setProxyAddress(InetSocketAddress proxyAddress) {
    this.proxyAddress = proxyAddress;
  }

  /** Hosts reached directly; an entry may use '*' as a wildcard, e.g. "*.example.com". */
  public void setDontProxyForList(List<String> hosts) {
    dontProxyFor = hosts != null ? new ArrayList<String>(hosts) : new ArrayList<String>();
  }

  public void setSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
    this.sslSocketFactory = sslSocketFactory;
  }

  /**
   * Opens a connection to the URL with these settings: through the proxy unless its host is in the
   * don't-proxy list, and with the SSL socket factory for https.
   */
  public URLConnection openConnection(URL url) throws IOException {
    URLConnection conn;
    boolean http = url.getProtocol().equals("http") || url.getProtocol().equals("https");
    if (http && proxyAddress != null && !isDirect(url.getHost())) {
      conn = url.openConnection(new Proxy(Proxy.Type.HTTP, proxyAddress));
    } else {
      conn = url.openConnection();
    }
    if (conn instanceof HttpsURLConnection && sslSocketFactory != null) {
      ((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
    }
    if (conn instanceof HttpURLConnection) {
      ((HttpURLConnection) conn).setInstanceFollowRedirects(true);
    }
    return conn;
  }

  private boolean isDirect(String host) {
    for (String entry : dontProxyFor) {
      String e = entry.trim();
      if (e.isEmpty()) {
        continue;
      }
      String regex = Pattern.quote(e).replace("*", "\\E.*\\Q");
      if (Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(host).matches()) {
        return true;
      }
    }
    return false;
  }
}
