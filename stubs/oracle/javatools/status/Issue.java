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
  private final List<? extends Action> _transforms;

  public Issue(Object construct, Severity severity, String message)
  {
    this(construct, severity, message, Collections.<Action>emptyList());
  }

  /** @param transforms actions that fix the issue (may be empty, not null) */
  public Issue(Object construct, Severity severity, String message,
               List<? extends Action> transforms)
  {
    _construct = construct;
    _severity = severity;
    _message = message;
    _transforms = transforms;
  }

  /** The object the issue concerns. */
  public Object getConstruct() { return _construct; }

  public Severity getSeverity() { return _severity; }

  public String getMessage() { return _message; }

  public List<? extends Action> getTransforms() { return _transforms; }
}
