// Stand-in for the WSDL vendor library's partner link role: its name and the QName of its port type.
package oracle.j2ee.ws.wsdl.extensions.partnerlink;

import javax.xml.namespace.QName;

public class Role {
  private final String name;
  private final QName portTypeName;

  public Role(String name, QName portTypeName) {
    this.name = name;
    this.portTypeName = portTypeName;
  }

  public String getName() {
    return name;
  }

  /** The port type of the role, or null when the role names none. */
  public QName getPortTypeName() {
    return portTypeName;
  }
}
