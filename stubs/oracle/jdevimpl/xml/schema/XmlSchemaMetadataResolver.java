// Stand-in for the IDE's XML Schema metadata resolver: the metadata resolver of schema models and
// views; the generic answers (keys, display names, insertion checks) come from XmlMetadataResolver.
package oracle.jdevimpl.xml.schema;

import oracle.bali.xml.metadata.MetadataEvaluator;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlMetadataResolver;

public class XmlSchemaMetadataResolver extends XmlMetadataResolver
{
  public XmlSchemaMetadataResolver(MetadataEvaluator evaluator, AbstractModel model)
  {
    super(evaluator, model);
  }
}
