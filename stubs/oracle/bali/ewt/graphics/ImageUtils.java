// Stand-in for the IDE's image loading: reads an image resource next to a class; a missing or
// unreadable resource gives a blank 16x16 placeholder.
package oracle.bali.ewt.graphics;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

public final class ImageUtils
{
  private ImageUtils() {}

  /** @param name a resource name relative to the class's package, or absolute with a leading "/" */
  public static Image getImageResource(Class<?> owner, String name)
  {
    URL url = owner.getResource(name);
    if (url != null)
    {
      try
      {
        Image image = ImageIO.read(url);
        if (image != null)
          return image;
      }
      catch (IOException e)
      {
        // fall through to the placeholder
      }
    }
    return new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
  }
}
