// Stand-in for the IDE's schema dependency support: a reference from a location attribute to the
// schema (or other document) it names, with the namespace the importer expects.
package oracle.jdeveloper.xml.schema.dependency;

import java.net.URL;

import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.Declaration;
import oracle.bali.xml.model.dependency.DependencyContext;
import oracle.bali.xml.model.dependency.Reference;

import oracle.ide.net.URLFileSystem;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SchemaReference extends Reference
{
  private final URL _schemaLocation;
  private final String _namespace;

  public SchemaReference(XmlContext xmlContext, Node node, int start, int end,
                         URL schemaLocation, String namespace)
  {
    super(xmlContext, node, start, end);
    _schemaLocation = schemaLocation;
    _namespace = namespace;
  }

  /** The referenced document, or null when the location could not be resolved. */
  public URL getSchemaLocation()
  {
    return _schemaLocation;
  }

  /** The declarations of this reference live in the referenced document. */
  @Override
  public URL getReferenceURL()
  {
    return _schemaLocation;
  }

  /** The referenced document's URL, or null when it is not known. */
  @Override
  public String getDeclarationId()
  {
    return _schemaLocation == null ? null : _schemaLocation.toExternalForm();
  }

  /** The referenced document as a whole (declared by its root element), or null when it is not known. */
  @Override
  public Declaration findDeclaration(DependencyContext context)
  {
    XmlContext c = context.getXmlContext(_schemaLocation);
    Document doc = c == null ? null : c.getModel().getDocument();
    return doc == null || doc.getDocumentElement() == null ? null
           : new DocumentDeclaration(c, doc.getDocumentElement());
  }

  @Override
  protected String getDisplayNameImpl(DependencyContext context)
  {
    String name = "Schema Reference " + getValue(context);
    return _namespace == null ? name : name + " (" + _namespace + ")";
  }

  /** A whole document, declared by its root element; its value is the document's file name. */
  private static final class DocumentDeclaration extends Declaration
  {
    DocumentDeclaration(XmlContext context, Element root)
    {
      super(context, root, 0, 0);
    }

    @Override
    public String getReferenceValue(DependencyContext context)
    {
      return URLFileSystem.getFileName(getXmlContext(context).getURL());
    }
  }
}
