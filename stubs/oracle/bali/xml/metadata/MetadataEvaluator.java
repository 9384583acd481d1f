// Stand-in for the IDE XML framework's metadata evaluator: the evaluation entry point a model's
// metadata resolver works through (implemented by oracle.bali.xml.model.XmlMetadataEvaluator).
package oracle.bali.xml.metadata;

public interface MetadataEvaluator
{
}
