/*
 * Holds a read-only snapshot of AIPRecords and notifies registered change listeners each time the
 * snapshot is replaced, including the first time, in the constructor.
 */
package oracle.jdevimpl.webservices.wsdl.controls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

public class AIPModel
{
  private List<AIPRecord> _records;
  private EventListenerList _listenerList = new EventListenerList();
  private ChangeEvent _changeEvent;
 
  public AIPModel(List<AIPRecord> records)
  {
    setModelData(records);
  }
  
  public void setModelData(List<AIPRecord> newRecords)
  {
    // The caller's list is copied and then wrapped read-only, so later edits to it don't reach the
    // model and readers can't modify the snapshot; a null list makes addAll throw a
    // NullPointerException.
    _records  = new ArrayList<AIPRecord>();
    _records.addAll(newRecords);
    _records = Collections.unmodifiableList(_records);
    
    fireStateChanged();
  }
  
  public List<AIPRecord> getModelData()
  {
    return _records;
  }
  
  public void addChangeListener(ChangeListener cl)
  {
    _listenerList.add(ChangeListener.class, cl);
  }
  
  public void removeChangeListener(ChangeListener cl)
  {
    _listenerList.remove(ChangeListener.class, cl);    
  }
  
  protected void fireStateChanged()
  {
    Object listeners[] = _listenerList.getListeners(ChangeListener.class);
    // Listeners are notified from the last added to the first, and all share one ChangeEvent
    // created lazily when the first listener is found.
    for (int i = listeners.length-1; i>=0; --i)
    {
      if (_changeEvent == null)
      {
        _changeEvent = new ChangeEvent(this);
      }
      ((ChangeListener)listeners[i]).stateChanged(_changeEvent);
    }
  }
}
