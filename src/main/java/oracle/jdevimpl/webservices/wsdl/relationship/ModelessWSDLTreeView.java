/*
 * Presents a WSDL base model as a tree of element nodes, with its roots recomputed from the
 * definitions level and limited to the view's child keys. A traversal class given to the
 * constructor can replace the default traversal, and its re-parenting map is cleared whenever the
 * DOM tree changes. Proxying elements map back to their proxied model nodes, while other
 * standalone elements exist only in the view and map to nothing. Because those view-only nodes are
 * rebuilt on a DOM change, selected or cursor-targeted ones are saved as traversal node refs
 * beforehand and resolved again afterwards. The result is reported as a selection event that is
 * merged into the outgoing model event.
 */
package oracle.jdevimpl.webservices.wsdl.relationship;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.dom.ref.NodeRef;
import oracle.bali.xml.dom.traversal.TreeTraversal;
import oracle.bali.xml.dom.view.standalone.ProxyingElement;
import oracle.bali.xml.dom.view.standalone.StandaloneElement;
import oracle.bali.xml.metadata.GlobalNodeTypeKey;
import oracle.bali.xml.metadata.MetadataEvaluator;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.Selection;
import oracle.bali.xml.model.XmlMetadataResolver;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.view.FilteredView;
import oracle.bali.xml.model.view.KeyRootedMultipleRootFilteredView;
import oracle.bali.xml.model.view.TransformedView;
import oracle.bali.xml.share.PropertyChange;
import oracle.ide.util.Assert;
import oracle.javatools.status.Issue;
import oracle.javatools.status.IssueList;
import oracle.jdevimpl.webservices.wsdl.Constants;
import oracle.jdevimpl.webservices.wsdl.WSDLMetadataResolver;
import oracle.jdevimpl.webservices.wsdl.WSDLXmlModel;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeFilter;

/**
 * A filtered view into a WSDL model, rooted at the definitions element, for use
 * with a tree viewer.
 * <p>
 * Proxying elements in the view are mapped to their proxied nodes in the base
 * model (via viewToModel); other standalone elements are private to the view
 * and have no model counterpart.
 */
public class ModelessWSDLTreeView extends KeyRootedMultipleRootFilteredView 
{

  private Node m_secondaryRelatedNode = null;
  private Rectangle m_highlightArea = null;
  private java.util.List m_highlightAreas = null;
  private Node[] m_secondaryRelatedNodes = null;
  /**
   * The class needs a public constructor taking a FilteredView; otherwise createTreeTraversal logs
   * the failure and uses the default traversal.
   */
  private Class<? extends TreeTraversal> m_modifiedTraversal = null;
  private XmlKey m_primaryDropKey;
  
  public ModelessWSDLTreeView(Class<? extends TreeTraversal> modifiedTraversal,
    XmlKey dropKey, 
    XmlKey child, 
    XmlKey ... otherChildren) 
  {
    super(Constants.ROOT_KEY, child, otherChildren);
    m_modifiedTraversal = modifiedTraversal;
    m_primaryDropKey = dropKey;
  }

  /**
   * Scans the whole context issue list on each call and matches by identity, so the caller must
   * pass the same node object the issue was built on. If nothing matches, the result is an empty
   * list, never null.
   */
  public java.util.List<Issue> getIssueList(org.w3c.dom.Node modelElement)
  {
    IssueList il = getContext().getIssueList();
    java.util.List<Issue> ret = new ArrayList<Issue>();
    for (Issue i : il)
    {
      if(i.getConstruct() == modelElement)
        ret.add(i);
    }
    return ret;
  }
  
  public XmlKey getPrimaryDropKey()
  {
    return this.m_primaryDropKey;
  }

  @Override
  public boolean isNodeInView(Node n)
  {
    return super.isNodeInView(n);
  }    
 
  /**
   * Text, comment and other non-element nodes are rejected, so the tree shows elements only.
   */
  protected short acceptNodeInSubtree(Node n)
  {
    return (n.getNodeType() == Node.ELEMENT_NODE) ?
      NodeFilter.FILTER_ACCEPT :
      NodeFilter.FILTER_REJECT;
  }

  protected MetadataEvaluator createMetadataEvaluator()
  {
    return getBaseModel().getXmlMetadataResolver().getMetadataEvaluator();
  }

  protected XmlMetadataResolver createXmlMetadataResolver(MetadataEvaluator me)
  {
    return new WSDLTreeResolver(me);
  }

