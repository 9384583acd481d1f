package oracle.jdeveloper.webservices.wsdl.dependency;

import javax.xml.namespace.QName;

import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.DependencyContext;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This defines all declarations of wsdl:operation, but the "parent" qname
 * of the operation has the target namespace of its enclosing portType set as
 * its namespace.
 */
public class OperationDeclaration extends WSDLNamedDeclaration 
{

  /**
   * Compared by OperationReference.isReferenceFor, so both classes must build this qname the same
   * way.
   */
  private QName _portTypeName;

  public OperationDeclaration(XmlContext xmlContext, Node n, int start,
                            int end) {
    super(xmlContext, n, start, end);

    // the declaration "parent" is portType
    Element portType = (Element)((Attr)n).getOwnerElement().getParentNode();
    Attr portTypeNameAttr = portType.getAttributeNode("name");
    if (portTypeNameAttr != null) {
      // determine qname according to the target namespace
      String portTypeName = portTypeNameAttr.getNodeValue();
      // The namespace is the target namespace resolved from the portType's name attribute.
      String namespace = getTargetNamespace(portTypeNameAttr);
      _portTypeName = new QName(namespace, portTypeName);
    } else {
      //portType hasn't a name, shouldn't happen but let's use jdev for the namespace
      _portTypeName = new QName("jdev", getQName().getLocalPart());
    }
  }

  protected String getDisplayNameImpl(DependencyContext dc)
  {
    return "PortType/Operation " + qname.getLocalPart();
  }

  /**
   * The reference value to register on.
   * @param dc
   * @return
   */
  public String getReferenceValue(DependencyContext dc) {
    return super.getReferenceValue(dc);
  }

  public String getReferenceKey() {
    return OperationReference.OPERATION_REFS;
  }

  /**
   * @return the qname of the portType this operation is declared inside of
   */
  public QName getParentQName()
  {
    return _portTypeName;
  }

  /**
   * The operation qname takes the portType's target namespace. For example, operation "op" in a
   * portType under "urn:a" becomes {urn:a}op, which keeps same-named operations in different
   * namespaces apart.
   */
  protected QName getQName(Node node) {
     //should be the name of the operation
     String operationName = getValue(node);
    // the namespace is the target namespace of the enclosing portType
    Element portType = (Element)((Attr)node).getOwnerElement().getParentNode();
    Node portTypeNameAttr = portType.getAttributeNode("name");
    String namespace;
    if (portTypeNameAttr!=null) {
     namespace = getTargetNamespace(portTypeNameAttr);
     return new QName(namespace, operationName);
    } else {
     return new QName("jdev", operationName);
    }
  }

}
