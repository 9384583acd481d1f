// Stand-in for the IDE XML framework's contextual property editor: an editor told which context
// and node it edits before use, and cleared after.
package oracle.bali.xml.model.metadata;

public interface ContextualPropertyEditor
{
  void setContext(PropertyEditorContext context);

  void clearContext();
}
