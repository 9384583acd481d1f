// Stand-in for the IDE's command controller: handles and enables IdeActions for a context. Both
// answers default to "not handled".
package oracle.ide.controller;

import oracle.ide.Context;

public interface Controller
{
  /** Runs the action's command; true when this controller handled it. */
  default boolean handleEvent(IdeAction action, Context context)
  {
    return false;
  }

  /** Updates the action's enabled state; true when this controller decided it. */
  default boolean update(IdeAction action, Context context)
  {
    return false;
  }
}
