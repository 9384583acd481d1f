// Stand-in for the WSDL vendor library's partner link type: a definitions-level extensibility element with
// a name and its roles, as read from plnk:partnerLinkType.
package oracle.j2ee.ws.wsdl.extensions.partnerlink;

import java.util.ArrayList;
import java.util.List;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

public class PartnerLinkType implements ExtensibilityElement {
  private QName elementType;
  private Boolean required;
  private String name;
  private final List<Role> roles = new ArrayList<Role>();

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  /** The roles, in document order (modifiable). */
  public List<Role> getRoles() {
    return roles;
  }

  public void setElementType(QName elementType) {
    this.elementType = elementType;
  }

  public QName getElementType() {
    return elementType;
  }

  public void setRequired(Boolean required) {
    this.required = required;
  }

  public Boolean getRequired() {
    return required;
  }
}
