// Stand-in for the IDE's URL text field: a plain Swing text field holding a URL or a path.
package oracle.ide.net;

import javax.swing.JTextField;

public class URLTextField extends JTextField
{
  public URLTextField()
  {
  }
}
