// Stand-in support for the Oracle XQuery engine: one function of an OXMLFunctionLibrary as a Saxon
// integrated extension function (arguments and result moved through DomBridge).
package oracle.xquery;

import java.util.ArrayList;
import java.util.List;
import net.sf.saxon.expr.XPathContext;
import net.sf.saxon.lib.ExtensionFunctionCall;
import net.sf.saxon.lib.ExtensionFunctionDefinition;
import net.sf.saxon.om.Item;
import net.sf.saxon.om.NamespaceUri;
import net.sf.saxon.om.Sequence;
import net.sf.saxon.om.SequenceIterator;
import net.sf.saxon.om.StructuredQName;
import net.sf.saxon.s9api.Processor;
import net.sf.saxon.trans.XPathException;
import net.sf.saxon.value.SequenceExtent;
import net.sf.saxon.value.SequenceType;
import net.sf.saxon.value.StringValue;
import oracle.xml.xqxp.datamodel.OXMLItem;
import oracle.xml.xqxp.datamodel.OXMLSequence;
import oracle.xml.xqxp.datamodel.OXMLSequenceType;
import oracle.xml.xqxp.functions.OXMLFunction;
import oracle.xml.xqxp.functions.OXMLFunctionContext;
import oracle.xquery.func.OXMLFunctionLibrary;

final class LibraryFunction extends ExtensionFunctionDefinition {
  private final Processor processor;
  private final OXMLFunctionLibrary library;
  private final String name;
  private final int minArgs;
  private final OXMLFunction widest;

  /**
   * The library's function of that name, or null when it has none with 0 to 16 arguments.
   */
  static LibraryFunction find(Processor processor, OXMLFunctionLibrary library, String name) {
    int min = -1;
    OXMLFunction widest = null;
    for (int n = 0; n <= 16; n++) {
      OXMLFunction f = library.getFunction(name, n);
      if (f != null) {
        min = min < 0 ? n : min;
        widest = f;
      }
    }
    return widest == null ? null : new LibraryFunction(processor, library, name, min, widest);
  }

  private LibraryFunction(Processor processor, OXMLFunctionLibrary library, String name, int min,
                          OXMLFunction widest) {
    this.processor = processor;
    this.library = library;
    this.name = name;
    this.minArgs = min;
    this.widest = widest;
  }

  @Override
  public StructuredQName getFunctionQName() {
    return new StructuredQName("", NamespaceUri.of(library.getNamespace()), name);
  }

  @Override
  public int getMinimumNumberOfArguments() {
    return minArgs;
  }

  @Override
  public int getMaximumNumberOfArguments() {
    return widest.getNumberArgs();
  }

  @Override
  public SequenceType[] getArgumentTypes() {
    SequenceType[] types = new SequenceType[widest.getNumberArgs()];
    for (int i = 0; i < types.length; i++) {
      types[i] = widest.getArgType(i) == OXMLSequenceType.TSTRING
          ? SequenceType.SINGLE_STRING : SequenceType.SINGLE_NODE;
    }
    return types;
  }

  @Override
  public SequenceType getResultType(SequenceType[] suppliedArgumentTypes) {
    // A function may answer with nothing (no match), so the result is optional.
    return widest.getReturnType() == OXMLSequenceType.TSTRING
        ? SequenceType.OPTIONAL_STRING : SequenceType.OPTIONAL_NODE;
  }

  @Override
  public ExtensionFunctionCall makeCallExpression() {
    return new ExtensionFunctionCall() {
      @Override
      public Sequence call(XPathContext context, Sequence[] arguments) throws XPathException {
        OXMLFunction function = library.getFunction(name, arguments.length);
        if (function == null) {
          throw new XPathException("No function " + name + "#" + arguments.length + " in "
              + library.getNamespace());
        }
        DomBridge bridge = DomBridge.current(processor);
        OXMLSequence[] args = new OXMLSequence[arguments.length];
        for (int i = 0; i < args.length; i++) {
          args[i] = new OXMLSequence();
          SequenceIterator it = arguments[i].iterate();
          for (Item item = it.next(); item != null; item = it.next()) {
            args[i].appendItem(bridge.toItem(item));
          }
        }
        OXMLSequence result;
        try {
          result = function.invoke(new OXMLFunctionContext(), args);
        } catch (XQException e) {
          throw new XPathException(e.getMessage(), e);
        }
        List<Item> items = new ArrayList<>();
        while (result != null && result.next()) {
          OXMLItem item = result.getItem();
          items.add(item.getNode() != null ? bridge.wrap(item.getNode())
              : new StringValue(item.getString()));
        }
        return SequenceExtent.makeSequenceExtent(items);
      }
    };
  }
}