  /**
   * The event and old roots are ignored, and the roots are recomputed from the base model on every
   * update.
   */
  protected Set updateRootNodes(XmlModelEvent event, Set oldRoots)
  {
    return getRoots(getBaseModel(), Constants.KEY_DEFS, getChildKeySet());
  }

  /**
   * Sets the secondary related node.
   * 
   * @param n  the secondary related node, may be null.
   */
  public void setSecondaryRelatedNode(Node n)
  {
    m_secondaryRelatedNode = n;
  }

  /**
   * Returns the secondary related node.
   * 
   * @return  the secondary related node, or null if none has been set.
   */
  public Node getSecondaryRelatedNode()
  {
    return m_secondaryRelatedNode;
  }
/**
   * Sets the secondary related nodes.
   * 
   * @param nodes  the secondary related nodes, may be null.
   */
  public void setSecondaryRelatedNodes(Node[] nodes)
  {
    m_secondaryRelatedNodes = nodes;
  }

  /**
   * Returns the secondary related nodes.
   * 
   * @return  the secondary related nodes, or null if none have been set.
   */
  public Node[] getSecondaryRelatedNodes()
  {
    return m_secondaryRelatedNodes;
  }

  /**
   * Sets the area that is to be highlighted.
   * 
   * @param r  the highlight area, may be null.
   */
 public void setHighlightArea(Rectangle r)
  {
    m_highlightArea = r;
  }

  public Rectangle getHighlightArea()
  {
    return m_highlightArea;
  }

  public java.util.List getHighlightAreas()
  {
    return m_highlightAreas;
  }

  public void setHighlightAreas(java.util.List highlightAreas)
  {
    m_highlightAreas = highlightAreas;
  }

  @Override
  protected TreeTraversal createTreeTraversal() 
  {
    if (m_modifiedTraversal != null)
    {
      try
      {
        // Passes this view as the constructor argument. A missing constructor or a throwing one
        // lands in the catch block.
        return m_modifiedTraversal.getConstructor(new Class[] {FilteredView.class}).newInstance(new Object[] {this});
      }
      catch (Exception e)
      {
        Assert.printStackTrace(e);
      }
    }
    return super.createTreeTraversal();
  }

  @Override
  protected XmlModelEvent transformModelEventHook(XmlModelEvent modelChangeEvent) 
  {
    // Only a DOM tree change clears the child-to-parent map. This happens before the superclass
    // transform, so any traversal during that transform starts from an empty map.
    if (modelChangeEvent.isDomTreeChanged()) {
      TreeTraversal tt = getTreeTraversalImpl();
      if (tt instanceof ModifiedTreeTraversal)
        ((ModifiedTreeTraversal) tt).clearMaps(modelChangeEvent);
    }
    return super.transformModelEventHook(modelChangeEvent);
  }

  @Override
  public Node viewToModel(Node viewNode) 
  {
    // Proxying elements are tested first because getNodeXmlKey treats them as a kind of standalone
    // element. Swapping the two branches would map proxies to null.
    if (viewNode instanceof ProxyingElement) {
      return ((ProxyingElement)viewNode).getProxiedNode();
    } else if (viewNode instanceof StandaloneElement) {
      return null;
    }
    return super.viewToModel(viewNode);
  }

  @Override
  public DomPosition viewToModel(DomPosition viewPosition) 
  {
    if (viewPosition == null) {
      return null;
    }
    
    Node node = viewPosition.getTargetNode();
    if (node instanceof ProxyingElement) {
      // Keeps the relative position and only retargets it from the view node to the proxied model
      // node.
      return DomPositionFactory.createDomPosition(
        ((ProxyingElement) node).getProxiedNode(), 
        viewPosition.getRelativePosition()
        );
    } else if (node instanceof StandaloneElement) {
      return null;
    }
    return super.viewToModel(viewPosition);
  }

  @Override
  public XmlKey getNodeXmlKey(Node node) {
    // A view-only element has no model counterpart, so the base model is asked for the key of the
    // view node itself.
    if (node instanceof StandaloneElement && !(node instanceof ProxyingElement)) {
      return getBaseModel().getNodeXmlKey(node);
    }
    return super.getNodeXmlKey(node);
  }
  
