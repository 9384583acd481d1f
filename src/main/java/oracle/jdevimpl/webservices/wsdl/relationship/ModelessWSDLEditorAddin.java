/*
 * Registers the WSDL visual editor with the IDE when initialize runs. This covers an explorer
 * class and palette handler for the editor, XML editor support for WSDLArtifactNode documents, and
 * a preferred layout that shows palette and inspector. It also loads metadata files for WSDL,
 * SOAP, HTTP, MIME, partner links and related vocabularies plus policy metadata, and a
 * WSDLController tied to the editor context menu. The editor can be opened more than once per
 * document, is the default, and bids weight 1.0 for WSDL artifact nodes and NaN for anything else.
 */
package oracle.jdevimpl.webservices.wsdl.relationship;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.bali.share.nls.StringUtils;
import oracle.bali.xml.addin.XMLEditorAddin;
import oracle.bali.xml.gui.jdev.XmlController;
import oracle.bali.xml.gui.jdev.explorer.XmlExplorer;
import oracle.bali.xml.gui.jdev.palette.VisualEditorItemHandler;
import oracle.bali.xml.metadata.MetadataRegistry;
import oracle.bali.xml.metadata.standalone.OracleStandaloneMetadataFactory;
import oracle.bali.xml.metadata.standalone.StandaloneMetadataFile;
import oracle.bali.xml.metadata.standalone.StandaloneMetadataFileException;
import oracle.bali.xml.metadata.standalone.StandaloneMetadataFileRegistry;
import oracle.bali.xml.metadata.standalone.StandaloneMetadataProvider;
import oracle.ide.controller.ContextMenu;
import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.EditorManager;
import oracle.ide.explorer.ExplorerManager;
import oracle.ide.layout.Layout;
import oracle.ide.layout.PreferredLayoutEvent;
import oracle.ide.layout.PreferredLayoutListener;
import oracle.ide.model.DocumentInfo;
import oracle.ide.model.Element;
import oracle.ide.util.MenuSpec;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.ide.PolicyNode;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;
import oracle.jdevimpl.webservices.wsdl.Constants;
import oracle.jdevimpl.webservices.wsdl.WSDLController;

