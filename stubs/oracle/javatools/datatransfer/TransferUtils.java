// Stand-in for the IDE's transfer helpers: suitability ranks of drop operations lie in [0, 1].
package oracle.javatools.datatransfer;

public final class TransferUtils
{
  private TransferUtils() {}

  /** A rank above the given one and not above 1: halfway from rank to 1. */
  public static float higherRank(float rank)
  {
    float r = Math.max(0f, Math.min(1f, rank));
    return r + (1f - r) / 2f;
  }
}
