/*
 * Provides the XML source node for WS-Policy documents. It builds the schema grammar used for
 * policy XML, looks up the metadata provider registered under POLICY_METADATA_PROVIDER_ID, and
 * supplies resource URL lists for schemas, metadata and dependency indexing. The grammar provider
 * is held in a static weak reference: all instances share it while it is still reachable, and a
 * new one is built after it has been collected. NullEntityResolver, used while loading those
 * schemas and also by WSDLArtifactNode, answers remote http: references with local stub documents
 * instead of fetching them.
 */
package oracle.jdevimpl.webservices.ide;

import java.io.StringReader;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.grammar.GrammarException;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.grammar.schema.SchemaGrammarProvider;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.metadata.MetadataRegistry;
import oracle.ide.model.ElementAttributes;
import oracle.javatools.icons.OracleIcons;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class PolicyNode extends XMLSourceNode {

    /**
     * MetadataRegistry looks this up by exact string, so it must match the id under which the
     * policy metadata provider is registered.
     */
    public static final String POLICY_METADATA_PROVIDER_ID = "WS-PolicyMetadatata";
    /**
     * Shared by every PolicyNode. Because the reference is weak, the garbage collector may drop
     * the built grammar, and createGrammarProvider then rebuilds it.
     */
    private static WeakReference<SchemaGrammarProvider> _storedSchemas;

    public PolicyNode() {
        super();
        // Sets the BUILDABLE element attribute on each new node.
        getAttributes().set(ElementAttributes.BUILDABLE);
    }

    //NOTE: overriding this method to always support the palette
    public boolean showAllValidComponentsPalettePage() {
        return true;
    }

    public Icon getIcon() {
        return OracleIcons.getIcon("constraint.png");
    }

    /**
     * Smaller schema set holding only ws-policy.xsd, which getSchemaURLS also includes; a new list
     * is returned on each call. Class.getResource yields null for a resource that is not on the
     * class path, so any entry in these lists can be null.
     */
    @SuppressWarnings("unchecked")
  public static List<URL> getBasicSchemaURLS() {
        List<URL> list = new ArrayList<URL>();
        list.add(PolicyNode.class.getResource("/weblogic/wsee/policy/schema/ws-policy.xsd"));
        return list;
    }

    /**
     * Full schema set, loaded in this order into the grammar by createGrammarProvider here and in
     * WSDLArtifactNode.
     */
    @SuppressWarnings("unchecked")
  public static List<URL> getSchemaURLS() {
        List<URL> list = new ArrayList<URL>();
        list.add(PolicyNode.class.getResource("/weblogic/wsee/policy/schema/oasis-200401-wss-wssecurity-utility-1.0.xsd"));
        list.add(PolicyNode.class.getResource("/weblogic/wsee/policy/schema/oasis-200401-wss-wssecurity-secext-1.0.xsd"));
        list.add(PolicyNode.class.getResource("/weblogic/wsee/policy/schema/xmldsig-core-schema.xsd"));
        list.add(PolicyNode.class.getResource("/weblogic/wsee/policy/schema/ws-policy.xsd"));
        list.add(PolicyNode.class.getResource("/weblogic/wsee/policy/schema/ws-policy15.xsd"));
        list.add(PolicyNode.class.getResource("/weblogic/wsee/security/policy11/schema/ws-securitypolicy.xsd"));
        list.add(PolicyNode.class.getResource("/oracle/jdevimpl/webservices/policy/metadata/ws-securitypolicy-1.2.xsd"));
        list.add(PolicyNode.class.getResource("/oracle/jdevimpl/webservices/policy/metadata/oralgp-apr-01-2008.xsd"));
        list.add(PolicyNode.class.getResource("/oracle/jdevimpl/webservices/policy/metadata/orasp-apr-15-2008.xsd"));
        return list;
    }

    /**
     * Four metadata files; getMetadataURLS returns the same four first, followed by five more.
     */
    @SuppressWarnings("unchecked")
  public static List<URL> getBasicMetadataURLS() {
        List<URL> list = new ArrayList<URL>();
        list.add(PolicyNode.class.getResource("/oracle/jdevimpl/webservices/policy/metadata/sx-utility10_metadata.xml"));
        list.add(PolicyNode.class.getResource("/oracle/jdevimpl/webservices/policy/metadata/sx-secext10_metadata.xml"));
        list.add(PolicyNode.class.getResource("/oracle/jdevimpl/webservices/policy/metadata/xmldsig_metadata.xml"));
        list.add(PolicyNode.class.getResource("/oracle/jdevimpl/webservices/policy/metadata/policy12_metadata.xml"));
        return list;
    }

    @SuppressWarnings("unchecked")
  public static List<URL> getMetadataURLS() {
        List<URL> list = new ArrayList<URL>();
        list.add(PolicyNode.class.getResource("/oracle/jdevimpl/webservices/policy/metadata/sx-utility10_metadata.xml"));
        list.add(PolicyNode.class.getResource("/oracle/jdevimpl/webservices/policy/metadata/sx-secext10_metadata.xml"));
        list.add(PolicyNode.class.getResource("/oracle/jdevimpl/webservices/policy/metadata/xmldsig_metadata.xml"));
        list.add(PolicyNode.class.getResource("/oracle/jdevimpl/webservices/policy/metadata/policy12_metadata.xml"));
        list.add(PolicyNode.class.getResource("/oracle/jdevimpl/webservices/policy/metadata/policy15_metadata.xml"));
        list.add(PolicyNode.class.getResource("/oracle/jdevimpl/webservices/policy/metadata/sx-policy11_metadata.xml"));
        list.add(PolicyNode.class.getResource("/oracle/jdevimpl/webservices/policy/metadata/sx-policy12_metadata.xml"));
        list.add(PolicyNode.class.getResource("/oracle/jdevimpl/webservices/policy/metadata/orasx-policy200601_metadata.xml"));
        list.add(PolicyNode.class.getResource("/oracle/jdevimpl/webservices/policy/metadata/oralg-policy200601_metadata.xml"));
        return list;
    }

    /**
     * Returns the cached provider while the weak reference still holds one. Otherwise it wraps the
     * superclass grammar provider, attaches NullEntityResolver so remote references in the schemas
     * resolve to stubs, and adds each schema from getSchemaURLS.
     */
    @Override
    public GrammarProvider createGrammarProvider(JDevXmlContext context) {
        SchemaGrammarProvider sgp = null;

        if (_storedSchemas != null) sgp = _storedSchemas.get();

        if (sgp == null) {
            try {
                sgp = new SchemaGrammarProvider(super.createGrammarProvider(context));
                sgp.setEntityResolver(new NullEntityResolver());
                for (URL url : getSchemaURLS()) {
                    sgp.addSchema(url);
                }
            } catch (GrammarException ex) {
            }
            // A GrammarException leaves sgp as it stood: either a provider holding the schemas
            // added so far, or null if the constructor threw. Either value is stored and returned,
            // and a stored null makes the next call build again.
            _storedSchemas = new WeakReference<SchemaGrammarProvider>(sgp);
        }

        return sgp;
    }

    protected MetadataProvider createMetadataProvider(
            JDevXmlContext context, boolean isSourceModel) {
        // Ignores context and isSourceModel, so every node gets the same registered provider.
        return MetadataRegistry.getInstance().getMetadataProvider(POLICY_METADATA_PROVIDER_ID);
    }

    /**
     * Indexing counterpart of the basic lists: only the policy 1.2 dependency file, which
     * getIndexingURLS also contains.
     */
    @SuppressWarnings("unchecked")
  public static List<URL> getBasicIndexingURLS() {
        List<URL> list = new ArrayList<URL>();
        list.add(PolicyNode.class.getResource("/oracle/jdevimpl/webservices/policy/metadata/dependency-policy12_metadata.xml"));
        return list;
    }

    @SuppressWarnings("unchecked")
  public static List<URL> getIndexingURLS() {
        List<URL> list = new ArrayList<URL>();
        list.add(PolicyNode.class.getResource("/oracle/jdevimpl/webservices/policy/metadata/dependency-sx-utility10_metadata.xml"));
        list.add(PolicyNode.class.getResource("/oracle/jdevimpl/webservices/policy/metadata/dependency-policy12_metadata.xml"));
        list.add(PolicyNode.class.getResource("/oracle/jdevimpl/webservices/policy/metadata/dependency-policy15_metadata.xml"));
        return list;
    }

    public static class NullEntityResolver implements EntityResolver {
        /**
         * Returning null tells the SAX parser to resolve the system id itself. That happens for a
         * null systemId and for any id not starting with "http:".
         */
        public InputSource resolveEntity(String publicId, String systemId) {
            if (systemId != null) {
                String alias = systemId;
                if (alias == null) alias = systemId;
                // Boolean.getBoolean is true only when the system property
                // jdev.load.remote.schemas is set to "true", ignoring case; otherwise an http:
                // reference is not fetched. For example, an id ending in "/a.xsd" gets the empty
                // schema, and one ending in "/a.dtd" gets a bare XML declaration.
                if (alias.startsWith("http:") &&
                    !Boolean.getBoolean("jdev.load.remote.schemas")) {
                    // sometimes dtds are used for the namespace, so lets try
                    // to handle this case as well
                    if (!alias.endsWith(".dtd")) {
                        // An empty document element in the XML Schema namespace, so the reference
                        // parses as a schema that declares nothing.
                        return new InputSource(
                                new StringReader("<?xml version=\"1.0\" encoding=\"windows-1252\" ?><schema xmlns=\"http://www.w3.org/2001/XMLSchema\" />"));
                    } else {
                        // Only an XML declaration, returned for references ending in .dtd.
                        return new InputSource(
                                new StringReader("<?xml version=\"1.0\" encoding=\"windows-1252\" ?>"));
                    }
                } else if (!systemId.equals(alias)) {
                    return new InputSource(alias);
                }
            }
            return null;
        }
    }

    /**
     * Instance hook that returns the full indexing list from getIndexingURLS.
     */
    @SuppressWarnings("unchecked")
  public List<URL> getIndexingMetadataURLS() {
        return getIndexingURLS();
    }
}
