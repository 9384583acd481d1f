/*
 * Adapts the schema name mapper to WSDL documents. It adds two WSDL-namespace names to the
 * superclass's element lookup, takes the default target namespace from the root wsdl:definitions
 * element, marks the query as a schema query, and names the XQuery resource to run.
 */
package oracle.jdevimpl.webservices.wsdl.property;

import javax.xml.namespace.QName;

import oracle.jdevimpl.webservices.wsdl.Constants;
import oracle.jdevimpl.xml.schema.property.SchemaNameMapper;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLNode;
import oracle.xml.parser.v2.XSLException;
import oracle.xquery.PreparedXQuery;

import org.w3c.dom.Node;

public class SchemaWSDLNameMapper extends SchemaNameMapper {

    public SchemaWSDLNameMapper() {
        // Maps the WSDL-namespace name element to xsd:element and the name type to type, in the
        // lookup table inherited from the superclass.
        _elementLookup.put(new QName("http://schemas.xmlsoap.org/wsdl/",
                                     "element"), "xsd:element");
        _elementLookup.put(new QName("http://schemas.xmlsoap.org/wsdl/", "type"),
                           "type");
    }

    public String getDefaultTargetNamespace(XMLDocument doc,
                                            XMLNode contextNode) throws XSLException {
       
       Node targetNamespace = doc.selectSingleNode("wsdl:definitions/@targetNamespace", new Constants.ModifiedNSResolver(doc));
       // A definitions element with no targetNamespace attribute gives an empty string.
       return targetNamespace == null ? "" : targetNamespace.getNodeValue();
    }

    public void modifyQuery(PreparedXQuery pq) {
       // Binds the external query variable isSchema to true.
       pq.setBoolean(new QName("isSchema"), true);
       
    }
    
    public String getXQueryPath() {
        return "/oracle/jdevimpl/webservices/wsdl/xquery/ModelWalk.xquery";
    }
}
