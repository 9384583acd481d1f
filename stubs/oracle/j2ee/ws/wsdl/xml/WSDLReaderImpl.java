// Stand-in for the WSDL vendor library's reader: wsdl4j's reader that opens URLs with its connection settings
// (proxy, SSL, authorization prompter) and makes its definitions with the vendor factory.
package oracle.j2ee.ws.wsdl.xml;

import HTTPClient.AuthorizationInfo;
import HTTPClient.AuthorizationPrompter;
import HTTPClient.NVPair;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.xml.WSDLLocator;

import com.ibm.wsdl.util.StringUtils;

import oracle.j2ee.ws.wsdl.factory.WSDLFactoryImpl;
import oracle.webservices.ConnectionConfig;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class WSDLReaderImpl extends com.ibm.wsdl.xml.WSDLReaderImpl {
  private static final String PROXY_KEY = "proxy";
  private static final Pattern REALM = Pattern.compile("realm=\"([^\"]*)\"");

  private final ConnectionConfig connectionConfig = new ConnectionConfig();
  private AuthorizationPrompter prompter;
  /** Basic authorization header values by "host:port", and the proxy's under PROXY_KEY. */
  private final Map<String, String> authorizations = new HashMap<String, String>();

  public WSDLReaderImpl() {
    factoryImplName = WSDLFactoryImpl.class.getName();
  }

  public ConnectionConfig getConnectionConfiguration() {
    return connectionConfig;
  }

  /** Asked for a user name and password when a server or proxy answers 401 or 407. */
  public void setAuthorizationPrompter(AuthorizationPrompter prompter) {
    this.prompter = prompter;
  }

  /** Reads the WSDL at wsdlURI (relative to contextURI) and its imports with the connection settings. */
  @Override
  public Definition readWSDL(String contextURI, String wsdlURI) throws WSDLException {
    URL url;
    try {
      URL context = contextURI != null ? StringUtils.getURL(null, contextURI) : null;
      url = StringUtils.getURL(context, wsdlURI);
    } catch (MalformedURLException e) {
      throw new WSDLException(WSDLException.OTHER_ERROR, "Bad WSDL location " + wsdlURI, e);
    }
    UrlLocator locator = new UrlLocator(url);
    try {
      locator.baseSource = locator.source(url);
    } catch (IOException e) {
      throw new WSDLException(WSDLException.OTHER_ERROR, "Unable to read " + url, e);
    }
    return readWSDL(locator);
  }

  /** Imports of a definition read from an element are opened with the connection settings too. */
  @Override
  public Definition readWSDL(String documentBaseURI, Element definitionsElement) throws WSDLException {
    if (loc != null) {
      return super.readWSDL(documentBaseURI, definitionsElement);
    }
    URL base = null;
    try {
      base = documentBaseURI != null ? StringUtils.getURL(null, documentBaseURI) : null;
    } catch (MalformedURLException e) {
      // imports are then resolved on their own
    }
    UrlLocator locator = new UrlLocator(base);
    loc = locator;
    try {
      return super.readWSDL(documentBaseURI, definitionsElement);
    } finally {
      loc = null;
      locator.close();
    }
  }

  /**
   * Opens the URL with the connection settings. On 401/407 the prompter is asked for a user name and
   * password (sent as Basic authorization); accepted credentials are reused for the same server or proxy.
   */
  private InputStream open(URL url) throws IOException {
    URLConnection conn = connectionConfig.openConnection(url);
    if (!(conn instanceof HttpURLConnection)) {
      return conn.getInputStream();
    }
    int port = url.getPort() != -1 ? url.getPort() : url.getDefaultPort();
    String serverKey = url.getHost() + ":" + port;
    HttpURLConnection http = authorize((HttpURLConnection) conn, serverKey);
    for (int attempt = 0; ; attempt++) {
      int code = http.getResponseCode();
      boolean forProxy = code == HttpURLConnection.HTTP_PROXY_AUTH;
      if ((code != HttpURLConnection.HTTP_UNAUTHORIZED && !forProxy) || prompter == null || attempt == 2) {
        return http.getInputStream();
      }
      String challenge = http.getHeaderField(forProxy ? "Proxy-Authenticate" : "WWW-Authenticate");
      String realm = "";
      if (challenge != null) {
        Matcher m = REALM.matcher(challenge);
        if (m.find()) {
          realm = m.group(1);
        }
      }
      NVPair credentials = prompter.getUsernamePassword(
          new AuthorizationInfo(url.getHost(), port, "Basic", realm, null), forProxy);
      http.disconnect();
      if (credentials == null || credentials.getName() == null) {
        throw new IOException("Not authorized to read " + url);
      }
      String pair = credentials.getName() + ":" + (credentials.getValue() != null ? credentials.getValue() : "");
      authorizations.put(forProxy ? PROXY_KEY : serverKey,
          "Basic " + Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8)));
      http = authorize((HttpURLConnection) connectionConfig.openConnection(url), serverKey);
    }
  }

  private HttpURLConnection authorize(HttpURLConnection http, String serverKey) {
    if (authorizations.containsKey(serverKey)) {
      http.setRequestProperty("Authorization", authorizations.get(serverKey));
    }
    if (authorizations.containsKey(PROXY_KEY)) {
      http.setRequestProperty("Proxy-Authorization", authorizations.get(PROXY_KEY));
    }
    return http;
  }

  /** A locator over URLs opened with this reader's connection settings. */
  private class UrlLocator implements WSDLLocator {
    private final URL base;
    private final List<InputStream> streams = new ArrayList<InputStream>();
    private String latestImport;
    private InputSource baseSource;

    UrlLocator(URL base) {
      this.base = base;
    }

    public InputSource getBaseInputSource() {
      return baseSource;
    }

    public String getBaseURI() {
      return base != null ? base.toString() : null;
    }

    public InputSource getImportInputSource(String parentLocation, String importLocation) {
      try {
        URL parent = parentLocation != null ? StringUtils.getURL(null, parentLocation) : base;
        URL url = StringUtils.getURL(parent, importLocation);
        latestImport = url.toString();
        try {
          return source(url);
        } catch (IOException e) {
          // only the system id: the parser then reports why it cannot be read
          return new InputSource(latestImport);
        }
      } catch (MalformedURLException e) {
        latestImport = importLocation;
        return new InputSource(importLocation);
      }
    }

    public String getLatestImportURI() {
      return latestImport;
    }

    InputSource source(URL url) throws IOException {
      InputStream in = open(url);
      streams.add(in);
      InputSource source = new InputSource(in);
      source.setSystemId(url.toString());
      return source;
    }

    public void close() {
      for (InputStream in : streams) {
        try {
          in.close();
        } catch (IOException e) {
          // nothing to do
        }
      }
      streams.clear();
    }
  }
}
