// Stand-in for the IDE's XML Schema design editor gui: shows the schema content of its view's
// document as a Diagram (one component per element, made by the ComponentFactory), rebuilt when
// the document changes.
package oracle.jdevimpl.xml.schema;

import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.swing.ComponentXmlGui;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.XmlView;
import oracle.jdevimpl.xml.schema.diagram.ComponentFactory;
import oracle.jdevimpl.xml.schema.diagram.Diagram;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlSchemaDesignGui extends XmlGui implements ComponentXmlGui
{
  private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";

  private Diagram _diagram;
  private JScrollPane _component;

  public XmlSchemaDesignGui(XmlView view)
  {
    super(view);
  }

  public synchronized Component getComponent()
  {
    if (_component == null)
    {
      _diagram = new Diagram(getComponentFactory(), this::isSupported);
      _component = new JScrollPane(_diagram);
      documentChanged();
    }
    return _component;
  }

  /** The element the diagram is drawn from: the first xsd:schema of the document. */
  protected Element getRootElement(XmlView view)
  {
    return getRootElement(view, XSD_NS, "schema");
  }

  /** The first element of the view's document with the name, or null. */
  protected Element getRootElement(XmlView view, String namespace, String localName)
  {
    Document doc = view.getDocument();
    if (doc == null)
      return null;
    NodeList found = doc.getElementsByTagNameNS(namespace, localName);
    return found.getLength() == 0 ? null : (Element)found.item(0);
  }

  /** Whether the node has a component in the diagram: XML Schema elements. */
  protected boolean isSupported(Node node)
  {
    return node.getNodeType() == Node.ELEMENT_NODE && XSD_NS.equals(node.getNamespaceURI());
  }

  protected ComponentFactory getComponentFactory()
  {
    return new ComponentFactory();
  }

  @Override
  protected void handleModelChangeEvent(XmlModelEvent event)
  {
    super.handleModelChangeEvent(event);
    if (event.isDomTreeChanged())
      documentChanged();
  }

  /** Rebuilds the diagram from the root element (on the event thread). */
  protected void documentChanged()
  {
    if (!SwingUtilities.isEventDispatchThread())
    {
      SwingUtilities.invokeLater(this::documentChanged);
      return;
    }
    Diagram diagram;
    synchronized (this)
    {
      diagram = _diagram;
    }
    if (diagram != null)
      diagram.setRootElement(getRootElement(getView()));
  }
}
