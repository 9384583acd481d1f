// Stand-in for the Oracle XQuery data model's XMLSequence: a query result read item by item.
package oracle.xml.xqxp.datamodel;

import java.util.ArrayList;
import java.util.List;

public class XMLSequence {
  protected final List<OXMLItem> items = new ArrayList<>();
  private int position = -1;

  /** Moves to the next item; false when there is none. */
  public boolean next() {
    if (position < items.size()) {
      position++;
    }
    return position < items.size();
  }

  /** The item next() moved to, or null before the first or after the last. */
  public OXMLItem getCurrentItem() {
    return position >= 0 && position < items.size() ? items.get(position) : null;
  }
}
