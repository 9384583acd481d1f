/*
 * Identity view over the XML model, created with the flags false and true.
 */
package oracle.jdevimpl.webservices.wsdl.relationship;

import oracle.bali.xml.model.view.IdentityView;

public class ModelessWSDLEditorView extends IdentityView
{
  public ModelessWSDLEditorView()
  {
    super(false, true);
  }
}
