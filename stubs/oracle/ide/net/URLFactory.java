// Stand-in for the IDE's URL factory: builds URLs from strings and parts, returning null instead of
// throwing when the text is not a URL. Protocol handlers are found by the JVM convention
// <package>.<protocol>.Handler under oracle.jdevimpl.handler and oracle.jdeveloper.handler.
package oracle.ide.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLStreamHandler;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public final class URLFactory
{
  private static final String[] HANDLER_PACKAGES = { "oracle.jdevimpl.handler", "oracle.jdeveloper.handler" };
  private static final String PKGS_PROPERTY = "java.protocol.handler.pkgs";
  private static final Map<String, Optional<URLStreamHandler>> _handlers =
    new ConcurrentHashMap<String, Optional<URLStreamHandler>>();

  static
  {
    // Lets plain "new URL(...)" (e.g. a wsdlhttp: import resolved by wsdl4j) find the handlers too.
    String pkgs = System.getProperty(PKGS_PROPERTY, "");
    for (String p : HANDLER_PACKAGES)
    {
      if (!("|" + pkgs + "|").contains("|" + p + "|"))
        pkgs = pkgs.isEmpty() ? p : pkgs + "|" + p;
    }
    System.setProperty(PKGS_PROPERTY, pkgs);
  }

  private URLFactory()
  {
  }

  /** The URL the text spells, or null when it is not an absolute URL of a known protocol. */
  public static URL newURL(String spec)
  {
    if (spec == null)
      return null;
    int colon = spec.indexOf(':');
    // a one-letter "scheme" is a drive letter, not a protocol
    if (colon < 2)
      return null;
    try
    {
      return new URL(null, spec, handlerFor(spec.substring(0, colon)));
    }
    catch (MalformedURLException e)
    {
      return null;
    }
  }

  /** protocol:path, e.g. classpath:some/file.wsdl. */
  public static URL newURL(String protocol, String path)
  {
    try
    {
      return new URL(protocol, null, -1, path, handlerFor(protocol));
    }
    catch (MalformedURLException e)
    {
      return null;
    }
  }

  /** A URL from its parts; userInfo, query and ref may be null, port -1 means none. */
  public static URL newURL(String protocol, String userInfo, String host, int port,
                           String path, String query, String ref)
  {
    StringBuilder sb = new StringBuilder(protocol).append(':');
    if (host != null)
    {
      sb.append("//");
      if (userInfo != null)
        sb.append(userInfo).append('@');
      sb.append(host);
      if (port != -1)
        sb.append(':').append(port);
    }
    if (path != null)
      sb.append(path);
    if (query != null)
      sb.append('?').append(query);
    if (ref != null)
      sb.append('#').append(ref);
    return newURL(sb.toString());
  }

  /** The spec resolved against base (an absolute spec stands alone); null when that fails. */
  public static URL newURL(URL base, String spec)
  {
    URL absolute = newURL(spec);
    if (absolute != null || base == null)
      return absolute;
    try
    {
      return new URL(base, spec);
    }
    catch (MalformedURLException e)
    {
      return null;
    }
  }

  /** A directory URL (ending in '/') for a file system path, or for a URL given as text. */
  public static URL newDirURL(String path)
  {
    URL url = newURL(path);
    if (url == null)
      url = newFileURL(new File(path).getAbsolutePath());
    if (url == null || url.getPath().endsWith("/"))
      return url;
    return newURL(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(),
                  url.getPath() + "/", url.getQuery(), url.getRef());
  }

  /** The file: URL of a file system path; a path ending in a separator keeps its trailing '/'. */
  public static URL newFileURL(String path)
  {
    if (path == null)
      return null;
    try
    {
      File file = new File(path).getAbsoluteFile().toPath().normalize().toFile();
      String uri = file.toURI().toString();
      boolean dir = path.endsWith("/") || path.endsWith(File.separator);
      if (dir && !uri.endsWith("/"))
        uri += "/";
      return new URL(uri);
    }
    catch (MalformedURLException e)
    {
      return null;
    }
  }

  /**
   * The handler the naming convention gives for a protocol the JDK does not know, or null (the
   * JDK's own handler is then used).
   */
  private static URLStreamHandler handlerFor(String protocol)
  {
    String p = protocol.toLowerCase();
    Optional<URLStreamHandler> cached = _handlers.get(p);
    if (cached != null)
      return cached.orElse(null);
    for (String pkg : HANDLER_PACKAGES)
    {
      String name = pkg + "." + p + ".Handler";
      for (ClassLoader cl : new ClassLoader[] { URLFactory.class.getClassLoader(),
                                                Thread.currentThread().getContextClassLoader() })
      {
        if (cl == null)
          continue;
        try
        {
          Class<?> c = Class.forName(name, true, cl);
          URLStreamHandler h = (URLStreamHandler)c.getDeclaredConstructor().newInstance();
          _handlers.put(p, Optional.of(h));
          return h;
        }
        catch (ReflectiveOperationException | ClassCastException | LinkageError e)
        {
          // not this loader or package
        }
      }
    }
    _handlers.put(p, Optional.empty());
    return null;
  }
}
