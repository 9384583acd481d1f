// Stand-in for the IDE's workspace: a node whose URL is the workspace folder.
package oracle.ide.model;

public class Workspace extends Node
{
  public Workspace()
  {
  }
}
