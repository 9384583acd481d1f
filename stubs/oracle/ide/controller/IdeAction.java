// Stand-in for the IDE's command action: one Swing action per command id, found in a registry,
// running the command through its controllers.
package oracle.ide.controller;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;

import oracle.ide.Context;
import oracle.ide.view.View;

public class IdeAction extends AbstractAction
{
  private static final Map<Integer, IdeAction> _actions = new HashMap<Integer, IdeAction>();

  private final int _commandId;
  private final List<Controller> _controllers;
  /** For a local action, the view whose context the command runs in. */
  private final View _view;

  private IdeAction(int commandId, List<Controller> controllers, View view)
  {
    _commandId = commandId;
    _controllers = controllers;
    _view = view;
  }

  /** The action of the command id, made (without a name) when there is none yet. */
  public static IdeAction get(int commandId)
  {
    synchronized (_actions)
    {
      return _actions.computeIfAbsent(commandId,
        id -> new IdeAction(id, new CopyOnWriteArrayList<Controller>(), null));
    }
  }

  /** The action of the command id, named when made; cmdClass names the contributing class. */
  public static IdeAction get(int commandId, String cmdClass, String name)
  {
    IdeAction action = get(commandId);
    if (action.getValue(Action.NAME) == null)
      action.putValue(Action.NAME, name);
    return action;
  }

  /** Adds a controller to the command id's action. */
  public static void addController(int commandId, Controller controller)
  {
    get(commandId).addController(controller);
  }

  /**
   * An action for the command bound to a view: it shares the command's name, icon and controllers
   * and runs in the view's context.
   */
  public static IdeAction newLocalAction(int commandId, View view)
  {
    IdeAction global = get(commandId);
    IdeAction local = new IdeAction(commandId, global._controllers, view);
    Object[] keys = global.getKeys();
    if (keys != null)
    {
      for (Object key : keys)
        local.putValue((String)key, global.getValue((String)key));
    }
    return local;
  }

  public void addController(Controller controller)
  {
    if (!_controllers.contains(controller))
      _controllers.add(controller);
  }

  public int getCommandId()
  {
    return _commandId;
  }

  /** Offers the command to each controller until one handles it. */
  public void actionPerformed(ActionEvent e)
  {
    Context context = _view != null ? _view.getContext() : Context.newIdeContext();
    for (Controller c : _controllers)
    {
      if (c.handleEvent(this, context))
        return;
    }
  }
}
