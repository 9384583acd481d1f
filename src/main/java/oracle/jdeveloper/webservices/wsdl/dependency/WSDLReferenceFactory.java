/*
 * Turns a WSDL location attribute into a single WSDLReference that carries the resolved document
 * URL and the namespace from the sibling namespace attribute. It also produces index entries keyed
 * by the referenced file name. getReference combines the location and namespace helpers, then
 * swaps a classpath: URL for its resolved form when one can be found.
 */
package oracle.jdeveloper.webservices.wsdl.dependency;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.indexing.IndexingFactory;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.Reference;
import oracle.bali.xml.model.dependency.TraversalReferenceFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.annotations.Nullable;
import oracle.jdeveloper.handler.classpath.ClasspathHandlerFacade;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WSDLReferenceFactory extends TraversalReferenceFactory 
  implements IndexingFactory
{

  @Nullable
  protected URL getWSDLLocation(XmlContext context, Node node, 
                                String value) {
    URL location = null;
    try {
      location = new URL(value);
    } catch (MalformedURLException e) {
      location = context.getURLForRelativePath(value);
    }
    return location;
  }
  
  
  protected String getTargetNamespace(XmlContext context, Node node, 
                                      String value) {
    Attr attr = (Attr)node;
    Element element = attr.getOwnerElement();
    // Under the DOM API, a missing namespace attribute yields an empty string here, not null.
    return element.getAttributeNS(null, "namespace");
  }
  
  @Override
  protected Reference getReference(XmlContext context, Node node, 
                                   String value) {
    URL location = getWSDLLocation(context, node, value);
    String namespace = getTargetNamespace(context, node, value);

    // Resolve classpath: URLs to the real location.
    if (location != null && location.getProtocol().equals("classpath")) {
      // If resolution fails or returns null, the original classpath: URL is kept, so the reference
      // still points somewhere even though it is unresolved.
      try {
        URL resolvedURL = ClasspathHandlerFacade.resolveClasspathURL(location);
        if (resolvedURL != null) {
          location = resolvedURL;
        }
      } catch (IOException ioe) {
        // ignore exception: keep the unresolved classpath: URL
        ioe.toString();
      }
    }
    
    // Offset 0 and value.length() make the reference span the whole attribute value.
    return new WSDLReference(context, node, 0, value.length(), 
                             location, namespace);
  }
  
  public Collection<Reference> getReferences(XmlContext context, Node node, 
                                             String value) {
    return Collections.<Reference>singleton(getReference(context, node, value));
  }

  public List<IndexingFactory.IndexEntry> getIndexEntries(QualifiedName elementQN, 
                                                          QualifiedName attrQN, 
                                                          String value) {
    // Only the last name segment is indexed. For example, new File("dir/b.wsdl").getName() gives
    // "b.wsdl", so references that point at the same file name from different paths share one
    // index key.
    String filename = null;
    try {
      URL url = new URL(value);
      filename = URLFileSystem.getFileName(url);
    } catch (MalformedURLException e) {
      File file = new File(value);
      filename = file.getName();
    }
    IndexingFactory.IndexEntry entry = 
      new IndexingFactory.IndexEntry("XDF_URL_REF", 
                                     filename, 0, value.length());
    return Collections.singletonList(entry);
  }
}
