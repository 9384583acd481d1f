// Stand-in for the Oracle XQuery engine's XQueryContext: compiles XQuery with Saxon-HE; the
// registered function libraries are callable from queries as Saxon extension functions.
package oracle.xquery;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.sf.saxon.s9api.Processor;
import net.sf.saxon.s9api.SaxonApiException;
import oracle.xquery.func.OXMLFunctionLibrary;

public class XQueryContext {
  private static final Pattern NS_DECL =
      Pattern.compile("(?:declare\\s+namespace\\s+|xmlns:)([\\w.-]+)\\s*=\\s*(\"|')(.*?)\\2");
  /** Draft function namespaces of old XQuery texts, read as the standard one. */
  private static final Pattern DRAFT_FN = Pattern.compile("http://www\\.w3\\.org/\\d{4}/\\d{2}/xpath-functions");

  private final Processor processor = new Processor(false);
  /** The libraries by namespace; a later one replaces an earlier one of the same namespace. */
  private final Map<String, OXMLFunctionLibrary> libraries = new LinkedHashMap<>();

  public XQueryContext() {
  }

  public void registerLibrary(OXMLFunctionLibrary library) {
    libraries.put(library.getNamespace(), library);
  }

  /** Compiles the query; external variables are bound on the PreparedXQuery before it runs. */
  public PreparedXQuery prepareXQuery(String query) {
    String text = DRAFT_FN.matcher(query).replaceAll("http://www.w3.org/2005/xpath-functions");
    registerCalledFunctions(text);
    try {
      return new PreparedXQuery(processor, processor.newXQueryCompiler().compile(text));
    } catch (SaxonApiException e) {
      throw new XQException(e.getMessage(), e);
    }
  }

  /**
   * Saxon needs extension functions by name before compiling: every prefix the query binds to a
   * library's namespace is looked for in calls (prefix:name(...)), and each name the library
   * knows is registered.
   */
  private void registerCalledFunctions(String query) {
    Matcher decl = NS_DECL.matcher(query);
    while (decl.find()) {
      OXMLFunctionLibrary library = libraries.get(decl.group(3));
      if (library == null) {
        continue;
      }
      Matcher call = Pattern.compile("(?<![\\w.-])" + Pattern.quote(decl.group(1)) + ":([\\w.-]+)\\s*\\(")
          .matcher(query);
      while (call.find()) {
        LibraryFunction function = LibraryFunction.find(processor, library, call.group(1));
        if (function != null) {
          processor.registerExtensionFunction(function);
        }
      }
    }
  }
}
