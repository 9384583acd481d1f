/*
 * Provides the XML source node for WSDL documents, supplying WSDL-specific view and GUI factories,
 * a WSDLXmlModel, the "WSDL_METADATA" metadata provider and a shared DOM implementation. Its
 * grammar combines the WSDL binding schemas with PolicyNode's schema list. That grammar is cached
 * in a static weak reference of its own, separate from PolicyNode's. Indexing metadata likewise
 * combines the WSDL dependency files with PolicyNode's.
 */
package oracle.jdevimpl.webservices.ide;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.grammar.GrammarException;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.grammar.schema.SchemaGrammarProvider;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.metadata.MetadataRegistry;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.model.ElementAttributes;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wsdl.WSDLGuiFactory;
import oracle.jdevimpl.webservices.wsdl.WSDLModelUtils;
import oracle.jdevimpl.webservices.wsdl.WSDLViewFactory;
import oracle.jdevimpl.webservices.wsdl.WSDLXmlModel;
import oracle.xml.parser.v2.XMLDOMImplementation;

import org.w3c.dom.DOMImplementation;

public class WSDLArtifactNode extends XMLSourceNode {
    /**
     * One DOM implementation shared by all instances and returned from createDOMImplementation.
     */
    private static final XMLDOMImplementation _sDomImpl = new XMLDOMImplementation();
    private Icon m_icon = null;
    private static WeakReference<SchemaGrammarProvider> _storedSchemas;


    public WSDLArtifactNode() {
        super();
        // The icon is read from WebServicesArb once per node at construction, and getIcon returns
        // it unchanged.
        m_icon = WebServicesArb.getIcon(6);
        getAttributes().set(ElementAttributes.BUILDABLE);
    }

    public boolean supportsXmlContextAction(Action action) {
        // Blocks only actions whose command is "convertNode" or "surroundNode". An action with no
        // command value gives null here, which matches neither, so it is allowed.
        Object cmd = action.getValue(Action.ACTION_COMMAND_KEY);
        return !("convertNode".equals(cmd) || "surroundNode".equals(cmd));
    }

    //NOTE: overriding this method to always support the palette
    public boolean showAllValidComponentsPalettePage() {
        return true;
    }

    protected void registerViewFactories(JDevXmlContext context) {
        context.registerViewFactory(WSDLViewFactory.getInstance());
    }

    protected void registerGuiFactories(JDevXmlContext context) {
        context.registerGuiFactory(WSDLGuiFactory.getWSDLGuiFactory());
    }

    protected MetadataProvider createMetadataProvider(
            JDevXmlContext context, boolean isSourceModel) {
        return MetadataRegistry.getInstance().getMetadataProvider("WSDL_METADATA");
    }

    protected XmlModel createXmlModel(
            JDevXmlContext context, MetadataProvider provider) {
        return new WSDLXmlModel(provider);
    }

    public void setURL(URL newURL) {
        super.setURL(newURL);
    }

    public URL getProxyURL() {

        // Returns the same value as getURL; this class keeps no separate proxy location.
        return getURL();
    }

    public Icon getIcon() {
        return m_icon;
    }

    protected DOMImplementation createDOMImplementation() {
        return _sDomImpl;
    }

    @Override
    public GrammarProvider createGrammarProvider(JDevXmlContext context) {
        SchemaGrammarProvider sgp = null;

        // Uses the same caching scheme as PolicyNode.createGrammarProvider. As there, a
        // GrammarException stores whatever sgp holds at that point, including null.
        if (_storedSchemas != null) sgp = _storedSchemas.get();

        if (sgp == null ) {
            try {
                sgp = new SchemaGrammarProvider(super.createGrammarProvider(context));
                sgp.setEntityResolver(new PolicyNode.NullEntityResolver());
                sgp.addSchema(getClass().getResource("/oracle/jdevimpl/webservices/wsdl/metadata/wsdl.xsd"));
                sgp.addSchema(getClass().getResource("/oracle/jdevimpl/webservices/wsdl/metadata/soap.xsd"));
                sgp.addSchema(getClass().getResource("/oracle/jdevimpl/webservices/wsdl/metadata/soap12.xsd"));
                sgp.addSchema(getClass().getResource("/oracle/jdevimpl/webservices/wsdl/metadata/http.xsd"));
                sgp.addSchema(getClass().getResource("/oracle/jdevimpl/webservices/wsdl/metadata/encoding.xsd"));
                sgp.addSchema(getClass().getResource("/oracle/jdevimpl/webservices/wsdl/metadata/mime.xsd"));
                sgp.addSchema(getClass().getResource("/oracle/jdevimpl/webservices/wsdl/metadata/partnerlink.xsd"));
                sgp.addSchema(getClass().getResource("/oracle/jdevimpl/webservices/wsdl/metadata/wsdl_customizationschema_2_0.xsd"));
                // PolicyNode's full schema list is added after the WSDL schemas, so the grammar
                // also covers the policy and security schemas. The schema location from
                // WSDLModelUtils is added last.
                for (URL next : PolicyNode.getSchemaURLS()) {
                    sgp.addSchema(next);
                }
                sgp.addSchema(WSDLModelUtils.getSchemaXSDLocation());
            } catch (GrammarException ex) {
            }
            _storedSchemas = new WeakReference<SchemaGrammarProvider>(sgp);
        }

        return sgp;
    }

    public List<URL> getIndexingMetadataURLS() {
        // Builds a new list on each call: five WSDL and schema dependency files, followed by the
        // three from PolicyNode.getIndexingURLS.
        List<URL> list = new  ArrayList<URL>();
        list.add(getClass().getResource("/oracle/jdevimpl/webservices/wsdl/metadata/dependency-partnerlink_metadata.xml"));
        list.add(getClass().getResource("/oracle/jdevimpl/webservices/wsdl/metadata/dependency-soap_metadata.xml"));
        list.add(getClass().getResource("/oracle/jdevimpl/webservices/wsdl/metadata/dependency-soap12_metadata.xml"));
        list.add(getClass().getResource("/oracle/jdevimpl/webservices/wsdl/metadata/dependency-wsdl_metadata.xml"));
        list.add(getClass().getResource("/oracle/jdevimpl/xml/schema/dependency/dependency-metadata.xml"));
        list.addAll(PolicyNode.getIndexingURLS());
        return list;
    }

}
