// Stand-in for the Oracle XML parser's NSResolver: maps a namespace prefix to its namespace URI.
package oracle.xml.parser.v2;

public interface NSResolver {
  /** The namespace URI bound to the prefix, or null when it is unknown. */
  String resolveNamespacePrefix(String prefix);
}
