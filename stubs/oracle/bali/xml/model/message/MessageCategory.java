// Stand-in for the IDE XML framework's MessageCategory: the kind of a batch of model messages
// (e.g. the results of one validator), see XmlModel.updateMessages.
package oracle.bali.xml.model.message;

public class MessageCategory
{
  private final String _name;

  public MessageCategory(String name)
  {
    _name = name;
  }

  public String getName()
  {
    return _name;
  }

  @Override
  public String toString()
  {
    return _name;
  }
}
