/*
 * Supplies the views the XML framework requests when it displays a WSDL model, through one shared
 * factory instance. createView chooses a view from the usage. The binding, message, port type and
 * service usages each get a tree view built from a traversal class (or null) and a set of keys.
 * Explorer, palette and schema editor usages get their own view types, and any other usage is
 * handled by the base factory.
 */
package oracle.jdevimpl.webservices.wsdl;

import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlUsage;
import oracle.bali.xml.model.XmlView;
import oracle.bali.xml.model.XmlViewFactory;
import oracle.jdevimpl.webservices.wsdl.relationship.BindingTreeTraversal;
import oracle.jdevimpl.webservices.wsdl.relationship.ModelessWSDLExplorerView;
import oracle.jdevimpl.webservices.wsdl.relationship.ModelessWSDLPaletteView;
import oracle.jdevimpl.webservices.wsdl.relationship.ModelessWSDLTreeView;
import oracle.jdevimpl.webservices.wsdl.relationship.PortTypeTreeTraversal;
import oracle.jdevimpl.webservices.wsdl.schema.WSDLSchemaLayoutView;

/**
 * Creates Views for WSDL Models.
 */
public class WSDLViewFactory extends XmlViewFactory
{
  public static WSDLViewFactory getInstance()
  {
    // The instance is made on the first call and reused by every later call; the private
    // constructor keeps other code from creating more.
    if (_sInstance == null)
    {
      _sInstance = new WSDLViewFactory();
    }
    return _sInstance;
  }

  public XmlView createView(
    XmlModel model, 
    XmlUsage usage)
  {
    // The first five usages are matched by identity, so only those exact constant objects select
    // these views; the palette and schema-editor checks use equals instead.
    if (Constants.USAGE_BINDING == usage)
    {
      return new ModelessWSDLTreeView(
        BindingTreeTraversal.class,
        Constants.KEY_PORT_TYPE, Constants.KEY_BINDING, Constants.KEY_PARTNER_LINK);
    }
    else if (Constants.USAGE_MESSAGE == usage)
    {
       return new ModelessWSDLTreeView(
         null, Constants.KEY_SCHEMA, Constants.KEY_MESSAGE);
    }
    else if (Constants.USAGE_PORT_TYPE == usage)
    {
       return new ModelessWSDLTreeView(
         PortTypeTreeTraversal.class, Constants.KEY_SCHEMA, Constants.KEY_PORT_TYPE);
    }
    else if (Constants.USAGE_SERVICE == usage)
    {
       return new ModelessWSDLTreeView(
         null, Constants.KEY_BINDING, Constants.KEY_SERVICE); 
    }
    else if (XmlUsage.EXPLORER == usage)
    {
      return new ModelessWSDLExplorerView();
    }
    else if (XmlUsage.COMPONENT_PALETTE.equals(usage))
    {
      return new ModelessWSDLPaletteView();    
    }
    else if (Constants.USAGE_SCHEMA_EDITOR.equals(usage))
    {
      return new WSDLSchemaLayoutView();
    }
    else
    {
      return super.createView(model, usage);
    }
  }

  private WSDLViewFactory()
  {
  }
  
  private static WSDLViewFactory _sInstance = null;
}
