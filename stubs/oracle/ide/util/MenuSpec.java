// Stand-in for the IDE's menu entry description: label, mnemonic key code and icon.
package oracle.ide.util;

import javax.swing.Icon;

public class MenuSpec
{
  private final String _name;
  private final Integer _mnemonic;
  private final Icon _icon;

  public MenuSpec(String name, Integer mnemonic, Icon icon)
  {
    _name = name;
    _mnemonic = mnemonic;
    _icon = icon;
  }

  public String getName()
  {
    return _name;
  }

  public Integer getMnemonic()
  {
    return _mnemonic;
  }

  public Icon getIcon()
  {
    return _icon;
  }
}
