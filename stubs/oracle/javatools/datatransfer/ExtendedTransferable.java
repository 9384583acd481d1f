// Stand-in for the IDE's extended transferable: wraps a Transferable and carries drag metadata shared by source and target.
package oracle.javatools.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ExtendedTransferable implements Transferable
{
  /**
   * Flavor under which the transferable hands out itself, so a drop in the same program gets the
   * very object the drag source made (with its metadata) through Swing's drop proxy.
   */
  public static final DataFlavor EXTENDED_FLAVOR =
    new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=" + ExtendedTransferable.class.getName(),
                   "Extended Transferable");

  private final Transferable _delegate;
  private final Map<Object, Object> _metadata = new ConcurrentHashMap<Object, Object>();

  public ExtendedTransferable(Transferable delegate)
  {
    _delegate = delegate;
  }

  /** The transferable a drop received as an ExtendedTransferable: the drag source's own one, else a wrapper. */
  public static ExtendedTransferable from(Transferable t)
  {
    if (t instanceof ExtendedTransferable)
      return (ExtendedTransferable) t;
    if (t.isDataFlavorSupported(EXTENDED_FLAVOR))
    {
      try
      {
        return (ExtendedTransferable) t.getTransferData(EXTENDED_FLAVOR);
      }
      catch (UnsupportedFlavorException | IOException e)
      {
        // fall through: wrap what came
      }
    }
    return new ExtendedTransferable(t);
  }

  public DataFlavor[] getTransferDataFlavors()
  {
    DataFlavor[] own = _delegate.getTransferDataFlavors();
    DataFlavor[] all = Arrays.copyOf(own, own.length + 1);
    all[own.length] = EXTENDED_FLAVOR;
    return all;
  }

  public boolean isDataFlavorSupported(DataFlavor flavor)
  {
    return EXTENDED_FLAVOR.equals(flavor) || _delegate.isDataFlavorSupported(flavor);
  }

  public Object getTransferData(DataFlavor flavor)
    throws UnsupportedFlavorException, IOException
  {
    return EXTENDED_FLAVOR.equals(flavor) ? this : _delegate.getTransferData(flavor);
  }

  /** Metadata the drag source attached under key, or null. */
  public Object getMetadata(Object key)
  {
    return _metadata.get(key);
  }

  /** Attaches metadata; a null value removes the key. */
  public void putMetadata(Object key, Object value)
  {
    if (value == null)
      _metadata.remove(key);
    else
      _metadata.put(key, value);
  }
}
