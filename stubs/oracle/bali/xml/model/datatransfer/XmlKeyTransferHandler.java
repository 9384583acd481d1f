// Stand-in for the IDE component palette's drag source: dragging an item of a palette list hands
// out its element kind (the XmlKey flavor), which the drop target's operation manager creates at
// the drop place.
package oracle.bali.xml.model.datatransfer;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.TransferHandler;

import oracle.bali.xml.metadata.XmlKey;
import oracle.javatools.datatransfer.ExtendedTransferable;

public class XmlKeyTransferHandler extends TransferHandler
{
  @Override
  public int getSourceActions(JComponent c)
  {
    return COPY;
  }

  /** The selected item's key; null when the selection is no element kind. */
  @Override
  public ExtendedTransferable createTransferable(JComponent c)
  {
    Object value = c instanceof JList ? ((JList<?>) c).getSelectedValue() : null;
    return value instanceof XmlKey ? XmlTransferUtils.createTransferable((XmlKey) value) : null;
  }
}
