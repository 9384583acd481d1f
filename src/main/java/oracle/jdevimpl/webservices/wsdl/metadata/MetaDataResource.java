/*
 * Supplies display labels for the WSDL extension kinds, such as the SOAP, MIME and HTTP bindings,
 * through the standard ResourceBundle lookup. The static helpers load the bundle for the current
 * locale once and then fetch or format strings by the key constants declared at the end.
 */
package oracle.jdevimpl.webservices.wsdl.metadata;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class MetaDataResource extends ListResourceBundle {
  static private ResourceBundle instance;

  public static final ResourceBundle getBundle() {
    // The bundle is cached after the first call, so later changes to the default locale are not
    // picked up.
    if (instance == null) {
      instance = ResourceBundle.getBundle("oracle.jdevimpl.webservices.wsdl.metadata.MetaDataResource");
    }
    return instance;
  }

  public static String get(String key) {
    // getString throws MissingResourceException for a key absent from the resolved bundle chain.
    return getBundle().getString(key);
  }

  public static String res(String key) {
    return get(key);

  }


  public static String format(String key, Object... arguments) {
      // MessageFormat fills placeholders, so a value "{0} Binding" with argument "SOAP" would give
      // "SOAP Binding".
      return MessageFormat.format(get(key), arguments);

  }

    public Object[][] getContents() {
        return contents;
    }

    static final Object[][] contents = {
        { "WSDL", "WSDL" },
        { "SOAP12", "SOAP 1.2 Binding" },
        { "SOAP11", "SOAP 1.1 Binding" },
        { "SOAPEncoding", "Soap Encoding" },
        { "PartnerLink", "Partner Links" },
        { "Mime", "Mime Binding" },
        { "Http", "Http Binding" },
        { "JaxWsBinding", "JAX-WS Customization" }
    };

    /**
     * Each constant must equal a key in contents.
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
