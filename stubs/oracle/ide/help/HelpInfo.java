// Stand-in for the IDE's help reference: names the help topic of an editor or dialog.
package oracle.ide.help;

public class HelpInfo
{
  private final String _topicId;

  public HelpInfo(String topicId)
  {
    _topicId = topicId;
  }

  public String getTopicID()
  {
    return _topicId;
  }
}
