/*
 * Supplies the English display names for policy-related namespaces, keyed by short ids that are
 * also exposed as string constants. The static helpers all go through one cached ResourceBundle
 * loaded by base name. Java's locale lookup may therefore return a locale-specific subclass such
 * as the _en or _ja bundle, with this table as the parent.
 */
package oracle.jdevimpl.webservices.policy.metadata;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

public class MetaDataResources extends ListResourceBundle {
    private static ResourceBundle instance;
    public MetaDataResources() {
        super();
    }

    public static final ResourceBundle getBundle() {
        // The bundle is loaded on the first call and reused afterwards. The locale is fixed by the
        // default in effect at that moment, so later changes to the default locale do not change
        // what these helpers return.
        if ( instance == null )
          instance =
                  ResourceBundle.getBundle("oracle.jdevimpl.webservices.policy.metadata.MetaDataResources");
        return instance;
     
    }
    /**
     * A key not in the table, such as "Policy13", makes getString throw MissingResourceException.
     */
    public static String get(String key) {
        return getBundle().getString( key );
    }
    /**
     * Same lookup as get under a second name.
     */
    public static String res(String key) {
      return get( key );
    }
    /**
     * The key's text is used as a MessageFormat pattern. None of the current values contains
     * braces or quotes, so format(POLICY12, x) returns "WS-Policy 1.2" unchanged.
     */
    public static String format(String key, Object ... args) {
     return  MessageFormat.format(get(key),args);
    
    }
    public Object[][] getContents() {
        return contents;
    }
    /**
     * Each row is a key and its display text, and every key equals one of the constants below.
     */
    static final Object[][] contents ={ {"Policy12","WS-Policy 1.2"},
                                        {"Policy15", "WS-Policy 1.5"},
                                        {"SXPolicy11", "WS-SecurityPolicy 1.1"},
                                        {"SXPolicy12", "WS-SecurityPolicy 1.2"},
                                        {"SXUtility10", "WS-Security Utility 1.0"},
                                        {"SXSecExt10", "WS-Security SectExt 1.0"},
                                        {"XmlDSig", "Xml Digital Signature"},
                                        {"OraLog","Oracle Logging Policies"},
                                        {"OraSX","Oracle Security Policies"},
                                       };
    public static final String POLICY12 = "Policy12";
    public static final String POLICY15 = "Policy15";
    public static final String SXPOLICY11 = "SXPolicy11";
    public static final String SXPOLICY12 = "SXPolicy12";
    public static final String SXUTILITY10 = "SXUtility10";
    public static final String SXSECEXT10 = "SXSecExt10";
    public static final String XMLDSIG = "XmlDSig";
    public static final String ORALOG = "OraLog";
    public static final String ORASX = "OraSX";
    
}
