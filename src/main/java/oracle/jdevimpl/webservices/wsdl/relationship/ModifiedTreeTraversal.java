package oracle.jdevimpl.webservices.wsdl.relationship;

import java.util.HashMap;
import java.util.Map;

import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.view.FilteredView;
import oracle.bali.xml.model.view.FilteredViewTreeTraversal;
import oracle.ide.util.Assert;
import oracle.jdevimpl.webservices.wsdl.Constants;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.traversal.NodeFilter;

/**
 * Filtered view traversal that can re-parent nodes through a child-to-parent
 * map and expose virtual children supplied by subclasses.
 */
public abstract class ModifiedTreeTraversal extends FilteredViewTreeTraversal 
{
  /**
   * Maps a node to the parent it is shown under, which may differ from its DOM parent. Nodes that
   * appear as values act as virtual parents. The map is emptied on every DOM tree change.
   */
  protected Map<Element, Node> m_childToParentMap = new HashMap<Element, Node>();

  protected final FilteredView m_view;
  
  public ModifiedTreeTraversal(FilteredView view) 
  {
    super(view);
    m_view = view;
  }

  /**
   * The event is not inspected. The whole map is dropped.
   */
  public void clearMaps(XmlModelEvent modelEvent) {
    m_childToParentMap.clear();
  }

  protected abstract boolean isVirtualChildNode(Node node);

  protected abstract String[] getRootTypes();

  protected final String getRootType()
  {
    return null;
  }

  protected abstract Node getNextSiblingForParentedNode(Node node);

  protected abstract Node getPreviousSiblingForParentedNode(Node node);
  
  protected abstract Node getFirstVirtualChild(Node node);

  protected abstract int getPossibleChildCount(Node node);

  @Override
  public Node getChild(Node parentNode, int childIndex)
  {
    return super.getChild(parentNode, childIndex);
  }
  
  
  
  /**
   * Get the number of children for a given node.
   * 
   * @param parentNode  the node for which a child count is requested.
   * @return  the number of children below parentNode.
   */
  @Override
  public int getChildCount(Node parentNode) 
  {
    if (isVirtualChildNode(parentNode)) 
    {
      // A virtual node reports children only after some node has been mapped to it. Until then it
      // reports zero. containsValue scans the whole map.
      return m_childToParentMap.containsValue(parentNode) ? getPossibleChildCount(parentNode) : 0;
    } 
    else
    {      
      return super.getChildCount(parentNode);
    }
  }

  /**
   * Get the first child of a given node.  This may be null if the parent
   * node has no children.
   * 
   * @param parentNode  the node for which the first child is needed, must
   *                    not be null.
   */
  @Override
  public Node getFirstChild(Node parentNode) 
  {
    // For the document, the first child is the earliest definitions child, by child index, among
    // the root types. If none is found, the default child is used. An XPath failure returns null.
    if(parentNode instanceof XMLDocument)
    {
      XMLDocument doc = (XMLDocument)parentNode;
      try
      {
        Node found = null;
        // Starting at MAX_VALUE lets any match win. With the strict comparison, a tie keeps the
        // type listed earlier in getRootTypes.
        int parentIndex = Integer.MAX_VALUE;
        for(String type : getRootTypes())
        {
          Node n = doc.selectSingleNode("//wsdl:definitions/" + type , new Constants.ModifiedNSResolver(doc));
          if(n != null)
          {          
            int foundIndex = DomUtils.getChildIndex(n);
            if(foundIndex < parentIndex)
            {
              found = n;
              parentIndex = foundIndex;
            }
          }
        }
        if(found != null)
          return found;
      }
      catch (Exception e)
      {
        Assert.printStackTrace(e);
        return null;
      }        
    }
    else if (isVirtualChildNode(parentNode) )
    {
      Node returned = getFirstVirtualChild(parentNode);
      if (returned != null)
        return returned;
    } 

    return super.getFirstChild(parentNode);
  }

  /**
   * Get the last child for a given node.
   * 
   * @param parentNode  the node for which the last child is needed, must
   *                    not be null.
   */
  @Override
  public Node getLastChild(Node parentNode) 
  {
    if (isVirtualChildNode(parentNode)) 
    {
      // A count of zero makes this request index -1.
      return getChild(parentNode, getChildCount(parentNode) - 1);
    }
    else
    {      
      return super.getLastChild(parentNode);
    }
  }
  
  @Override
  public Node getParentNode(Node node)
  {
    // Lookup order is: an explicit mapping first, then the DOM parent if that parent is itself
    // mapped. After that, the definitions element gets its DOM parent directly, and only then does
    // the filtered superclass answer.
    Node parent = m_childToParentMap.get(node);
    
    if(parent == null)
    {
      if (m_childToParentMap.containsKey(node.getParentNode()))
      {
        parent = node.getParentNode();
      }
      else if("definitions".equals(node.getLocalName()))
        parent = node.getParentNode();
      else
        parent = super.getParentNode(node);
    }
    
    return parent;
  }
  
  /**
   * Get the sibling node immediately following the given node.
   * 
   * @param node  the node for which the following sibling is needed.
   * @return  the following sibling node, or null if no following
   *          sibling exists.
   */
  @Override
  public Node getNextSibling(Node node)
  {
    Node sibling;
    
    Node mappedParent = m_childToParentMap.get(node);
    
    // Mapped nodes ask the subclass for siblings. Children of a mapped node use plain DOM
    // siblings, which skip the view's filter.
    if (mappedParent != null)
      sibling = getNextSiblingForParentedNode(node);
    else if (m_childToParentMap.containsKey(node.getParentNode())) // not promoting virtual children
      sibling = node.getNextSibling();
    else
      sibling = super.getNextSibling(node);
    return sibling;
  }

  /**
   * Get the sibling node immediately preceding the given node.
   * 
   * @param node  the node for which the preceding sibling is needed.
   * @return  the preceding sibling node, or null if no preceding
   *          sibling exists.
   */
  @Override
  public Node getPreviousSibling(Node node)
  {
    Node sibling; 
      
    Node mappedParent = m_childToParentMap.get(node);
    
    if (mappedParent != null)     
       sibling = getPreviousSiblingForParentedNode(node);
    else if (m_childToParentMap.containsKey(node.getParentNode())) // not promoting virtual children        
      sibling = node.getPreviousSibling();
    else
    {
      sibling =  super.getPreviousSibling(node);
      
      // a sibling under a different DOM parent is not reported
      if(sibling != null && node.getParentNode() != sibling.getParentNode()) 
        return null;
    }
    return sibling;
  }
  
  @Override
  protected short acceptNode(Node node)
  {
    // Children of a mapped parent are always accepted, bypassing the superclass filter.
    Node parent = getParentNode(node);
    if(parent != null)
    {
      if(m_childToParentMap.containsKey(parent))
        return NodeFilter.FILTER_ACCEPT;
    }
    
    return super.acceptNode(node);
  }
 
}
