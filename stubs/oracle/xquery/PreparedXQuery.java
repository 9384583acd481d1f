// Stand-in for the Oracle XQuery engine's PreparedXQuery: a compiled query whose external
// variables are bound to DOM nodes and values, run by Saxon over the DOM; results are the DOM's
// own nodes.
package oracle.xquery;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.xml.namespace.QName;
import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.SaxonApiException;
import net.sf.saxon.s9api.XQueryEvaluator;
import net.sf.saxon.s9api.XQueryExecutable;
import net.sf.saxon.s9api.XdmAtomicValue;
import net.sf.saxon.s9api.XdmEmptySequence;
import net.sf.saxon.s9api.XdmItem;
import net.sf.saxon.s9api.XdmNode;
import net.sf.saxon.s9api.XdmValue;
import net.sf.saxon.trans.XPathException;
import oracle.xml.xqxp.datamodel.OXMLSequence;
import oracle.xml.xqxp.datamodel.XMLSequence;
import org.w3c.dom.Node;

public class PreparedXQuery {
  private final Processor processor;
  private final XQueryExecutable executable;
  /** Bound values: a DOM Node, a String, a Boolean, or null for the empty sequence. */
  private final Map<QName, Object> variables = new LinkedHashMap<>();

  PreparedXQuery(Processor processor, XQueryExecutable executable) {
    this.processor = processor;
    this.executable = executable;
  }

  /** Binds {@code declare variable $name external;} to the node (null: the empty sequence). */
  public void setNode(QName name, Node node) {
    variables.put(name, node);
  }

  public void setString(QName name, String value) {
    variables.put(name, value);
  }

  public void setBoolean(QName name, boolean value) {
    variables.put(name, value);
  }

  /** Runs the query; each result item is a DOM node (the DOM's own, or a copy) or a value. */
  public XMLSequence executeQuery() {
    DomBridge bridge = new DomBridge(processor);
    bridge.begin();
    try {
      XQueryEvaluator evaluator = executable.load();
      for (Map.Entry<QName, Object> var : variables.entrySet()) {
        net.sf.saxon.s9api.QName name =
            new net.sf.saxon.s9api.QName(var.getKey().getNamespaceURI(), var.getKey().getLocalPart());
        evaluator.setExternalVariable(name, toXdm(bridge, var.getValue()));
      }
      OXMLSequence result = new OXMLSequence();
      for (XdmItem item : evaluator.evaluate()) {
        result.appendItem(bridge.toItem(item.getUnderlyingValue()));
      }
      return result;
    } catch (SaxonApiException | XPathException e) {
      throw new XQException(e.getMessage(), e);
    } finally {
      bridge.end();
    }
  }

  private static XdmValue toXdm(DomBridge bridge, Object value) {
    if (value instanceof Node) {
      return new XdmNode(bridge.wrap((Node) value));
    }
    if (value instanceof Boolean) {
      return new XdmAtomicValue((Boolean) value);
    }
    return value == null ? XdmEmptySequence.getInstance() : new XdmAtomicValue((String) value);
  }
}
