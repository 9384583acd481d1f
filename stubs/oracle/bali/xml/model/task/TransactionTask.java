// Stand-in for the IDE XML framework's transaction task base: runs performTask on a model (or
// view) inside a transaction of its base model: under the write lock, DOM edits kept and written
// back, then one XmlModelEvent fired. A failure undoes the transaction's DOM edits.
package oracle.bali.xml.model.task;

import java.util.logging.Level;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlModel;

abstract class TransactionTask
{
  private final String _name;

  TransactionTask(String name)
  {
    _name = name;
  }

  /** Runs the task in a transaction on the model's base model (joining one already open). */
  public void run(AbstractModel model)
  {
    XmlModel base = model.getBaseModel();
    boolean nested = base.isInTransaction();
    base.beginTransaction();
    boolean ok = false;
    try
    {
      performTask(model);
      ok = true;
    }
    catch (XmlCommitException | RuntimeException e)
    {
      if (base.getContext() != null)
        base.getContext().getLogger().log(Level.WARNING,
                                          "transaction " + _name + " failed: " + e.getMessage(), e);
      if (nested && e instanceof RuntimeException)
        throw (RuntimeException) e;
    }
    finally
    {
      if (ok || nested)
        base.commitTransaction();
      else
        base.abortTransaction();
    }
  }

  protected abstract void performTask(AbstractModel model) throws XmlCommitException;
}
