/*
 * Supplies WSDL content for URLs marked with a modified protocol. It strips the marker, fetches
 * the document through the cached WSDL reader, and re-marks every http import location inside it
 * so that nested imports are also loaded through this handler. If parsing or rewriting fails, the
 * raw cached text is returned unchanged. No network connection is opened by the connection itself;
 * all content comes from the locator.
 */
package oracle.jdevimpl.handler.wsdlhttp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.wsdl.WSDLException;
import javax.wsdl.xml.WSDLLocator;
import javax.xml.namespace.NamespaceContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import oracle.ide.net.URLFactory;
import oracle.jdeveloper.webservices.wsdl.CachedWSDLReader;

import org.apache.tools.ant.util.ReaderInputStream;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class Handler extends URLStreamHandler
{
  private static final Logger LOG = Logger.getLogger("oracle.jdeveloper.handler");

  public Handler() {
    super();
  }


  @Override
  protected URLConnection openConnection(URL u) {
    // Each call creates a new connection whose stream is built from the cache on every
    // getInputStream call.
    return new URLConnection(u) {
      @Override
      public void connect() {
        // Only the flag is set, because the content is produced lazily in getInputStream.
        connected = true;
      }
      
      @Override
      public InputStream getInputStream() throws IOException {                
        try {
          // Failure to find the document surfaces here as a WSDLException, which the outer catch
          // turns into an IOException.
          WSDLLocator locator = getLocator();
          InputSource baseInputSource = locator.getBaseInputSource();
          try 
          {
            // do not resolve external entities of the remote document
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
            // Namespace awareness is needed so that the prefixed XPath expressions below match
            // elements by namespace URI.
            builderFactory.setNamespaceAware(true);
            builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            builderFactory.setExpandEntityReferences(false);
            Document document = builderFactory.newDocumentBuilder().parse(baseInputSource);
            XPathFactory factory = XPathFactory.newInstance();
            XPath xpath = factory.newXPath();
            // Only the wsdl and xsd prefixes are mapped. Any other prefix resolves to null, so the
            // expressions must use just these two.
            xpath.setNamespaceContext(new NamespaceContext()
            {
              public String getNamespaceURI(String prefix) {
                if ("wsdl".equals(prefix)) {
                  return "http://schemas.xmlsoap.org/wsdl/";
                }
                if ("xsd".equals(prefix)){
                  return "http://www.w3.org/2001/XMLSchema";
                }
                return null;
              }
                
              public String getPrefix(String namespaceURI) {
                  return null;
              }

              public Iterator getPrefixes(String namespaceURI) {
                  return null;
              }
            }
          );
          
          // for each wsdl:import -- mark http locations with the modified protocol
            NodeList nl = 
              (NodeList)xpath.evaluate("/wsdl:definitions/wsdl:import",
                                       document, XPathConstants.NODESET);
            // This matches only wsdl:import elements that are direct children of the root
            // definitions element.
            int count = nl.getLength();
            for (int index=0; index < count; index++) {
              Element next = (Element)nl.item(index);
              String locationValue = next.getAttributeNS(null, "location");
              if (locationValue.startsWith("http")) { // don't change other URLs
                String newValue = CachedWSDLReader.addModifedProtocol(URLFactory.newURL(locationValue)).toExternalForm();
                next.setAttributeNS(null, "location", newValue);
              }
            }

          // for each xsd:import -- mark http locations with the modified protocol
            nl = 
              (NodeList)xpath.evaluate("/wsdl:definitions/wsdl:types//xsd:import",
                                       document, XPathConstants.NODESET);
            
            count = nl.getLength();
            for (int index=0; index < count; index++) {
              Element next = (Element)nl.item(index);
              // Here the descendant axis is used, so xsd:import elements nested at any depth under
              // wsdl:types, such as inside xsd:schema, are rewritten through their schemaLocation
              // attribute.
              String locationValue = next.getAttributeNS(null, "schemaLocation");
              if (locationValue.startsWith("http")) { // don't change other URLs
                String newValue = CachedWSDLReader.addModifedProtocol(URLFactory.newURL(locationValue)).toExternalForm();
                next.setAttributeNS(null, "schemaLocation", newValue);
              }
            }
            
            // An identity transform serializes the edited DOM, and the whole result is buffered in
            // memory before it is returned.
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document),
                                                                        new StreamResult(result));
            return new ByteArrayInputStream(result.toByteArray());
          } catch (Exception ex) {
            // On any failure while parsing or rewriting, the cached content is returned without
            // the import rewriting, read in full before the fallback locator closes its reader.
            locator.close();
            // A fresh locator is taken because the first one's input source has already been
            // consumed by the parser.
            WSDLLocator fallbackLocator = getLocator();
            
            try {
              InputSource fallbackInputSource = fallbackLocator.getBaseInputSource();
              // The character stream is converted back to bytes using the encoding reported by the
              // input source.
              String encoding = fallbackInputSource.getEncoding();
              return new ByteArrayInputStream(
                new ReaderInputStream(fallbackInputSource.getCharacterStream(), encoding).readAllBytes());
            } finally {
              fallbackLocator.close();
            }
          } finally {
            locator.close();
          }
        } catch (WSDLException e) {
          // getInputStream may only throw IOException, so the WSDL error is wrapped here.
          throw new IOException(e);
        }
      }
      
      private WSDLLocator getLocator() throws WSDLException
      {
        // The marker protocol is removed first so that the cache is looked up by the document's
        // real URL.
        URL fixedUrl = CachedWSDLReader.removeModifedProtocol(url);
                
        WSDLLocator wsdlLocator = CachedWSDLReader.getReader().getWSDLLocator(fixedUrl, false);    
        // A null locator means the cached reader has nothing for this URL, and that is reported as
        // an error rather than as an empty stream.
        if (wsdlLocator == null)
          throw new WSDLException(WSDLException.OTHER_ERROR, "Not found: " + fixedUrl);

        wsdlLocator.getBaseInputSource();

        return wsdlLocator;
      }
    };
  }

}
