// Stand-in for the IDE's local history keeper of text nodes: a marker class registered with the
// HistoryManager; local history itself is not kept by this host.
package oracle.ide.model;

public class TextNodeHistorian
{
  public TextNodeHistorian()
  {
  }
}
