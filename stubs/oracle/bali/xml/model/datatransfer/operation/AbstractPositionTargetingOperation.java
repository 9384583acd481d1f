// Stand-in for the IDE XML framework's position-targeting operation: valid when the data comes in
// its flavor and both the data and the target position pass the subclass checks.
package oracle.bali.xml.model.datatransfer.operation;

import java.awt.datatransfer.DataFlavor;
import java.io.IOException;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.model.AbstractModel;
import oracle.javatools.datatransfer.FetchMode;
import oracle.javatools.datatransfer.TransferDataInfo;

public abstract class AbstractPositionTargetingOperation implements Operation
{
  protected abstract DataFlavor getRequiredDataFlavor();

  public DataFlavor getTransferDataFlavor()
  {
    return getRequiredDataFlavor();
  }

  public boolean isApplicable(AbstractModel model, DomPosition position, TransferDataInfo data)
  {
    if (position == null || !data.getTransferable().isDataFlavorSupported(getRequiredDataFlavor()))
      return false;
    Object datum;
    try
    {
      datum = data.getData(FetchMode.STANDARD, false);
    }
    catch (IOException e)
    {
      return false;
    }
    return isValidData(model, data, datum) && isValidPosition(model, position, data, datum);
  }

  /** True when the fetched data suits this operation. */
  protected boolean isValidData(AbstractModel model, TransferDataInfo data, Object datum)
  {
    return true;
  }

  /** True when the data may be applied at the position. */
  protected boolean isValidPosition(AbstractModel model, DomPosition position, TransferDataInfo data,
                                    Object datum)
  {
    return true;
  }
}
