// Stand-in for the IDE's XML Schema model: the XmlModel of documents holding XML Schema content
// (WSDLXmlModel builds on it); the generic model behaviour comes from XmlModel.
package oracle.jdevimpl.xml.schema;

import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.model.XmlModel;

public class XmlSchemaModel extends XmlModel
{
  public XmlSchemaModel()
  {
    super();
  }

  public XmlSchemaModel(MetadataProvider provider)
  {
    super(provider);
  }
}
