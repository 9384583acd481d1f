// Stand-in for the IDE XML framework's FastMessageFormat: fills {0}, {1}... placeholders in a pattern.
package oracle.bali.xml.share;

public final class FastMessageFormat
{
  private FastMessageFormat()
  {
  }

  /**
   * Returns the pattern with each {n} replaced by the n-th argument (quotes are not special);
   * placeholders without an argument are kept as they are.
   */
  public static String formatMessage(String pattern, Object... args)
  {
    if (pattern == null)
      return null;
    StringBuilder out = new StringBuilder(pattern.length() + 16);
    int i = 0;
    while (i < pattern.length())
    {
      char c = pattern.charAt(i);
      int close = (c == '{') ? pattern.indexOf('}', i) : -1;
      if (close > i + 1)
      {
        String digits = pattern.substring(i + 1, close);
        if (digits.chars().allMatch(Character::isDigit))
        {
          int n = Integer.parseInt(digits);
          if (args != null && n < args.length)
          {
            out.append(args[n]);
            i = close + 1;
            continue;
          }
        }
      }
      out.append(c);
      i++;
    }
    return out.toString();
  }
}
