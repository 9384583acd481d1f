// Stand-in for the IDE's issue severity; declared from most to least severe (the code compares ordinals).
package oracle.javatools.status;

import javax.swing.Icon;

import oracle.javatools.icons.OracleIcons;

public enum Severity
{
  ERROR("error.png"),
  WARNING("warning.png"),
  OK("check.png");

  private final String _iconName;

  Severity(String iconName)
  {
    _iconName = iconName;
  }

  public Icon getIcon()
  {
    return OracleIcons.getIcon(_iconName);
  }
}
