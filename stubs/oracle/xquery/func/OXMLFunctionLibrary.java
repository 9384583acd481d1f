// Stand-in for the Oracle XQuery engine's OXMLFunctionLibrary: extension functions under one
// namespace, looked up by name and arity.
package oracle.xquery.func;

import oracle.xml.xqxp.functions.OXMLFunction;

public abstract class OXMLFunctionLibrary {

  public abstract String getNamespace();

  /** The function of that name taking that many arguments, or null. */
  public abstract OXMLFunction getFunction(String functionName, int argLength);
}
