// Stand-in for the IDE XML framework's TransactionToken: names the transaction an operation runs in.
package oracle.bali.xml.share;

public class TransactionToken
{
  private final String _name;

  public TransactionToken(String name)
  {
    _name = name;
  }

  @Override
  public String toString()
  {
    return _name;
  }
}
