// Stand-in for the IDE's XML Schema document node: the node of an .xsd file, an XMLSourceNode.
package oracle.jdevimpl.xml.schema;

import oracle.bali.xml.addin.XMLSourceNode;

public class XmlSchemaNode extends XMLSourceNode
{
  public XmlSchemaNode()
  {
    super();
  }
}
