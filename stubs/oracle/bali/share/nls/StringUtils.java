// Stand-in for the IDE's mnemonic helpers: in a label text "&" marks the mnemonic letter, "&&" is a
// literal "&".
package oracle.bali.share.nls;

import java.awt.event.KeyEvent;

public final class StringUtils
{
  private StringUtils() {}

  /** The text without its mnemonic marker, e.g. "&Name:" gives "Name:". */
  public static String stripMnemonic(String text)
  {
    if (text == null)
      return null;
    StringBuilder sb = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      if (c == '&' && i + 1 < text.length())
      {
        i++;
        sb.append(text.charAt(i));
      }
      else
        sb.append(c);
    }
    return sb.toString();
  }

  /** The key code of the marked letter (e.g. KeyEvent.VK_N for "&Name:"), or VK_UNDEFINED. */
  public static int getMnemonicKeyCode(String text)
  {
    if (text != null)
    {
      for (int i = 0; i < text.length() - 1; i++)
      {
        if (text.charAt(i) == '&')
        {
          char next = text.charAt(i + 1);
          if (next != '&')
            return KeyEvent.getExtendedKeyCodeForChar(next);
          i++;
        }
      }
    }
    return KeyEvent.VK_UNDEFINED;
  }
}
