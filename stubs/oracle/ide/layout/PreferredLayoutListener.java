// Stand-in for the IDE's preferred layout listener: sets up and activates an editor's layout. Both
// calls do nothing unless overridden.
package oracle.ide.layout;

public interface PreferredLayoutListener
{
  /** Called the first time the layout is used. */
  default void onInitializeLayout(PreferredLayoutEvent e)
  {
  }

  /** Called each time an editor using the layout opens. */
  default void onPreferredLayoutActivate(PreferredLayoutEvent e)
  {
  }
}
