// Stand-in for the IDE's source code editor: shows the text of its node in a Swing text area that
// follows the node's buffer; carries the help topic and help providers set on it.
package oracle.ide.ceditor;

import java.awt.Component;
import java.awt.Font;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import oracle.ide.editor.Editor;
import oracle.ide.help.HelpInfo;
import oracle.ide.model.TextNode;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.buffer.TextBufferListener;

public class CodeEditor extends Editor
{
  private final JTextArea _text = new JTextArea();
  private final JScrollPane _gui = new JScrollPane(_text);
  private final List<Object> _helpProviders = new CopyOnWriteArrayList<Object>();
  private HelpInfo _helpInfo;

  public CodeEditor()
  {
    _text.setEditable(false);
    _text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
  }

  @Override
  public void open()
  {
    if (!(getContext().getNode() instanceof TextNode))
      return;
    final TextBuffer buffer = ((TextNode)getContext().getNode()).acquireTextBuffer();
    showText(buffer);
    buffer.addTextBufferListener(new TextBufferListener()
    {
      public void insertUpdate(TextBuffer b, int offset, int count, char[] data)
      {
        showText(b);
      }

      public void removeUpdate(TextBuffer b, int offset, int count, char[] data)
      {
        showText(b);
      }

      public void attributeUpdate(TextBuffer b, int attribute)
      {
      }
    });
  }

  private void showText(TextBuffer buffer)
  {
    final String text = buffer.getString(0, buffer.getLength());
    SwingUtilities.invokeLater(() -> _text.setText(text));
  }

  @Override
  public Component getGUI()
  {
    return _gui;
  }

  public HelpInfo getHelpInfo()
  {
    return _helpInfo;
  }

  public void setHelpInfo(HelpInfo helpInfo)
  {
    _helpInfo = helpInfo;
  }

  /** Adds an object that supplies help for what is under the caret. */
  public void addHelpableProvider(Object provider)
  {
    _helpProviders.add(provider);
  }
}
