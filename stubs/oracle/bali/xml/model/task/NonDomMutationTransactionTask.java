// Stand-in for the IDE XML framework's NonDomMutationTransactionTask: a transaction for changes
// besides the DOM (selection, cursor); its event reports them.
package oracle.bali.xml.model.task;

public abstract class NonDomMutationTransactionTask extends TransactionTask
{
  public NonDomMutationTransactionTask()
  {
    super(null);
  }
}
