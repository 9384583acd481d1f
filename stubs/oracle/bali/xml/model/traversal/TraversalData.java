// Stand-in for the IDE XML framework's traversal data: values gathered by traversal handlers
// while a model's document was walked, by key.
package oracle.bali.xml.model.traversal;

public interface TraversalData
{
  /** The value stored under the key, or null. */
  Object get(Object key);
}
