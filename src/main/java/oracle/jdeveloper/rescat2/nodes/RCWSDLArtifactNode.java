/*
 * Adds a single URL to the inherited WSDL artifact node; it stays null until setRCURL stores one.
 */
package oracle.jdeveloper.rescat2.nodes;

import java.net.URL;

import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;

public class RCWSDLArtifactNode extends WSDLArtifactNode
{

  private URL _rcUrl = null;

  public RCWSDLArtifactNode()
  {
    super();
  }
  
  public URL getRCURL() { return _rcUrl; }
  public void setRCURL(URL rcUrl) { _rcUrl = rcUrl; }  
}