  @Override
  protected Object savePrivateSelectionState(XmlModelEvent modelChangeEvent) 
  {
    // The superclass state is always computed first, so it is either returned as is or wrapped,
    // and never lost.
    Object superclassState = super.savePrivateSelectionState(modelChangeEvent);

    // Without a DOM tree change, view-only nodes are not rebuilt and no extra state is needed.
    if (!modelChangeEvent.isDomTreeChanged()) {
      return superclassState;
    }

    Selection selection = getSelection();
    int selectionCount = selection.getSelectedNodesCount();
    // The cursor is examined only inside this branch. With an empty selection, a cursor on a
    // view-only node is not saved.
    if (selectionCount > 0) {
      // Extract all of the selected node refs and their corresponding 
      // nodes:
      Iterator selectedNodes = selection.getSelectedNodes();
      List privateNodeRefs = null;     
      List nodesRemoved = null;     
      TreeTraversal traversal = getTreeTraversal();        
      {
        while (selectedNodes.hasNext()) {
          Node currSelectedNode = (Node)selectedNodes.next();

          if (_isViewPrivateNode(currSelectedNode)) {                          
            // The ref is built against the current traversal so that getCorrespondingNode can find
            // the matching node in the rebuilt view document later.
            NodeRef currNodeRef = new TransformedView.TraversalNodeRef(traversal, currSelectedNode);            
            // Both lists are created together on the first view-only node and filled in the same
            // order. Null means no selected node was view-only.
            if (privateNodeRefs == null) {
              privateNodeRefs = new LinkedList();        
              nodesRemoved = new LinkedList();        
            }
            privateNodeRefs.add(currNodeRef);            
            nodesRemoved.add(currSelectedNode);
          }
        }
      }

      // Pull cursor information that's also going to go away if it's
      // associated with a private node:
      NodeRef cursorNodeRef = null;
      DomPosition oldCursorLocation = null;
      {
        DomPosition cursorLocation = selection.getCursorLocation();
        if (cursorLocation != null) {
          Node cursorTarget = cursorLocation.getTargetNode();          

          if (_isViewPrivateNode(cursorTarget)) {                          
            oldCursorLocation = cursorLocation;
            cursorNodeRef = 
              new TransformedView.TraversalNodeRef(
                traversal, 
                cursorTarget
                );            
          }            
        }
      }

      // For example, a selection of two model-backed nodes with the cursor on a model node leaves
      // both lists and the cursor null, so the plain superclass state is returned.
      if ((privateNodeRefs != null) || (oldCursorLocation != null)) {
        TransformedView.SelectionState privateSelection =
          new TransformedView.SelectionState();

        privateSelection.privateNodeRefs = privateNodeRefs;
        privateSelection.nodesRemoved = nodesRemoved;
        privateSelection.superclassState = superclassState;

        privateSelection.oldCursor = oldCursorLocation;
        privateSelection.newCursorTarget = cursorNodeRef;

        return privateSelection;        
      }
    }

    return superclassState;
  }
  
  private boolean _isViewPrivateNode(Node checkedNode)
  {
    if (checkedNode instanceof StandaloneElement)
      return true;
    return false;
  }
  
