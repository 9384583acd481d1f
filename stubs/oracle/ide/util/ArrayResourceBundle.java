// Stand-in for the IDE's array resource bundle: a ResourceBundle whose entries are the elements of
// an array, looked up by index (the key is the index as text); entries may be strings, mnemonics,
// numbers, MessageFormat patterns or classpath paths of icons.
package oracle.ide.util;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The array is fetched from {@link #getContents()} on the first lookup, not at construction: the
 * bundles are created while their class is still being initialized, before their contents field
 * is assigned. An index this bundle lacks is looked up in its parent bundle.
 */
public abstract class ArrayResourceBundle extends java.util.ResourceBundle
{
  private static final int BLANK_SIZE = 16;

  private volatile Object[] _contents;
  private final Map<Integer, ImageIcon> _icons = new ConcurrentHashMap<Integer, ImageIcon>();

  protected abstract Object[] getContents();

  private Object[] contents()
  {
    Object[] c = _contents;
    if (c == null)
    {
      c = getContents();
      if (c == null)
        return new Object[0];
      _contents = c;
    }
    return c;
  }

  @Override
  protected Object handleGetObject(String key)
  {
    try
    {
      int index = Integer.parseInt(key);
      Object[] c = contents();
      return index >= 0 && index < c.length ? c[index] : null;
    }
    catch (NumberFormatException e)
    {
      return null;
    }
  }

  @Override
  public Enumeration<String> getKeys()
  {
    Set<String> keys = new LinkedHashSet<String>();
    for (int i = 0; i < contents().length; i++)
      keys.add(Integer.toString(i));
    if (parent != null)
      keys.addAll(Collections.list(parent.getKeys()));
    return Collections.enumeration(keys);
  }

  /** The entry at the index, from this bundle or its parents; null when there is none. */
  private Object entry(int index)
  {
    try
    {
      return getObject(Integer.toString(index));
    }
    catch (MissingResourceException e)
    {
      return null;
    }
  }

  public String getStringImpl(int index)
  {
    Object o = entry(index);
    return o == null ? null : o.toString();
  }

  /** The entry's first character (0 for a missing or empty entry). */
  public char getCharImpl(int index)
  {
    Object o = entry(index);
    if (o instanceof Character)
      return (Character)o;
    String s = o == null ? "" : o.toString();
    return s.isEmpty() ? 0 : s.charAt(0);
  }

  /**
   * An Integer entry, a numeric string as its number, or a one-letter mnemonic string as the
   * letter's key code ("P" gives KeyEvent.VK_P); null otherwise.
   */
  public Integer getIntegerImpl(int index)
  {
    Object o = entry(index);
    if (o instanceof Integer)
      return (Integer)o;
    if (o instanceof Number)
      return ((Number)o).intValue();
    if (o == null)
      return null;
    String s = o.toString().trim();
    try
    {
      return Integer.valueOf(s);
    }
    catch (NumberFormatException e)
    {
      return s.length() == 1 ? Integer.valueOf(Character.toUpperCase(s.charAt(0))) : null;
    }
  }

  /** The mnemonic of the entry: the character after '&', else the first character. */
  public char getMnemonicImpl(int index)
  {
    Object o = entry(index);
    if (o instanceof Character)
      return (Character)o;
    if (o instanceof Integer)
      return (char)((Integer)o).intValue();
    String s = o == null ? "" : o.toString();
    int amp = s.indexOf('&');
    if (amp >= 0 && amp < s.length() - 1)
      return s.charAt(amp + 1);
    return s.isEmpty() ? 0 : s.charAt(0);
  }

  /**
   * The entry as a MessageFormat pattern filled with the arguments. Apostrophes in the entries are
   * plain text, so they are kept as written.
   */
  public String formatImpl(int index, Object[] arguments)
  {
    String pattern = getStringImpl(index);
    if (pattern == null)
      return null;
    return new MessageFormat(pattern.replace("'", "''"), getLocale()).format(arguments);
  }

  public String formatImpl(int index, Object argument0)
  {
    return formatImpl(index, new Object[] { argument0 });
  }

  public String formatImpl(int index, Object argument0, Object argument1)
  {
    return formatImpl(index, new Object[] { argument0, argument1 });
  }

  public String formatImpl(int index, Object argument0, Object argument1, Object argument2)
  {
    return formatImpl(index, new Object[] { argument0, argument1, argument2 });
  }

  /**
   * The icon the entry names (a classpath path such as "/a/b/icon.png", or an Icon or Image
   * entry); a blank icon when the entry or the image is missing.
   */
  public Icon getIconImpl(int index)
  {
    return _icons.computeIfAbsent(index, this::loadIcon);
  }

  /** The image of {@link #getIconImpl}. */
  public Image getImageImpl(int index)
  {
    return ((ImageIcon)getIconImpl(index)).getImage();
  }

  private ImageIcon loadIcon(int index)
  {
    Object o = entry(index);
    if (o instanceof ImageIcon)
      return (ImageIcon)o;
    if (o instanceof Image)
      return new ImageIcon((Image)o);
    if (o instanceof Icon)
    {
      Icon icon = (Icon)o;
      BufferedImage img = new BufferedImage(Math.max(1, icon.getIconWidth()),
                                            Math.max(1, icon.getIconHeight()),
                                            BufferedImage.TYPE_INT_ARGB);
      icon.paintIcon(null, img.getGraphics(), 0, 0);
      return new ImageIcon(img);
    }
    if (o != null)
    {
      URL url = findResource(o.toString());
      if (url != null)
      {
        ImageIcon icon = new ImageIcon(url);
        if (icon.getIconWidth() > 0)
          return icon;
      }
    }
    return new ImageIcon(new BufferedImage(BLANK_SIZE, BLANK_SIZE, BufferedImage.TYPE_INT_ARGB));
  }

  private URL findResource(String path)
  {
    URL url = getClass().getResource(path);
    if (url == null)
    {
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      if (cl != null)
        url = cl.getResource(path.startsWith("/") ? path.substring(1) : path);
    }
    return url;
  }
}
