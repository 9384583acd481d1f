// Stand-in for the IDE's wildcard URL filter: accepts URLs whose file name matches a pattern such
// as "*.wsdl" ('*' any run of characters, '?' one character).
package oracle.ide.net;

import java.net.URL;
import java.util.regex.Pattern;

public class WildcardURLFilter implements URLFilter
{
  private final String _wildcard;
  private final Pattern _pattern;

  public WildcardURLFilter(String wildcard)
  {
    _wildcard = wildcard;
    StringBuilder re = new StringBuilder();
    for (char c : wildcard.toCharArray())
    {
      if (c == '*')
        re.append(".*");
      else if (c == '?')
        re.append('.');
      else
        re.append(Pattern.quote(String.valueOf(c)));
    }
    _pattern = Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE);
  }

  public boolean accept(URL url)
  {
    return url != null && _pattern.matcher(URLFileSystem.getFileName(url)).matches();
  }

  @Override
  public String toString()
  {
    return _wildcard;
  }
}
