// Stand-in for the IDE XML framework's own palette drop operation: an element kind dragged from
// the component palette is created at the drop target through insertXmlKey (so through the key's
// NodeCreator dialog, when it has one). The operation manager offers it for every context.
package oracle.bali.xml.model.datatransfer.operation;

import java.awt.EventQueue;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.io.IOException;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.datatransfer.XmlTransferUtils;
import oracle.bali.xml.model.task.NoNameTransactionTask;
import oracle.bali.xml.share.TransactionToken;
import oracle.javatools.datatransfer.FetchMode;
import oracle.javatools.datatransfer.TransferDataInfo;

import org.w3c.dom.Node;

public class InsertXmlKeyOperation extends AbstractPositionTargetingOperation
{
  protected DataFlavor getRequiredDataFlavor()
  {
    return XmlTransferUtils.FLAVOR_XMLKEY;
  }

  @Override
  protected boolean isValidData(AbstractModel model, TransferDataInfo data, Object datum)
  {
    return datum instanceof XmlKey && ((XmlKey) datum).getElementQName() != null;
  }

  /** Inside an element or a document. */
  @Override
  protected boolean isValidPosition(AbstractModel model, DomPosition position, TransferDataInfo data,
                                    Object datum)
  {
    short type = position.getContainerNode() == null ? 0 : position.getContainerNode().getNodeType();
    return type == Node.ELEMENT_NODE || type == Node.DOCUMENT_NODE;
  }

  public int getSupportedActions()
  {
    return DnDConstants.ACTION_COPY;
  }

  public float getSuitabilityRank()
  {
    return 0.5f;
  }

  public String getDisplayName(AbstractModel model, TransferDataInfo data)
  {
    return "Insert";
  }

  /**
   * Creates the element (after its dialog) in one transaction, once the drop is over; true as it
   * is then taken on.
   */
  public boolean apply(final AbstractModel model, final DomPosition position, TransferDataInfo data,
                       TransactionToken token)
  {
    final XmlKey key;
    try
    {
      key = (XmlKey) data.getData(FetchMode.STANDARD, false);
    }
    catch (IOException e)
    {
      return false;
    }
    EventQueue.invokeLater(new Runnable()
    {
      public void run()
      {
        new NoNameTransactionTask()
        {
          @Override
          protected void performTask(AbstractModel m) throws XmlCommitException
          {
            m.insertXmlKey(key, position);
          }
        }.run(model);
      }
    });
    return true;
  }
}
