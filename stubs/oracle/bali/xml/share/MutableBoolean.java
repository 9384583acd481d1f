// Stand-in for the IDE XML framework's MutableBoolean: a settable boolean holder.
package oracle.bali.xml.share;

public final class MutableBoolean
{
  private boolean _value;

  public MutableBoolean(boolean value)
  {
    _value = value;
  }

  public boolean get()
  {
    return _value;
  }

  public void set(boolean value)
  {
    _value = value;
  }
}
