// Stand-in for the IDE XML framework's NoNameTransactionTask: a transaction without a name.
package oracle.bali.xml.model.task;

public abstract class NoNameTransactionTask extends TransactionTask
{
  public NoNameTransactionTask()
  {
    super(null);
  }
}
