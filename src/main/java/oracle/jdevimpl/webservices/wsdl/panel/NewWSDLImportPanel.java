/*
 * Dialog panel for adding a WSDL import element with a location and an optional namespace.
 * initLayout builds the location field, a Browse button that opens a URL chooser near the current
 * WSDL, and a namespace field. A debounced listener on the location field reads the referenced
 * WSDL and copies its target namespace into the namespace field. The metadata check validates both
 * texts. createNode turns them into attributes. All of these read fields that initLayout assigns,
 * so it must run first.
 */
package oracle.jdevimpl.webservices.wsdl.panel;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.wsdl.Definition;
import javax.wsdl.WSDLException;

import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.dialogs.DialogUtil;
import oracle.ide.net.URLChooser;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLTextField;
import oracle.ide.net.WildcardURLFilter;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdeveloper.webservices.wsdl.CachedWSDLReader;
import oracle.jdevimpl.webservices.wsdl.Constants;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NewWSDLImportPanel extends AbstractNewPanel
{
  public NewWSDLImportPanel()
  {
    super();
  }

  public NewWSDLImportPanel(JDevXmlContext context)
  {
    super(context);
  }

  /*
   * (non-Javadoc)
   * 
   * @see oracle.jdevimpl.webservices.wsdl.panel.AbstractNewPanel#getHelpTopicID()
   */
  protected String getHelpTopicID()
  {
    return "f1_wsdl_edit_create_wsdlimport_html";
  }

  /*
   * (non-Javadoc)
   * 
   * @see oracle.jdevimpl.webservices.wsdl.panel.AbstractNewPanel#createNode(org.w3c.dom.Node)
   */
  protected Node createNode(Node node)
  {
    Document ownerDocument = getContext().getModel().getDocument();

    String ns = "http://schemas.xmlsoap.org/wsdl/";
    Element importNode =
      DomUtils.createNode(ownerDocument, ns, "import", null);
    // create new location attrib
    Attr locationAttr =
      DomUtils.createAttributeNode(ownerDocument, QualifiedName.getQualifiedName(null,
                                                                                 "location"));
    // The location attribute is always written, even when the field is empty.
    locationAttr.setValue(_location.getText());
    DomUtils.addAttr(importNode, locationAttr);

    String namespace = _namespace.getText();
    // The namespace attribute is added only for non-empty text, so a blank namespace field leaves
    // the import with just a location.
    if(namespace != null && namespace.length() > 0)
    {
      // create new namespace attrib
      Attr namespaceAttr =
        DomUtils.createAttributeNode(ownerDocument, QualifiedName.getQualifiedName(null,
                                                                                   "namespace"));
      namespaceAttr.setValue(namespace);
      DomUtils.addAttr(importNode, namespaceAttr);
    }
    return importNode;
  }
  /*
   * (non-Javadoc)
   * 
   * @see oracle.jdevimpl.webservices.wsdl.panel.AbstractNewPanel#validateRequiredAttributes(java.beans.PropertyChangeEvent)
   */
  protected void validateRequiredAttributes(PropertyChangeEvent event) throws PropertyVetoException
  {}

  /*
   * (non-Javadoc)
   * 
   * @see oracle.jdevimpl.webservices.wsdl.panel.AbstractNewPanel#validateUniqueAttributes(java.beans.PropertyChangeEvent)
   */
  protected void validateUniqueAttributes(PropertyChangeEvent event) throws PropertyVetoException
  {}

  /*
   * (non-Javadoc)
   * 
   * @see oracle.jdevimpl.webservices.wsdl.panel.AbstractNewPanel#validateAttributesAgainstMetaData(java.beans.PropertyChangeEvent)
   */
  protected void validateAttributesAgainstMetaData(PropertyChangeEvent event) throws Exception
  {
    // Index 0 pairs the location key with the location text, and index 1 pairs the namespace key
    // with the namespace text. Both are checked together in one validateKeys call.
    XmlKey[] keys = new XmlKey[2];
    Object[] values = new Object[2];

    keys[0] = Constants.KEY_IMPORT_LOCATION;
    keys[1] = Constants.KEY_IMPORT_NAMESPACE;

    values[0] = _location.getText();
    values[1] = _namespace.getText();

    // this can throw an exception:
    validateKeys(keys, values);
  }

  /*
   * (non-Javadoc)
   * 
   * @see oracle.jdevimpl.webservices.wsdl.panel.AbstractNewPanel#initLayout()
   */
  protected void initLayout()
  {
    // The URL of the WSDL being edited is the base for choosing a start folder and for making the
    // chosen path relative.
    URL myWSDLUrl = getContext().getURL();

    LayoutBuilder lb = new LayoutBuilder();
    // location
    _locationLabel = new JLabel(PanelArb.getString(PanelArb.LOCATION));
    lb.add(_locationLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);

    _location = new URLTextField();
    lb.add(_location, LayoutBuilder.CONTROL_INSETS, 1, false, true, GridBagConstraints.WEST,
           GridBagConstraints.HORIZONTAL);
    lb.nl();

    lb.addHGap();

    _browseButton = new JButton(PanelArb.getString(PanelArb.BROWSE));

    // The listener is added before the button is placed, so it is in effect as soon as the panel
    // is shown.
    _browseButton.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          String locationString = _location.getText();
          URL startURL = null;
          // Text beginning with "http" is treated as remote, and the chooser starts in the folder
          // of the edited WSDL. Other text is resolved against that folder. For example,
          // "types/a.wsdl" next to a main WSDL in folder svc gives a start URL of
          // svc/types/a.wsdl.
          if (locationString.startsWith("http"))
            startURL = URLFileSystem.getParent(myWSDLUrl);
          else
            startURL = URLFactory.newURL(URLFileSystem.getParent(myWSDLUrl), locationString);
          URLChooser chooser = DialogUtil.newURLChooser(Context.newIdeContext(), 
                                                        startURL);

          // The chooser filter only offers names matching *.wsdl.
          chooser.setURLFilter(new WildcardURLFilter("*.wsdl"));

          int result =
            chooser.showOpenDialog(_browseButton, PanelArb.getString(PanelArb.PICK_WSDL));

          // 0: the user approved a selection
          if (result == 0)
          {
            // The chosen URL is stored relative to the edited WSDL, so the import location stays
            // relative rather than absolute.
            _location.setText(URLFileSystem.toRelativeSpec(chooser.getSelectedURL(), myWSDLUrl));
          }
        }
      });

    lb.add(_browseButton, LayoutBuilder.CONTROL_INSETS, 1, false, false);
    lb.nl();

    _locationLabel.setLabelFor(_location);

    // namespace
    _namespaceLabel = new JLabel(PanelArb.getString(PanelArb.NAMESPACE));
    lb.add(_namespaceLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);

    _namespace = new JTextField();
    lb.add(_namespace, LayoutBuilder.CONTROL_INSETS, 2, false, true);
    lb.nl();

    // As a convenience, initialize the target namespace with the
    // namespace from the imported WSDL. If the location attribute is
    // for some reason wrong (nothing is read, or a WSDLException is ignored),
    // the namespace attribute will be empty (or retains its previous value)
    class NamespaceUpdater implements DocumentListener, ActionListener
    {
      /**
       * The single-shot 200 ms timer acts as a debounce. Each edit restarts it, so typing "a.wsdl"
       * quickly triggers one WSDL read 200 ms after the last keystroke instead of one read per
       * character.
       */
      private Timer timer = new Timer(200, this);

      
      NamespaceUpdater()
      {
        timer.setRepeats(false);
      }

      
      public void insertUpdate(DocumentEvent e)
      {
        update();
      }

      
      public void removeUpdate(DocumentEvent e)
      {
        update();
      }

      
      public void changedUpdate(DocumentEvent e)
      {
        update();
      }
      
      private void update()
      {
        // Calling restart instead of start pushes the deadline back on every change.
        timer.restart();
      }
      
      /**
       * A Swing Timer fires on the event thread, so setting the namespace text here is done on the
       * UI thread. The read also blocks that thread while it runs, which is why the wait cursor is
       * shown.
       */
      public void actionPerformed(ActionEvent e)
      {
        try
        {
          Ide.getWaitCursor().show(0);
           URL location =
            getContext().getURLForRelativePath(_location.getText());
          try
          {
            // The relative text is resolved through the context before reading. A WSDLException
            // leaves the namespace unchanged, as does a null definition. A successful read
            // overwrites whatever namespace the user typed.
            Definition def = CachedWSDLReader.getReader().readWSDL(location.toString());

            if (def != null)
              _namespace.setText(def.getTargetNamespace());
          }
          catch (WSDLException we)
          {
            // ignored, see the comment above this class
          }
        }
        finally
        {
          // Because this is in a finally block, the cursor is hidden even if resolving or reading
          // throws an exception other than WSDLException.
          Ide.getWaitCursor().hide();
        }
      }
    }
        
    _location.getDocument().addDocumentListener(new NamespaceUpdater());
    
    // Every component has to be added to the builder before this call, which places them on this
    // panel.
    lb.addToPanel(this);
  }

  /*
   * (non-Javadoc)
   * 
   * @see oracle.jdevimpl.webservices.wsdl.panel.AbstractNewPanel#getDialogTitle()
   */
  protected String getDialogTitle()
  {
    return PanelArb.getString(PanelArb.NEW_IMPORT_TITLE);
  }

  /**
   * The label and text-field fields are assigned only in initLayout. The text fields are then read
   * by createNode, the metadata check, the browse listener and the namespace updater.
   */
  private JLabel _locationLabel;
  private JTextField _location;
  private JButton _browseButton;
  private JLabel _namespaceLabel;
  private JTextField _namespace;
}
