// Stand-in for the IDE XML framework's transfer helpers: the XML fragment and palette item flavors,
// and the drag metadata (source model, original nodes, "target handled the move") a drop reads.
package oracle.bali.xml.model.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.javatools.datatransfer.ExtendedTransferable;
import oracle.javatools.datatransfer.TransferDataInfo;

import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;

public final class XmlTransferUtils
{
  /** Flavor of dragged XML: a DocumentFragment holding copies of the dragged nodes. */
  public static final DataFlavor FLAVOR_DOCUMENTFRAGMENT =
    new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=org.w3c.dom.DocumentFragment",
                   "XML Document Fragment");

  /** Flavor of an element kind dragged from the component palette: its XmlKey. */
  public static final DataFlavor FLAVOR_XMLKEY =
    new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=" + XmlKey.class.getName(),
                   "XML Element Key");

  /** Metadata key: the model the nodes were dragged from. */
  public static final String KEY_SOURCE_MODEL = "xml.sourceModel";
  /** Metadata key: the dragged nodes themselves (a Collection of Node). */
  public static final String KEY_ORIGINAL_NODES = "xml.originalNodes";
  /** Metadata key: a MutableBoolean the drop target sets when it handled a move itself. */
  public static final String KEY_TARGET_HANDLED_MOVE = "xml.targetHandledMove";

  private XmlTransferUtils()
  {
  }

  /** The model the data was dragged from, or null (e.g. data from outside a model). */
  public static AbstractModel getSourceModel(TransferDataInfo info)
  {
    return (AbstractModel) info.getMetadata(KEY_SOURCE_MODEL);
  }

  /** The dragged nodes (empty when the data carries none). */
  public static Collection getOriginalNodes(TransferDataInfo info)
  {
    Object nodes = info.getMetadata(KEY_ORIGINAL_NODES);
    return nodes == null ? Collections.emptyList() : (Collection) nodes;
  }

  /** The transferable a palette hands out for a dragged element kind. */
  public static ExtendedTransferable createTransferable(final XmlKey key)
  {
    return new ExtendedTransferable(new Transferable()
    {
      public DataFlavor[] getTransferDataFlavors()
      {
        return new DataFlavor[] { FLAVOR_XMLKEY };
      }

      public boolean isDataFlavorSupported(DataFlavor flavor)
      {
        return FLAVOR_XMLKEY.equals(flavor);
      }

      public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
      {
        if (!isDataFlavorSupported(flavor))
          throw new UnsupportedFlavorException(flavor);
        return key;
      }
    });
  }

  /**
   * The transferable a drag source hands out for nodes of a model: the fragment flavor gives a
   * fragment of deep copies; the source model and original nodes are attached as metadata.
   */
  public static ExtendedTransferable createTransferable(AbstractModel sourceModel, Collection<? extends Node> nodes)
  {
    final List<Node> originals = new ArrayList<Node>(nodes);
    Transferable t = new Transferable()
    {
      public DataFlavor[] getTransferDataFlavors()
      {
        return new DataFlavor[] { FLAVOR_DOCUMENTFRAGMENT };
      }

      public boolean isDataFlavorSupported(DataFlavor flavor)
      {
        return FLAVOR_DOCUMENTFRAGMENT.equals(flavor);
      }

      public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
      {
        if (!isDataFlavorSupported(flavor))
          throw new UnsupportedFlavorException(flavor);
        if (originals.isEmpty())
          return null;
        DocumentFragment fragment = originals.get(0).getOwnerDocument().createDocumentFragment();
        for (Node n : originals)
          fragment.appendChild(n.cloneNode(true));
        return fragment;
      }
    };
    ExtendedTransferable et = new ExtendedTransferable(t);
    et.putMetadata(KEY_SOURCE_MODEL, sourceModel);
    et.putMetadata(KEY_ORIGINAL_NODES, Collections.unmodifiableList(originals));
    return et;
  }
}
