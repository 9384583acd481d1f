package oracle.jdeveloper.webservices.wsdl;

import HTTPClient.AuthorizationInfo;
import HTTPClient.AuthorizationPrompter;
import HTTPClient.NVPair;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PushbackReader;
import java.io.Reader;
import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.net.ssl.SSLContext;
import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLLocator;
import javax.wsdl.xml.WSDLReader;
import javax.wsdl.xml.WSDLWriter;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.task.FixedNameTransactionTask;
import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.NodeEvent;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.NodeListener;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.webbrowser.ProxyOptions;
import oracle.j2ee.ws.common.processor.model.cas.CapabilityAssertions;
import oracle.j2ee.ws.common.processor.modeler.wsdl.SchemaAnalyzer;
import oracle.j2ee.ws.common.tools.api.FileSystemBasedWsdlLocator;
import oracle.j2ee.ws.common.tools.api.WSFileSystem;
import oracle.j2ee.ws.wsdl.extensions.jms.JMSExtensions;
import oracle.j2ee.ws.wsdl.extensions.oracle.dime.DimeExtension;
import oracle.j2ee.ws.wsdl.extensions.oracle.schema.SchemaExtension;
import oracle.j2ee.ws.wsdl.extensions.oracle.streaming.StreamAttachmentsExtension;
import oracle.j2ee.ws.wsdl.extensions.partnerlink.PartnerLinkExtensionRegistry;
import oracle.j2ee.ws.wsdl.extensions.wsif.ejb.EJBExtensionRegistry;
import oracle.j2ee.ws.wsdl.extensions.wsif.format.FormatExtensionRegistry;
import oracle.j2ee.ws.wsdl.extensions.wsif.java.JavaExtensionRegistry;
import oracle.j2ee.ws.wsdl.xml.WSDLReaderImpl;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.util.ModelUtil;
import oracle.javatools.util.Pair;
import oracle.jdeveloper.handler.classpath.ClasspathHandlerFacade;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;
import oracle.webservices.ConnectionConfig;
import oracle.wsm.policy.wsdl.extensions.PolicyExtensionSerializer;
import oracle.wsm.policy.wsdl.extensions.PolicyReferenceExtensionSerializer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;

import sun.net.www.protocol.https.Handler;

/**
 * This class provides a facade for getting/using a WSDLReader. The constructor
 * is private to assure the class is only instantiated through the getReader()
 * method. This class implements the Singleton pattern and provides caching.
 */
public class CachedWSDLReader implements WSDLReader {

    // factory impl class name
    private static final String WSDL_FACTORY =
        "oracle.j2ee.ws.wsdl.factory.WSDLFactoryImpl";
    private static CachedWSDLReader s_reader;

    private Map<WSDLLocator, Throwable> m_wsdlLocators =
        new HashMap<WSDLLocator, Throwable>();
    /**
     * Map<String, Long> 
     *  url -> readAt
     */
    private Map<String, Long> m_openNodes = new HashMap<String,Long>();
    private Set<String> m_obsoleteUrls = new HashSet<String>();
    private CleanUpThread cleanUpThread;

    private NodeListener nodeListener = new CachedNodeListener();

    private ThreadLocal<WSDLReaderImpl> m_reader = null;

    private WSDLFactory WSDL_FAC =
        WSDLFactory.newInstance(WSDL_FACTORY);

    private List<String> proxyOptions;
    private WSFileSystem fileSystem;

    /**
     * Contructor was made private to force users to call the getReader() member
     * function.
     */
    private CachedWSDLReader() throws WSDLException {
        super();
    }

    public void setFileSystem(WSFileSystem fileSystem) {
        this.fileSystem = fileSystem;
    }

    /**
     * m_openNodes is the lock for the reader, proxy snapshot and cache state. The proxy is only
     * compared once a reader exists, because getReaderImpl takes the first snapshot.
     */
    private void verifyProxyAndCachedContents() {
        synchronized (m_openNodes) {
            if (m_reader != null) {
                List<String> currentOptions = getProxyOptions();
                if (!ModelUtil.areEqual(currentOptions, proxyOptions)) {
                    proxyOptions = currentOptions;
                    // the proxy differs from the last time, so clean the
                    // WSDL cache and drop the readers
                    refreshWSDLCache();
                    // Dropping the ThreadLocal makes every thread build a new reader with the
                    // current proxy settings on its next call.
                    m_reader = null;
                }
            }
        }
    }

    private WSDLReaderImpl getReaderImpl() {
        synchronized (m_openNodes) {
            if (m_reader == null) {
                // Each thread gets its own WSDLReaderImpl, created lazily through
                // getNewReaderInstance().
                m_reader =
                        new ThreadLocal<WSDLReaderImpl>() {
                            @Override
                            protected WSDLReaderImpl initialValue() {
                                return getNewReaderInstance();
                            }
                        };
                // Snapshot taken with the reader so verifyProxyAndCachedContents can detect a
                // later change.
                proxyOptions = getProxyOptions();
            }
            // Read under the lock, as another thread's proxy check may drop the ThreadLocal.
            return m_reader.get();
        }
    }

