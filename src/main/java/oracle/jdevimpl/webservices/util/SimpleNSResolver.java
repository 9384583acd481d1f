package oracle.jdevimpl.webservices.util;

import oracle.xml.parser.v2.NSResolver;

/**
 * Knows exactly one prefix; every other prefix resolves to null.
 */
public class SimpleNSResolver implements NSResolver {
/**
     * Instantiates a new resolver that maps a single prefix
     * to a namespace.
     *
     * @param prefix the namespace prefix
     * @param namespace the namespace URI
     */
    public SimpleNSResolver(String prefix, String namespace) {
        _prefix = prefix;
        _namespace = namespace;
    }

    /**
     * Resolves the prefix to a namespace.
     *
     * @param prefix the namespace prefix
     *
     * @return the namespace for the supplied prefix
     */
    public String resolveNamespacePrefix(String prefix) {
        String namespace = null;
        // Case-sensitive match; a null prefix throws NullPointerException.
        if (prefix.equals(_prefix)) {
            namespace = _namespace;
        }
        return namespace;
    }

    private String _prefix;
    private String _namespace;
}
