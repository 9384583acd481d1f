// Stand-in for the IDE's status issue: a message of some severity about a construct (e.g. a DOM node).
package oracle.javatools.status;

import java.util.Collections;
import java.util.List;

import javax.swing.Action;

public class Issue
{
  private final Object _construct;
  private final Severity _severity;
  private final String _message;

  public Issue(Object construct, Severity severity, String message)
  {
    _construct = construct;
    _severity = severity;
    _message = message;
  }

  /** The object the issue concerns. */
  public Object getConstruct() { return _construct; }

  public Severity getSeverity() { return _severity; }

  public String getMessage() { return _message; }

  /** Actions that fix the issue; the stand-in host offers none. */
  public List<? extends Action> getTransforms() { return Collections.<Action>emptyList(); }
}
