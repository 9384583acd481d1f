// Stand-in for the IDE's project: a node whose URL is the project folder.
package oracle.ide.model;

public class Project extends Node
{
  public Project()
  {
  }
}
