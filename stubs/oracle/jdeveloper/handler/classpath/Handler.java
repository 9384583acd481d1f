// Stand-in for the IDE's classpath: protocol handler (found by the JVM handler-package convention):
// a classpath: URL reads the resource of that name from the context class loader.
package oracle.jdeveloper.handler.classpath;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class Handler extends URLStreamHandler
{
  public Handler()
  {
  }

  @Override
  protected URLConnection openConnection(URL url) throws IOException
  {
    URL resource = ClasspathHandlerFacade.resolveClasspathURL(url);
    if (resource == null)
      throw new FileNotFoundException(url.toExternalForm());
    return resource.openConnection();
  }
}
