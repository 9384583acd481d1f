/*
 * Japanese bundle for the same keys. It extends ListResourceBundle directly rather than the base
 * class, so it declares its own getContents and key constants.
 */
package oracle.jdevimpl.webservices.wsdl.metadata;

import java.util.ListResourceBundle;

public class MetaDataResource_ja extends ListResourceBundle {

    public Object[][] getContents() {
        return contents;
    }

    /**
     * The values are written as Unicode escapes. A key missing here falls back to the parent
     * bundle that ResourceBundle resolves.
     */
    static final Object[][] contents = {
        { "WSDL", "WSDL" },
        { "SOAP12", "SOAP 1.2\u30d0\u30a4\u30f3\u30c7\u30a3\u30f3\u30b0" },
        { "SOAP11", "SOAP 1.1\u30d0\u30a4\u30f3\u30c7\u30a3\u30f3\u30b0" },
        { "SOAPEncoding", "SOAP\u30a8\u30f3\u30b3\u30fc\u30c7\u30a3\u30f3\u30b0" },
        { "PartnerLink", "\u30d1\u30fc\u30c8\u30ca\u30fb\u30ea\u30f3\u30af" },
        { "Mime", "MIME\u30d0\u30a4\u30f3\u30c7\u30a3\u30f3\u30b0" },
        { "Http", "HTTP\u30d0\u30a4\u30f3\u30c7\u30a3\u30f3\u30b0" },
        { "JaxWsBinding", "JAX-WS\u306e\u30ab\u30b9\u30bf\u30de\u30a4\u30ba" }
    };
    /**
     * These duplicate the base constants, so both sets must stay in step with the keys above.
     */
    public static final String WSDL = "WSDL";
    public static final String SOAP12 = "SOAP12";
    public static final String SOAP11 = "SOAP11";
    public static final String SOAPENCODING = "SOAPEncoding";
    public static final String PARTNERLINK = "PartnerLink";
    public static final String MIME = "Mime";
    public static final String HTTP = "Http";
    public static final String JAXWSBINDING =
        "JaxWsBinding";
}
