// Stand-in for the IDE XML framework's suggestion source: a property editor that offers a list of
// values for an attribute.
package oracle.bali.xml.util;

import java.util.List;

import javax.swing.ListCellRenderer;

public interface AttributeValueItemProvider
{
  /** The values offered (AttributeValueItems). */
  List getAttributeValueItems();

  /** True when getCustomListCellRenderer supplies renderers for the items. */
  boolean hasCustomRenderer();

  /** The renderer for an item, or null for the default one. */
  ListCellRenderer getCustomListCellRenderer(AttributeValueItem item);
}
