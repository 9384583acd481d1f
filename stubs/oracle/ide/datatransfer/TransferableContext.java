// Stand-in for the IDE's transferable context: drag and drop data that carries an IDE Context
// (the dragged nodes are its selection).
package oracle.ide.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import oracle.ide.Context;

public class TransferableContext implements Transferable
{
  public static final DataFlavor contextFlavor =
    new DataFlavor(TransferableContext.class, "IDE Context");

  private final Context _context;

  public TransferableContext(Context context)
  {
    _context = context;
  }

  public Context getContext()
  {
    return _context;
  }

  public DataFlavor[] getTransferDataFlavors()
  {
    return new DataFlavor[] { contextFlavor };
  }

  public boolean isDataFlavorSupported(DataFlavor flavor)
  {
    for (DataFlavor f : getTransferDataFlavors())
    {
      if (f.equals(flavor))
        return true;
    }
    return false;
  }

  /** This object itself, for each of its flavors. */
  public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
  {
    if (!isDataFlavorSupported(flavor))
      throw new UnsupportedFlavorException(flavor);
    return this;
  }
}
