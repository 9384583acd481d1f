// Stand-in for the Oracle XQuery engine's OXMLFunctionContext: makes the sequences and items an
// extension function returns.
package oracle.xml.xqxp.functions;

import oracle.xml.xqxp.datamodel.OXMLItem;
import oracle.xml.xqxp.datamodel.OXMLSequence;

public class OXMLFunctionContext {

  public OXMLSequence createSequence() {
    return new OXMLSequence();
  }

  public OXMLItem createItem() {
    return new OXMLItem();
  }
}
