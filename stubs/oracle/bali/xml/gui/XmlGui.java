// Stand-in for the XML editor's gui base class: a gui over one XmlView that receives the view's
// model events in handleModelChangeEvent.
package oracle.bali.xml.gui;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.bali.xml.gui.swing.SwingXmlContext;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.XmlModelListener;
import oracle.bali.xml.model.XmlView;

public abstract class XmlGui
{
  private final XmlView _view;
  private boolean _shown;

  public XmlGui(XmlView view)
  {
    _view = view;
    view.addModelListener(new XmlModelListener()
    {
      public void listenerAttached(XmlModelEvent event)
      {
      }

      public void invalidate(XmlModelEvent event)
      {
      }

      public void modelChanged(XmlModelEvent event)
      {
        // a gui failing to update itself is logged; it must not undo the model's transaction
        try
        {
          handleModelChangeEvent(event);
        }
        catch (RuntimeException e)
        {
          Logger.getLogger(XmlGui.class.getName()).log(Level.SEVERE, "gui update failed", e);
        }
      }

      public void noChange(XmlModelEvent event)
      {
      }

      public void listenerDetached(XmlModelEvent event)
      {
      }
    });
  }

  public XmlView getView()
  {
    return _view;
  }

  /** The context this gui's view belongs to; it hands out the other guis by usage. */
  public SwingXmlContext getGuiContext()
  {
    return (SwingXmlContext)_view.getContext();
  }

  /** Adds a listener to the model events of this gui's view. */
  public void addModelListener(XmlModelListener listener)
  {
    _view.addModelListener(listener);
  }

  /** Called when the gui is shown and becomes the one the user works in. */
  public void activate()
  {
    _shown = true;
    getGuiContext().setActiveGui(this);
  }

  /** Called when the gui stops being the one the user works in. */
  public void deactivate()
  {
    _shown = false;
  }

  /** True between activate() and deactivate(). */
  public boolean isShown()
  {
    return _shown;
  }

  /** Receives every model event of the view; subclasses override it to update themselves. */
  protected void handleModelChangeEvent(XmlModelEvent event)
  {
  }
}
