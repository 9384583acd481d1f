/*
 * Declares a drop operation for IDE context transfers that supports no drag actions, has an empty
 * display name, and returns false from apply without touching the model. Its rank of 0.0 places it
 * below every other operation.
 */
package oracle.jdevimpl.webservices.wsdl.operation;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.datatransfer.operation.AbstractPositionTargetingOperation;
import oracle.bali.xml.share.TransactionToken;
import oracle.ide.datatransfer.TransferableContext;
import oracle.javatools.datatransfer.TransferDataInfo;

public class SchemaNodeDropOperation
  extends    AbstractPositionTargetingOperation {

  protected DataFlavor getRequiredDataFlavor() {
    return TransferableContext.contextFlavor;
  }

  public int getSupportedActions() {
      // With ACTION_NONE this operation cannot be picked for a copy or a move.
      return DnDConstants.ACTION_NONE;
  }

  public boolean apply(AbstractModel    m,
                       DomPosition      toPosition,
                       TransferDataInfo data,
                       TransactionToken token) {
    // Returning false reports that nothing was applied at the position.
    return false;
  }

  public String getDisplayName(AbstractModel m, TransferDataInfo data) {
    return "";
  }

  /**
   * Returns the lowest rank, below other operations.
   */
  public float getSuitabilityRank() {
      return 0.0F;
  } // end getSuitabilityRank


} // end class
