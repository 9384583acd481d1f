// Stand-in for the IDE XML framework's parser configuration of a buffer-backed DOM model: the
// document is parsed namespace-aware, without loading external DTDs (the defaults of the parser).
package oracle.bali.xml.dom.buffer;

public class DefaultParserConfiguration
{
  public DefaultParserConfiguration()
  {
  }
}
