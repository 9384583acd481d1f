// Stand-in for the IDE's classpath: URL support: resolves a classpath: URL to the resource URL of
// the context class loader.
package oracle.jdeveloper.handler.classpath;

import java.io.IOException;
import java.net.URL;

public final class ClasspathHandlerFacade
{
  private ClasspathHandlerFacade()
  {
  }

  /**
   * The resource a classpath: URL names (classpath:a/b.wsdl is the resource a/b.wsdl), or null when
   * no such resource exists. Any other URL is returned as it is.
   */
  public static URL resolveClasspathURL(URL classpathUrl) throws IOException
  {
    if (classpathUrl == null || !"classpath".equals(classpathUrl.getProtocol()))
      return classpathUrl;
    String path = classpathUrl.getPath();
    while (path.startsWith("/"))
      path = path.substring(1);
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    if (cl == null)
      cl = ClasspathHandlerFacade.class.getClassLoader();
    return cl.getResource(path);
  }
}
