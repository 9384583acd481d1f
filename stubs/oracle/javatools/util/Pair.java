// Stand-in for the IDE's mutable pair: two values of any types.
package oracle.javatools.util;

public class Pair<F, S>
{
  private F _first;
  private S _second;

  public Pair() {}

  public Pair(F first, S second)
  {
    _first = first;
    _second = second;
  }

  public F getFirst() { return _first; }

  public S getSecond() { return _second; }

  public void setFirst(F first) { _first = first; }

  public void setSecond(S second) { _second = second; }
}
