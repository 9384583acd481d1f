// Stand-in for the IDE's XML Schema palette item handler: the one handler the schema editors
// register with the XML palette manager.
package oracle.jdevimpl.xml.schema;

public final class XmlSchemaItemHandler
{
  private static final XmlSchemaItemHandler INSTANCE = new XmlSchemaItemHandler();

  private XmlSchemaItemHandler()
  {
  }

  public static XmlSchemaItemHandler getInstance()
  {
    return INSTANCE;
  }
}
