/*
 * Holds shared names for WSDL editing: namespace URIs, element and prefix names, editor usage
 * labels, and XmlKey paths that locate WSDL elements and attributes under the definitions root and
 * under partner-link elements. The static block builds most keys by growing, editing and clearing
 * one list of qualified names. That works because ROOT_KEY is initialized earlier in textual
 * order. ModifiedNSResolver maps the fixed prefixes to their URIs for lookups against a parsed
 * WSDL document and defers every other prefix to the document itself.
 */
package oracle.jdevimpl.webservices.wsdl;

import java.util.ArrayList;

import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlUsage;
import oracle.xml.parser.v2.NSResolver;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Constants {


    public static final String EXTENSION = ".wsdl";
    public static final String SCHEMA_NAME = "wsdl.xsd";
    
    /**
     * Appending SCHEMA_NAME gives "/oracle/jdevimpl/webservices/wsdl/metadata/wsdl.xsd"; the
     * trailing slash lets a file name be joined without adding a separator.
     */
    public static final String METADATA_PACKAGE =
        "/oracle/jdevimpl/webservices/wsdl/metadata/";


    // Namespaces
    public static final String NS_URI = "http://schemas.xmlsoap.org/wsdl/";
    public static final String SOAP_NS_URI = "http://schemas.xmlsoap.org/wsdl/soap/";
    public static final String WSIF_JAVA_NS_URI = "http://schemas.xmlsoap.org/wsdl/java/";
    public static final String WSIF_EJB_NS_URI = "http://schemas.xmlsoap.org/wsdl/ejb/";
    public static final String WSIF_JCA_NS_URI = "http://schemas.xmlsoap.org/wsdl/jca/";
    public static final String WSIF_JMS_NS_URI = "http://schemas.xmlsoap.org/wsdl/jms/";
    public static final String WSIF_FORMAT_NS_URI =
        "http://schemas.xmlsoap.org/wsdl/formatbinding/";
    public static final String MIME_NS_URI = "http://schemas.xmlsoap.org/wsdl/mime/";
    public static final String SOAP12_NS_URI =
        "http://schemas.xmlsoap.org/wsdl/soap12/";
    public static final String SOAP_HTTP_TRANSPORT =
        "http://schemas.xmlsoap.org/soap/http";
    public static final String ENCODING_STYLE_ENCODED =
        "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String PARTNER_LINK_NS =
        "http://schemas.xmlsoap.org/ws/2003/05/partner-link/";
    public static final String SCHEMA_URI = "http://www.w3.org/2001/XMLSchema";
    public static final String SOAP_11_ENVELOPE_URI =
        "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String SOAP_12_ENVELOPE_URI =
        "http://www.w3.org/2003/05/soap-envelope";
    public static final String ERROR_URI =
        "http://jdeveloper.oracle.com/webservices/error";
    public static final String FN_URI = 
        "http://www.w3.org/2005/02/xpath-functions";

    /**
     * ModifiedNSResolver maps these prefixes to fixed URIs: "wsdl" to the document's definitions
     * namespace, "xsd" to SCHEMA_URI, "plink" to PARTNER_LINK_NS, and the function prefix to
     * FN_URI.
     */
    public static final String WSDL_BINDING = "wsdl";
    public static final String SCHEMA_BINDING = "xsd";
    public static final String PARTNERLINK_BINDING = "plink";
    public static final String FUNCTION_BINDING = "schema-function-internal-jdev";
    
    public static final String PARTNER_LINK_TYPE = "partnerLinkType";
    public static final String PARTNER_LINK_ROLE = "role";
    /**
     * ROOT_KEY is built from this local name, while ModifiedNSResolver searches for the same name
     * as a literal string.
     */
    public static final String ROOT_ELEMENT = "definitions";
    public static final String PART = "part";
    public static final String PORT = "port";

    // Elements
    public static final String MESSAGE = "message";
    public static final String OPERATION = "operation";
    public static final String PORT_TYPE = "portType";
    public static final String BINDING = "binding";
    public static final String SERVICE = "service";
    public static final String IMPORT = "import";
    public static final String POLICIES = "policies";
    public static final String TYPES = "types";
    public static final String TYPE = "type";
    public static final String INPUT = "input";
    public static final String OUTPUT = "output";
    public static final String FAULT = "fault";

    /**
     * Used only to build KEY_SCHEMA.
     */
    private static final String SCHEMA = "schema";
    

    /**
     * The first four usage labels reuse element names as their text, and USAGE_EDITOR is the usage
     * that WSDLController passes to its superclass.
     */
    public static final XmlUsage USAGE_MESSAGE = new XmlUsage(MESSAGE);
    public static final XmlUsage USAGE_PORT_TYPE = new XmlUsage(PORT_TYPE);
    public static final XmlUsage USAGE_BINDING = new XmlUsage(BINDING);
    public static final XmlUsage USAGE_SERVICE = new XmlUsage(SERVICE);
    public static final XmlUsage USAGE_EDITOR = new XmlUsage("WSDL_EDITOR");
    public static final XmlUsage USAGE_NEW_EDITOR = new XmlUsage("WSDL_NEW_EDITOR");
    public static final XmlUsage USAGE_SCHEMA_EDITOR = new XmlUsage("WSDL_SCHEMA_EDITOR");
    // Messages
    public static final XmlKey KEY_MESSAGE;
    public static final XmlKey KEY_MESSAGE_ATTRIBUTE_NAME;
    // message parts
    public static final XmlKey KEY_MESSAGE_PART;
    public static final XmlKey KEY_MESSAGE_PART_ATTRIBUTE_NAME;
    // Port Types
    public static final XmlKey KEY_PORT_TYPE;
    public static final XmlKey KEY_PORT_TYPE_ATTRIBUTE_NAME;
    // Port Type Operations
    public static final XmlKey KEY_PORT_TYPE_OPERATION;
    public static final XmlKey KEY_PORT_TYPE_OPERATION_ATTRIBUTE_NAME;
    public static final XmlKey KEY_PORT_TYPE_OPERATION_INPUT;
    public static final XmlKey KEY_PORT_TYPE_OPERATION_OUTPUT;
    public static final XmlKey KEY_PORT_TYPE_OPERATION_FAULT;
    // Bindings
    public static final XmlKey KEY_BINDING;
    public static final XmlKey KEY_BINDING_OPERATION;
    // Services
    public static final XmlKey KEY_SERVICE;
    public static final XmlKey KEY_SERVICE_ATTRIBUTE_NAME;
    // service ports
    public static final XmlKey KEY_SERVICE_PORT;
    public static final XmlKey KEY_SERVICE_PORT_ATTRIBUTE_NAME;
    public static final XmlKey KEY_SERVICE_PORT_ATTRIBUTE_BINDING;

    public static final XmlKey KEY_PARTNER_LINK;
    public static final XmlKey KEY_PARTNER_LINK_NAME;
    public static final XmlKey KEY_PARTNER_LINK_ROLE;
    public static final XmlKey KEY_PARTNER_LINK_ROLE_NAME;
    public static final XmlKey KEY_PARTNER_LINK_ROLE_PORTTYPE;
    public static final XmlKey KEY_PARTNER_LINK_ROLE_PORTTYPE_NAME;
  
    //imports
    public static final XmlKey KEY_IMPORT;
    public static final XmlKey KEY_IMPORT_LOCATION;
    public static final XmlKey KEY_IMPORT_NAMESPACE;
    // types
    public static final XmlKey KEY_TYPES;
    public static final XmlKey KEY_DEFS;
    public static final XmlKey KEY_WSDL_NAMESPACE =
        ImmutableXmlKey.createNamespaceKey(NS_URI);
    public static final XmlKey KEY_PARTNERLINK_NAMESPACE =
        ImmutableXmlKey.createNamespaceKey(PARTNER_LINK_NS);
    /**
     * Built from a namespace and a local name alone, unlike the path-based keys of the static
     * block.
     */
    public static final XmlKey KEY_SCHEMA =
        ImmutableXmlKey.createElementKey(SCHEMA_URI, SCHEMA);
    public static final XmlKey KEY_SCHEMA_IMPORT = 
        ImmutableXmlKey.createElementKey(SCHEMA_URI, IMPORT);
    // Root
    public static final XmlKey ROOT_KEY =
        ImmutableXmlKey.createElementKey(NS_URI, ROOT_ELEMENT);
    static {
        // One list is reused for every path. It is cleared before each group and then extended one
        // child name at a time, so each key is built from the list's contents at the moment of its
        // call. ROOT_KEY, declared above, is already set when this block runs.
        ArrayList path = new ArrayList(2);
        path.add(ROOT_KEY.getElementQName());
        // Placeholder so that index 1 exists; without it, the set(1, ...) below would throw
        // IndexOutOfBoundsException on a one-element list.
        path.add(null);
        
        // Gives the path definitions/types, both names in NS_URI.
        path.set(1, QualifiedName.getQualifiedName(NS_URI, TYPES));
        KEY_TYPES = ImmutableXmlKey.createElementKey(path);
        
        // KEY_DEFS and ROOT_KEY are the same object.
        KEY_DEFS = ROOT_KEY;
        
        path.clear();
        path.add(ROOT_KEY.getElementQName());
        path.add(QualifiedName.getQualifiedName(NS_URI, IMPORT));
        KEY_IMPORT = ImmutableXmlKey.createElementKey(path);
        // An attribute key takes the element path plus an attribute name, here definitions/import
        // with location, and then with namespace.
        KEY_IMPORT_LOCATION = ImmutableXmlKey.createAttributeKey(path, "location");
        KEY_IMPORT_NAMESPACE = ImmutableXmlKey.createAttributeKey(path, "namespace");
        
        // Bindings 
        path.clear();
        path.add(ROOT_KEY.getElementQName());
        path.add(QualifiedName.getQualifiedName(NS_URI, BINDING));
        KEY_BINDING = ImmutableXmlKey.createElementKey(path);

        // Extends the binding path rather than clearing it, giving definitions/binding/operation.
        path.add(QualifiedName.getQualifiedName(NS_URI, OPERATION));
        KEY_BINDING_OPERATION = ImmutableXmlKey.createElementKey(path);

        
        // PortTypes 
        path.clear();
        path.add(ROOT_KEY.getElementQName());
        path.add(QualifiedName.getQualifiedName(NS_URI, PORT_TYPE));
        KEY_PORT_TYPE = ImmutableXmlKey.createElementKey(path);
        KEY_PORT_TYPE_ATTRIBUTE_NAME = ImmutableXmlKey.createAttributeKey(path, "name");

        path.add(QualifiedName.getQualifiedName(NS_URI, OPERATION));
        KEY_PORT_TYPE_OPERATION = ImmutableXmlKey.createElementKey(path);
        KEY_PORT_TYPE_OPERATION_ATTRIBUTE_NAME = ImmutableXmlKey.createAttributeKey(path, "name");

        // The list now holds the four names definitions/portType/operation/input. Each set(3, ...)
        // swaps only the last name, yielding the output and then the fault paths with the same
        // prefix.
        path.add(QualifiedName.getQualifiedName(NS_URI, INPUT));
        KEY_PORT_TYPE_OPERATION_INPUT = ImmutableXmlKey.createElementKey(path);
        path.set(3, QualifiedName.getQualifiedName(NS_URI, OUTPUT));
        KEY_PORT_TYPE_OPERATION_OUTPUT = ImmutableXmlKey.createElementKey(path);
        path.set(3, QualifiedName.getQualifiedName(NS_URI, FAULT));
        KEY_PORT_TYPE_OPERATION_FAULT = ImmutableXmlKey.createElementKey(path);


        // Messages 
        path.clear();
        path.add(ROOT_KEY.getElementQName());
        path.add(QualifiedName.getQualifiedName(NS_URI, MESSAGE));
        KEY_MESSAGE = ImmutableXmlKey.createElementKey(path);
        KEY_MESSAGE_ATTRIBUTE_NAME = ImmutableXmlKey.createAttributeKey(path, "name");

        // Parts sit under messages as definitions/message/part, and the name attribute key uses
        // the same three-name path.
        path.add(QualifiedName.getQualifiedName(NS_URI, PART));
        KEY_MESSAGE_PART = ImmutableXmlKey.createElementKey(path);
        KEY_MESSAGE_PART_ATTRIBUTE_NAME = ImmutableXmlKey.createAttributeKey(path, "name");


        // Services 
        
        path.clear();
        path.add(ROOT_KEY.getElementQName());
        path.add(QualifiedName.getQualifiedName(NS_URI, SERVICE));
        KEY_SERVICE = ImmutableXmlKey.createElementKey(path);
        KEY_SERVICE_ATTRIBUTE_NAME = ImmutableXmlKey.createAttributeKey(path, "name");

        path.add(QualifiedName.getQualifiedName(NS_URI, PORT));
        KEY_SERVICE_PORT = ImmutableXmlKey.createElementKey(path);
        KEY_SERVICE_PORT_ATTRIBUTE_NAME = ImmutableXmlKey.createAttributeKey(path, "name");
        // Both attribute keys share the port path definitions/service/port and differ only in the
        // attribute name.
        KEY_SERVICE_PORT_ATTRIBUTE_BINDING = ImmutableXmlKey.createAttributeKey(path, "binding");


         // partnerlinktypes

        path.clear();
        // Partner-link keys are not rooted at definitions. The element key comes from a namespace
        // and local name, and the path starts at partnerLinkType itself.
        KEY_PARTNER_LINK =
          ImmutableXmlKey.createElementKey(PARTNER_LINK_NS, PARTNER_LINK_TYPE);
        path.add(KEY_PARTNER_LINK.getElementQName());
        KEY_PARTNER_LINK_NAME =
          ImmutableXmlKey.createAttributeKey(path, "name");

        path.add(QualifiedName.getQualifiedName(PARTNER_LINK_NS, PARTNER_LINK_ROLE));
        KEY_PARTNER_LINK_ROLE =
          ImmutableXmlKey.createElementKey(path);
        KEY_PARTNER_LINK_ROLE_NAME =
          ImmutableXmlKey.createAttributeKey(path, "name");
        
        // The final path is partnerLinkType/role/portType, all in PARTNER_LINK_NS, so this
        // portType is the partner-link element rather than the WSDL one.
        path.add(QualifiedName.getQualifiedName(PARTNER_LINK_NS, PORT_TYPE));
        KEY_PARTNER_LINK_ROLE_PORTTYPE =
          ImmutableXmlKey.createElementKey(path);
        KEY_PARTNER_LINK_ROLE_PORTTYPE_NAME =
          ImmutableXmlKey.createAttributeKey(path, "name");
    }

    /**
     * NSResolver that maps the standard WSDL, schema, function and
     * partner link prefixes and falls back to the document's own prefixes.
     */

    public static class ModifiedNSResolver implements NSResolver {
        /**
         * Held as XMLDocument so that unlisted prefixes can be resolved through the document's own
         * resolveNamespacePrefix.
         */
        private XMLDocument _doc;

        public ModifiedNSResolver(Document doc) {
            super();
            // The cast throws ClassCastException if the Document is not an XMLDocument.
            _doc = (XMLDocument)doc;
        }

        public String resolveNamespacePrefix(String prefix) {
            String namespace;
            // Fixed prefixes are tested before the document's declarations. If a document binds
            // "xsd" to some other URI, this resolver still returns SCHEMA_URI for it.
            if (prefix.equals(WSDL_BINDING)) {
                // Any prefix can be used for the wsdl namespace, so the
                // "definitions" element is looked up to determine the
                // actual namespace of the document.
                NodeList list = _doc.getElementsByTagName("definitions");
                // Only the first matching element counts, and with no match the prefix falls back
                // to NS_URI.
                Node definitions = (list.getLength() > 0) ? list.item(0) : null;
                if (definitions != null) {
                    namespace = definitions.getNamespaceURI();
                } else {
                    namespace = NS_URI;
                }
            } else if (prefix.equals(SCHEMA_BINDING)) {
                namespace = SCHEMA_URI;
            } else if (prefix.equals(FUNCTION_BINDING)) {
                namespace = FN_URI;
            } else if (prefix.equals(PARTNERLINK_BINDING)) {
                namespace = PARTNER_LINK_NS;
            } else {
                namespace = _doc.resolveNamespacePrefix(prefix);
            }
            return namespace;
        }
    }

}
