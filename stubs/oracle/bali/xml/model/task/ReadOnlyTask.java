// Stand-in for the IDE XML framework's ReadOnlyTask: runs runImpl on a model (or view) under its
// base model's read lock (re-entrant) and returns what it gives.
package oracle.bali.xml.model.task;

import oracle.bali.xml.model.AbstractModel;

public abstract class ReadOnlyTask<T>
{
  public ReadOnlyTask()
  {
  }

  public T run(AbstractModel model)
  {
    model.acquireReadLock();
    try
    {
      return runImpl(model);
    }
    finally
    {
      model.releaseReadLock();
    }
  }

  protected abstract T runImpl(AbstractModel model);
}
