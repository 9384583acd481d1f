// Stand-in for the IDE's data fetch mode of a transfer.
package oracle.javatools.datatransfer;

public enum FetchMode
{
  /** Fetch the data in the flavor the drop operation asked for. */
  STANDARD
}
