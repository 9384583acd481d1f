// Stand-in for the IDE XML framework's grammar exception: a grammar could not be loaded.
package oracle.bali.xml.grammar;

public class GrammarException extends Exception
{
  public GrammarException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
