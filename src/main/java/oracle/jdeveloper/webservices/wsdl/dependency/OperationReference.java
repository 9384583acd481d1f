package oracle.jdeveloper.webservices.wsdl.dependency;

import javax.xml.namespace.QName;

import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.Declaration;
import oracle.bali.xml.model.dependency.DependencyContext;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reference to a wsdl:operation. The value of the reference is the same
 * as that registered in the WSDLNamedDeclaration, however since
 * this reference is inside a wsdl:binding it will have a namespace equal
 * to the value of the type attribute in the binding.
 * The isReferenceFor() method makes sure the namespace is also resolved
 * when matched with a Declaration.
 */
public class OperationReference extends WSDLNamedReference {

  public static final String OPERATION_REFS =
    "WSDL_PORT_TYPE_OPERATION_REFERENCES";
  // to determine namespace the qname of the parent portType is remembered
  private QName _portTypeName;

  /**
   * The node must be an attribute whose owner element sits directly inside a wsdl:binding.
   */
  public OperationReference(XmlContext xmlContext, Node node, int start,
                            int end) {
    super(xmlContext, node, start, end);

    // determine name of portType
    Element bindingNode = (Element)((Attr)node).getOwnerElement().getParentNode();
    Attr type = bindingNode.getAttributeNode("type");
    // A missing type attribute is treated as an empty, unprefixed name.
    String value = type != null ? type.getNodeValue() : "";
    // @type without prefix
    int colon = value.indexOf(':');
    if (colon == -1) {
      // is the default namespace on type used for portType?
      String defaultNamespace = getDefaultNamespace(node);
      _portTypeName = new QName(defaultNamespace, value);
    } else {
      // @type with prefix - resolve namespace
      String prefix = value.substring(0, colon);
      String localName = value.substring(colon + 1);
      String namespace = resolvePrefix(node, prefix);
      _portTypeName = namespace == null ? NOT_FOUND :
                      new QName(namespace, localName);
    }
  }

  @Override
  protected String getReferenceKey() {
    return OPERATION_REFS;
  }

  @Override
  protected String getDisplayNameImpl(DependencyContext context) {
    return "PortType/Operation " + qname.getLocalPart();
  }

  /**
   * Returns the QName of this reference as computed by the superclass.
   */
  @Override
  public QName getQName() {
    return super.getQName();
  }

  /**
  * @return the qname of the portType this operation is declared inside of
  */
  public QName getParentQName() {
    return _portTypeName;
  }

  /**
   * Keeps the superclass local name but swaps in the namespace of the binding's type, so it lines
   * up with OperationDeclaration.getQName. A missing type gives "jdev", as the declaration does.
   */
  protected QName getQName(Node node) {
    QName result = super.getQName(node);
    // resolve to the namespace of the portType named by the binding's type
    Element parentNode = (Element)((Attr)node).getOwnerElement().getParentNode();
    Attr portTypeType = parentNode.getAttributeNode("type");
    String namespace;
    if (portTypeType != null) {
      String value = portTypeType.getNodeValue();
      int colon = value.indexOf(':');
      if (colon == -1) {
        namespace = getDefaultNamespace(node);
      } else {
        // type attribute has prefix - resolve to namespace
        String prefix = value.substring(0, colon);
        namespace = resolvePrefix(node, prefix);
      }
    } else {
      namespace = "jdev";
    }
    return new QName(namespace, result.getLocalPart());
  }

  /**
     * Returns true if the declaration is a declaration this reference refers to.
     * Checks also if the namespace of the reference's portType match
     * the namespace of the declaration's portType.
     *
     * @param context
     * @param declaration
     * @return
     */
    @Override
    public boolean isReferenceFor(DependencyContext context, Declaration declaration) {
      // Beyond the superclass match, the parent portType qnames must also be equal, so same-named
      // operations in different portTypes never match.
      if (super.isReferenceFor(context, declaration)) {
          OperationDeclaration od = (OperationDeclaration)declaration;
          QName decParent = od.getParentQName();
          // values being compared:
          // wsdl:portType/@name & @targetNamespace
          // and wsdl:binding/@type & wsdl:definitions@targetNamespace
          return decParent.equals(_portTypeName);
      }
      return false;
    }

}
