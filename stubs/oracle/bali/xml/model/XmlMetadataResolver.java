// Stand-in for the IDE XML framework's XmlMetadataResolver: answers what the editors ask about the
// nodes of a model or view (display names, hidden, deletable, what may be inserted where...). Each
// public question goes through a protected *Impl hook that subclasses override; the default
// answers come from the metadata provider and the grammar of the evaluator.
package oracle.bali.xml.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;


import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.dom.ref.NodeRefFactory;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.GlobalNodeTypeKey;
import oracle.bali.xml.metadata.ImmutableXmlKey;
import oracle.bali.xml.metadata.MetadataEvaluator;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.validator.BaseValidatorCallback;
import oracle.xml.parser.v2.XMLDOMImplementation;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

public class XmlMetadataResolver
{
  private final MetadataEvaluator _evaluator;
  private final AbstractModel _model;

  public XmlMetadataResolver(MetadataEvaluator evaluator, AbstractModel model)
  {
    _evaluator = evaluator;
    _model = model;
  }

  public MetadataEvaluator getMetadataEvaluator()
  {
    return _evaluator;
  }

  public AbstractModel getModel()
  {
    return _model;
  }

  public XmlKey getNodeXmlKey(Node node)
  {
    return _model.getNodeXmlKey(node);
  }

  protected MetadataProvider getMetadataProvider()
  {
    if (_evaluator instanceof XmlMetadataEvaluator)
      return ((XmlMetadataEvaluator) _evaluator).getMetadataProvider();
    MetadataProvider p = _model.getBaseModel().getMetadataProvider();
    return p != null ? p : new MetadataProvider();
  }

  protected GrammarProvider getGrammarProvider()
  {
    if (_evaluator instanceof XmlMetadataEvaluator)
      return ((XmlMetadataEvaluator) _evaluator).getGrammarProvider();
    XmlContext context = _model.getContext();
    return context == null ? null : context.getGrammarProvider();
  }

  /** The key of the attribute that names elements of the key (its "favourite"), or null. */
  protected XmlKey getFavoriteProperty(XmlKey elementKey)
  {
    return getMetadataProvider().getFavoriteAttribute(elementKey);
  }

  // ---- display names ----

  /** The metadata's display name of the key, else its local name. */
  public String getShortDisplayName(XmlKey key)
  {
    String name = getMetadataProvider().getDisplayName(key);
    if (name != null)
      return name;
    return key.getLocalName() != null ? key.getLocalName() : String.valueOf(key);
  }

  /** How a node is named in trees: its favourite attribute's value, else its display name. */
  public String getMediumDisplayName(Node node)
  {
    return getMediumDisplayNameImpl(node, getNodeXmlKey(node));
  }

  protected String getMediumDisplayNameImpl(Node node, XmlKey key)
  {
    String favorite = _favoriteValue(node, key);
    if (favorite != null)
      return favorite;
    String name = getMetadataProvider().getDisplayName(key, node);
    return name != null ? name : _nodeName(node);
  }

  /** The full name of a node: its display name and its favourite attribute's value. Never null. */
  public String getLongDisplayName(Node node)
  {
    return getLongDisplayNameImpl(node, getNodeXmlKey(node));
  }

  protected String getLongDisplayNameImpl(Node node, XmlKey key)
  {
    String name = key == null ? null : getMetadataProvider().getDisplayName(key, node);
    if (name == null)
      name = _nodeName(node);
    String favorite = _favoriteValue(node, key);
    return favorite == null ? name : name + " " + favorite;
  }

  private String _favoriteValue(Node node, XmlKey key)
  {
    if (key == null || !(node instanceof Element))
      return null;
    XmlKey favorite = getFavoriteProperty(key);
    if (favorite == null)
      return null;
    Attr attr = ((Element) node).getAttributeNodeNS(favorite.getNamespace(),
                                                    favorite.getLocalName());
    return attr == null ? null : attr.getValue();
  }

