// Stand-in for the Oracle XQuery data model's OXMLSequenceType: the declared types of extension
// function arguments and results.
package oracle.xml.xqxp.datamodel;

public enum OXMLSequenceType {
  /** Exactly one node. */
  NODE_ONE,
  /** One xs:string. */
  TSTRING
}
