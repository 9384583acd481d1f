// Stand-in for the IDE's XmlContext of an open XML node: a SwingXmlContext whose source DOM model
// reads and writes the node's TextBuffer, whose URL is the node's URL, and whose guis come from
// the registered JDevXmlGuiFactories; built by XMLSourceNode.
package oracle.bali.xml.gui.jdev;

import java.awt.Component;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.DomModel;
import oracle.bali.xml.dom.buffer.BufferDomModelPluginFactory;
import oracle.bali.xml.dom.buffer.DefaultDocumentScannerFactory;
import oracle.bali.xml.dom.buffer.DefaultParserConfiguration;
import oracle.bali.xml.dom.impl.DomModelFactory;
import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.swing.SwingXmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlUsage;
import oracle.bali.xml.model.XmlView;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Project;
import oracle.xml.parser.v2.XMLDOMImplementation;

public class JDevXmlContext extends SwingXmlContext
{
  private final XMLSourceNode _node;
  private final XMLDOMImplementation _domImpl;
  private final Project _project;
  private final List<JDevXmlGuiFactory> _guiFactories = new CopyOnWriteArrayList<>();

  /**
   * @param node the node whose text this context edits
   * @param domImpl the DOM implementation the node's text is parsed with
   * @param project the project the node was opened in, or null
   */
  public JDevXmlContext(XMLSourceNode node, XMLDOMImplementation domImpl, Project project)
  {
    _node = node;
    _domImpl = domImpl;
    _project = project;
  }

  /** The context of the XMLSourceNode of the IDE context, built on first use; null if none. */
  public static JDevXmlContext getXmlContext(Context ideContext)
  {
    return XMLSourceNode.getXmlContext(ideContext);
  }

  /** The node this context edits. */
  public XMLSourceNode getIdeDocument()
  {
    return _node;
  }

  /** The node this context edits (as getIdeDocument). */
  public XMLSourceNode getNode()
  {
    return _node;
  }

  /** The project the node was opened in, else the IDE's active project. */
  public Project getProject()
  {
    return _project != null ? _project : Ide.getActiveProject();
  }

  /** A new IDE context over this context's node. */
  public Context createContext()
  {
    return new Context(null, Ide.getActiveWorkspace(), getProject(), _node);
  }

  /** The node's URL. */
  @Override
  public URL getURL()
  {
    return _node.getURL();
  }

  @Override
  public Component getRootDocumentUIComponent()
  {
    return Ide.getMainWindow();
  }

  public void registerGuiFactory(JDevXmlGuiFactory factory)
  {
    _guiFactories.add(factory);
  }

  /** The gui of the first registered factory (latest registered first) that has one. */
  @Override
  protected XmlGui createGui(XmlView view, XmlUsage usage)
  {
    for (int i = _guiFactories.size() - 1; i >= 0; i--)
    {
      XmlGui gui = _guiFactories.get(i).createGui(view, usage);
      if (gui != null)
        return gui;
    }
    return null;
  }

  /** The source DOM model parses the node's text buffer and writes edits back to it. */
  @Override
  protected DomModel createSourceDomModel(XmlModel model)
  {
    BufferDomModelPluginFactory pluginFactory =
      new BufferDomModelPluginFactory(_node.acquireTextBuffer(), _domImpl,
                                      new DefaultParserConfiguration(),
                                      new DefaultDocumentScannerFactory());
    return DomModelFactory.createDomModel(this, pluginFactory, model.getWhitespaceHandler());
  }
}
