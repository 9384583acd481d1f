/*
 * Registers policy XML documents with the IDE when the addin is initialized. Documents are
 * recognized as PolicyNode if their root is a Policy element in either of two WS-Policy
 * namespaces, or if their file name ends with "_policy". Those nodes then get the XML editor, text
 * history, and metadata from the URLs that PolicyNode supplies. initialize does all the
 * registration, and registerMetadata is its last step.
 */
package oracle.jdevimpl.webservices.policy;

import java.net.URL;
import java.util.List;

import oracle.bali.xml.addin.XMLEditorAddin;
import oracle.bali.xml.metadata.MetadataRegistry;
import oracle.bali.xml.metadata.standalone.OracleStandaloneMetadataFactory;
import oracle.bali.xml.metadata.standalone.StandaloneMetadataFile;
import oracle.bali.xml.metadata.standalone.StandaloneMetadataFileException;
import oracle.bali.xml.metadata.standalone.StandaloneMetadataFileRegistry;
import oracle.bali.xml.metadata.standalone.StandaloneMetadataProvider;
import oracle.ide.Addin;
import oracle.ide.history.HistoryManager;
import oracle.ide.model.Recognizer;
import oracle.ide.model.TextNodeHistorian;
import oracle.ide.net.URLFileSystem;
import oracle.ide.xml.XMLRecognizer;
import oracle.jdevimpl.webservices.ide.PolicyNode;

/**
 * This class implements an addin that registers the relevant JDeveloper
 * subsystems with XML editor specialties.
 */
public class PolicyAddin implements Addin {

    public PolicyAddin() {
        super();
    }

    public void initialize() {
     // Policy roots in the older xmlsoap namespace and in the W3C namespace both map to
     // PolicyNode, so either WS-Policy version opens as the same node type.
     XMLRecognizer.mapNamespaceElemToClass( "http://schemas.xmlsoap.org/ws/2004/09/policy", "Policy", PolicyNode.class);
     XMLRecognizer.mapNamespaceElemToClass( "http://www.w3.org/ns/ws-policy", "Policy", PolicyNode.class);
     XMLEditorAddin.register(PolicyNode.class, ".xml", null, false);
    
     Recognizer lo_policy = new Recognizer() {
            public Class recognize(URL url) {
                String       file_name = URLFileSystem.getFileName(url);
                // The test is on the bare file name, so "orders_policy" matches while
                // "orders_policy.xml" does not, because that name ends in ".xml".
                if ( file_name.endsWith("_policy")) {
                   return PolicyNode.class;
                }
                return null;
            }
        }; 
        
       Recognizer.registerLowPriorityRecognizer(lo_policy);
        
     HistoryManager hm = HistoryManager.getHistoryManager();
     hm.registerHistorian(TextNodeHistorian.class, PolicyNode.class);
     
     registerMetadata(PolicyNode.getMetadataURLS());
    }
    private void registerMetadata(List<URL> urls) {
       // A StandaloneMetadataFileException from any file ends the loop there. Files after it are
       // not added, and because the exception is only printed, initialize still returns normally.
       try {
          StandaloneMetadataFileRegistry lo_fileRegistry = new StandaloneMetadataFileRegistry();
          for (int i = 0; i < urls.size(); i++) {
              StandaloneMetadataFile f = OracleStandaloneMetadataFactory.createStandaloneMetadataFile(urls.get(i));
              lo_fileRegistry.addStandaloneMetadataFile(f);
              // Each pass adds one file to the single registry created before the loop, then
              // registers a provider built over that registry under the same id. With three URLs,
              // the registration call runs three times.
              StandaloneMetadataProvider lo_policyProvider = new StandaloneMetadataProvider(MetadataRegistry.getInstance().getBaseMetadataProvider(), lo_fileRegistry);
              MetadataRegistry.getInstance().registerMetadataProvider(PolicyNode.POLICY_METADATA_PROVIDER_ID, lo_policyProvider);
          }
       } catch ( StandaloneMetadataFileException smfe ) {  smfe.printStackTrace();}
    }
}
