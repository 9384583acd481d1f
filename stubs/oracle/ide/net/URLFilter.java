// Stand-in for the IDE's URL filter: decides which URLs a URL chooser offers.
package oracle.ide.net;

import java.net.URL;

public interface URLFilter
{
  boolean accept(URL url);
}