// Duplicable editor addin, so that a single WSDL can be open
// in several editors at the same time.
public class ModelessWSDLEditorAddin extends EditorAddin 
                                     implements PreferredLayoutListener
{
  /**
   * Key under which registerMetadata registers every provider it builds.
   */
  public static final String WSDL_METADATA_PROVIDER_ID = "WSDL_METADATA";
  public static final String SOAP_METADATA_PROVIDER_ID = "SOAP_METADATA";
  public static final String HTTP_METADATA_PROVIDER_ID = "HTTP_METADATA";
  
  /**
   * Built lazily by getMenuSpecification; synchronized keeps two threads from building it twice.
   */
  private MenuSpec _menuSpec;
 
  public ModelessWSDLEditorAddin()
  {
    super();
  }

  @Override
  public void initialize()
  {
    ExplorerManager explorerMgr = ExplorerManager.getExplorerManager();
    explorerMgr.register(WSDLArtifactNode.class, WSDLExplorer.class, getEditorClass(),
                         WebServicesArb.getString(1266),
                         null);
    VisualEditorItemHandler.registerItemHandler(getEditorClass());
    DocumentInfo info = new DocumentInfo("Web Services Node", null);
    info.setIcon(WSDLArtifactNode.class);
    XMLEditorAddin.register(WSDLArtifactNode.class, "xml", null, false, null, true, info);

    EditorManager em = EditorManager.getEditorManager();
    // With no editor manager, the layout listener and dynamic registration are skipped and the
    // controller below is registered with a null context menu.
    if (em != null)
    {
      em.registerPreferredLayoutListener(WSDLArtifactNode.class, getEditorClass(), 
                                           "Xml Editing", this);
      EditorManager.getEditorManager().registerDynamic(this);
    }
    // Paths without a leading slash resolve against the package of Constants, the last one from
    // the classpath root; Class.getResource yields null for a resource it cannot find.
    URL[] metadata = new URL[] {
                                Constants.class.getResource("metadata/wsdl_metadata.xml"),
                                Constants.class.getResource("metadata/soap_metadata.xml"),
                                Constants.class.getResource("metadata/soap12_metadata.xml"),
                                Constants.class.getResource("metadata/http_metadata.xml"),
                                Constants.class.getResource("metadata/mime_metadata.xml"),
                                Constants.class.getResource("metadata/partnerlink_metadata.xml"),
                                Constants.class.getResource("metadata/error_metadata.xml"),
                                Constants.class.getResource("metadata/encoding_metadata.xml"),
                                Constants.class.getResource("metadata/wsdl_customizationschema_2_0_metadata.xml"),
                                Constants.class.getResource("/oracle/jdevimpl/xml/schema/XmlSchemaMetadata.xml"),
                               };  
    List<URL> metadataAsList = new ArrayList<URL>(Arrays.asList(metadata));
    // Policy metadata is appended after the fixed WSDL list, so the registry receives those files
    // last.
    metadataAsList.addAll(PolicyNode.getMetadataURLS());
    
    registerMetadata(metadataAsList);
    ContextMenu editorMenu = em != null ? em.getContextMenu() : null;
    XmlController.registerXmlController(new WSDLController(), editorMenu);
  }

  
  /**
   * Every file goes into one shared registry, and after each addition a new provider over the base
   * provider and that registry is registered under WSDL_METADATA. A file that fails to load throws
   * out of the loop, so it and any later URLs are skipped and only a stack trace is printed.
   */
  private void registerMetadata(List<URL> urls)
  {
    try 
    {
      StandaloneMetadataFileRegistry registry = new StandaloneMetadataFileRegistry();
      for (int i = 0; i < urls.size(); i++)
      {
        StandaloneMetadataFile file = 
          OracleStandaloneMetadataFactory.createStandaloneMetadataFile(urls.get(i));
        registry.addStandaloneMetadataFile(file);
        StandaloneMetadataProvider provider = 
          new StandaloneMetadataProvider(MetadataRegistry.getInstance().
                                         getBaseMetadataProvider(),
                                         registry);
        MetadataRegistry.getInstance().registerMetadataProvider(WSDL_METADATA_PROVIDER_ID, 
                                                                provider);
      }
    } 
    catch (StandaloneMetadataFileException smfe)
    {
      smfe.printStackTrace();
    }
  }

  @Override
  public boolean isDuplicable()
  {
    return true;
  }

  @Override
  public boolean isDefault()
  {
    return true;
  }
  
  @Override
  public Class getEditorClass()
  {
    return ModelessWSDLEditor.class;
  }

  @Override
  public synchronized MenuSpec getMenuSpecification()
  {
    if (_menuSpec == null)
    {
      String fullName = WebServicesArb.getString(1271);
      String name = StringUtils.stripMnemonic(fullName);     
      // The mnemonic key code is read from the marked character of the localized string, which is
      // then shown with the marker removed.
      Integer mnemonic = new Integer(StringUtils.getMnemonicKeyCode(fullName));
      _menuSpec = new MenuSpec(name, mnemonic, null);
    }
    return _menuSpec;
  }

  public void onInitializeLayout(PreferredLayoutEvent e)
  {
    Layout layout = e.getLayout();
    // Layout properties take strings, hence "true" via Boolean.TRUE.toString().
    layout.setProperty("Layout.ShowPalette2", Boolean.TRUE.toString());
    layout.setProperty("Layout.ShowInspector", Boolean.TRUE.toString());
  }

  public void onPreferredLayoutActivate(PreferredLayoutEvent e)
  {
    // Nop
  }
    
  /**
   * Explorer type passed to ExplorerManager.register in initialize; it adds nothing to
   * XmlExplorer.
   */
  public static class WSDLExplorer extends XmlExplorer
  {
  }

  @Override
  public float getEditorWeight(Element element)
  {
    if (element instanceof WSDLArtifactNode)
    {
      return 1.0f;
    }
    return Float.NaN;
  }
}
