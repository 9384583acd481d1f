package oracle.jdevimpl.webservices.wsdl.relationship;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import oracle.bali.xml.dom.NodeChangeDetails;
import oracle.bali.xml.dom.changes.DomChange;
import oracle.bali.xml.dom.changes.NodeRemovedChange;
import oracle.bali.xml.dom.ref.NodeRef;
import oracle.bali.xml.dom.ref.NodeRefFactory;
import oracle.bali.xml.dom.view.standalone.ProxyingElement;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.view.FilteredView;
import oracle.jdevimpl.webservices.wsdl.WSDLXmlModel;
import oracle.jdevimpl.xml.schema.property.ModelWalker;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Modified TreeTraversal for WSDL portTypes.
 * The input, output and fault elements of a portType get their message
 * as a virtual child, and the message gets its parts as children.
 */
public class PortTypeTreeTraversal extends ModifiedTreeTraversal
{
   /**
    * Reuses the same proxied message and part elements.
    * Map of ProxyingElements keyed by parent and proxied node.
    */
    private Map<PortMessageKey, ProxyingElement> m_proxiedMessageMap = new HashMap<PortMessageKey, ProxyingElement>();
    
    /**
     * Key for one proxy: the real node together with the parent it is shown under. A message
     * referenced from several input, output or fault elements gets a separate proxy for each
     * parent. Neither field may be null, because hashCode and equals call through both.
     */
    static
    class PortMessageKey
    {
        Node message;
        Node parent;
        PortMessageKey(Node parent, Node message)
        {
            this.message = message;
            this.parent = parent;
        }
        
        /**
         * The sum of both hashes stays consistent with equals, which compares both fields.
         */
        public int hashCode()
        {
            return message.hashCode() + parent.hashCode();
        }
        
        public boolean equals(Object obj)
        {
            PortMessageKey other = (PortMessageKey)obj;
            return message.equals(other.message) && parent.equals(other.parent);
        }
    }

    public PortTypeTreeTraversal(FilteredView view_)
    {
        super(view_);
    }

    /**
     * Clears the maps and reports removal of proxied messages whose name changed, that were deleted
     * or that their input, output or fault no longer names.
     * @param modelEvent
     */
    @Override
    public void clearMaps(XmlModelEvent modelEvent) {
        // The superclass clears its own maps first. This class's proxy map is cleared only at the
        // end, because the removal events below are built from the proxies still cached in it.
        super.clearMaps(modelEvent);
        NodeChangeDetails changeDetails = modelEvent.getNodeChangeDetails();
        // Without change details nothing can be matched against the cached keys, so the map is
        // just cleared.
        if (changeDetails != NodeChangeDetails.NO_DETAILS_AVAILABLE) {
            Set updatedNodes = changeDetails.getChangedNodes();
            Set deletedNodes = changeDetails.getRemovedNodes();
            for (PortMessageKey key : m_proxiedMessageMap.keySet()) {
              boolean messageNodeThatNeedToBeRemovedFound = false;
              if (updatedNodes.contains(key.message)) {
                  Map map = changeDetails.getPriorAttributeValues(key.message);
                  if (map.containsKey(QualifiedName.getQualifiedName(null, "name"))) {
                    messageNodeThatNeedToBeRemovedFound = true;
                  }
              }
                
              else if (deletedNodes.contains(key.message)) {
                  messageNodeThatNeedToBeRemovedFound = true;
              }
                            
              else if (updatedNodes.contains(key.parent)) {
                  Map map = changeDetails.getPriorAttributeValues(key.parent);
                  if (map.containsKey(QualifiedName.getQualifiedName(null, "message"))) {
                    messageNodeThatNeedToBeRemovedFound = true;
                  }
              }

              // When a message's name attribute changed, the message was deleted or its parent's
              // message attribute changed, a NodeRemovedChange for its cached proxy is added to this
              // event so listeners drop that proxy. Both change objects are built through
              // reflection, opening their declared constructors with setAccessible.
              if (messageNodeThatNeedToBeRemovedFound) {

                  try {
                    Constructor consNRC =
                      NodeRemovedChange.class.getDeclaredConstructor(NodeRef.class,
                                                                     Node.class);
                    consNRC.setAccessible(true);

                    Constructor consRNR =
                      Class.forName("oracle.bali.xml.dom.ref.RegularNodeRef").getDeclaredConstructor(NodeRef.class,
                                                                                                     int.class);
                    consRNR.setAccessible(true);

                    ProxyingElement nodeBeingRemoved =
                      m_proxiedMessageMap.get(key);
                    // The reference is to the proxy's parent at index 0, which matches the single
                    // virtual child an input, output or fault reports.
                    NodeRef nodeRef =
                      (NodeRef)consRNR.newInstance(NodeRefFactory.getNodeRef(key.parent),
                                                   0);
                    DomChange dc =
                      (DomChange)consNRC.newInstance(nodeRef, nodeBeingRemoved);
                    modelEvent.addDomChanges(Arrays.asList(dc));
                  } catch (Exception ex) {
                    ex.printStackTrace();
                  }
              }
            }
          }
        // Runs on every event, so all proxies are rebuilt lazily after any model change.
        m_proxiedMessageMap.clear();
      }

