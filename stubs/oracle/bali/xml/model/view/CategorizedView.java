// Stand-in for the IDE XML framework's categorized view: the document's root element shows one
// virtual category node per category (in getCategories order); each category node holds the root's
// children of that category (getCategory), in document order; children without a category follow
// the category nodes; below those the base tree shows unchanged. Category nodes are view-private.
package oracle.bali.xml.model.view;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.traversal.TreeTraversal;
import oracle.bali.xml.dom.view.standalone.StandaloneElement;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.XmlModelEvent;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class CategorizedView extends TransformedView
{
  /** Namespace of the category nodes' names. */
  private static final String CATEGORY_NAMESPACE = "http://xmlns.oracle.com/bali/xml/category";

  private final TreeTraversal _traversal = new CategoryTraversal();
  private Element _categorizedRoot;
  private Map<String, CategoryElement> _categoryNodes;

  /** The categories, in display order. */
  protected abstract List getCategories();

  /** The category of a child of the root, or null for none. */
  protected abstract String getCategory(Node node);

  /** The keys of the nodes that can be created in the category. */
  protected abstract List getCreationKeys(String category);

  /** True when the node (with its key) is the root whose children are categorized. */
  protected abstract boolean isRootNode(XmlKey key, Node node);

  protected abstract String getCategoryShortDisplayName(String category);

  protected abstract String getCategoryMediumDisplayName(String category);

  protected abstract String getCategoryLongDisplayName(String category);

  /** Classpath path of the category's icon, or null. */
  protected abstract String getCategorySmallIcon(String category);

  /** True when the key is the key of a category node. */
  public boolean isCategoryNodeKey(XmlKey key)
  {
    if (key == null || !CATEGORY_NAMESPACE.equals(key.getNamespace()) || key.getElementPath().size() != 1)
      return false;
    return getCategories().contains(key.getLocalName());
  }

  /** True when the node is one of this view's category nodes. */
  private boolean isCategoryNode(Node node)
  {
    return node instanceof CategoryElement && ((CategoryElement) node).getView() == this;
  }

  @Override
  public XmlKey getNodeXmlKey(Node node)
  {
    if (isCategoryNode(node))
      return ImmutableXmlKey.createElementKey(CATEGORY_NAMESPACE, node.getLocalName());
    return super.getNodeXmlKey(node);
  }

  /** Category nodes have no model node. */
  @Override
  public Node viewToModel(Node viewNode)
  {
    return isCategoryNode(viewNode) ? null : super.viewToModel(viewNode);
  }

  /** A position at a category node is a position inside the categorized root. */
  @Override
  public DomPosition viewToModel(DomPosition viewPosition)
  {
    if (viewPosition != null && isCategoryNode(viewPosition.getTargetNode()))
      return oracle.bali.xml.dom.position.DomPositionFactory.inside(_categorizedRoot);
    return super.viewToModel(viewPosition);
  }

  @Override
  protected TreeTraversal getTreeTraversalImpl()
  {
    return _traversal;
  }

  @Override
  protected void baseModelChanged(XmlModelEvent baseEvent)
  {
    if (baseEvent.isDomTreeChanged())
    {
      synchronized (this)
      {
        _categoryNodes = null;
      }
    }
    super.baseModelChanged(baseEvent);
  }

  /** The categorized root (or null) with its category nodes built. */
  private synchronized Element _root()
  {
    Document doc = getBaseModel().getDocument();
    Element root = doc == null ? null : doc.getDocumentElement();
    if (root != null && !isRootNode(getBaseModel().getNodeXmlKey(root), root))
      root = null;
    if (root != _categorizedRoot || _categoryNodes == null)
    {
      _categorizedRoot = root;
      _categoryNodes = new LinkedHashMap<String, CategoryElement>();
      if (root != null)
      {
        CategoryElement previous = null;
        for (Object c : getCategories())
        {
          CategoryElement e = new CategoryElement(this, doc, (String) c);
          e.setParentNode(root);
          e.setPreviousSibling(previous);
          if (previous != null)
            previous.setNextSibling(e);
          _categoryNodes.put((String) c, e);
          previous = e;
        }
      }
    }
    return root;
  }

  private List<Node> _members(Element root, String category)
  {
    List<Node> out = new ArrayList<Node>();
    for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
    {
      String c = n.getNodeType() == Node.ELEMENT_NODE ? getCategory(n) : null;
      if (category == null ? (c == null || !_categoryNodes.containsKey(c)) : category.equals(c))
        out.add(n);
    }
    return out;
  }

  private static Node _after(List<Node> list, Node n)
  {
    int i = list.indexOf(n);
    return (i < 0 || i + 1 >= list.size()) ? null : list.get(i + 1);
  }

  private static final class CategoryElement extends StandaloneElement
  {
    private final CategorizedView _view;

    CategoryElement(CategorizedView view, Document doc, String category)
    {
      super(doc, CATEGORY_NAMESPACE, null, category);
      _view = view;
    }

    CategorizedView getView()
    {
      return _view;
    }

    /** A category node is named by its category's short display name (its local name is the category). */
    @Override
    public String getNodeName()
    {
      return _view == null ? super.getNodeName() : _view.getCategoryShortDisplayName(getLocalName());
    }
  }

  private final class CategoryTraversal implements TreeTraversal
  {
    public Node getParentNode(Node node)
    {
      Element root = _root();
      if (root != null && node.getParentNode() == root && !isCategoryNode(node))
      {
        String c = node.getNodeType() == Node.ELEMENT_NODE ? getCategory(node) : null;
        if (c != null && _categoryNodes.containsKey(c))
          return _categoryNodes.get(c);
      }
      return node.getParentNode();
    }

    public Node getFirstChild(Node node)
    {
      Element root = _root();
      if (root != null && node == root)
      {
        if (!_categoryNodes.isEmpty())
          return _categoryNodes.values().iterator().next();
        List<Node> loose = _members(root, null);
        return loose.isEmpty() ? null : loose.get(0);
      }
      if (isCategoryNode(node))
      {
        List<Node> members = root == null ? new ArrayList<Node>() : _members(root, node.getLocalName());
        return members.isEmpty() ? null : members.get(0);
      }
      return node.getFirstChild();
    }

    public Node getNextSibling(Node node)
    {
      Element root = _root();
      if (isCategoryNode(node))
      {
        Node next = node.getNextSibling();
        if (next != null)
          return next;
        List<Node> loose = root == null ? new ArrayList<Node>() : _members(root, null);
        return loose.isEmpty() ? null : loose.get(0);
      }
      if (root != null && node.getParentNode() == root)
      {
        String c = node.getNodeType() == Node.ELEMENT_NODE ? getCategory(node) : null;
        boolean categorized = c != null && _categoryNodes.containsKey(c);
        return _after(_members(root, categorized ? c : null), node);
      }
      return node.getNextSibling();
    }
  }
}
