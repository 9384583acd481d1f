// Stand-in for the IDE's drop data: the transferable, the flavor the drop operation wants, and the drop action.
package oracle.javatools.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

public class TransferDataInfo
{
  private final ExtendedTransferable _transferable;
  private final DataFlavor _flavor;
  private final int _dropAction;
  private Object _data;
  private boolean _fetched;

  /**
   * @param dropAction a java.awt.dnd.DnDConstants action (ACTION_COPY, ACTION_MOVE...)
   */
  public TransferDataInfo(ExtendedTransferable transferable, DataFlavor flavor, int dropAction)
  {
    _transferable = transferable;
    _flavor = flavor;
    _dropAction = dropAction;
  }

  public ExtendedTransferable getTransferable() { return _transferable; }

  public int getDropAction() { return _dropAction; }

  /**
   * The transferred data in this info's flavor. It is fetched once and kept; refetch asks the
   * transferable again.
   */
  public Object getData(FetchMode mode, boolean refetch) throws IOException
  {
    if (!_fetched || refetch)
    {
      try
      {
        _data = _transferable.getTransferData(_flavor);
      }
      catch (UnsupportedFlavorException e)
      {
        throw new IOException("Flavor not supported: " + _flavor, e);
      }
      _fetched = true;
    }
    return _data;
  }

  /** Metadata attached to the transferable under key, or null. */
  public Object getMetadata(Object key)
  {
    return _transferable.getMetadata(key);
  }
}
