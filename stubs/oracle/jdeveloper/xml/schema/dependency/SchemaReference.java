// Stand-in for the IDE's schema dependency support: a reference from a location attribute to the
// schema (or other document) it names, with the namespace the importer expects.
package oracle.jdeveloper.xml.schema.dependency;

import java.net.URL;

import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.dependency.DependencyContext;
import oracle.bali.xml.model.dependency.Reference;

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

  @Override
  protected String getDisplayNameImpl(DependencyContext context)
  {
    String name = "Schema Reference " + getValue(context);
    return _namespace == null ? name : name + " (" + _namespace + ")";
  }
}
