// Stand-in for the IDE's help registration: keeps a component's help topic id as a client property
// (the stand-in host has no help system).
package oracle.bali.ewt.help;

import java.awt.Component;

import javax.swing.JComponent;

public final class HelpUtils
{
  /** Client property under which the help topic id is kept. */
  public static final String HELP_ID_PROPERTY = "oracle.bali.ewt.help.HelpID";

  private HelpUtils() {}

  public static void setHelpID(Component component, String helpId)
  {
    if (component instanceof JComponent)
      ((JComponent)component).putClientProperty(HELP_ID_PROPERTY, helpId);
  }
}