  private static String _nodeName(Node node)
  {
    if (node == null)
      return "";
    if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.COMMENT_NODE)
      return node.getNodeValue().trim();
    return node.getNodeName();
  }

  /** The icon the metadata names for the node's key (a classpath path), or null. */
  public Icon getIcon(Node node)
  {
    XmlKey key = getNodeXmlKey(node);
    String path = key == null ? null : getMetadataProvider().getIconPath(key);
    if (path == null)
      return null;
    java.net.URL url = XmlMetadataResolver.class.getResource(path.startsWith("/") ? path : "/" + path);
    return url == null ? null : new ImageIcon(url);
  }

  // ---- node properties ----

  public boolean isHidden(Node node)
  {
    return isHiddenImpl(node, getNodeXmlKey(node));
  }

  protected boolean isHiddenImpl(Node node, XmlKey key)
  {
    return false;
  }

  public boolean isTransferable(Node node)
  {
    return isTransferableImpl(getNodeXmlKey(node), node);
  }

  /** Any node but the document may be moved or copied. */
  protected boolean isTransferableImpl(XmlKey key, Node node)
  {
    return node != null && node.getNodeType() != Node.DOCUMENT_NODE;
  }

  public boolean isDeletable(Node node)
  {
    return isDeletableImpl(getNodeXmlKey(node), node);
  }

  /** A node in the document (not the document itself) that is not immutable may be deleted. */
  protected boolean isDeletableImpl(XmlKey key, Node node)
  {
    if (node == null || node.getNodeType() == Node.DOCUMENT_NODE)
      return false;
    Node parent = (node instanceof Attr) ? ((Attr) node).getOwnerElement() : node.getParentNode();
    return parent != null && !isImmutableImpl(key, node);
  }

  public boolean isImmutable(Node node)
  {
    return isImmutableImpl(getNodeXmlKey(node), node);
  }

  protected boolean isImmutableImpl(XmlKey key, Node node)
  {
    return false;
  }

  /** Nodes may be surrounded by a new element when they are siblings of one parent. */
  public boolean isSurroundable(Node[] nodes)
  {
    if (nodes == null || nodes.length == 0)
      return false;
    Node parent = nodes[0].getParentNode();
    if (parent == null || parent.getNodeType() == Node.DOCUMENT_NODE)
      return false;
    for (Node n : nodes)
      if (n.getParentNode() != parent || n.getNodeType() == Node.ATTRIBUTE_NODE)
        return false;
    return true;
  }

  // ---- insertion ----

  /** True when the node may be inserted at the position. */
  public boolean isValidInsertion(DomPosition position, Node child)
  {
    Node container = position.getContainerNode();
    if (container == null)
      return false;
    return isValidInsertionImpl(container, getNodeXmlKey(container), child,
                                getNodeXmlKey(child), position.getRelativePosition());
  }

  /**
   * Elements: allowed where the grammar lists them as children of the parent (anything goes
   * under a parent the grammar does not know); a document takes one root element.
   */
  protected boolean isValidInsertionImpl(Node containerNode, XmlKey parentKey, Node child,
                                         XmlKey childKey, int relativePosition)
  {
    if (child == null)
      return false;
    short type = child.getNodeType();
    if (containerNode.getNodeType() == Node.DOCUMENT_NODE)
    {
      if (type != Node.ELEMENT_NODE)
        return type == Node.COMMENT_NODE || type == Node.PROCESSING_INSTRUCTION_NODE;
      Element root = ((Document) containerNode).getDocumentElement();
      return root == null || root == child;
    }
    if (type != Node.ELEMENT_NODE)
      return type != Node.ATTRIBUTE_NODE && type != Node.DOCUMENT_NODE;
    List<QualifiedName> allowed = _grammarChildren(parentKey);
    if (allowed.isEmpty())
      return true;
    return allowed.contains(_nameOf(child));
  }

  private static QualifiedName _nameOf(Node n)
  {
    String local = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
    return QualifiedName.getQualifiedName(n.getNamespaceURI(), local);
  }

  private List<QualifiedName> _grammarChildren(XmlKey parentKey)
  {
    GrammarProvider grammar = getGrammarProvider();
    if (grammar == null || parentKey == null)
      return new ArrayList<>();
    List<QualifiedName> names = grammar.getChildElementNames(parentKey);
    return names == null ? new ArrayList<>() : names;
  }

  /** The element keys the grammar allows at the position. */
  public Collection getCreateableChildrenXmlKeys(DomPosition position)
  {
    Node container = position.getContainerNode();
    return getCreateableChildrenXmlKeysImpl(position, getNodeXmlKey(container));
  }

  protected Collection getCreateableChildrenXmlKeysImpl(DomPosition position, XmlKey parentKey)
  {
    List<XmlKey> keys = new ArrayList<>();
    if (parentKey == null)
      return keys;
    boolean atDocument = parentKey.getNodeType() == Node.DOCUMENT_NODE
                         || GlobalNodeTypeKey.DOCUMENT_KEY.equals(parentKey);
    // a document keeps its one root element
    if (atDocument && position != null && position.getContainerNode() instanceof Document
        && ((Document) position.getContainerNode()).getDocumentElement() != null)
      return keys;
    Node container = position == null ? null : position.getContainerNode();
    for (QualifiedName name : _grammarChildren(parentKey))
      if (!(container instanceof Element) || !_full((Element) container, parentKey, name))
        keys.add(atDocument ? ImmutableXmlKey.createElementKey(name.getNamespace(), name.getName())
                            : ImmutableXmlKey.createChildElementKey(parentKey, name, getGrammarProvider()));
    return keys;
  }

  /** Whether the container already holds as many children of the name as the grammar allows. */
  private boolean _full(Element container, XmlKey parentKey, QualifiedName name)
  {
    int max = getGrammarProvider().getMaxOccurs(parentKey, name);
    int present = 0;
    for (Node c = container.getFirstChild(); c != null && max >= 0; c = c.getNextSibling())
      if (c instanceof Element && name.equals(_nameOf(c)))
        present++;
    return max >= 0 && present >= max;
  }

  /** The creatable keys at the position that the metadata describes (all when it describes none). */
  public List getCreatablePreferredXmlKeys(DomPosition position)
  {
    Node container = position.getContainerNode();
    return getCreatablePreferredXmlKeysImpl(position, getNodeXmlKey(container));
  }

  protected List getCreatablePreferredXmlKeysImpl(DomPosition position, XmlKey parentKey)
  {
    return _preferred(getCreateableChildrenXmlKeysImpl(position, parentKey));
  }

  /** The preferred keys of children of the node. */
  public List<XmlKey> getPreferredChildrenXmlKeys(Node parentNode)
  {
    return getPreferredChildrenXmlKeysImpl(parentNode, getNodeXmlKey(parentNode));
  }

  protected List<XmlKey> getPreferredChildrenXmlKeysImpl(Node parentNode, XmlKey parentKey)
  {
    return _preferred(getCreateableChildrenXmlKeysImpl(DomPositionFactory.inside(parentNode),
                                                       parentKey));
  }

  private List<XmlKey> _preferred(Collection keys)
  {
    List<XmlKey> all = new ArrayList<>();
    List<XmlKey> described = new ArrayList<>();
    MetadataProvider provider = getMetadataProvider();
    for (Object o : keys)
    {
      XmlKey key = (XmlKey) o;
      all.add(key);
      if (provider.getProperty(key, MetadataProvider.DISPLAY_NAME) != null)
        described.add(key);
    }
    return described.isEmpty() ? all : described;
  }

  // ---- validation ----

  /**
   * Checks a value for the attribute key on a new element of the key's element under parent: the
   * grammar's declaration of the attribute (required, datatype), then the metadata validators of
   * the parent, the element and the attribute are run over a copy of the
   * document holding that element. Throws with the validator's message when one reports it.
   */
  public void validateValue(XmlKey attributeKey, Node parent, Object value)
    throws XmlCommitException
  {
    QualifiedName elementName = attributeKey.getElementQName();
    QualifiedName attrName = attributeKey.getAttributeQName();
    GrammarProvider grammar = getGrammarProvider();
    String wrong = grammar == null ? null
      : grammar.checkAttributeValue(attributeKey, value == null ? null : value.toString());
    if (wrong != null)
      throw new XmlCommitException(wrong);
    if (parent == null || elementName == null || attrName == null)
      return;
    Document original = parent.getNodeType() == Node.DOCUMENT_NODE ? (Document) parent
                                                                   : parent.getOwnerDocument();
    if (original == null || original.getDocumentElement() == null)
      return;
    Document copy = new XMLDOMImplementation().createDocument(null, null, null);
    copy.appendChild(copy.importNode(original.getDocumentElement(), true));
    Node parentCopy = NodeRefFactory.getNodeRef(parent).getCorrespondingNode(copy);
    // a value for an element that goes in at the document (which keeps one root) is checked under
    // the root, where the model puts such elements
    if (parentCopy instanceof Document)
      parentCopy = copy.getDocumentElement();
    if (parentCopy == null)
      return;
    Element candidate = copy.createElementNS(elementName.getNamespace(), elementName.getName());
    if (attrName.getNamespace() == null)
      candidate.setAttributeNS(null, attrName.getName(), value == null ? "" : value.toString());
    else
      candidate.setAttributeNS(attrName.getNamespace(), "ns:" + attrName.getName(),
                               value == null ? "" : value.toString());
    parentCopy.appendChild(candidate);
    Attr attr = candidate.getAttributeNodeNS(attrName.getNamespace(), attrName.getName());

    MetadataProvider provider = getMetadataProvider();
    final List<String> problems = new ArrayList<>();
    final Node cand = candidate;
    ErrorHandler eh = new ErrorHandler()
    {
      public void warning(SAXParseException e)
      {
      }

      public void error(SAXParseException e)
      {
        _report(e);
      }

      public void fatalError(SAXParseException e)
      {
        _report(e);
      }

      private void _report(SAXParseException e)
      {
        Node about = (e instanceof BaseValidatorCallback.ValidationError)
                     ? ((BaseValidatorCallback.ValidationError) e).getNode() : cand;
        if (about == cand || about == attr || about == null)
          problems.add(e.getMessage());
      }
    };
    if (parentCopy instanceof Element)
      for (BaseValidatorCallback v : provider.getValidators(getNodeXmlKey(parent instanceof Document
                                                              ? original.getDocumentElement() : parent)))
        v.validateElement((Element) parentCopy, eh);
    for (BaseValidatorCallback v : provider.getValidators(ImmutableXmlKey.createKeyForNode(candidate)))
      v.validateElement(candidate, eh);
    for (BaseValidatorCallback v : provider.getValidators(attributeKey))
      v.validateAttribute(attr, eh);
    if (!problems.isEmpty())
      throw new XmlCommitException(problems.get(0));
  }
}
