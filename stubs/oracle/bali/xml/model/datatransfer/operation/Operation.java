// Stand-in for the IDE XML framework's transfer operation: one way of applying dropped or pasted
// data at a position of a model.
package oracle.bali.xml.model.datatransfer.operation;

import java.awt.datatransfer.DataFlavor;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.share.TransactionToken;
import oracle.javatools.datatransfer.TransferDataInfo;

public interface Operation
{
  /** The flavor this operation wants the data in. */
  DataFlavor getTransferDataFlavor();

  /** True when the operation can apply the data at the position. */
  boolean isApplicable(AbstractModel model, DomPosition position, TransferDataInfo data);

  /** The drop actions (java.awt.dnd.DnDConstants bits) this operation supports. */
  int getSupportedActions();

  /** Rank in [0, 1]; the manager prefers higher ranks. */
  float getSuitabilityRank();

  String getDisplayName(AbstractModel model, TransferDataInfo data);

  /** Applies the data at the position; true when it did. */
  boolean apply(AbstractModel model, DomPosition position, TransferDataInfo data, TransactionToken token);

  /** Thrown while checking an operation to refuse the data for it and all lower-ranked ones. */
  public static class RejectOperatingAndDontQueryLowerRankedOps extends RuntimeException
  {
    public RejectOperatingAndDontQueryLowerRankedOps()
    {
      super("operation rejected; lower ranked operations are not queried");
    }
  }
}
