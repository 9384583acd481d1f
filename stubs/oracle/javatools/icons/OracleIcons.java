// Stand-in for the IDE's shared icon set: each named icon is a blank 16x16 placeholder made in code.
package oracle.javatools.icons;

import java.awt.image.BufferedImage;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.ImageIcon;

public final class OracleIcons
{
  private static final Map<String, ImageIcon> ICONS = new ConcurrentHashMap<String, ImageIcon>();

  private OracleIcons() {}

  /** The icon of that name (e.g. "add.png"); the same instance for the same name. */
  public static ImageIcon getIcon(String name)
  {
    return ICONS.computeIfAbsent(name, n -> {
      ImageIcon icon = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
      icon.setDescription(n);
      return icon;
    });
  }
}
