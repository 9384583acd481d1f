// Stand-in for the web services tools' WSDL locator: the base WSDL comes from a Reader, imports are
// resolved against their parent and read through the getInputSource hook or by opening their URL.
package oracle.j2ee.ws.common.tools.api;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.wsdl.xml.WSDLLocator;

import org.xml.sax.InputSource;

public class FileSystemBasedWsdlLocator implements WSDLLocator {
  /** The system id of the last import handed out. */
  protected String lastImportUri;

  private final String baseWsdl;
  private final Reader baseReader;
  private InputSource baseSource;
  private final List<InputStream> openedStreams = new ArrayList<InputStream>();

  public FileSystemBasedWsdlLocator(String baseWsdl, Reader baseReader, WSFileSystem fileSystem) {
    this.baseWsdl = baseWsdl;
    this.baseReader = baseReader;
  }

  /** The same source on every call, so settings made on it (encoding) are kept. */
  public InputSource getBaseInputSource() {
    if (baseSource == null) {
      baseSource = new InputSource(baseReader);
      baseSource.setSystemId(baseWsdl);
    }
    return baseSource;
  }

  public String getBaseURI() {
    return baseWsdl;
  }

  /**
   * Resolves the import against its parent (the base WSDL when there is none), asks getInputSource,
   * then opens the URL. A source that cannot be opened keeps only its system id, so the parser reports why.
   */
  public InputSource getImportInputSource(String parentLocation, String importLocation) {
    String url = getURLString(importLocation, parentLocation != null ? parentLocation : baseWsdl);
    InputSource source = getInputSource(url);
    if (source == null) {
      source = new InputSource(url);
      try {
        InputStream in = new URL(url).openStream();
        openedStreams.add(in);
        source.setByteStream(in);
      } catch (IOException e) {
        // left to the parser, which reports the failure
      }
    }
    if (source.getSystemId() == null) {
      source.setSystemId(url);
    }
    lastImportUri = source.getSystemId();
    return source;
  }

  public String getLatestImportURI() {
    return lastImportUri;
  }

  /** The location resolved against the parent location, as a URL string. */
  public String getURLString(String url, String parent) {
    if (parent == null) {
      return toURLString(url);
    }
    try {
      return new URL(new URL(parent), url).toExternalForm();
    } catch (MalformedURLException e) {
      // parent or location is not a URL the JDK can open
    }
    try {
      URI resolved = new URI(parent).resolve(url);
      if (resolved.isAbsolute()) {
        return resolved.toString();
      }
    } catch (Exception e) {
      // parent is not a URI either: a file path
    }
    File parentDir = new File(parent).getAbsoluteFile().getParentFile();
    return toURLString(new File(parentDir, url).getPath());
  }

  /** The URL with its "." and ".." path segments resolved, e.g. file:/a/b/../c.wsdl to file:/a/c.wsdl. */
  protected String removeEmbeddedDotDots(String url) {
    try {
      URI uri = new URI(url);
      if (!uri.isOpaque()) {
        return uri.normalize().toString();
      }
    } catch (URISyntaxException e) {
      // not a URI: left as it is
    }
    return url;
  }

  /** Hook for subclasses that read locations from elsewhere first; null lets the URL be opened. */
  protected InputSource getInputSource(String location) {
    return null;
  }

  private static String toURLString(String location) {
    try {
      return new URL(location).toExternalForm();
    } catch (MalformedURLException e) {
      return new File(location).getAbsoluteFile().toURI().toString();
    }
  }

  public void close() {
    try {
      if (baseReader != null) {
        baseReader.close();
      }
    } catch (IOException e) {
      // nothing to do
    }
    for (InputStream in : openedStreams) {
      try {
        in.close();
      } catch (IOException e) {
        // nothing to do
      }
    }
    openedStreams.clear();
  }
}
