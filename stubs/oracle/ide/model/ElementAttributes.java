// Stand-in for the IDE's element attribute set: flags such as BUILDABLE set on a node.
package oracle.ide.model;

import java.util.BitSet;

public class ElementAttributes
{
  /** The element takes part in builds (compilation, validation). */
  public static final int BUILDABLE = 0;

  private final BitSet _bits = new BitSet();

  public synchronized void set(int attribute)
  {
    _bits.set(attribute);
  }

  public synchronized boolean isSet(int attribute)
  {
    return _bits.get(attribute);
  }
}
