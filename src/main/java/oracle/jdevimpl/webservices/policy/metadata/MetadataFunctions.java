/*
 * Builds label suffixes for policy elements. Each method reads one attribute of a DOM node and
 * returns " - " plus its value, or an empty string when the node or attribute is absent.
 */
package oracle.jdevimpl.webservices.policy.metadata;

import org.w3c.dom.Node;

/**
 * Functions that build display suffixes for policy nodes.
 */

public class MetadataFunctions {
    private MetadataFunctions() {}

    public static String getPolicyNodeName(Node param) {
     
     if ( param == null )  
     return "";
     
     Node   idNode = param.getAttributes().getNamedItemNS("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd","Id");
     
     return (idNode != null ) ? " - "+idNode.getNodeValue() : "";
    }
    public static String getPolicyReferenceURI(Node param) {
     
      if ( param == null ) 
             return "";
      
      // The attribute is looked up by plain name, unlike Id above, which needs the WS-Security
      // utility namespace. For example, URI="#p1" gives " - #p1".
      Node   uriNode = param.getAttributes().getNamedItem("URI");
      return (uriNode != null ) ? " - "+uriNode.getNodeValue() : "";
     
    }
}
