// Stand-in for the IDE XML framework's operation manager: keeps the registered operation
// factories of a context (the framework's own palette item one first), picks the best applicable
// operation for dropped data and applies it.
package oracle.bali.xml.model.datatransfer.operation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.datatransfer.XmlTransferUtils;
import oracle.javatools.datatransfer.ExtendedTransferable;
import oracle.javatools.datatransfer.TransferDataInfo;

public class OperationManager
{
  private final XmlContext _context;
  private final List<OperationFactory> _factories = new ArrayList<OperationFactory>();

  public OperationManager(XmlContext context)
  {
    _context = context;
    // the framework's own: element kinds dragged from the component palette
    registerOperationFactory(new OperationFactory()
    {
      public List createRelevantOperations(XmlContext c, ExtendedTransferable data)
      {
        return data.isDataFlavorSupported(XmlTransferUtils.FLAVOR_XMLKEY)
          ? Collections.singletonList(new InsertXmlKeyOperation()) : Collections.emptyList();
      }
    });
  }

  public synchronized void registerOperationFactory(OperationFactory factory)
  {
    _factories.add(factory);
  }

  /**
   * The highest-ranked operation that supports the drop action and can apply the data at the
   * position, with the data info prepared for it; null when none can. An operation throwing
   * RejectOperatingAndDontQueryLowerRankedOps leaves only the operations of its own rank to ask.
   */
  public Choice findBestOperation(AbstractModel model, DomPosition position,
                                  ExtendedTransferable data, int dropAction)
  {
    List<Operation> candidates = new ArrayList<Operation>();
    List<OperationFactory> factories;
    synchronized (this)
    {
      factories = new ArrayList<OperationFactory>(_factories);
    }
    for (OperationFactory f : factories)
    {
      List ops = f.createRelevantOperations(_context, data);
      if (ops != null)
        for (Object o : ops)
          candidates.add((Operation) o);
    }
    Collections.sort(candidates, new Comparator<Operation>()
    {
      public int compare(Operation a, Operation b)
      {
        return Float.compare(b.getSuitabilityRank(), a.getSuitabilityRank());
      }
    });
    float floor = -1f;
    for (Operation op : candidates)
    {
      if (op.getSuitabilityRank() < floor)
        break;
      if ((op.getSupportedActions() & dropAction) == 0)
        continue;
      TransferDataInfo info = new TransferDataInfo(data, op.getTransferDataFlavor(), dropAction);
      try
      {
        if (op.isApplicable(model, position, info))
          return new Choice(op, info);
      }
      catch (Operation.RejectOperatingAndDontQueryLowerRankedOps e)
      {
        floor = op.getSuitabilityRank();
      }
    }
    return null;
  }

  /** Applies the best operation for the data; false when no operation applies. */
  public boolean performOperation(AbstractModel model, DomPosition position,
                                  ExtendedTransferable data, int dropAction)
  {
    Choice c = findBestOperation(model, position, data, dropAction);
    return c != null && c.getOperation().apply(model, position, c.getTransferDataInfo(), null);
  }

  /** An operation chosen for some data, with the data info prepared for its flavor. */
  public static final class Choice
  {
    private final Operation _operation;
    private final TransferDataInfo _info;

    Choice(Operation operation, TransferDataInfo info)
    {
      _operation = operation;
      _info = info;
    }

    public Operation getOperation()
    {
      return _operation;
    }

    public TransferDataInfo getTransferDataInfo()
    {
      return _info;
    }
  }
}
