package oracle.jdeveloper.webservices.wsdl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Definition;
import javax.xml.namespace.QName;

import oracle.j2ee.ws.wsdl.ExtensibleElement;
import oracle.j2ee.ws.wsdl.extensions.partnerlink.PartnerLinkType;
import oracle.j2ee.ws.wsdl.extensions.partnerlink.Role;
import oracle.javatools.util.Pair;

/**
 * Static helpers for reading partner link types out of a WSDL definition.
 */
public class DefinitionUtil {
  
  private DefinitionUtil() {
    // prevent instantiation
  }
  
  /**
   * Find all PartnerLinkType elements in a WSDL definition.
   * 
   * @param wsdlDefs WSDL definition
   * @return List of PartnerLinkType elements
   */
  public static List<PartnerLinkType> getPartnerLinkTypes(Definition wsdlDefs) {
    // The definition must also be an oracle ExtensibleElement, or this cast throws
    // ClassCastException.
    ExtensibleElement ext = (ExtensibleElement) wsdlDefs;
    List<PartnerLinkType> types = new ArrayList<PartnerLinkType>();
    // Keeps only the PartnerLinkType elements, in their original order.
    for (Object obj : ext.getExtensibilityElements()) {
      if (obj instanceof PartnerLinkType) {
        types.add((PartnerLinkType) obj);
      }
    }
    return types;
  }
  
  /**
   * Find partner link and its relevant roles for a portType.
   * 
   * @param wsdlDefs WSDL definition
   * @param portType PortType qname
   * @return Pair of the PartnerLinkType and the role other than the one of
   *         the portType, if present; null if no partner link matches
   */
  public static Pair<PartnerLinkType, Role> getPartnerLinkForPortType (
    Definition wsdlDefs, QName portType) {
    for(PartnerLinkType plt : getPartnerLinkTypes(wsdlDefs)) {
      Iterator<Role> it = plt.getRoles().iterator();
      // Partner link types with no roles are skipped. Only the first two roles of each are ever
      // examined.
      if(it.hasNext()) {
        Pair<PartnerLinkType, Role> ret = 
          new Pair<PartnerLinkType, Role>(plt, null);
        Role role = it.next();
        // The first role matches, so the second role is the other one; it stays null when there is
        // only one role.
        if (portType.equals(role.getPortTypeName())) {
          if (it.hasNext()) {
            ret.setSecond(it.next());
          }
          return ret;
        } 
        if (it.hasNext()) {
          // The first role becomes the other role in case the second role is the one that matches.
          ret.setSecond(role);
          Role otherRole = it.next();
          if (portType.equals(otherRole.getPortTypeName())) {
            return ret;
          }
        }
      }
    }
    // Null when no partner link type has a role for the portType, including when there are none at
    // all.
    return null;
  }
}
