package oracle.jdevimpl.webservices.wsdl.schema;

import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.XmlView;
import oracle.jdevimpl.webservices.wsdl.schema.diagram.WSDLSchemaComponentFactory;
import oracle.jdevimpl.xml.schema.XmlSchemaDesignGui;
import oracle.jdevimpl.xml.schema.diagram.ComponentFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Schema design GUI for the wsdl:types section of a WSDL document.
 */
public class WSDLSchemaDesignGui 
  extends XmlSchemaDesignGui
{
  
  /**
   * Create an instance of <code>WSDLSchemaDesignGui</code>.     
   * @param view  instance of <code>XmlView</code>
   */  
  public WSDLSchemaDesignGui(XmlView view) 
  {
    super(view);
  }

  /**
   * Determines the element from the argument view that comprises
   * the root element of the schema-driven component model.
   */
  protected Element getRootElement(XmlView view)
  {
    // The schema root is the wsdl:types element in the WSDL 1.1 namespace.
    return 
      super.getRootElement(view, "http://schemas.xmlsoap.org/wsdl/", "types");
  }
  
  /**
   * Besides standard schema nodes, the wsdl:types element itself is accepted, since it serves as
   * the root.
   */
  protected boolean isSupported(Node node_)
  {
    return                             
      super.isSupported(node_) ||  // let's see if it is a standard schema element...
      (("http://schemas.xmlsoap.org/wsdl/".equals(node_.getNamespaceURI())) && // if not try to handle it as non-standard schema element...

       (("types".equals(node_.getLocalName()))));
  } 

  protected ComponentFactory getComponentFactory()
  {
    return new WSDLSchemaComponentFactory();
    
  }

  protected void handleModelChangeEvent(XmlModelEvent xmlModelEvent) {
      super.handleModelChangeEvent(xmlModelEvent);
      // A change rooted at wsdl:definitions can add or remove wsdl:types, which is the schema
      // root, so the whole document is reloaded. This happens only while shown.
      if (isShown() && xmlModelEvent.isDomTreeChanged()) {
        Object target = xmlModelEvent.getChangeRoot();
        if (target instanceof Node) {
          Node node = (Node)target;
          if (node.getNodeType() == Node.ELEMENT_NODE &&
              "definitions".equals(node.getLocalName()) &&
              "http://schemas.xmlsoap.org/wsdl/".equals(node.getNamespaceURI())) {
            documentChanged();
          }  
        }    
      }  
    }    
  
}
