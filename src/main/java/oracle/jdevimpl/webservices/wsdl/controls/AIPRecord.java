/*
 * Describes one entry shown by the AIP popup and list: a label, a severity, an optional icon and
 * action, and a location given either as a URL or as a context plus a DOM position.
 */
package oracle.jdevimpl.webservices.wsdl.controls;

import java.net.URL;

import javax.swing.Action;
import javax.swing.Icon;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.ide.Context;
import oracle.javatools.status.Severity;

public class AIPRecord
{
  URL _url;
  DomPosition _position;
  Severity _status;
  String _label;
  Context _context;
  Icon _icon;
  Action _action;
  
  public AIPRecord(String label, Severity status, Icon icon, URL url)
  {
    _url = url;
    _status = status;
    _label = label;
    _icon = icon;
  }

  public AIPRecord(String label, Severity status, Icon icon, Context c, DomPosition position)
  {
    // The URL is taken from the context's node, so c and its node must be non-null; the context
    // and position are stored after the main constructor has run.
    this(label, status, icon, c.getNode().getURL());
    _position = position;
    _context = c;
  }
  
  public String getLabel()
  {
    return _label;
  }
  
  public URL getURL()
  {
    return _url;
  }
  
  public Icon getIcon()
  {
    // A custom icon is shown only while the status is OK; any other status, or a null icon, falls
    // back to the status's own icon.
    if ((_icon != null) && (_status.equals(Severity.OK)))
    {
      return _icon;      
    }
    else 
    {
      return _status.getIcon();
    }      
  }
  
  public DomPosition getDomPosition()
  {
    return _position;
  }
  
  public Severity getStatus()
  {
    return _status;
  }
  
  public Context getContext()
  {
    return _context;
  }
  
  public void setAction(Action action)
  {
    _action = action;
  }
  
  public Action getAction()
  {
    return _action;
  }
}
