/*
 * Visual XML editor for WSDL documents, built on the standard editor with the WSDL usage and
 * linked to its own help topic. It supplies scroll increments of 17 per unit step and the parent
 * component's height or width per block step.
 */
package oracle.jdevimpl.webservices.wsdl.relationship;

import java.awt.Component;

import oracle.bali.xml.gui.jdev.StandardXmlVisualEditor;
import oracle.ide.help.HelpInfo;
import oracle.jdevimpl.webservices.wsdl.Constants;

public class ModelessWSDLEditor extends StandardXmlVisualEditor
{ 
  public ModelessWSDLEditor()
  {
    super(Constants.USAGE_EDITOR);
  }
    
  public HelpInfo getHelpInfo()
  {
    return new HelpInfo("f1_wsdleditor_html");
  }

  @Override
  public Object getEditorAttribute(String attribute)
  {
    Object value = null;
    // Strings are compared with ==, so a match needs the same interned instance, as string
    // literals are.
    if (attribute == "horizontal_unit_increment" ||
        attribute == "vertical_unit_increment")
    {
      value = new Integer(17);
    }
    else if (attribute == "vertical_block_increment")
    {
      Component parent = getGUI().getParent();
      // Before the GUI has a parent no value is set, and the superclass answers instead.
      if (parent != null)
      {
        value = new Integer(parent.getHeight());
      }
    }
    else if (attribute == "horizontal_block_increment")
    {
      Component parent = getGUI().getParent();
      if (parent != null)
      {
        value = new Integer(parent.getWidth());
      }
    }
    if (value == null)
    {
      value = super.getEditorAttribute(attribute);
    }
    return value;
  }
}