      /**
       * True only for proxies, so a real wsdl:message in the document is never given virtual
       * children.
       */
      private boolean isMessage(Node parentNode) {
    return (
        "message".equals(parentNode.getLocalName()) &&
        parentNode instanceof ProxyingElement
    );
  }

  private boolean isPart(Node parentNode) {
    return (
          "part".equals(parentNode.getLocalName()) &&
          parentNode instanceof ProxyingElement
          );
  }

  /**
   * Matches WSDL 1.1 input, output and fault elements whose grandparent is a portType, that is,
   * children of a portType operation. Elements with the same names under a binding operation are
   * not matched.
   */
  private boolean isInputOuputFault(Node parentNode) {
    boolean rightName =
      "input".equals(parentNode.getLocalName()) ||
      "output".equals(parentNode.getLocalName()) ||
      "fault".equals(parentNode.getLocalName());


    boolean rightNamespace =
      "http://schemas.xmlsoap.org/wsdl/"
          .equals(parentNode.getNamespaceURI());

    if (rightName && rightNamespace) {
       Node parentParent = parentNode.getParentNode();
       if (parentParent != null) {
         Node parentParentParent = parentParent.getParentNode();
         if (parentParentParent != null) {
            boolean rightParent = "portType".equals(parentParentParent.getLocalName());
            if (rightParent)
               return true;
         }
       }
     }
     
    return false;
  }

  /**
   * Input, output and fault elements of a portType and
   * proxied message nodes have virtual children.
   */
  @Override
  protected boolean isVirtualChildNode(Node parentNode) {
        return isInputOuputFault(parentNode) || isMessage(parentNode);
    }

    /**
     * Input, output and fault elements have one child (their message);
     * otherwise the child count of the proxied node is returned.
     */
    @Override
    protected int getPossibleChildCount(Node parentNode) {
        // An input, output or fault always reports one child, even if the referenced message
        // cannot be found later. Any other node that reaches here is a proxied message, so the
        // cast holds. Its count is that of its element children (its parts).
        if (isInputOuputFault(parentNode))
          return 1;
        int count = 0;
        for (Node child = ((ProxyingElement) parentNode).getProxiedNode().getFirstChild(); child != null; child = child.getNextSibling())
          if (child instanceof Element)
            count++;
        return count;
        
    }

    @Override
    protected String[] getRootTypes() {
    
            // Traversal starts only at wsdl:portType elements.
            return new String[]{"wsdl:portType"};
        }

    @Override
    protected Node getPreviousSiblingForParentedNode(Node sibling) {
            
        // A proxied message is the only child of its input, output or fault, so it has no
        // siblings. For parts, the real sibling is wrapped under the same parent, so repeated
        // calls return the same cached proxy.
        if (isMessage(sibling)) return null;

        Node originalElement = (sibling instanceof ProxyingElement)? ((ProxyingElement)sibling).getProxiedNode(): sibling;
        Node originalSibling = originalElement.getPreviousSibling();
        while (originalSibling != null && !(originalSibling instanceof Element))
            originalSibling = originalSibling.getPreviousSibling();
        if (originalSibling != null)
            return wrapProxyNode(getParentNode(sibling),(Element) originalSibling);
        return null;
        
    }

