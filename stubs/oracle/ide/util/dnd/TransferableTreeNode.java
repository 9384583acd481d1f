// Stand-in for the IDE's dragged navigator tree node: a TransferableContext over the dragged nodes
// that also offers the tree node flavor.
package oracle.ide.util.dnd;

import java.awt.datatransfer.DataFlavor;

import oracle.ide.Context;
import oracle.ide.datatransfer.TransferableContext;

public class TransferableTreeNode extends TransferableContext
{
  public static final DataFlavor TREE_NODE_FLAVOR =
    new DataFlavor(TransferableTreeNode.class, "IDE Tree Node");

  public TransferableTreeNode(Context context)
  {
    super(context);
  }

  @Override
  public DataFlavor[] getTransferDataFlavors()
  {
    return new DataFlavor[] { TREE_NODE_FLAVOR, contextFlavor };
  }
}
