/*
 * Extends the schema tree traversal so that a WSDL definitions element always shows a types child.
 * That child is the first real wsdl:types element when one exists, otherwise a fresh virtual
 * TypesElement parented to definitions. All other nodes use the inherited traversal.
 */
package oracle.jdevimpl.webservices.wsdl.schema;

import oracle.bali.xml.dom.view.standalone.StandaloneElement;
import oracle.jdevimpl.webservices.wsdl.WSDLXmlModel;
import oracle.jdevimpl.xml.schema.XmlSchemaTreeTraversal;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WSDLSchemaTreeTraversal 
  extends XmlSchemaTreeTraversal
{
  public WSDLSchemaTreeTraversal(WSDLXmlModel model_)
  {
      super(model_);
  }

  /**
   * For wsdl:definitions, the first child reported here is its types element rather than the first
   * inherited child.
   */
  public Node getFirstChild(Node node_) 
  {
    Node childNode = null;

    if (node_ != null && node_ instanceof Element
        && "definitions".equals(node_.getLocalName())
        && "http://schemas.xmlsoap.org/wsdl/".equals(node_.getNamespaceURI())) 
    {  
      childNode = getTypesElement(node_);
      if (childNode == null) {
        // The cast requires the parser's XMLNode, which supplies the owning XMLDocument for the
        // virtual element.
        XMLNode nodeXML = (XMLNode)node_;
        XMLDocument document = nodeXML.getDocument();
        // A new TypesElement is built on every call when no types element exists, so repeated
        // calls return distinct objects.
        childNode = new TypesElement(document, node_);
      }
    } 
    else 
    {
      childNode = super.getFirstChild(node_);
    }
    
    return childNode;
  }

  /**
   * Scans children through the inherited traversal and returns the first whose node type, local
   * name and namespace all match, or null when none does. The name and namespace arguments must be
   * non-null.
   */
  private Node getFirstChild(Node parentNode_, short nodeType_,
                             String localName_, String namespace_) 
  {    
      Node childNode = null;

      for (Node aChildNode = super.getFirstChild(parentNode_); aChildNode !=
           null; aChildNode = super.getNextSibling(aChildNode)) 
      {
        if ((aChildNode.getNodeType() == nodeType_) &&
            (localName_.equals(aChildNode.getLocalName())) &&
            (namespace_.equals(aChildNode.getNamespaceURI()))) {
          childNode = aChildNode;
          break;
        }
      }

      return childNode;
  }

  public Element getTypesElement(Node definitionsElement_) 
  {
    return (Element)getFirstChild(definitionsElement_, Node.ELEMENT_NODE,
                                  "types", "http://schemas.xmlsoap.org/wsdl/");
  }
  
  /** 
   * Element which represents the wsdl:types element so navigation
   * can fill it up with schema children as if it was already in the
   * tree.
   */
  public static class TypesElement extends StandaloneElement {

    public TypesElement(Document document, Node parent) {
      super(document, "http://schemas.xmlsoap.org/wsdl/", null, "types");
      // Setting the parent lets upward navigation reach definitions without the element being
      // inserted into the tree.
      setParentNode(parent);
      // The virtual element has no siblings.
      setPreviousSibling(null);
      setNextSibling(null);
    }

  }
  
}
