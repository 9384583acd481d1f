package oracle.jdevimpl.webservices.wsdl;

import oracle.bali.xml.gui.XmlGui;
import oracle.bali.xml.gui.jdev.JDevXmlGuiFactory;
import oracle.bali.xml.model.XmlUsage;
import oracle.bali.xml.model.XmlView;
import oracle.jdevimpl.webservices.wsdl.relationship.ModelessWSDLEditorGui;
import oracle.jdevimpl.webservices.wsdl.relationship.ModelessWSDLTreeGui;
import oracle.jdevimpl.webservices.wsdl.schema.WSDLSchemaDesignGui;

public class WSDLGuiFactory extends JDevXmlGuiFactory
{
  /**
   * Shared instance, created on the first call. The constructor is private, so this is the only
   * way to obtain a factory.
   */
  public static WSDLGuiFactory getWSDLGuiFactory()
  {
    if (_sInstance == null)
    {
      _sInstance = new WSDLGuiFactory();
    }
    return _sInstance;
  }


  @Override
  public XmlGui createGui(XmlView view, XmlUsage usage)
  {
    // The WSDL-specific usages are matched by identity. The two inspector usages are matched with
    // equals(). Any other usage falls through to the JDev default gui.
    if (Constants.USAGE_EDITOR == usage) // For the graphic editor
    {
      return new ModelessWSDLEditorGui(view);
    }
    
    if (Constants.USAGE_SCHEMA_EDITOR == usage) // For the XML Schema editor
    {
      return new WSDLSchemaDesignGui(view);
    }

    else if (Constants.USAGE_BINDING == usage)
    {
      // Each tree gui is given its column's symbolic name, which names its tree; the view
      // decides what the column lists (here bindings and partner link types).
      return new ModelessWSDLTreeGui(view, "binding/partnerLink");
    }
    else if (Constants.USAGE_MESSAGE == usage)
    {
      return new ModelessWSDLTreeGui(view, "message");
    }
    else if (Constants.USAGE_PORT_TYPE == usage)
    {
      return new ModelessWSDLTreeGui(view, "portType");
    }
    else if (Constants.USAGE_SERVICE == usage)
    {
      return new ModelessWSDLTreeGui(view, "service");
    }
    else if (XmlUsage.PROPERTY_INSPECTOR.equals(usage) ||
             XmlUsage.XML_CODE_PROPERTY_INSPECTOR.equals(usage))
    {
      return new WSDLInspectorGui(view);
    }

    return super.createGui(view, usage);
  }


  private WSDLGuiFactory() {}


  private static WSDLGuiFactory _sInstance = null;
}
