/*
 * Walks WSDL binding and partner link type trees and shows the message parts used by SOAP body,
 * header, fault and headerfault elements, and by MIME content and mimeXml elements, as virtual
 * children. Part names come from the element's parts or part attribute, or else from every
 * wsdl:part of the message the element resolves to. Each name becomes a ProxyingElement over the
 * matching wsdl:part, or a LostElement when the message has no such part. It is cached per parent
 * and name and entered in the inherited child-to-parent map, so parent and sibling navigation find
 * it again. clearMaps empties the cache along with the inherited maps.
 */
package oracle.jdevimpl.webservices.wsdl.relationship;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.bali.xml.dom.view.standalone.ProxyingElement;
import oracle.bali.xml.dom.view.standalone.StandaloneElement;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.view.FilteredView;
import oracle.ide.util.Assert;
import oracle.jdevimpl.webservices.wsdl.Constants;
import oracle.jdevimpl.webservices.wsdl.WSDLModelUtils;
import oracle.xml.parser.v2.XMLAttr;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;
import oracle.xml.parser.v2.XSLException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BindingTreeTraversal extends ModifiedTreeTraversal
{
  /**
   * Shared empty result for elements with neither a part list attribute nor a resolvable message.
   */
  private static final String[] NO_PARTS = new String[0];
  /**
   * Keeps one placeholder per parent and part name, so repeated getChild calls return the same
   * node object until clearMaps runs.
   */
  private final Map<MessagePartKey, StandaloneElement> m_proxyNodeMap = new HashMap<MessagePartKey, StandaloneElement>();
  /**
   * MessagePartKey is used as a key to find unique non referenced message parts over multiple operations
   */
  static class MessagePartKey 
  {
    String part;
    Node parent;
    
    /**
     * returns unique key for non-referenced message part
     * @param parent parent binding element
     * @param part name of message part. eg. params or return
     */
    MessagePartKey(Node parent, String part)
    {
      this.part = part;
      this.parent = parent;
    }
    
    /**
     * Combines the same two fields that equals compares, so equal keys hash alike; the same part
     * name under two different parents gives two distinct keys.
     */
    public int hashCode() {
      return part.hashCode() + parent.hashCode();
    }
    
    public boolean equals(Object obj)
    {
      MessagePartKey other = (MessagePartKey)obj;
      return part.equals(other.part) && parent.equals(other.parent); 
    }
  }
  
  /**
   * Virtual node for a part that can't be found.
   */
  static class LostElement extends StandaloneElement
  {
    public LostElement(Document document, Node parent, String part)
    {
      // Creates a missing-part element in the error namespace; the name attribute carries the part
      // name, and the cleared siblings keep it detached from real content.
      super(document, "http://jdeveloper.oracle.com/webservices/error", null, "missing-part");
      setAttribute("name", part); // NS doesn't matter, this exists only as a virtual node
      setParentNode(parent);
      setPreviousSibling(null);
      setNextSibling(null);
    }
  }
  
  public BindingTreeTraversal(FilteredView view)
  {
    super(view);
  }

  /**
   * Placeholders built for the old document state are dropped, so the next lookup after a model
   * event creates fresh ones.
   */
  public void clearMaps(XmlModelEvent modelEvent)
  {
    super.clearMaps(modelEvent);
    m_proxyNodeMap.clear();
  }
  
  /**
   * Example: a soap12:header or mime:content parent answers true, while a wsdl:input or
   * soap:operation parent answers false and keeps its real children through the superclass.
   */
  protected boolean isVirtualChildNode(Node parentNode)
  {
    String namespace = parentNode.getNamespaceURI();
    String localName = parentNode.getLocalName();
    if ("http://schemas.xmlsoap.org/wsdl/soap/".equals(namespace) || 
        "http://schemas.xmlsoap.org/wsdl/soap12/".equals(namespace))
    {
      return "body".equals(localName) || "header".equals(localName) ||
             "fault".equals(localName) || "headerfault".equals(localName);
    }
    else if ("http://schemas.xmlsoap.org/wsdl/mime/".equals(namespace))
    {
      return "content".equals(localName) || "mimeXml".equals(localName);
    }
    return false;
  }

  protected String[] getRootTypes()
  {
    return new String[] { "wsdl:binding", "plink:partnerLinkType" };
  }

  protected Node getPreviousSiblingForParentedNode(Node sibling)
  {
    return getSiblingForParentedNode(sibling, false);
  }

  protected Node getNextSiblingForParentedNode(Node sibling)
  {
    return getSiblingForParentedNode(sibling, true);
  }
  
  /**
   * Only a sibling carrying a name attribute under a virtual parent gets a neighbour; anything
   * else returns null.
   */
  protected Node getSiblingForParentedNode(Node sibling, boolean forward)
  {
    Node parentNode = getParentNode(sibling);
    if (isVirtualChildNode(parentNode))
    {
      Node nameAttribute = sibling.getAttributes().getNamedItem("name");
      if (nameAttribute != null)
      {
        // Walk the parts in the given direction; the position ends up one
        // step past the current part
        String currentPart = nameAttribute.getNodeValue();
        String[] parts = getPartsList(parentNode);
        int siblingPosition = forward ? 0 : parts.length - 1;
        for (;forward ? siblingPosition < parts.length : 
                        siblingPosition >= 0; )
        {
          int i;
          if (forward)
          {
            i = siblingPosition;
            siblingPosition++;
          }
          else
          {
            i = siblingPosition;
            siblingPosition--;
          }
          if (parts[i].equals(currentPart)) break;
        }
        // Example with parts a, b, c and current b: forward stops at position 2 and returns child
        // c, and backward stops at 0 and returns a; with current c, forward ends at 3 and returns
        // null, as it also does when the name is not in the list.
        return siblingPosition < parts.length && siblingPosition > -1 ? 
               getChild(parentNode, siblingPosition) : null ;
      }
    }
    return null;
  }
  
  /**
   * fakeNull is true whenever any part is listed, so a listed part missing from the message still
   * yields a LostElement as the first child.
   */
  protected Node getFirstVirtualChild(Node parentNode)
  {
    return getChild(parentNode, 0, getPartsList(parentNode).length > 0);
  }

  public Node getChild(Node parentNode, int childIndex)
  {
    return getChild(parentNode, childIndex, true);
  }
  
  /**
   * Returns null for an index outside the part list, for a message that cannot be resolved, and
   * when any exception is thrown; fakeNull only decides whether a listed part absent from the
   * message yields a LostElement or null.
   */
  private Node getChild(Node parentNode, int childIndex, boolean fakeNull)
  {
    if (!isVirtualChildNode(parentNode))
    {
      return super.getChild(parentNode, childIndex);
    }
    XMLNode parentNodeXML = (XMLNode)parentNode;
    String[] parts = getPartsList(parentNode);
    if (parts.length > 0 && childIndex < parts.length && childIndex > -1)
    {
      String part = parts[childIndex];
      try
      {
        // XPath into message name 
        XMLDocument document = parentNodeXML.getDocument();
        Constants.ModifiedNSResolver modifiedNSResolver = new Constants.ModifiedNSResolver(document);
        XMLElement message = WSDLModelUtils.getMessageNodeForBindingElement(m_view.getContext(),
                                                                            parentNodeXML, 
                                                                            modifiedNSResolver);
        if (message == null)
        {
          return null;
        }
        String queryString = "wsdl:part[@name='" + part + "']";
        NodeList partList = message.selectNodes(queryString, modifiedNSResolver);
        if (partList.getLength() > 0)
        {
          // If the message declares the name more than once, the first wsdl:part is used.
          Element partNode = (Element)partList.item(0);
          MessagePartKey key = new MessagePartKey(parentNode, part);
          // Create a placeholder child node for a referenced part
          StandaloneElement placeholder = m_proxyNodeMap.get(key);
          if (placeholder == null)
          {
            placeholder = new ProxyingElement(partNode, true);
            placeholder.setParentNode(parentNode);
            m_proxyNodeMap.put(key, placeholder);
            // Both the placeholder and the real wsdl:part map to the referencing element, so the
            // parent of either one leads back to it rather than to the message.
            m_childToParentMap.put(placeholder, parentNode);
            m_childToParentMap.put(partNode, parentNode);
          }
          return placeholder;
        }
        // Return a dummy node of the right name for non-referenced parts
        if (!fakeNull) return null;
        MessagePartKey key = new MessagePartKey(parentNode, part);
        StandaloneElement placeholder = m_proxyNodeMap.get(key);
        if (placeholder == null)
        {
          // Lost parts are cached too, so a missing part keeps one identity across calls; there is
          // no real node to register, hence a single map entry.
          placeholder = new LostElement(document, parentNode, part);
          m_proxyNodeMap.put(key, placeholder);
          m_childToParentMap.put(placeholder, parentNode);
        }
        return placeholder;
      }
      catch(Exception e)
      {
        // Failures are logged and become a null child instead of propagating to the view.
        Assert.printStackTrace(e);
        return null;
      }
    }
    return null;
  }

  /**
   * Counts listed part names, including ones the message lacks, matching the LostElement children
   * getChild can return.
   */
  protected int getPossibleChildCount(Node parentNode)
  {
    return getPartsList(parentNode).length;
  }

  private String[] getPartsList(Node parentNode)
  {
    String localName = parentNode.getLocalName();
    boolean specialParts = "body".equals(localName);
    // body lists its parts in the "parts" attribute, the other
    // elements name a single part in the "part" attribute
    XMLAttr attr = (XMLAttr)parentNode.getAttributes().
      getNamedItem(specialParts? "parts" : "part");
    // When the attribute exists, its value decides the list; otherwise every part of the resolved
    // message is listed.
    if (attr != null)
    {
      String value = attr.getValue();
      if (value != null)
      {
        String[] parts = value.split(" ");
        // Filter out duplicate part names
        List<String> partsList = new ArrayList<String>(parts.length);
        for (String part : parts) if (!partsList.contains(part)) partsList.add(part); 
        // Example: parts="in hdr in" splits into in, hdr, in, is reduced to in, hdr, and the
        // reduced array is returned because the sizes differ; without duplicates the split array
        // is returned as is.
        return partsList.size() == parts.length ?
            parts : partsList.toArray(new String[partsList.size()]);
      }
    }
    try
    {
      XMLElement element = (XMLElement)parentNode;
      Constants.ModifiedNSResolver modifiedNSResolver = new Constants.ModifiedNSResolver(element.getDocument());
      XMLElement message = WSDLModelUtils.getMessageNodeForBindingElement(m_view.getContext(), 
                                                                          element,
                                                                          modifiedNSResolver);
      if (message != null)
      {
        String queryString = "wsdl:part/@name";
        NodeList list = message.selectNodes(queryString, modifiedNSResolver);
        List<String> partsList = new ArrayList<String>(list.getLength());
        for (int counter = 0; counter < list.getLength(); counter++) 
          {
            String next = list.item(counter).getNodeValue();
            if (!partsList.contains(next)) partsList.add(next);
          }
        return partsList.toArray(new String[partsList.size()]);
      }
    }
    catch(XSLException e)
    {
      /* no-op */
    }
    // Reached when no message resolves or the XPath query fails, which the empty catch swallows.
    return NO_PARTS;
  }
}
