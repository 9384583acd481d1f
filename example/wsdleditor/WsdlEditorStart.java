package wsdleditor;

import java.io.File;

import javax.swing.SwingUtilities;

import oracle.ide.Ide;
import oracle.ide.MainWindow;
import oracle.ide.editor.EditorManager;
import oracle.ide.net.URLFactory;

/** The start: the IDE stand-in with this extension loaded, showing the files given as arguments. */
public class WsdlEditorStart
{
  public static void main(String[] args) throws Exception
  {
    Ide.startup();
    SwingUtilities.invokeAndWait(() -> {
      MainWindow.showMainWindow();
      for (String file : args)
        EditorManager.getEditorManager().openDefaultEditorInFrame(
          URLFactory.newFileURL(new File(file).getAbsolutePath()));
    });
  }
}
