// Stand-in for the IDE's model helpers: null-safe equality and string length checks.
package oracle.javatools.util;

public final class ModelUtil
{
  private ModelUtil() {}

  /** True when both are null or a.equals(b). */
  public static boolean areEqual(Object a, Object b)
  {
    return a == null ? b == null : a.equals(b);
  }

  /** True when s is non-null and not empty. */
  public static boolean hasLength(String s)
  {
    return s != null && s.length() > 0;
  }
}
