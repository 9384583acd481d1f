package oracle.jdevimpl.webservices.wsdl.controls.swing;

/**
 * This is an internal notification interface to notify on a change
 * in state of a widget being observed
 */
public interface HighlightStateListener {

    /**
     * Notification from a widget as to the state of the change
     * 
     * @param state the new multi highlight state of the widget
     */
    public void highlightStateUpdated(boolean state);
}
