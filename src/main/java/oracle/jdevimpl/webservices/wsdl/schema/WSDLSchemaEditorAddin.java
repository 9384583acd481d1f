/*
 * Registers a schema visual editor for WSDL content with the IDE. It supplies the editor's menu
 * entry and names SchemaEditor as the editor class. In initialize it wires the palette item
 * handler, the preferred layout for WSDL artifact nodes and an XML controller under the
 * schema-editor usage. getEditorWeight then ranks this editor for WSDL artifact nodes only.
 */
package oracle.jdevimpl.webservices.wsdl.schema;

import oracle.bali.share.nls.StringUtils;
import oracle.bali.xml.addin.palette.XMLPaletteManager;
import oracle.bali.xml.gui.jdev.StandardXmlVisualEditor;
import oracle.bali.xml.gui.jdev.XmlController;
import oracle.bali.xml.gui.jdev.XmlEditorController;
import oracle.ide.controller.ContextMenu;
import oracle.ide.editor.EditorManager;
import oracle.ide.layout.PreferredLayoutListener;
import oracle.ide.model.Element;
import oracle.ide.util.MenuSpec;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;
import oracle.jdevimpl.webservices.wsdl.Constants;
import oracle.jdevimpl.xml.schema.XmlSchemaEditorAddin;
import oracle.jdevimpl.xml.schema.XmlSchemaItemHandler;

/**
 * Schema editor for WSDL files
 */
public class WSDLSchemaEditorAddin 
  extends XmlSchemaEditorAddin
  implements PreferredLayoutListener
{  
  private MenuSpec _menuSpec;
  
  public WSDLSchemaEditorAddin()
  {
    super();
  }



  public MenuSpec getMenuSpecification()
  {
    // The menu spec is built once and cached. The resource string carries a mnemonic marker, which
    // is stripped for the label and turned into a key code for the mnemonic.
    if (_menuSpec == null)
    {
      String fullName = WebServicesArb.getString(1269);
      String name = StringUtils.stripMnemonic(fullName);
      Integer mnemonic = new Integer(StringUtils.getMnemonicKeyCode(fullName));
      _menuSpec = new MenuSpec(name, mnemonic, null);
    }

    return _menuSpec;
  }
  
  public Class getEditorClass()
  {
    return SchemaEditor.class;
  }
    
  /*
   * Initialize the WSDLSchemaEditorAddin.
   */
  public void initialize()
  {
    XMLPaletteManager.registerItemHandler(XmlSchemaItemHandler.getInstance(),
                                          getEditorClass());

    // register the editor to be preferred for WSDLArtifactNode content
    EditorManager em = EditorManager.getEditorManager();
    // The preferred layout for WSDL artifact nodes and the dynamic editor are registered only when
    // an editor manager exists.
    if (em != null)
    {
      em.registerPreferredLayoutListener(WSDLArtifactNode.class,
                                         getEditorClass(),
                                         "Xml Editing",
                                         this);
      em.registerDynamic(this);
    }
    ContextMenu editorMenu = em != null ? em.getContextMenu() : null;
    // The controller is registered even when no editor manager exists, and then gets a null
    // context menu.
    XmlController.registerXmlController(
              new XmlEditorController(Constants.USAGE_SCHEMA_EDITOR), editorMenu);
  }

  public static class SchemaEditor extends StandardXmlVisualEditor
  {
    public SchemaEditor()
    {
      // The editor and the controller registered in initialize share the schema-editor usage
      // constant.
      super(Constants.USAGE_SCHEMA_EDITOR);
    }    
  }

  public float getEditorWeight(Element element) {
    
    // A WSDL artifact node gets weight 0.98, and any other element gets Float.NaN instead of a
    // number.
    if (element instanceof WSDLArtifactNode) {
      return 0.98f;
    }
      
    return Float.NaN;
  
  }
  
}
