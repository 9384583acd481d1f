package oracle.jdeveloper.webservices.policy.dependency;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.indexing.IndexingFactory;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.Reference;
import oracle.bali.xml.model.dependency.ReferenceFactory;

import org.w3c.dom.Node;

/**
 * Builds policy id references, plus index entries that are keyed by the part after '#'.
 */
public class PolicyIdReferenceFactory extends ReferenceFactory implements IndexingFactory {

  protected String getReferenceKey() {
    return PolicyIdReference.POLICY_ID_REFERENCE;
  }

  protected Reference getReference(XmlContext context, Node node,
                                   String id) {
    // the reference starts after the '#', if any
    int hashPosition = id.indexOf("#") ;
    // The range starts after the first '#'. For "a.xml#P1" the '#' is at 5, so the range is 6..8;
    // without a '#' it is 0..length.
    return new PolicyIdReference(context, node, hashPosition == -1  ? 0 : hashPosition + 1, id.length());
  }

  /**
   * Returns a list of {@link PolicyIdReference}s to
   * indicate the file contains an ID reference to a file or inside the file itself
   * @param context the XmlContext
   * @param node the model text node
   * @param name the value of the text node
   * @return a list of PolicyIdReferences
   */
  public Collection<Reference> getReferences(XmlContext context, Node node,
                                             String name) {
    Reference reference = getReference(context, node, name);
    // Each node always yields exactly one reference.
    return Collections.singleton(reference);
  }

  public List<IndexEntry> getIndexEntries(QualifiedName elementQN,
                                          QualifiedName attrQN, String value) {
    IndexEntry entry = null;
    if (value != null) {
      // search after the '#' for indexing
      int position = value.lastIndexOf('#');
      String name = value;
      int start = 0;
      if (position != -1) {
        start = position + 1;
        // For "a.xml#P1" this gives the name "P1", start 6 and end 8.
        name = value.substring(start, value.length());
      } 
      entry = new IndexEntry(getReferenceKey(), name, start, value.length());
    }
    // A null value yields an empty list rather than an entry.
    return entry != null ? Collections.singletonList(entry) :
           Collections.<IndexEntry>emptyList();
  }

}
