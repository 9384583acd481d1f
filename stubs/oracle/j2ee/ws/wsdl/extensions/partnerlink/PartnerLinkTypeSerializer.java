// Stand-in for the WSDL vendor library's partner link type (de)serializer: reads plnk:partnerLinkType into
// PartnerLinkType/Role objects and writes them back. The 2003 form names a role's port type in a child
// <plnk:portType name="..."/>, the WS-BPEL 2.0 form in the role's portType attribute.
package oracle.j2ee.ws.wsdl.extensions.partnerlink;

import java.io.PrintWriter;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionDeserializer;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.ExtensionSerializer;
import javax.xml.namespace.QName;

import com.ibm.wsdl.util.xml.DOMUtils;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

class PartnerLinkTypeSerializer implements ExtensionSerializer, ExtensionDeserializer {
  private static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/";

  public ExtensibilityElement unmarshall(Class parentType, QName elementType, Element el,
                                         Definition def, ExtensionRegistry registry) throws WSDLException {
    PartnerLinkType plt = new PartnerLinkType();
    plt.setElementType(elementType);
    plt.setName(attribute(el, "name"));
    String required = el.getAttributeNS(WSDL_NS, "required");
    if (!required.isEmpty()) {
      plt.setRequired(Boolean.valueOf(required));
    }
    for (Node n = el.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (isElement(n, elementType.getNamespaceURI(), "role")) {
        Element roleEl = (Element) n;
        String portType = attribute(roleEl, "portType");
        Element qnameHolder = roleEl;
        if (portType == null) {
          for (Node c = roleEl.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (isElement(c, elementType.getNamespaceURI(), "portType")) {
              qnameHolder = (Element) c;
              portType = attribute(qnameHolder, "name");
              break;
            }
          }
        }
        QName portTypeName = portType != null ? resolve(portType, qnameHolder, def) : null;
        plt.getRoles().add(new Role(attribute(roleEl, "name"), portTypeName));
      }
    }
    return plt;
  }

  public void marshall(Class parentType, QName elementType, ExtensibilityElement ext, PrintWriter pw,
                       Definition def, ExtensionRegistry registry) throws WSDLException {
    PartnerLinkType plt = (PartnerLinkType) ext;
    String ns = elementType.getNamespaceURI();
    String prefix = def.getPrefix(ns);
    String declaration = "";
    if (prefix == null) {
      prefix = "plnk";
      declaration = " xmlns:plnk=\"" + DOMUtils.cleanString(ns) + "\"";
    }
    String p = prefix.isEmpty() ? "" : prefix + ":";
    boolean attributeForm = !ns.equals(PartnerLinkExtensionRegistry.NS_2003);
    pw.print("  <" + p + elementType.getLocalPart() + declaration);
    printAttribute(pw, "name", plt.getName());
    if (plt.getRequired() != null) {
      String wsdlPrefix = def.getPrefix(WSDL_NS);
      if (wsdlPrefix == null || wsdlPrefix.isEmpty()) {
        pw.print(" xmlns:wsdl=\"" + WSDL_NS + "\"");
        wsdlPrefix = "wsdl";
      }
      printAttribute(pw, wsdlPrefix + ":required", plt.getRequired().toString());
    }
    pw.println(">");
    for (Role role : plt.getRoles()) {
      pw.print("    <" + p + "role");
      printAttribute(pw, "name", role.getName());
      QName pt = role.getPortTypeName();
      if (pt == null) {
        pw.println("/>");
      } else if (attributeForm) {
        printQName(pw, "portType", pt, def);
        pw.println("/>");
      } else {
        pw.println(">");
        pw.print("      <" + p + "portType");
        printQName(pw, "name", pt, def);
        pw.println("/>");
        pw.println("    </" + p + "role>");
      }
    }
    pw.println("  </" + p + elementType.getLocalPart() + ">");
  }

  private static boolean isElement(Node n, String ns, String localName) {
    return n.getNodeType() == Node.ELEMENT_NODE && localName.equals(n.getLocalName())
        && ns.equals(n.getNamespaceURI());
  }

  private static String attribute(Element el, String name) {
    return el.hasAttribute(name) ? el.getAttribute(name) : null;
  }

  /** Resolves a prefixed value against the namespaces in scope of the element, then of the definition. */
  private static QName resolve(String value, Element context, Definition def) throws WSDLException {
    int colon = value.indexOf(':');
    String prefix = colon < 0 ? null : value.substring(0, colon);
    String local = value.substring(colon + 1);
    String ns = context.lookupNamespaceURI(prefix);
    if (ns == null) {
      ns = def.getNamespace(prefix != null ? prefix : "");
    }
    if (ns == null && prefix != null) {
      throw new WSDLException(WSDLException.INVALID_WSDL, "Unbound prefix in '" + value + "'");
    }
    return new QName(ns != null ? ns : "", local);
  }

  private static void printAttribute(PrintWriter pw, String name, String value) {
    if (value != null) {
      pw.print(" " + name + "=\"" + DOMUtils.cleanString(value) + "\"");
    }
  }

  /** Prints a QName-valued attribute with the definition's prefix, declaring one when it has none. */
  private static void printQName(PrintWriter pw, String name, QName value, Definition def) {
    String ns = value.getNamespaceURI();
    String prefix = def.getPrefix(ns);
    if (prefix == null && !ns.isEmpty()) {
      prefix = "pt";
      pw.print(" xmlns:pt=\"" + DOMUtils.cleanString(ns) + "\"");
    }
    String qualified = prefix == null || prefix.isEmpty() ? value.getLocalPart() : prefix + ":" + value.getLocalPart();
    printAttribute(pw, name, qualified);
  }
}