    private List<String> getProxyOptions() {
        String[] javaProxyOptions = ProxyOptions.getProxyOptions().getJavaProxyOptions();
        // Missing options become an empty list, so "none" and "empty" compare as equal.
        return javaProxyOptions != null ? Arrays.asList(javaProxyOptions) : Collections.EMPTY_LIST;
    }

    public WSDLReaderImpl getNewReaderInstance() {
        ProxyOptions po = ProxyOptions.getProxyOptions();
        WSDLReaderImpl reader = (WSDLReaderImpl)WSDL_FAC.newWSDLReader();
        reader.setFeature("javax.wsdl.verbose", false);

        try {
            // If any registration throws, setExtensionRegistry is skipped and the reader keeps its
            // default registry. A partly filled registry is never installed.
            ExtensionRegistry extensionRegistry =
                WSDL_FAC.newPopulatedExtensionRegistry();

            SchemaExtension.registerSerializersAndTypes(extensionRegistry);
            JMSExtensions.registerSerializersAndTypes(extensionRegistry);
            CapabilityAssertions.registerSerializersAndTypes(extensionRegistry);
            DimeExtension.registerSerializersAndTypes(extensionRegistry);
            StreamAttachmentsExtension.registerSerializersAndTypes(extensionRegistry);

            JavaExtensionRegistry.registerSerializersAndTypes(extensionRegistry);
            EJBExtensionRegistry.registerSerializersAndTypes(extensionRegistry);
            FormatExtensionRegistry.registerSerializersAndTypes(extensionRegistry);
            new PolicyExtensionSerializer().registerSerializer(extensionRegistry);
            new PolicyReferenceExtensionSerializer().registerSerializer(extensionRegistry);

            PartnerLinkExtensionRegistry.registerSerializersAndTypes(extensionRegistry);

            reader.setExtensionRegistry(extensionRegistry);
        } catch (Exception e) {
            // ignore - keep the reader's default registry
        }


        // Proxy settings are applied only when a proxy is enabled and a host is set. A missing
        // port means 80, and a non-numeric port throws NumberFormatException out of this method.
        if (po.getUseProxy() && po.getProxyHost() != null) {
            reader.getConnectionConfiguration()
                  .setProxyAddress(new InetSocketAddress(po.getProxyHost(),
                                                         po.getProxyPort() !=
                                                         null ?
                                                         Integer.parseInt(po.getProxyPort()) :
                                                         80));
            String exceptions = po.getProxyExceptions();
            if (exceptions != null) {
                // The exception list is separated by "|", so "a|b" gives ["a", "b"].
                String[] splitList = exceptions.split("\\|");
                reader.getConnectionConfiguration()
                      .setDontProxyForList(Arrays.asList(splitList));
            } else {
                reader.getConnectionConfiguration()
                      .setDontProxyForList(Collections.EMPTY_LIST);
            }
        }
        reader.setAuthorizationPrompter(new SimpleAuthPrompt());
        try {
            // Uses the JVM default SSL context. If it is unavailable, the reader keeps its own
            // socket factory.
            reader.getConnectionConfiguration()
                  .setSSLSocketFactory(SSLContext.getDefault().getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
            // nothing to do - SSL protocol or trust info not available
        }
        return reader;
    }

    /**
     * Supplies credentials when the HTTP client meets an authentication challenge.
     */
    private class SimpleAuthPrompt implements AuthorizationPrompter {
        public NVPair getUsernamePassword(AuthorizationInfo challenge,
                                          boolean forProxy) {
            if (forProxy) {
                ProxyOptions proxy = ProxyOptions.getProxyOptions();
                String proxyUsername = proxy.getProxyUserName();
                // An empty or missing IDE proxy user name falls back to the http.proxyUsername
                // system property; the password falls back the same way.
                if (proxyUsername == null || proxyUsername.length() == 0)
                    proxyUsername = System.getProperty("http.proxyUsername");

                String proxyPassword = proxy.getProxyPassword();
                if (proxyPassword == null || proxyPassword.length() == 0)
                    proxyPassword = System.getProperty("http.proxyPassword");
                return new NVPair(proxyUsername, proxyPassword);
            } else {
                // Server credentials are requested from the JVM-wide Authenticator, using the
                // challenge host, port and scheme and the protocol "http". None (no authenticator,
                // or the prompt was cancelled) gives null, so the request is not authorized.
                PasswordAuthentication pa =
                    Authenticator.requestPasswordAuthentication(challenge.getHost(),
                                                                null,
                                                                challenge.getPort(),
                                                                "http",
                                                                null,
                                                                challenge.getScheme());
                if (pa == null)
                    return null;
                return new NVPair(pa.getUserName(),
                                  new String(pa.getPassword()));
            }
        }
    }

    /* ------------------------------------------------------------ */

    /**
     * Return the Extension Registry of the underlying reader. The Extension
     * Registry is used to serialize and deserialize extension elements.
     */
    public ExtensionRegistry getExtensionRegistry() {
        return getReaderImpl().getExtensionRegistry();
    }

    /**
     * Get the fully qualified class name of the concrete factory
     * implementation.
     */
    public String getFactoryImplName() {
        return getReaderImpl().getFactoryImplName();
    }

    /**
     * Return the value of a particular feature.
     * 
     * @param name
     *            The feature name.
     * @return The current state of the feature.
     * @exception IllegalArgumentException if the feature is not recognized by
     *                            this WSDLReader instance.
     */
    public boolean getFeature(java.lang.String name)
                                             throws IllegalArgumentException {
        return getReaderImpl().getFeature(name);
    }

    public ConnectionConfig getConnectionConfig() {
        verifyProxyAndCachedContents();
        return getReaderImpl().getConnectionConfiguration();
    }

    // -----------------------------------------------------------------------//
    // WSDLReader impl //
    // -----------------------------------------------------------------------//

    /**
     * Read a WSDL document from a specified document location.
     * 
     * @param wsdlURI
     *            The URI for the wsdl document to read.
     * @return WSDLDefinition
     */
    public Definition readWSDL(String wsdlURI) throws WSDLException {
        URL wsdlURL = URLFactory.newURL(wsdlURI);
        return readWSDL(wsdlURL);
    }

    /**
      * Read a WSDL document from a specified document location, reverting
      * open nodes that were not just read and collecting the referred to
      * schemas.
      * 
      * @param wsdlURL
      *            The URL for the wsdl document to read.
      * @return WSDLDefinition
      */
    public Definition readWSDLDirect(URL wsdlURL) throws WSDLException {
        return readWSDLInternal(wsdlURL, true);
    }

    /**
       * Read a WSDL document from a specified document location.
       * 
       * @param wsdlURL
       *            The URL for the wsdl document to read.
       * @return WSDLDefinition
       */
    public Definition readWSDL(URL wsdlURL) throws WSDLException {
        return readWSDLInternal(wsdlURL, false);
    }

    /**
     * Read a WSDL document from a specified document location.
     * 
     * @param wsdlURL
     *            The wsdl document to read.
     * @return WSDLDefinition
     */
    private Definition readWSDLInternal(URL wsdlURL,
                                        boolean direct) throws WSDLException {
        Definition def = null;
        WSDLLocator wsdlLocator = null;
        // Proxy changes are checked before the locator is made, so a changed proxy first
        // invalidates the cache and the thread readers.
        verifyProxyAndCachedContents();
        try {
            wsdlLocator = getWSDLLocator(wsdlURL,direct);
            if (wsdlLocator != null) {
                def = getReaderImpl().readWSDL(wsdlLocator);
                // if we have just referred to the underlying JDev node
                // then this is the last point at which the JDev node has valid
                // content, so parse all the referred to schema imports
                if (direct) {
                    try {
                        SchemaAnalyzer.collectSchemas(def, wsdlLocator);
                    } catch (IOException e) {
                        // An IOException from schema collection is rethrown as a WSDLException so
                        // callers see a single exception type.
                        throw new WSDLException(e.getLocalizedMessage(), "", e);
                    }
                }
            }
        } finally {
            // Closing the locator also closes its import readers and removes it from
            // m_wsdlLocators.
            if (wsdlLocator != null)
                wsdlLocator.close();
        }
        return def;
    }

    /**
     * Read a WSDL document from a specified context URI and wsdl location URI.
     * 
     * @param contextURI
     *            Represents the context from which the wsdlURI is relative.
     * @param wsdlURI
     *            A URI representing the location of the wsdl to be parsed.
     * @return WSDLDefinition
     */
    public Definition readWSDL(String contextURI,
                               String wsdlURI) throws WSDLException {
        verifyProxyAndCachedContents();
        return getReaderImpl().readWSDL(contextURI, wsdlURI);
    }

    /**
     * @deprecated
     */
    @Deprecated
    public Definition readWSDL(String documentBaseURI,
                               Document wsdlDocument) throws WSDLException {
        verifyProxyAndCachedContents();
        return getReaderImpl().readWSDL(documentBaseURI, wsdlDocument);
    }

    /**
     * Read a WSDL document from a specified DOM (definitions) element.
     * 
     * @param documentBaseURI
     *            Represents the context from which the wsdlURI is relative.
     * @param definitionsElement
     *            The definitions element to parse.
     * @return WSDLDefinition
     */
    public Definition readWSDL(String documentBaseURI,
                               Element definitionsElement) throws WSDLException {
        verifyProxyAndCachedContents();
        return getReaderImpl().readWSDL(documentBaseURI, definitionsElement);
    }

    /**
     * Read a WSDL document from a specified InputSource.
     * 
     * @param documentBaseURI
     *            URI representing the URI context of the wsdl.
     * @param inputSource
     *            InputSource representing the wsdl document to parse.
     * @return WSDLDefinition
     */
    public Definition readWSDL(String documentBaseURI,
                               InputSource inputSource) throws WSDLException {
        verifyProxyAndCachedContents();
        return getReaderImpl().readWSDL(documentBaseURI, inputSource);
    }

    /**
     * Read a WSDL document using the supplied WSDLLocator.
     */
    public Definition readWSDL(WSDLLocator locator) throws WSDLException {
        verifyProxyAndCachedContents();
        return getReaderImpl().readWSDL(locator);
    }

    /**
     * Read a WSDL document from a specified (definitions) element using the
     * supplied WSDLLocator.
     */
    public Definition readWSDL(WSDLLocator locator,
                               Element definitionsElement) throws WSDLException {
        verifyProxyAndCachedContents();
        return getReaderImpl().readWSDL(locator.getBaseURI(), definitionsElement);
    }

    /* ---------------------- super.set()/get() ---------------------- */

    /**
     * Set the Extension Registry. This allows overriding the default extension
     * registry. The replacement registry can be created from scratch or use the
     * default system type registry as a starting point.
     */
    public void setExtensionRegistry(ExtensionRegistry extReg) {
        getReaderImpl().setExtensionRegistry(extReg);
    }

    /**
     * Set the fully qualified class name of the concrete factory
     * implementation.
     */
    public void setFactoryImplName(String factoryImplName) throws UnsupportedOperationException {
        getReaderImpl().setFactoryImplName(factoryImplName);
    }

    /**
     * Set a particular feature in the underlying parser. This allows users of the
     * WSDLReader class to turn on and off certain features of the underlying
     * parser.
     * 
     * @param name
     *            The feature name.
     * @param value
     *            The feature value.
     * @exception IllegalArgumentException if the feature is not recognized by
     *                            this WSDLReader instance.
     */
    public void setFeature(java.lang.String name,
                           boolean value) throws IllegalArgumentException {
        getReaderImpl().setFeature(name, value);
    }

    /* ---------------------- Cached Reading Stuff ---------------- */
    /**
     * Returns true if the supplied URL corresponds to a node that we have
     * cached.
     */
    public boolean isCached(URL url) {
        boolean cached = false;
        Node node = NodeFactory.find(url);
        if (node != null) {
            String nodeUrl = node.getURL().toExternalForm();
            // Keys are node URL external forms, so the lookup goes through the node. A URL with no
            // node is never reported as cached.
            cached = m_openNodes.containsKey(nodeUrl);
        }
        return cached;
    }

    /**
     * Refresh all of the cache entries that we are still retaining a handle to
     */
    public void refreshWSDLCache() {
        synchronized (m_openNodes) {
            // Iterates over a copy because refreshWSDLCacheEntry removes keys from m_openNodes.
            List<String> openNodeUrls =
                new ArrayList<String>(m_openNodes.keySet());
            for (String nodeUrl : openNodeUrls) {
                URL url = URLFactory.newURL(nodeUrl);
                refreshWSDLCacheEntry(url);
            }
        }
    }

    /**
     * Refresh the corresponding cache entry on the supplied URL
     * 
     * @param url
     */
    public void refreshWSDLCacheEntry(URL url) {
        Node node = NodeFactory.find(url);
        if (node != null) {
            String nodeUrl = node.getURL().toExternalForm();
            synchronized (m_openNodes) {
                m_openNodes.remove(nodeUrl);
                // Marking the URL obsolete makes the next read revert the node if it is clean and
                // open.
                m_obsoleteUrls.add(nodeUrl);
                getCleanUpThread().remove(nodeUrl);
                // Listening stops until the next read of this node registers the listener again.
                node.removeNodeListener(nodeListener);
            }
        }
    }

    /**
     * Adds special protocol handling for readWSDL APIs.
     */
    public static URL addModifedProtocol(URL input) {
        String protocol = input.getProtocol();
        String newProtocol = null;
        if ("http".equals(protocol))
            newProtocol = "wsdlhttp";
        else if ("https".equals(protocol)) {
            newProtocol = "wsdlhttps";
        }
        if (newProtocol != null) {
            return URLFactory.newURL(newProtocol, input.getUserInfo(), input.getHost(),
                                     input.getPort(), input.getPath(),
                                     input.getQuery(), input.getRef());
        } else {
            return input;
        }
    }

    public static URL removeModifedProtocol(URL input) {
        String protocol = input.getProtocol();
        // Any protocol starting with "wsdl" loses that prefix, so "wsdlhttps" becomes "https".
        String newProtocol =
            protocol.startsWith("wsdl") ? protocol.substring(4) : null;
        if (newProtocol != null) {
            return URLFactory.newURL(newProtocol, input.getUserInfo(), input.getHost(),
                                     input.getPort(), input.getPath(),
                                     input.getQuery(), input.getRef());
        } else {
            return input;
        }
    }

    // this listener is used to cleanup the cache entries
    private class CachedNodeListener extends NodeListener {

        @Override
        public void nodeOpened(NodeEvent e) {
            debug("nodeOpened", e);
            rememberNode(e);
        }

        @Override
        public void nodeReverted(NodeEvent e) {
            // Forgetting then remembering gives a fresh read time and a new clean-up entry, and
            // clears any obsolete mark.
            debug("nodeReverted", e);
            forgetNode(e);
            rememberNode(e);
        }

        @Override
        public void nodeClosed(NodeEvent e) {
            debug("nodeClosed", e);
            forgetNode(e);
            // After close or delete the listener is removed, so later events for this node are not
            // tracked.
            e.getNode().removeNodeListener(this);
        }

        @Override
        public void nodeDeleted(NodeEvent e) {
            debug("nodeDeleted", e);
            forgetNode(e);
            e.getNode().removeNodeListener(this);
        }

        @Override
        public void nodeRenamed(NodeEvent e, URL oldUrl, URL newUrl) {
            debug("nodeRenamed", e);
            String newNodeUrl = newUrl.toExternalForm();
            String oldNodeUrl = oldUrl.toExternalForm();
            // The obsolete mark, read time and clean-up entry all move from the old URL to the new
            // one; an untracked old URL leaves the new one untracked.
            synchronized (m_openNodes) {
                if (m_obsoleteUrls.remove(oldNodeUrl)) {
                    m_obsoleteUrls.add(newNodeUrl);
                }
                Long lastReadAt = m_openNodes.get(oldNodeUrl);
                m_openNodes.remove(oldNodeUrl);
                if (lastReadAt != null)
                    m_openNodes.put(newNodeUrl, lastReadAt);
                getCleanUpThread().rename(oldNodeUrl, newNodeUrl);
            }
        }

        private void debug(String method, NodeEvent e) {
        }


        private void rememberNode(NodeEvent e) {
            synchronized (m_openNodes) {
                Long lastReadAt = System.currentTimeMillis();
                String nodeUrl = e.getNodeURL().toExternalForm();
                m_openNodes.put(nodeUrl, lastReadAt);
                // A freshly opened or reverted node is current again, so it is no longer obsolete.
                m_obsoleteUrls.remove(nodeUrl);
                Node node = e.getNode();
                if (node instanceof TextNode) {
                    TextNode textNode = (TextNode)node;
                    // Only text nodes have a buffer to hand to the clean-up thread, which drops
                    // the entry after the timeout.
                    TextBuffer textBuffer = textNode.acquireTextBuffer();
                    getCleanUpThread().add(nodeUrl, textBuffer);
                }
            }
        }

        private void forgetNode(NodeEvent e) {
            synchronized (m_openNodes) {
                String nodeUrl = e.getNodeURL().toExternalForm();
                // The obsolete mark is cleared only for URLs that were tracked as open.
                if (m_openNodes.remove(nodeUrl) != null) {
                    m_obsoleteUrls.remove(nodeUrl);
                }
                getCleanUpThread().remove(nodeUrl);
            }
        }
    }

    /* ------------------ WSDL artifact/JDev node stuff ----------------- */

    public final synchronized static CachedWSDLReader getReader() throws WSDLException {
        if (s_reader == null) {
            s_reader = new CachedWSDLReader();
        }
        return s_reader;
    }

    public final static void updateWsdl(final Definition wsdl,
                                        final URL wsdlURL) throws Exception {

        WSDLArtifactNode wsdlNode =
            (WSDLArtifactNode)NodeFactory.find(wsdlURL);

        // Create a Writer to write out the WSDL model, we'll need
        // it whether we're writing to a new node or one we've got that 
        // already exists
        WSDLFactory fac = WSDLFactory.newInstance(WSDL_FACTORY);
        final WSDLWriter wrt = fac.newWSDLWriter();

        // handle cases where we have no node yet
        if (wsdlNode == null) {

            OutputStreamWriter osw =
                new OutputStreamWriter(URLFileSystem.openOutputStream(wsdlURL),
                                       "UTF-8");
            try {
                wrt.writeWSDL(wsdl, osw);
            } finally {
                osw.close();
            }
        } else {
            //Need to write the output as model modifications
            //otherwise we'll get a save failure
            JDevXmlContext xmlContext =
                WSDLArtifactNode.getXmlContext(Context.newIdeContext(wsdlNode));

            final Document wsdlDoc = wrt.getDocument(wsdl);
            // Whitespace is removed before import so the replaced model carries no formatting text
            // nodes.
            stripWhiteSpace(wsdlDoc);
          
            FixedNameTransactionTask saveDoc = new FixedNameTransactionTask(
                WebServicesArb.getString(1668)) {
                @Override
                protected void performTask(AbstractModel model) {
                    Document modelDocument = model.getDocument();
                    // The first child of the written document is taken as its root element.
                    org.w3c.dom.Node defDocumentElement =
                        modelDocument.importNode(wsdlDoc.getFirstChild(),
                                                 true);
                    Element originalDocumentElement =
                        modelDocument.getDocumentElement();
                    // If the model has no root element, the transaction changes nothing.
                    if (originalDocumentElement != null) {
                        modelDocument.replaceChild(defDocumentElement,
                                                   originalDocumentElement);
                    }
                }
            };
            saveDoc.run(xmlContext.getModel());
        }
    }

    /**
     * Removes only text nodes the parser flagged as element content whitespace, in this node and
     * all its descendants.
     */
    public static void stripWhiteSpace(org.w3c.dom.Node node) { 
        if (node.getNodeType()==org.w3c.dom.Node.TEXT_NODE)
        { 
            if (((Text)node).isElementContentWhitespace())
            {
                org.w3c.dom.Node parentNode = node.getParentNode();
                parentNode.removeChild(node);
            }
            return;
        } 
        org.w3c.dom.Node child = node.getFirstChild();
        org.w3c.dom.Node next;
        while (child != null) 
        {
            // The next sibling is read before recursing because the recursive call may remove the
            // child.
            next = child.getNextSibling();
            stripWhiteSpace(child);
            child = next;
        } 
    }

    public WSDLLocator getWSDLLocator(URL wsdlURL, boolean direct) {
        WSDLLocator wsdlLocator =  getWSDLLocatorOrig(wsdlURL, direct);
        if (wsdlLocator != null) {
            synchronized (m_wsdlLocators) {
                // create a handle so that we can retrospectively debug who 
                // left the Locator open, if necessary
                m_wsdlLocators.put(wsdlLocator, new Throwable());
            }
        }
        return wsdlLocator;
    }
    
    private WSDLLocator getWSDLLocatorOrig(URL wsdlURL, boolean direct) {
        WSDLLocator wsdlLocator = null;
        boolean notFound = false;
        Pair<Reader, String> result = null;
        try {
            try {
                result =
                        getReaderForExistingFile(wsdlURL, direct);
            } catch (FileNotFoundException e) {
                notFound = true;
            }

            // On not found this returns null, and readWSDLInternal then returns a null Definition
            // without parsing.
            if (!notFound) {
                wsdlLocator =
                        new LocalFileSystemBasedWsdlLocator(wsdlURL.toString(),
                                                            result.getFirst(),
                                                            fileSystem,
                                                            direct);
                wsdlLocator.getBaseInputSource().setEncoding(result.getSecond());
            }
        } finally {
            // If no locator was built, nothing else owns the reader, so it is closed here.
            if (wsdlLocator == null && result != null) {
                try {
                    result.getFirst().close();
                } catch (IOException e) {
                    // Nothing to do.
                }
            }
        }

        return wsdlLocator;

    }
    
    
    private Pair<Reader, String> getReaderForExistingFile(URL url,
                                              boolean direct) throws FileNotFoundException {
        Pair<Reader, String> result = new Pair<Reader, String>();
        // Rebuilds an https URL with the JDK https Handler so later opening uses that handler. If
        // this fails, the original URL is kept.
        if ("https".equals(url.getProtocol())) {
            try {
                url = new URL(url, "" , new Handler());
            } catch(Exception e) {
                // Ignore
            }
        }

        // make sure URL node resolvable AND Oracle URL conform
        boolean nodeExists = NodeFactory.find(url) != null;
        // Either an existing IDE node or an existing file is enough; anything else is reported as
        // not found.
        if (nodeExists || URLFileSystem.exists(url)) {
            Node node = getNode(url);
            if (node instanceof TextNode) {
                try {
                    // will need this to clean cached nodeRenamed(), nodeOpened() etc.
                    node.addNodeListener(nodeListener);

                    TextNode textNode = (TextNode)node;
                    // Reverting must happen before getReader() so the reader sees the reloaded
                    // content.
                    revertObsoleteJDevNode(textNode, direct);
                    Reader r = textNode.getReader();
                    // A push-back size of 1 is enough because at most the single first character
                    // is ever unread.
                    PushbackReader pbr =
                        new PushbackReader(r, 1); // push-back BOM char
                    // Only keep the pushed back read if it isn't a BOM character.
                    int firstCharacter = pbr.read();
                    // A leading U+FEFF byte order mark is dropped so the parser does not see it as
                    // content. Any other first character is pushed back; an empty text has none.
                    if (firstCharacter != 0xFEFF && firstCharacter != -1) {
                        pbr.unread(firstCharacter);
                    }
                    result.setFirst(pbr);
                    result.setSecond(textNode.getSaveEncoding());
                } catch (IOException e) {
                    // Read failures are reported as not found, so callers take their not-found
                    // path instead.
                    throw new FileNotFoundException(e.getMessage());
                }
            }
        } else {
            throw new FileNotFoundException("File " +
                                            url.toExternalForm() + " did not exist");
        }
        return result;
    }

    private void revertObsoleteJDevNode(final TextNode textNode, final boolean direct) {
        String nodeUrl = textNode.getURL().toExternalForm();
        // NB: removal of the node from the open nodes happens in
        // nodeReverted/nodeClosed/nodeDeleted events
        synchronized (m_openNodes) {
            // Only clean, open nodes are reverted, so unsaved editor changes are never discarded
            // here.
            if (textNode != null && !textNode.isDirty() && textNode.isOpen()) {
                // A node is reverted when it was marked obsolete, or on a direct read when it has
                // not been read in the last 10 seconds. The nodeReverted handler then stamps a
                // fresh read time.
                if (m_obsoleteUrls.contains(nodeUrl) ||
                    (direct && !nodeJustRead(nodeUrl))) {
                    try {
                        // The revert runs under the node's write lock; any failure leaves the node
                        // as it was.
                        textNode.callUnderWriteLock(
                            new Callable<Void>() {
                            public Void call() throws IOException {
                                textNode.revert();
                                return null;
                            }
                        });
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
        }
    }
    
    private boolean nodeJustRead(String nodeUrl) {
        Long lastReadAt = m_openNodes.get(nodeUrl);
        // Just read means within the last 10000 ms. A read stamped at t counts until t+9999 and no
        // longer at t+10000.
        return lastReadAt != null &&
            System.currentTimeMillis() - lastReadAt < 10000L;
    }

    private Node getNode(URL fileURL) {
        try {
            return NodeFactory.findOrCreate(fileURL);
        } catch (Exception e) {
            // We failed for some reason, which is okay.
            return null;
        }
    }

    /**
     * Ensures that all the WSDLLocators we have created have been closed
     * We do not use this Locator outside of the try using the finally
     * and we need to ensure that they are closed so that they drop their
     * nodes that we may otherwise leave open :-/
     */
    public void clearUpWsdlLocators() {
        // ugly hack to check that the undercovers WSDLImportLocalizer
        // have closed their imports :-/
        synchronized (m_wsdlLocators) {
            // Iterates over a copy because close() on our locators removes itself from
            // m_wsdlLocators on this same thread. The lock is re-entrant, so changing the live map
            // here would break the iteration.
            for (Map.Entry<WSDLLocator, Throwable> entry : new ArrayList<Map.Entry<WSDLLocator, Throwable>>(m_wsdlLocators.entrySet())) {
                if (entry == null) {
                    continue;
                }
                WSDLLocator wsdlLocator = entry.getKey();
                Throwable throwable = entry.getValue();
                if (wsdlLocator != null && throwable != null) {
                    String calledFrom =
                        stackTraceContains(throwable.getStackTrace(),
                                           new String[][] { { "oracle.j2ee.ws.common.wsdl.WSDLImportLocalizer",
                                                              "localize" } });
                    // Locators created under WSDLImportLocalizer.localize are closed quietly. Any
                    // other still-open locator also prints the stack trace recorded when it was
                    // created.
                    if (calledFrom == null) {
                        System.out.println("Workaround: Close wsdlLocator created in");
                        throwable.printStackTrace(System.out);
                    }
                    wsdlLocator.close();
                }
            }
        }
    }

    private String stackTraceContains(StackTraceElement[] stackTrace,
                                      String[][] classAndMethodArray) {
        String found = null;
        // The break only leaves the inner loop, so the result is the last matching frame as "class
        // method", or null if none match.
        for (StackTraceElement stackTraceElement : stackTrace) {
            String className = stackTraceElement.getClassName();
            String methodName = stackTraceElement.getMethodName();
            for (String[] classAndMethod : classAndMethodArray) {
                if (className.equals(classAndMethod[0]) &&
                    methodName.equals(classAndMethod[1])) {
                    found = className + ' ' + methodName;
                    break;
                }
            }
        }
        return found;
    }
    
    private class LocalFileSystemBasedWsdlLocator
            extends FileSystemBasedWsdlLocator {
        // The list of readers that correspond to the getInputSource (for free
        // standing parts) and getImportInputSource method that are called. We
        // maintain this so we can close them properly in the close() method.
        private List<Reader> importReaders = new ArrayList<Reader>();
        private boolean _direct;
        /**
         * Each URL gets the direct revert check only the first time this locator reads it. The
         * base WSDL is counted as already visited.
         */
        private Set<String>previouslyVisitedURL=new HashSet<String>();

        LocalFileSystemBasedWsdlLocator(String baseWsdl, Reader baseWsdlReader,
                                        WSFileSystem fileSystem,
                                        boolean direct) {
            super(baseWsdl, baseWsdlReader, fileSystem);
            previouslyVisitedURL.add(baseWsdl);
            _direct = direct;
        }
        
        @Override
        public String getURLString(String url, String parent) {
            // Only relative locations are resolved by the superclass.
            if (URLFactory.newURL(url) != null) {
                // already an absolute URL - just normalise embedded ".." segments
                return removeEmbeddedDotDots(url);
            } else {
                return super.getURLString(url, parent);
            }
        }

        protected InputSource getInputSource(String importLocation) {
            InputSource inputSource = null;
            Pair<Reader, String> result = null;
            try {
                URL url = URLFactory.newURL(importLocation);
                // Locations that are not URLs are tried as classpath resources.
                if (url == null) {
                    try {
                        // see if we are trying to load a class:path WSDL
                        url =
                                ClasspathHandlerFacade.resolveClasspathURL(URLFactory.newURL("classpath",
                                                                                             importLocation));
                    } catch (IOException e) {
                        // not a classpath URL
                    }
                }
                if (url != null) {
                    String externalForm = url.toExternalForm();
                    result =
                            getReaderForExistingFile(url,
                                                     _direct &&
                                                     !previouslyVisitedURL.contains(externalForm));
                    previouslyVisitedURL.add(externalForm);
                    inputSource = new InputSource(result.getFirst());
                    inputSource.setEncoding(result.getSecond());
                    inputSource.setSystemId(url.toExternalForm());
                } else {
                    throw new FileNotFoundException(importLocation);
                }
                // Readers are kept so close() can release them.
                importReaders.add(result.getFirst());
            } catch (FileNotFoundException e) {
                // If we can't find it we deliberately do not set the
                // inputSource as we want to allow the default implementation
                // the chance to do something
                inputSource = null;
            } finally {
                if (inputSource == null && result != null) {
                    try {
                        result.getFirst().close();
                    } catch (IOException e) {
                        // Nothing to do.
                    }
                }
            }
            return inputSource;
        }

        /**
         * Get the InputSource on a specified import given a base location hint,
         * returning null if the import location cannot be resolved to a URL.
         *
         * @param parentLocation
         *          Location representing the contextual location for a relative
         *          import.
         * @param importLocation
         *          Location for the imported wsdl.
         * @return InputSource
         */
        @Override
        public InputSource getImportInputSource(String parentLocation,
                                                String importLocation) {
            URL url = URLFactory.newURL(importLocation);
            // A relative import is resolved against the parent location, or against "." when there
            // is no parent.
            if (url == null) {
                // resolve the import relative to the parent location
                URL parentURL =
                    URLFactory.newDirURL((parentLocation == null) ? "." :
                                         parentLocation);
                url = URLFactory.newURL(parentURL, importLocation);
            }
            if (url == null) {
                // Unresolvable imports give null instead of asking the superclass.
                return null;
            }
            InputSource src =
                super.getImportInputSource(parentLocation, importLocation);
            lastImportUri = src.getSystemId();
            return src;
        }

        @Override
        public void close() {
            try {
                // A failure in super.close() is ignored so the import readers are still closed and
                // the locator is deregistered.
                super.close();
            } catch (Exception e) {
                // ignore
            }
            for (Reader importReader : importReaders) {
                try {
                    importReader.close();
                } catch (Exception e) {
                    // Nothing to do.
                }
            }
            synchronized (m_wsdlLocators) {
                m_wsdlLocators.remove(this);
            }
        }
    }
        
    private class CleanUpThread extends Thread {
        /**
         * Buffers are kept for 600000 ms, that is 10 minutes after they were added.
         */
        private final static int TIMEOUT = 600000;
        // Queue of TextBuffers (oldest at head).
        private List<TextBufferWrapper> textBufferQueue = new ArrayList<TextBufferWrapper>();
        // Map<String, TextBufferWrapper> keyed by Node URL
        private Map<String, TextBufferWrapper> urlToTextBuffer = new HashMap<String, TextBufferWrapper>();

        private class TextBufferWrapper {
            String nodeUrl;
            TextBuffer textBuffer;
            long created; // Time in millis

            public TextBufferWrapper(String nodeUrl,
                                     TextBuffer textBuffer) {
                this.nodeUrl = nodeUrl;
                this.textBuffer = textBuffer;
                this.created = System.currentTimeMillis();
            }
        }

        public CleanUpThread() {
            super();
            // A daemon thread, so the endless loop in run() does not keep the JVM alive.
            setDaemon(true);
            setName("CachedWSDLReaderCleanUp");
            // The thread starts from the constructor, so getCleanUpThread() yields a running
            // thread.
            start();
        }

        @Override
        public void run() {
            removeOldTextBuffers();
        }

        private synchronized void removeOldTextBuffers() {
            while (true) {
                long timeoutAt = System.currentTimeMillis() - TIMEOUT;
                long waitFor = 0;
                while (!textBufferQueue.isEmpty()) {
                    TextBufferWrapper wrapper =
                        textBufferQueue.get(0); // oldest TextBuffer
                    // Wrappers are appended in creation order, so the head is the oldest. Once the
                    // head is younger than the timeout, nothing behind it can be due. For example,
                    // a head created 5 minutes ago gives a wait of 300000 ms.
                    if (wrapper.created > timeoutAt) {
                        waitFor =
                                Math.max(wrapper.created + TIMEOUT - System.currentTimeMillis(),
                                         10000); // prevent busy loop below
                        break;
                    }
                    // Drops the wrapper from both the queue and the URL map, so later calls to
                    // remove or rename for that URL find nothing.
                    remove(wrapper, wrapper.nodeUrl);
                }
                try {
                    // Only run() calls this method, on this thread, so the current thread is this
                    // object. It already holds this monitor, and waiting releases it so add,
                    // remove and rename can proceed. A waitFor of 0 (empty queue) waits until
                    // notify() is called.
                    Thread.currentThread().wait(waitFor);
                } catch (InterruptedException e) {
                    // Ignore
                }
            }
        }

        public synchronized void add(String nodeUrl,
                                     TextBuffer textBuffer) {
            TextBufferWrapper wrapper =
                new TextBufferWrapper(nodeUrl, textBuffer);
            textBufferQueue.add(wrapper);
            urlToTextBuffer.put(nodeUrl, wrapper);
            // Wakes the waiting loop so a wait computed for an older or empty queue is
            // recalculated.
            notify(); // wake up the clean-up thread
        }

        public synchronized void remove(String nodeUrl) {
            TextBufferWrapper wrapper = urlToTextBuffer.remove(nodeUrl);
            if (wrapper != null) {
                remove(wrapper, nodeUrl);
                notify(); // wake up the clean-up thread
            }
        }

        private void remove(TextBufferWrapper wrapper,
                            String nodeUrl) {
            textBufferQueue.remove(wrapper);
            urlToTextBuffer.remove(nodeUrl);
            // gives back the buffer that rememberNode acquired
            Node node = NodeFactory.find(URLFactory.newURL(nodeUrl));
            if (node instanceof TextNode)
                ((TextNode)node).releaseTextBuffer();
        }

        public synchronized void rename(String oldNodeUrl,
                                        String newNodeUrl) {
            // The wrapper keeps its place in the queue, so renaming does not reset its age.
            TextBufferWrapper wrapper = urlToTextBuffer.remove(oldNodeUrl);
            if (wrapper != null) {
                urlToTextBuffer.remove(oldNodeUrl);
                urlToTextBuffer.put(newNodeUrl, wrapper);
                wrapper.nodeUrl = newNodeUrl;
            }
        }
    }

    /**
     * The clean-up thread is created and started on first use only.
     */
    private synchronized CleanUpThread getCleanUpThread() {
        if (cleanUpThread == null) {
            cleanUpThread = new CleanUpThread();
        }
        return cleanUpThread;
    }
}
