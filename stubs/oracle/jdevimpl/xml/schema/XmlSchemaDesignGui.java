// Stand-in for the IDE's XML Schema design editor gui: shows the schema content of its view's
// document as a Diagram (one component per element, made by the ComponentFactory, children found
// through the view's tree traversal), rebuilt when the content under the root changes and when
// the gui is shown again. A click selects a box's node in the model; the right-click menu inserts
// the XML Schema elements the view's resolver allows inside the box, or deletes the box's node.
package oracle.jdevimpl.xml.schema;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.dom.traversal.TreeTraversal;
import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.gui.swing.ComponentXmlGui;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlMetadataResolver;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.XmlView;
import oracle.jdevimpl.xml.schema.diagram.ComponentFactory;
import oracle.jdevimpl.xml.schema.diagram.Diagram;
import oracle.jdevimpl.xml.schema.diagram.HierarchalSchemaComponent;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlSchemaDesignGui extends XmlGui implements ComponentXmlGui
{
  private static final String XSD_NS = "http://www.w3.org/2001/XMLSchema";
  private static final String[] TOP_LEVEL =
    { "element", "complexType", "simpleType", "attribute", "group", "attributeGroup", "import",
      "include", "annotation" };

  private Diagram _diagram;
  private JScrollPane _component;
  private volatile Element _root;

  public XmlSchemaDesignGui(XmlView view)
  {
    super(view);
  }

  public synchronized Component getComponent()
  {
    if (_component == null)
    {
      _diagram = new Diagram(getComponentFactory(), this::isSupported);
      _diagram.addMouseListener(new MouseAdapter()
      {
        @Override
        public void mousePressed(MouseEvent e)
        {
          select(_diagram.getSchemaComponentAt(e.getX(), e.getY()));
          mouseReleased(e);
        }

        @Override
        public void mouseReleased(MouseEvent e)
        {
          HierarchalSchemaComponent hit = _diagram.getSchemaComponentAt(e.getX(), e.getY());
          if (hit != null && e.isPopupTrigger())
            createPopupMenu(hit.getElement()).show(_diagram, e.getX(), e.getY());
        }
      });
      _component = new JScrollPane(_diagram);
      documentChanged();
    }
    return _component;
  }

  /** The element the diagram is drawn from: the first xsd:schema of the view's tree. */
  protected Element getRootElement(XmlView view)
  {
    return getRootElement(view, XSD_NS, "schema");
  }

  /** The first element with the name in the view's tree (depth first), or null. */
  protected Element getRootElement(XmlView view, String namespace, String localName)
  {
    if (view.getDocument() == null)
      return null;
    return find(view.getTreeTraversal(), view.getDocument(), namespace, localName);
  }

  private static Element find(TreeTraversal traversal, Node node, String namespace, String localName)
  {
    for (Node c = traversal.getFirstChild(node); c != null; c = traversal.getNextSibling(c))
    {
      if (c.getNodeType() != Node.ELEMENT_NODE)
        continue;
      if (namespace.equals(c.getNamespaceURI()) && localName.equals(c.getLocalName()))
        return (Element)c;
      Element found = find(traversal, c, namespace, localName);
      if (found != null)
        return found;
    }
    return null;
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

  /** Shown again: the document may have changed meanwhile. */
  @Override
  public void activate()
  {
    super.activate();
    documentChanged();
  }

  /** A new document, or a change under the root element, redraws the diagram. */
  @Override
  protected void handleModelChangeEvent(XmlModelEvent event)
  {
    super.handleModelChangeEvent(event);
    if (!event.isDomTreeChanged())
      return;
    Element root = _root;
    boolean underRoot = root == null || event.isDomDocumentChanged();
    for (Node n = event.getChangeRoot(); n != null && !underRoot; n = n.getParentNode())
      underRoot = n == root;
    if (underRoot)
      documentChanged();
  }

  /** Rebuilds the diagram from the root element (on the event thread, under a read lock). */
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
    if (diagram == null)
      return;
    XmlView view = getView();
    view.acquireReadLock();
    try
    {
      _root = getRootElement(view);
      diagram.setRootElement(_root, view.getTreeTraversal());
    }
    finally
    {
      view.releaseReadLock();
    }
  }

  /** Selects the box and its model node. */
  private void select(HierarchalSchemaComponent component)
  {
    _diagram.setSelectedComponent(component);
    if (component == null)
      return;
    Node modelNode = getView().viewToModel(component.getElement());
    if (modelNode == null)
      return;
    if (modelNode.getNodeType() == Node.ELEMENT_NODE)
      getView().getSelection().set(modelNode);
  }

  /**
   * Insert items for the XML Schema elements that may go inside the box's node (the grammar's
   * inside an XML Schema element, and a schema inside any other element or the top-level
   * components inside a schema, each as far as the view's resolver allows it there), and Delete
   * when the node may be deleted.
   */
  private JPopupMenu createPopupMenu(final Element element)
  {
    final XmlView view = getView();
    XmlMetadataResolver resolver = view.getXmlMetadataResolver();
    DomPosition inside = DomPositionFactory.inside(element);
    List<XmlKey> keys = new ArrayList<XmlKey>();
    for (Object o : resolver.getCreatablePreferredXmlKeys(inside))
    {
      if (XSD_NS.equals(((XmlKey)o).getNamespace()) && XSD_NS.equals(element.getNamespaceURI()))
        keys.add((XmlKey)o);
    }
    boolean inSchema = XSD_NS.equals(element.getNamespaceURI()) && "schema".equals(element.getLocalName());
    String[] candidates = inSchema ? TOP_LEVEL
                          : XSD_NS.equals(element.getNamespaceURI()) ? new String[0]
                          : new String[] { "schema" };
    XmlKey parentKey = view.getNodeXmlKey(element);
    for (String name : candidates)
    {
      XmlKey key = ImmutableXmlKey.createChildElementKey(parentKey,
                                                         QualifiedName.getQualifiedName(XSD_NS, name),
                                                         view.getContext().getGrammarProvider());
      if (!keys.contains(key) &&
          resolver.isValidInsertion(inside, element.getOwnerDocument().createElementNS(XSD_NS, "xsd:" + name)))
        keys.add(key);
    }
    JPopupMenu menu = new JPopupMenu();
    for (final XmlKey key : keys)
    {
      JMenuItem item = new JMenuItem("Insert " + resolver.getShortDisplayName(key));
      item.addActionListener(e -> run(() -> view.insertXmlKey(key, inside)));
      menu.add(item);
    }
    if (resolver.isDeletable(element))
    {
      JMenuItem item = new JMenuItem("Delete");
      item.addActionListener(e -> run(() -> view.deleteNodes("Delete", Collections.singletonList(element), true)));
      menu.add(item);
    }
    return menu;
  }

  private interface Edit
  {
    void run() throws XmlCommitException;
  }

  private static void run(Edit edit)
  {
    try
    {
      edit.run();
    }
    catch (XmlCommitException e)
    {
      Logger.getLogger(XmlSchemaDesignGui.class.getName()).log(Level.WARNING, e.getMessage(), e);
    }
  }
}
