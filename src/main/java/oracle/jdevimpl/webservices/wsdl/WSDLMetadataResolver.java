/*
 * Hides comment, processing-instruction, text and CDATA nodes from WSDL model views: isHiddenImpl
 * returns true whenever the key's node type is one of these four. Any other key, such as an
 * element or an attribute, goes to the inherited rule.
 */
package oracle.jdevimpl.webservices.wsdl;

import oracle.bali.xml.metadata.MetadataEvaluator;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlMetadataResolver;

import org.w3c.dom.Node;

/**
 * Extends the default <code>MetadataResolver</code>, providing WSDL-specific
 * functionality.
 */

public class WSDLMetadataResolver extends XmlMetadataResolver
{
  public WSDLMetadataResolver(MetadataEvaluator inMetadataEvaluator,
                              AbstractModel inModel)
  {
    super(inMetadataEvaluator, inModel);
  }


  @Override
  protected boolean isHiddenImpl(Node node, XmlKey key)
  {
    if (key.getNodeType() == Node.COMMENT_NODE ||
        key.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE ||
        key.getNodeType() == Node.TEXT_NODE ||
        key.getNodeType() == Node.CDATA_SECTION_NODE)
    {
        return true;
    }
    else
    {
        // Node types other than the four above keep the default visibility decision.
        return super.isHiddenImpl(node, key);
    }
}
}
