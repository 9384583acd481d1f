// Stand-in for the IDE's search event: the text to find and the direction.
package oracle.javatools.ui.search;

import java.util.EventObject;

public class SearchEvent extends EventObject
{
  public enum Direction { FORWARD, BACKWARD }

  private final String _searchText;
  private final Direction _direction;

  public SearchEvent(Object source, String searchText, Direction direction)
  {
    super(source);
    _searchText = searchText;
    _direction = direction;
  }

  public String getSearchText() { return _searchText; }

  public Direction getDirection() { return _direction; }
}
