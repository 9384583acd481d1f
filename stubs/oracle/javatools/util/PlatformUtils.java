// Stand-in for the IDE's platform checks: reads the os.name system property.
package oracle.javatools.util;

public final class PlatformUtils
{
  private PlatformUtils() {}

  public static boolean isWindows()
  {
    return System.getProperty("os.name", "").startsWith("Windows");
  }
}
