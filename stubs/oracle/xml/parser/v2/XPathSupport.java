// Stand-in support for the Oracle XML parser's XPath selection: evaluates XPath with Saxon-HE over
// the Xerces DOM (Saxon's DOM wrapper) and hands back the DOM's own nodes.
package oracle.xml.parser.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import net.sf.saxon.Configuration;
import net.sf.saxon.dom.DocumentWrapper;
import net.sf.saxon.om.Item;
import net.sf.saxon.om.NamespaceResolver;
import net.sf.saxon.om.NamespaceUri;
import net.sf.saxon.om.NodeInfo;
import net.sf.saxon.sxpath.IndependentContext;
import net.sf.saxon.sxpath.XPathEvaluator;
import net.sf.saxon.sxpath.XPathExpression;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.tree.wrapper.VirtualNode;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class XPathSupport {
  private static final Configuration CONFIG = new Configuration();

  private XPathSupport() {
  }

  /** Evaluates the expression with the node as context item; returns the selected DOM nodes. */
  static List<Node> select(Node context, String xpath, NSResolver resolver) throws XSLException {
    try {
      IndependentContext env = new IndependentContext(CONFIG);
      env.setNamespaceResolver(new Prefixes(resolver));
      XPathEvaluator evaluator = new XPathEvaluator(CONFIG);
      evaluator.setStaticContext(env);
      XPathExpression expr = evaluator.createExpression(xpath);
      Document doc = context.getNodeType() == Node.DOCUMENT_NODE
          ? (Document) context : context.getOwnerDocument();
      DocumentWrapper wrapper = new DocumentWrapper(doc, null, CONFIG);
      NodeInfo item = wrapper.wrap(context);
      List<Node> nodes = new ArrayList<>();
      for (Item it : expr.evaluate(expr.createDynamicContext(item))) {
        if (it instanceof VirtualNode) {
          nodes.add((Node) ((VirtualNode) it).getRealNode());
        }
      }
      return nodes;
    } catch (XPathException e) {
      throw new XSLException(e.getMessage() + " in XPath: " + xpath, e);
    }
  }

  /** Saxon's view of an NSResolver; well-known prefixes (xml, xs, fn...) fill in the rest. */
  private static final class Prefixes implements NamespaceResolver {
    private final NSResolver resolver;

    Prefixes(NSResolver resolver) {
      this.resolver = resolver;
    }

    @Override
    public NamespaceUri getURIForPrefix(String prefix, boolean useDefault) {
      if (prefix.isEmpty()) {
        return NamespaceUri.NULL;
      }
      if (prefix.equals("xml")) {
        return NamespaceUri.XML;
      }
      String uri = resolver == null ? null : resolver.resolveNamespacePrefix(prefix);
      return uri != null ? NamespaceUri.of(uri) : NamespaceUri.getUriForConventionalPrefix(prefix);
    }

    @Override
    public Iterator<String> iteratePrefixes() {
      return Collections.emptyIterator();
    }
  }

  /** A NodeList over a fixed list of nodes. */
  static final class Nodes implements NodeList {
    private final List<Node> nodes;

    Nodes(List<Node> nodes) {
      this.nodes = nodes;
    }

    @Override
    public Node item(int index) {
      return index >= 0 && index < nodes.size() ? nodes.get(index) : null;
    }

    @Override
    public int getLength() {
      return nodes.size();
    }
  }
}
