// Stand-in for the Oracle XQuery data model's OXMLSequence: the argument and result sequence of an
// extension function.
package oracle.xml.xqxp.datamodel;

public class OXMLSequence extends XMLSequence {

  /** The current item (see next()). */
  public OXMLItem getItem() {
    return getCurrentItem();
  }

  public void appendItem(OXMLItem item) {
    items.add(item);
  }
}