  @Override
  protected XmlModelEvent restorePrivateSelectionState(
      Object state, 
      XmlModelEvent selectionTransformedEvent
      ) 
  {
    TransformedView.SelectionState ourState = null;
    Object superclassState = state;

    // Any other state object came straight from the superclass and is passed through unchanged.
    if (state instanceof TransformedView.SelectionState) {
      ourState = (TransformedView.SelectionState)state;
      superclassState = ourState.superclassState;
    }

    // The superclass selection is restored before the view-only refs are resolved.
    XmlModelEvent outEvent = 
      super.restorePrivateSelectionState(superclassState, selectionTransformedEvent);

    if (ourState != null) {
      // First we need to find out if any of the private nodes still exist:
      List privateNodeRefs = ourState.privateNodeRefs;
      int privateNodeRefCount = (privateNodeRefs == null) ? 0 : privateNodeRefs.size();
      LinkedList nodesAdded = null;

      Document viewDocument = getDocument();
      // The WSDL walker cache is cleared before the refs are resolved against the rebuilt view
      // document.
      WSDLXmlModel.getWSDLWalker(getBaseModel()).clearCache();

      if (privateNodeRefCount > 0) {
        for (Iterator privateNodeRefsItor = privateNodeRefs.iterator();
             privateNodeRefsItor.hasNext(); ) {
          // See if there is a view node that corresponds to the old
          // node we're holding onto:
          NodeRef currAddNodeRef = (NodeRef)privateNodeRefsItor.next();
          // A ref whose node no longer exists resolves to null and is dropped. nodesRemoved still
          // lists every old view-only node, so the event reports all of them removed and only the
          // surviving matches added.
          Node newViewNode = currAddNodeRef.getCorrespondingNode(viewDocument);

          if (newViewNode != null) {
            if (nodesAdded == null)
              nodesAdded = new LinkedList();
            nodesAdded.add(newViewNode);
          }
        }
      }

      // Now reestablish the cursor:
      Map propertyChanges = null;
      if (ourState.oldCursor != null) {
        DomPosition newCursorPosition = null;
        // If the old cursor target cannot be found again, newCursorPosition stays null and the
        // change is reported as old cursor to null.
        if (ourState.newCursorTarget != null) {
          Node newCursorTarget = ourState.newCursorTarget.getCorrespondingNode(viewDocument);
          if (newCursorTarget != null)
            newCursorPosition = DomPositionFactory.createDomPosition(
              newCursorTarget, ourState.oldCursor.getRelativePosition());          
        }
        PropertyChange cursorPropertyChange =
          PropertyChange.getPropertyChange(
            "cursorLocation",
            ourState.oldCursor,
            newCursorPosition
            );
        // When getPropertyChange returns null, no cursor property change is reported.
        if (cursorPropertyChange != null)
          propertyChanges =
            Collections.singletonMap(
              "cursorLocation",
              cursorPropertyChange
              );   
      }

      // The event is sourced from this view and carries only the property changes and the added
      // and removed node sets. Null sets mean nothing changed in that category.
      XmlModelEvent selectionChanges =
        new XmlModelEvent(              
          this,
          null,
          0,
          propertyChanges, 
          (nodesAdded == null) ? null : new HashSet(nodesAdded),
          (ourState.nodesRemoved == null) ? null : new HashSet(ourState.nodesRemoved),
          null,
          null
          );            

      // A superclass event for this view is copied to a mutable event and extended. Any other
      // event is replaced entirely by the selection changes.
      if (outEvent.getModel() == this) {
        outEvent = outEvent.getMutableEvent();
        outEvent.addModelEvent(selectionChanges);
      } else {
        outEvent = selectionChanges;
      }          
    }

    return outEvent;
  }

  /**
   * Built with the enclosing view, so metadata lookups resolve against this view rather than the
   * base model.
   */
  private class WSDLTreeResolver extends WSDLMetadataResolver 
  {
    public WSDLTreeResolver(MetadataEvaluator me) 
    {
      super(me, ModelessWSDLTreeView.this);
    }

    @Override
    protected String getMediumDisplayNameImpl(Node node, XmlKey key) {
      // If the key has a favorite property, the value of the attribute with that namespace and
      // local name becomes the display name. When the attribute is absent, the superclass supplies
      // the name.
      XmlKey favorite = getFavoriteProperty(key);
      if (favorite != null) {
        NamedNodeMap map = node.getAttributes();
        Node item = map.getNamedItemNS(favorite.getNamespace(), favorite.getLocalName());
        if (item != null) {
          return item.getNodeValue();
        }
      }
      return super.getMediumDisplayNameImpl(node, key);
    }    
    
    @Override
    protected boolean isValidInsertionImpl(Node containerNode, XmlKey parentKey, Node child, XmlKey childKey, int relativePosition)
    {
      // Any of the view's child keys may be inserted directly under the document, since those
      // elements act as the view's roots.
      if(parentKey.equals(GlobalNodeTypeKey.DOCUMENT_KEY)) // parent is a document?
      {
        if(ModelessWSDLTreeView.this.getChildKeySet().contains(childKey)) // child is one of the view's child keys?
          return true;
      }
      
      // An XML Schema child under a WSDL-namespace parent is decided here and never reaches the
      // superclass. Only a schema element under types is accepted.
      if("http://www.w3.org/2001/XMLSchema".equals(childKey.getNamespace()) && "http://schemas.xmlsoap.org/wsdl/".equals(parentKey.getNamespace()))
        return Constants.KEY_TYPES.equals(parentKey) && Constants.KEY_SCHEMA.equals(childKey);

       return super.isValidInsertionImpl(containerNode, parentKey, child, childKey, relativePosition);
    }
  }
}
