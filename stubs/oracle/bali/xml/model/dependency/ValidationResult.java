// Stand-in for the IDE XML framework's reference validation result: a severity and a message.
package oracle.bali.xml.model.dependency;

import oracle.javatools.status.Severity;

public class ValidationResult
{
  /** The reference is valid. */
  public static final ValidationResult OK = new ValidationResult(Severity.OK, null);

  private final Severity _severity;
  private final String _message;

  public ValidationResult(Severity severity, String message)
  {
    _severity = severity;
    _message = message;
  }

  public Severity getSeverity()
  {
    return _severity;
  }

  public String getMessage()
  {
    return _message;
  }
}
