// Stand-in for the IDE's assertion utility: reports swallowed exceptions on standard error.
package oracle.ide.util;

public final class Assert
{
  private Assert()
  {
  }

  public static void printStackTrace(Throwable t)
  {
    t.printStackTrace();
  }
}
