// Stand-in for the IDE's issue list: the current issues of a document, safe to iterate while updated.
package oracle.javatools.status;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IssueList implements Iterable<Issue>
{
  private final List<Issue> _issues = new CopyOnWriteArrayList<Issue>();

  public void add(Issue issue)
  {
    _issues.add(issue);
  }

  public void clear()
  {
    _issues.clear();
  }

  public Iterator<Issue> iterator()
  {
    return _issues.iterator();
  }
}
