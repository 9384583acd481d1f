package oracle.jdevimpl.webservices.wsdl;

import oracle.bali.xml.gui.jdev.inspector.JDevInspectorGui;
import oracle.bali.xml.model.XmlView;

/**
 * <code>WSDLInspectorGui</code> is the inspector for WSDL views. It is
 * a trivial subclass of
 * {@link JDevInspectorGui}.
 */
public class WSDLInspectorGui extends JDevInspectorGui
{

  /**
   * Creates a new <code>WSDLInspectorGui</code>.
   */
  public WSDLInspectorGui(XmlView view)
  {
    // Adds nothing to JDevInspectorGui. WSDLGuiFactory returns it for both property inspector
    // usages.
    super(view);
  }

}
