// Stand-in for the IDE's URL file system: file operations on URLs; file: URLs go to java.io.File,
// any other URL to its URLConnection.
package oracle.ide.net;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class URLFileSystem
{
  private URLFileSystem()
  {
  }

  /** The last name of the URL's path ("b.wsdl" for file:/a/b.wsdl), "" for null. */
  public static String getFileName(URL url)
  {
    if (url == null)
      return "";
    String path = url.getPath();
    if (path.endsWith("/"))
      path = path.substring(0, path.length() - 1);
    String name = path.substring(path.lastIndexOf('/') + 1);
    // jar:file:/x.jar!/a/b.xsd has "/a/b.xsd" after the '!'
    name = name.substring(name.lastIndexOf('!') + 1);
    return URLDecoder.decode(name.replace("+", "%2B"), StandardCharsets.UTF_8);
  }

  /** True for file: URLs and for jar: URLs into a local file. */
  public static boolean isLocal(URL url)
  {
    if (url == null)
      return false;
    String p = url.getProtocol();
    return "file".equals(p) || ("jar".equals(p) && url.getPath().startsWith("file:"));
  }

  public static boolean exists(URL url)
  {
    if (url == null)
      return false;
    File file = toFile(url);
    if (file != null)
      return file.exists();
    try
    {
      URLConnection c = url.openConnection();
      if (c instanceof HttpURLConnection)
      {
        HttpURLConnection http = (HttpURLConnection)c;
        http.setRequestMethod("HEAD");
        int code = http.getResponseCode();
        http.disconnect();
        if (code != HttpURLConnection.HTTP_BAD_METHOD && code != HttpURLConnection.HTTP_NOT_IMPLEMENTED)
          return code >= 200 && code < 400;
        // the server does not answer HEAD: try to read it
        c = url.openConnection();
      }
      c.getInputStream().close();
      return true;
    }
    catch (IOException | RuntimeException e)
    {
      return false;
    }
  }

  public static InputStream openInputStream(URL url) throws IOException
  {
    File file = toFile(url);
    return file != null ? new FileInputStream(file) : url.openStream();
  }

  /** Opens the URL for writing; for a file, missing parent directories are created. */
  public static OutputStream openOutputStream(URL url) throws IOException
  {
    File file = toFile(url);
    if (file != null)
    {
      File parent = file.getAbsoluteFile().getParentFile();
      if (parent != null && !parent.isDirectory() && !parent.mkdirs())
        throw new IOException("cannot create directory " + parent);
      return new FileOutputStream(file);
    }
    URLConnection c = url.openConnection();
    c.setDoOutput(true);
    return c.getOutputStream();
  }

  /** True when the URL can be written: a writable file, or a file that may be created. */
  public static boolean canWrite(URL url)
  {
    File file = toFile(url);
    if (file == null)
      return false;
    if (file.exists())
      return file.canWrite();
    File parent = file.getAbsoluteFile().getParentFile();
    while (parent != null && !parent.exists())
      parent = parent.getParentFile();
    return parent != null && parent.canWrite();
  }

  /** The URL of the directory holding the URL's target (file:/a/b/c.wsdl gives file:/a/b/). */
  public static URL getParent(URL url)
  {
    if (url == null)
      return null;
    return URLFactory.newURL(url, url.getPath().endsWith("/") ? ".." : ".");
  }

  /**
   * The spec of url relative to the directory of base ("../x/a.wsdl"), or url's external form
   * when they do not share protocol and host.
   */
  public static String toRelativeSpec(URL url, URL base)
  {
    if (url == null)
      return null;
    if (base == null || !url.getProtocol().equals(base.getProtocol()) ||
        !String.valueOf(url.getAuthority()).equals(String.valueOf(base.getAuthority())))
      return url.toExternalForm();
    List<String> to = new ArrayList<String>(Arrays.asList(url.getPath().split("/", -1)));
    List<String> from = new ArrayList<String>(Arrays.asList(base.getPath().split("/", -1)));
    from.remove(from.size() - 1); // base's own file name (or "" after a trailing '/')
    int common = 0;
    while (common < from.size() && common < to.size() - 1 && from.get(common).equals(to.get(common)))
      common++;
    StringBuilder sb = new StringBuilder();
    for (int i = common; i < from.size(); i++)
      sb.append("../");
    for (int i = common; i < to.size(); i++)
    {
      sb.append(to.get(i));
      if (i < to.size() - 1)
        sb.append('/');
    }
    if (url.getQuery() != null)
      sb.append('?').append(url.getQuery());
    if (url.getRef() != null)
      sb.append('#').append(url.getRef());
    return sb.toString();
  }

  /** The path as the platform writes it for a file URL, otherwise the URL's external form. */
  public static String getPlatformPathName(URL url)
  {
    if (url == null)
      return null;
    File file = toFile(url);
    return file != null ? file.getPath() : url.toExternalForm();
  }

  /** The file a file: URL names (decoded), or null for any other URL. */
  public static File toFile(URL url)
  {
    if (url == null || !"file".equals(url.getProtocol()))
      return null;
    try
    {
      return new File(url.toURI());
    }
    catch (URISyntaxException | IllegalArgumentException e)
    {
      // unencoded characters such as spaces, or an authority part
      return new File(URLDecoder.decode(url.getPath().replace("+", "%2B"), StandardCharsets.UTF_8));
    }
  }
}
