// Stand-in support for the Oracle XQuery engine: moves items between Saxon and the parser's DOM
// during one query run (DOM nodes wrapped for Saxon, results unwrapped to the DOM's own nodes, nodes
// the query constructed copied into a new XMLDocument).
package oracle.xquery;

import java.util.IdentityHashMap;
import java.util.Map;
import net.sf.saxon.dom.DocumentWrapper;
import net.sf.saxon.om.Item;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.s9api.DOMDestination;
import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.s9api.XdmNode;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.tree.wrapper.VirtualNode;
import net.sf.saxon.type.Type;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.xqxp.datamodel.OXMLItem;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

final class DomBridge {
  private static final ThreadLocal<DomBridge> CURRENT = new ThreadLocal<>();

  private final Processor processor;
  /** One Saxon wrapper per DOM document, so node identity holds across a run. */
  private final Map<Node, DocumentWrapper> wrappers = new IdentityHashMap<>();

  DomBridge(Processor processor) {
    this.processor = processor;
  }

  /** The bridge of the query running on this thread (a fresh one outside a run). */
  static DomBridge current(Processor fallback) {
    DomBridge bridge = CURRENT.get();
    return bridge != null ? bridge : new DomBridge(fallback);
  }

  /** Makes this the bridge of the running query until {@link #end()}. */
  void begin() {
    CURRENT.set(this);
  }

  void end() {
    CURRENT.remove();
  }

  /** Saxon's view of a DOM node. */
  NodeInfo wrap(Node node) {
    Document doc = node.getNodeType() == Node.DOCUMENT_NODE ? (Document) node : node.getOwnerDocument();
    DocumentWrapper wrapper = wrappers.computeIfAbsent(doc,
        d -> new DocumentWrapper(d, ((Document) d).getDocumentURI(), processor.getUnderlyingConfiguration()));
    return wrapper.wrap(node);
  }

  /** The item as the DOM sees it: the wrapped DOM node, a copy of a constructed node, or a string. */
  OXMLItem toItem(Item item) throws XPathException {
    OXMLItem result = new OXMLItem();
    if (item instanceof VirtualNode && ((VirtualNode) item).getRealNode() instanceof Node) {
      result.setNode((Node) ((VirtualNode) item).getRealNode());
    } else if (item instanceof NodeInfo && ((NodeInfo) item).getNodeKind() != Type.NAMESPACE) {
      result.setNode(copy((NodeInfo) item));
    } else {
      result.setString(item.getStringValue());
    }
    return result;
  }

  /** Copies a node Saxon built into a new XMLDocument, so its elements are XMLElements. */
  private Node copy(NodeInfo node) throws XPathException {
    XMLDocument doc = new XMLDocument();
    switch (node.getNodeKind()) {
      case Type.ATTRIBUTE:
        String uri = node.getURI().isEmpty() ? null : node.getURI();
        Attr attr = doc.createAttributeNS(uri, node.getDisplayName());
        attr.setValue(node.getStringValue());
        return attr;
      case Type.TEXT:
        return doc.createTextNode(node.getStringValue());
      default:
        try {
          processor.writeXdmValue(new XdmNode(node), new DOMDestination(doc));
        } catch (SaxonApiException e) {
          throw new XPathException(e);
        }
        return node.getNodeKind() == Type.DOCUMENT ? doc : doc.getFirstChild();
    }
  }
}
