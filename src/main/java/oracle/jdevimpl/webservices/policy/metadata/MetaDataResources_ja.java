/*
 * Provides the Japanese bundle for the same nine keys as MetaDataResources, so
 * MetaDataResources.getBundle can resolve to this class under a Japanese default locale. It
 * extends ListResourceBundle directly, so it inherits none of the static helpers, and its key
 * constants repeat the base class's.
 */
package oracle.jdevimpl.webservices.policy.metadata;

import java.util.ListResourceBundle;

public class MetaDataResources_ja extends ListResourceBundle {

    public Object[][] getContents() {
        return contents;
    }

    /**
     * Five entries keep the base text and four are written as Unicode escapes. Each key must match
     * the base table exactly, or lookups for it fall back to the parent bundle.
     */
    static final Object[][] contents = { 
                                        {"Policy12","WS-Policy 1.2"},
                                        {"Policy15","WS-Policy 1.5"},
                                        {"SXPolicy11","WS-SecurityPolicy 1.1"},
                                        {"SXPolicy12","WS-SecurityPolicy 1.2"},
                                        {"SXUtility10","WS-Security\u30E6\u30FC\u30C6\u30A3\u30EA\u30C6\u30A3 1.0"},
                                        {"SXSecExt10","WS-Security SectExt 1.0"},
                                        {"XmlDSig",  "Xml\u30C7\u30B8\u30BF\u30EB\u7F72\u540D"},
                                        {"OraLog","Oracle\u30ED\u30AE\u30F3\u30B0\u30FB\u30DD\u30EA\u30B7\u30FC"},
                                        {"OraSX","Oracle\u30BB\u30AD\u30E5\u30EA\u30C6\u30A3\u30FB\u30DD\u30EA\u30B7\u30FC"},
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
