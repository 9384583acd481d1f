// Stand-in for the IDE XML framework's reference factory whose references also take part in the
// document traversal (they are TraversalHandlers gathering traversal data).
package oracle.bali.xml.model.dependency;

public abstract class TraversalReferenceFactory extends ReferenceFactory
{
}
