/*
 * Abstract base for named declarations found in a WSDL, adding a lookup of the target namespace
 * that governs a declaring attribute.
 */
package oracle.jdeveloper.webservices.wsdl.dependency;

import oracle.bali.xml.model.XmlContext;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.xml.schema.dependency.NamedDeclaration;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class WSDLNamedDeclaration extends NamedDeclaration
{
  public WSDLNamedDeclaration(XmlContext xmlContext, Node node, 
                              int offset, int length) {
    super(xmlContext, node, offset, length);
  }


  /**
   * The node must be an attribute, or the cast fails. It returns the targetNamespace of the owner
   * element's parent element; for example, an attribute on a child of an element with
   * targetNamespace="urn:a" gives "urn:a". It returns null when there is no owner, no parent
   * element, or an empty value.
   */
  protected String getTargetNamespace(Node node) {
    Attr attr = (Attr)node;
    Element element = attr.getOwnerElement();
    if (element != null) {
      Node parent = element.getParentNode();
      if (parent != null && parent.getNodeType() == Node.ELEMENT_NODE) {
        Element schema = (Element)parent;
        String target = schema.getAttributeNS(null, "targetNamespace");
        if (ModelUtil.hasLength(target))
          return target;
      }
    }
    
    return null;
  }

}
