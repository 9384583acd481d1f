// Stand-in for the IDE's resource utilities: applies a label text whose '&' marks the mnemonic.
package oracle.ide.util;

import java.awt.Component;

import javax.swing.JLabel;

public final class ResourceUtils
{
  private ResourceUtils()
  {
  }

  /** Sets the label's text (without the '&'), its mnemonic and the component it labels. */
  public static void resLabel(JLabel label, Component labelFor, String text)
  {
    int amp = text.indexOf('&');
    if (amp >= 0 && amp < text.length() - 1)
    {
      String shown = text.substring(0, amp) + text.substring(amp + 1);
      label.setText(shown);
      label.setDisplayedMnemonic(shown.charAt(amp));
      label.setDisplayedMnemonicIndex(amp);
    }
    else
    {
      label.setText(text);
    }
    label.setLabelFor(labelFor);
  }
}
