// Stand-in for the IDE XML framework's indexing factory: turns an attribute value into index
// entries (key, indexed name and its range in the value) for finding usages across files.
package oracle.bali.xml.indexing;

import java.util.List;

import oracle.bali.xml.grammar.QualifiedName;

public interface IndexingFactory
{
  /** The index entries of the value of attribute attrQN on element elementQN. */
  List<IndexEntry> getIndexEntries(QualifiedName elementQN, QualifiedName attrQN, String value);

  /** One index entry: the index key, the indexed name and its [start, end) range in the value. */
  public static class IndexEntry
  {
    private final String _key;
    private final String _name;
    private final int _start;
    private final int _end;

    public IndexEntry(String key, String name, int start, int end)
    {
      _key = key;
      _name = name;
      _start = start;
      _end = end;
    }

    public String getKey()
    {
      return _key;
    }

    public String getName()
    {
      return _name;
    }
  }
}