    @Override
    protected Node getNextSiblingForParentedNode(Node sibling) {
        
        if (isMessage(sibling)) return null;
        
        Node originalElement = (sibling instanceof ProxyingElement)?((ProxyingElement)sibling).getProxiedNode(): sibling;
        Node originalSibling = originalElement.getNextSibling();
        while (originalSibling != null && !(originalSibling instanceof Element))
            originalSibling = originalSibling.getNextSibling();
        if (originalSibling != null) 
            return wrapProxyNode(getParentNode(sibling), (Element) originalSibling);
        return null;
        
    }

    /**
     * XPath query for the message with the given name
     * @param message
     * @return String
     */
    protected String getFirstChildQueryString(String message) {
        // Example: "GetQuote" gives //wsdl:message[@name='GetQuote'].
        return "//wsdl:message[@name='" + message + "']";
    }


    /**
     * Given an input, output or fault, returns its referenced message;
     * given a message, returns its first part.
     * @param parentNode
     * @return Node
     */
    @Override
    protected Node getFirstVirtualChild(Node parentNode) {
        
        if (isInputOuputFault(parentNode)) {
            
            
            // The message attribute is a QName. "tns:GetQuoteRequest" splits into prefix "tns" and
            // local name "GetQuoteRequest". The prefix is resolved against the attributes of the
            // element three levels up, from input through operation and portType to definitions.
            XMLElement element = (XMLElement) ((parentNode instanceof ProxyingElement) ? ((ProxyingElement)parentNode).getProxiedNode() : parentNode);
            XMLDocument doc = (XMLDocument) parentNode.getOwnerDocument();
            NamedNodeMap nnm = element.getParentNode().getParentNode().getParentNode().getAttributes();
            String message = element.getAttributeNS("","message");
            String prefix = "";
            int colonIndex = message.indexOf(":");
            if (colonIndex != -1) {
                prefix = message.substring(0, colonIndex);
                message = message.substring(colonIndex+1, message.length());
            }
            XmlContext context = m_view.getContext();
            ModelWalker mw = WSDLXmlModel.getWSDLWalker(context);
            String namespace = ModelWalker.getNamespaceForPrefix(prefix, nnm);
            XMLElement[] findings = mw.lookupElement(context, doc, "message", "message", message, namespace);
            // Only the first match is used. With no match there is no virtual child, and null is
            // returned.
            if (findings.length > 0) {
                return wrapProxyNode(parentNode, findings[0]);
            }
        
        }  else if (isMessage(parentNode)) {
            // The first element child is the first part; text and comment nodes are passed over.
            Node originalMessage = parentNode instanceof ProxyingElement ? ((ProxyingElement)parentNode).getProxiedNode() : parentNode;
            Node first = originalMessage.getFirstChild();
            while (first != null && !(first instanceof Element))
                first = first.getNextSibling();
            if (first != null)
                return wrapProxyNode(parentNode, (Element) first);
        }
        return null;
    }
    
    /**
     * Returns the cached proxy for this parent and node, creating and caching one on first use.
     * The child-to-parent entry is refreshed on every call. A null node gives null.
     */
    private ProxyingElement wrapProxyNode(Node parentNode, Element found)
    {
        ProxyingElement wrapped = null;
        
        if (found != null) {
                
                if (found.getLocalName().equals("part"))
                {
                  int i = 0;
                }
                PortMessageKey pmk = new PortMessageKey(parentNode, found);
                wrapped = m_proxiedMessageMap.get(pmk);
                if (wrapped == null)
                {
                  wrapped = new ProxyingElement(found, true);
                  wrapped.setParentNode(parentNode);
                  m_proxiedMessageMap.put(pmk, wrapped);
                }
                m_childToParentMap.put(wrapped, parentNode);
            }
            
            return wrapped;
    }
}
