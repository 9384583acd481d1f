// Stand-in for the IDE's stretchable image: paints an image over any area, corners kept at their
// size, edges and middle stretched (nine-slice by the given insets).
package oracle.javatools.ui.internal;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.ImageIcon;

public class StretchIcon
{
  private final Image _image;
  private final Insets _insets;

  public StretchIcon(ImageIcon icon, Insets insets)
  {
    _image = icon.getImage();
    _insets = insets;
  }

  public void paintIcon(Component c, Graphics g, int x, int y, int width, int height)
  {
    int iw = _image.getWidth(c);
    int ih = _image.getHeight(c);
    if (iw <= 0 || ih <= 0 || width <= 0 || height <= 0)
      return;
    int[] sx = { 0, _insets.left, iw - _insets.right, iw };
    int[] sy = { 0, _insets.top, ih - _insets.bottom, ih };
    int[] dx = { x, x + _insets.left, x + width - _insets.right, x + width };
    int[] dy = { y, y + _insets.top, y + height - _insets.bottom, y + height };
    for (int r = 0; r < 3; r++)
    {
      for (int col = 0; col < 3; col++)
      {
        if (dx[col + 1] > dx[col] && dy[r + 1] > dy[r])
          g.drawImage(_image, dx[col], dy[r], dx[col + 1], dy[r + 1],
                      sx[col], sy[r], sx[col + 1], sy[r + 1], c);
      }
    }
  }
}
