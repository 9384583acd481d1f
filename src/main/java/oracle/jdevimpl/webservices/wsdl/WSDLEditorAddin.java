/*
 * Registers WSDL document support in the IDE. initialize makes files ending in .wsdl, and XML
 * documents whose root is the WSDL-namespace "definitions" element, open as WSDLArtifactNode. It
 * also adds an editor listener and a context setup hook that gives WSDL contexts the schema and
 * WSDL operation factories. The addin opens documents in StandardXmlVisualEditor, is neither
 * duplicable nor the default editor, and builds its menu entry on first request. The inner
 * listener gives code editors on WSDL nodes the WSDL help topic and the XML help provider, and it
 * tracks the last activated editor.
 */
package oracle.jdevimpl.webservices.wsdl;

import javax.swing.Icon;

import oracle.bali.share.nls.StringUtils;
import oracle.bali.xml.addin.help.XMLHelpSupport;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.jdev.StandardXmlVisualEditor;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlContextSetupHook;
import oracle.bali.xml.model.datatransfer.operation.OperationManager;
import oracle.ide.Context;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.EditorListener;
import oracle.ide.editor.EditorManager;
import oracle.ide.help.HelpInfo;
import oracle.ide.layout.Layout;
import oracle.ide.layout.PreferredLayoutEvent;
import oracle.ide.layout.PreferredLayoutListener;
import oracle.ide.model.Node;
import oracle.ide.model.Recognizer;
import oracle.ide.util.MenuSpec;
import oracle.ide.xml.XMLRecognizer;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;
import oracle.jdevimpl.webservices.wsdl.operation.SchemaOperationFactory;
import oracle.jdevimpl.webservices.wsdl.operation.WSDLOperationFactory;

/**
 * <b>Specification:</b>Editor for displaying <code>WSDLArtifactNode</code>s.
 */
public class WSDLEditorAddin extends EditorAddin
    implements PreferredLayoutListener
{
    /**
     * Built on the first getMenuSpecification call and reused after that; stays null until then.
     */
    private MenuSpec menuSpec = null;

    // IDE Help Integration for Web Service WSDL Editor
    private static final HelpInfo _HELP_INFO = 
      new HelpInfo("f1_wsdleditor_html");
    // HelpableProvider-based help support object
    private static final XMLHelpSupport _helpSupport = new XMLHelpSupport();




    /*========================================================================*
     * EditorAddin methods
     *========================================================================*/

    /**
     * Registers the WSDL node recognition, the editor listener and the
     * operation factories used for WSDL documents.
     */
    @Override
    public void initialize()
    {
        Recognizer.mapExtensionToClass(".wsdl", WSDLArtifactNode.class);

        EditorManager.getEditorManager().addEditorListener(new Listener());
    
        // Second recognition route: a document with another extension whose root element is
        // "definitions" in this namespace also becomes a WSDLArtifactNode.
        XMLRecognizer.mapNamespaceElemToClass("http://schemas.xmlsoap.org/wsdl/",
                                              "definitions",
                                              WSDLArtifactNode.class);

        // register a setup hook to add SchemaOperationFactory
        XmlContext.registerSetupHook(new XmlContextSetupHook()
          {

            // Runs for every XmlContext that is created, so the checks below decide which contexts
            // get the extra factories.
            @Override
            public void setup(XmlContext xmlContext)
            {
              if (!(xmlContext instanceof JDevXmlContext))
                return; // bail if this isn't a JDevXmlContext
              JDevXmlContext jdevXmlContext = (JDevXmlContext)xmlContext;

              // only WSDL documents get the factories
              if (!(jdevXmlContext.getIdeDocument() instanceof WSDLArtifactNode))
                return;

              // Register the SchemaOperationFactory
              OperationManager opsMgr = xmlContext.getOperationManager();
                  // Reached only for JDev contexts whose IDE document is a WSDLArtifactNode, so
                  // the operation managers of other XML documents stay unchanged.
                  opsMgr.registerOperationFactory(new SchemaOperationFactory());
                      opsMgr.registerOperationFactory(new WSDLOperationFactory());
            }
          });
    }
    
    // @overrides
    @Override
    public boolean isDuplicable()
    {
        return false;
    }
    
    // @overrides
    @Override
    public boolean isDefault()
    {
        return false;
    }
    
    /*========================================================================*
     * Public methods
     *========================================================================*/

    /**
     * Get the menu specification.
     */
    @Override
    public synchronized MenuSpec getMenuSpecification()
    {
        // The synchronized method plus this null check means only one MenuSpec is ever built;
        // later calls return the same instance.
        if (menuSpec == null)
        {
            // the menu label carries its mnemonic
            String fullName = WebServicesArb.getString(1259);
            // The resource string holds both the label and its mnemonic; the label shown has the
            // mnemonic stripped, and the key code is taken from the same string.
            String name = StringUtils.stripMnemonic(fullName);
            Integer mnemo = new Integer(StringUtils.getMnemonicKeyCode(fullName));
            // getIcon returns null, so the menu entry carries no icon.
            menuSpec = new MenuSpec(name, mnemo, getIcon());          
        }
        return menuSpec;
    }

    // @overrides
    @Override
    public Class getEditorClass()
    {
      // A generic XML visual editor; WSDL-specific behaviour comes from the node type and the
      // operation factories added in the setup hook.
      return StandardXmlVisualEditor.class;
    }

    private Icon getIcon()
    {
      return null;
    }



    /*========================================================================*
     * PreferredLayoutListener implementation
     *========================================================================*/

    @Override
    public void onPreferredLayoutActivate(PreferredLayoutEvent e)
    {
    }

    @Override
    public void onInitializeLayout(PreferredLayoutEvent e)
    {
        Layout layout = e.getLayout();
        // Layout properties are stored as strings, so "true" is written rather than a Boolean.
        layout.setProperty("Layout.ShowPalette2", Boolean.TRUE.toString());
        layout.setProperty("Layout.ShowInspector", Boolean.TRUE.toString());
    }

    /*========================================================================*
     * Constructor
     *========================================================================*/    

    public WSDLEditorAddin()
    {
      
    }
    /*========================================================================*
     * Private Inner Classes
     *========================================================================*/

    private class Listener implements EditorListener
    {
        private Listener()
        {
            super();
        }

        /**
         * Fires for every editor the IDE opens, so the node and editor type are checked before
         * anything is attached.
         */
        public void editorOpened(Editor editor)
        {
            Context c = editor.getContext();
            // A context-less editor has no node to test, so it is skipped.
            if (c == null)
                return;
            Node node = c.getNode();
            if ((node instanceof WSDLArtifactNode) &&
                editor instanceof CodeEditor)
            {
                CodeEditor ce = (CodeEditor) editor;
                // The help info and help support objects are static and shared by every WSDL code
                // editor.
                ce.setHelpInfo(_HELP_INFO);
                ce.addHelpableProvider(_helpSupport);
            }
        }

        public void editorActivated(Editor editor)
        {
            // Compares against the editor seen on the previous activation before replacing it.
            boolean needPaletteUpdate = (editor != _lastEditor);
            _lastEditor = editor;
            Context c = editor.getContext();
        }

        public void editorDeactivated(Editor editor)
        {
            // nothing to do
        }

        public void editorClosed(Editor editor)
        {
            // Dropping the reference on close keeps a closed editor from being held by this
            // listener.
            if (_lastEditor == editor)
                _lastEditor = null;
        }

        /**
         * Last activated editor; null before any activation and after that editor closes.
         */
        private Editor _lastEditor;
    }

}
