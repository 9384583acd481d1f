// Stand-in for the IDE's URL chooser: a Swing file chooser that starts at a URL, filters by a
// URLFilter and returns the chosen file as a URL.
package oracle.ide.net;

import java.awt.Component;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class URLChooser
{
  private final JFileChooser _chooser = new JFileChooser();

  /** @param start a file or directory URL the chooser opens at; may be null */
  public URLChooser(URL start)
  {
    File file = URLFileSystem.toFile(start);
    if (file != null)
    {
      if (file.isDirectory())
        _chooser.setCurrentDirectory(file);
      else
        _chooser.setSelectedFile(file);
    }
  }

  public void setURLFilter(final URLFilter filter)
  {
    _chooser.setFileFilter(filter == null ? null : new FileFilter()
    {
      public boolean accept(File f)
      {
        try
        {
          return f.isDirectory() || filter.accept(f.toURI().toURL());
        }
        catch (MalformedURLException e)
        {
          return false;
        }
      }

      public String getDescription()
      {
        return filter.toString();
      }
    });
  }

  /** Shows the chooser; 0 when the user approved a selection (JFileChooser's result codes). */
  public int showOpenDialog(Component parent, String title)
  {
    _chooser.setDialogTitle(title);
    return _chooser.showOpenDialog(parent);
  }

  public URL getSelectedURL()
  {
    File f = _chooser.getSelectedFile();
    return f == null ? null : URLFactory.newFileURL(f.getAbsolutePath());
  }
}
