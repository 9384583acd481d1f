/*
 * Maps attribute names that refer to other WSDL components to the prefixed element type they point
 * at, so a model walker can follow references such as a binding's type to a wsdl:portType or a
 * SOAP header's message to a wsdl:message. The walker also gets three other things from this
 * class: the document's default target namespace, read from the targetNamespace attribute of
 * wsdl:definitions; a query flag marking the content as not schema; and the classpath location of
 * the XQuery it runs.
 */
package oracle.jdevimpl.webservices.wsdl.property;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import oracle.jdevimpl.webservices.wsdl.Constants;
import oracle.jdevimpl.xml.schema.property.ModelWalker;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLNode;
import oracle.xml.parser.v2.XSLException;
import oracle.xquery.PreparedXQuery;

import org.w3c.dom.Node;

public class WSDLNameMapper implements ModelWalker.NameMapper
{
  /**
   * Keyed by the referring attribute's QName in its declaring namespace; each value is the
   * prefixed name of the element type that attribute refers to.
   */
  protected Map<QName, String> _elementLookup = new HashMap<QName, String>();

  public WSDLNameMapper()
  {
    _elementLookup.put(new QName("http://schemas.xmlsoap.org/wsdl/", "binding"),
                       "wsdl:binding");
    _elementLookup.put(new QName("http://schemas.xmlsoap.org/wsdl/", "type"),
                       "wsdl:portType");
    _elementLookup.put(new QName("http://schemas.xmlsoap.org/ws/2003/05/partner-link/", "name"),
                       "wsdl:portType");
    
    _elementLookup.put(new QName("http://schemas.xmlsoap.org/wsdl/", "message"), 
                       "wsdl:message");

    // For SOAPBinding.header/headerfault
    _elementLookup.put(new QName("http://schemas.xmlsoap.org/wsdl/soap/", "message"), 
                       "wsdl:message");
    
    // For SOAP12Binding.header/headerfault
    _elementLookup.put(new QName("http://schemas.xmlsoap.org/wsdl/soap12/", "message"), 
                       "wsdl:message");
    
    _elementLookup.put(new QName("http://schemas.xmlsoap.org/ws/2003/05/partner-link/", "name"),
                       "wsdl:portType");
  }

  /**
   * Returns null for any attribute not in the table, for example a QName in an unlisted namespace.
   */
  public String getMappedName(QName attributeName)
  {
    return _elementLookup.get(attributeName);
  }

  public String getDefaultTargetNamespace(XMLDocument doc, XMLNode node) throws XSLException
  {
    Node targetNamespace = doc.selectSingleNode("wsdl:definitions/@targetNamespace", 
                                              new Constants.ModifiedNSResolver(doc));
    // Without a targetNamespace attribute the result is the empty string rather than null; the
    // node argument is not consulted.
    return targetNamespace == null ? "" : targetNamespace.getNodeValue();
  }

  public void modifyQuery(PreparedXQuery pq)
  {
    // Binds the query's isSchema variable to false, since the walked document is WSDL.
    pq.setBoolean(new QName("isSchema"), false);
  }

  public String getXQueryPath()
  {
    return "/oracle/jdevimpl/webservices/wsdl/xquery/ModelWalk.xquery";
  }
}
