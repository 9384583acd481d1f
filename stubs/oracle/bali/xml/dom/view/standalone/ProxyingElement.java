// Stand-in for the IDE XML framework's ProxyingElement: a view-only element standing for a real
// element elsewhere in the document (same name, a copy of its attributes).
package oracle.bali.xml.dom.view.standalone;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class ProxyingElement extends StandaloneElement
{
  private final Element _proxied;

  /** copyAttributes: whether the proxy carries copies of the proxied element's attributes. */
  public ProxyingElement(Element proxied, boolean copyAttributes)
  {
    super(proxied.getOwnerDocument(), proxied.getNamespaceURI(), proxied.getPrefix(),
          proxied.getLocalName() != null ? proxied.getLocalName() : proxied.getNodeName());
    _proxied = proxied;
    if (copyAttributes)
    {
      NamedNodeMap attrs = proxied.getAttributes();
      for (int i = 0; i < attrs.getLength(); i++)
        setAttributeNodeNS((Attr) attrs.item(i).cloneNode(true));
    }
  }

  public Node getProxiedNode()
  {
    return _proxied;
  }
}
