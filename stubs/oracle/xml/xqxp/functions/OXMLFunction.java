// Stand-in for the Oracle XQuery engine's OXMLFunction: an extension function a function library
// supplies (run by Saxon through oracle.xquery).
package oracle.xml.xqxp.functions;

import oracle.xml.xqxp.datamodel.OXMLSequence;
import oracle.xml.xqxp.datamodel.OXMLSequenceType;
import oracle.xquery.XQException;

public abstract class OXMLFunction {

  public abstract String getFunctionName();

  public abstract int getNumberArgs();

  public abstract OXMLSequenceType getArgType(int index);

  public abstract OXMLSequenceType getReturnType();

  public abstract OXMLSequence invoke(OXMLFunctionContext ctx, OXMLSequence[] args) throws XQException;
}
