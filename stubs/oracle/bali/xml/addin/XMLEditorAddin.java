// Stand-in for the IDE's XML editor addin: keeps which XMLSourceNode classes are registered as XML
// document types (with their extension and document info) for the XML editors.
package oracle.bali.xml.addin;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.model.DocumentInfo;
import oracle.ide.model.Recognizer;

public final class XMLEditorAddin
{
  private static final List<Class> _sNodeClasses = new ArrayList<Class>();

  private XMLEditorAddin()
  {
  }

  /**
   * Registers an XML document type.
   * @param nodeClass the XMLSourceNode class of the documents
   * @param extension their file extension (e.g. ".xml")
   * @param grammarURL not used by this stand-in (the node supplies its grammar)
   * @param mapExtension whether files with the extension become nodeClass by default
   */
  public static void register(Class nodeClass, String extension, String grammarURL,
                              boolean mapExtension)
  {
    register(nodeClass, extension, grammarURL, mapExtension, null, false, null);
  }

  /**
   * Registers an XML document type, as above.
   * @param rootElement not used by this stand-in (root elements are mapped by XMLRecognizer)
   * @param showInGallery not used by this stand-in (there is no new-file gallery)
   * @param info the document type's label and icon, may be null
   */
  public static synchronized void register(Class nodeClass, String extension, String grammarURL,
                                           boolean mapExtension, String rootElement,
                                           boolean showInGallery, DocumentInfo info)
  {
    if (!_sNodeClasses.contains(nodeClass))
      _sNodeClasses.add(nodeClass);
    if (mapExtension && extension != null)
      Recognizer.mapExtensionToClass(extension, nodeClass);
  }

  /** Whether the node class (or a superclass of it) was registered as an XML document type. */
  public static synchronized boolean isRegistered(Class nodeClass)
  {
    for (Class c : _sNodeClasses)
    {
      if (c.isAssignableFrom(nodeClass))
        return true;
    }
    return false;
  }
}
