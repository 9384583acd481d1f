// Stand-in for the IDE XML framework's FixedNameTransactionTask: a transaction with a given name.
package oracle.bali.xml.model.task;

public abstract class FixedNameTransactionTask extends TransactionTask
{
  public FixedNameTransactionTask(String name)
  {
    super(name);
  }
}
