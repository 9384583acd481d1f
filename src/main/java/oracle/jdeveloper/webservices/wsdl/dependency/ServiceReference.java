package oracle.jdeveloper.webservices.wsdl.dependency;

import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.DependencyContext;

import org.w3c.dom.Node;

public class ServiceReference extends WSDLNamedReference
{
  /**
   * Key for storing service reference lists, so they are kept apart from the lists of other WSDL
   * named references.
   */
  public static final String SERVICE_REFS = "WSDL_SERVICE_REFERENCES";

  
  public ServiceReference(XmlContext xmlContext, Node node, 
                          int offset, int length) {
    super(xmlContext, node, offset, length);
  }

  /**
   * ServiceReference uses its own key for storing its reference lists. 
   * @return The key to use to store service references.
   */
  @Override
  protected String getReferenceKey() {
    return SERVICE_REFS;
  }


  @Override
  protected String getDisplayNameImpl(DependencyContext context) {
    // The name uses only the local part, so "Service Foo" is shown whatever the namespace.
    return "Service " + qname.getLocalPart();
  }
}
