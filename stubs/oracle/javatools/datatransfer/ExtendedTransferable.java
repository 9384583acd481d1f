// Stand-in for the IDE's extended transferable: wraps a Transferable and carries drag metadata shared by source and target.
package oracle.javatools.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ExtendedTransferable implements Transferable
{
  private final Transferable _delegate;
  private final Map<Object, Object> _metadata = new ConcurrentHashMap<Object, Object>();

  public ExtendedTransferable(Transferable delegate)
  {
    _delegate = delegate;
  }

  public DataFlavor[] getTransferDataFlavors()
  {
    return _delegate.getTransferDataFlavors();
  }

  public boolean isDataFlavorSupported(DataFlavor flavor)
  {
    return _delegate.isDataFlavorSupported(flavor);
  }

  public Object getTransferData(DataFlavor flavor)
    throws UnsupportedFlavorException, IOException
  {
    return _delegate.getTransferData(flavor);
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
