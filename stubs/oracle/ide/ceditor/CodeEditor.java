// Stand-in for the IDE's source code editor: shows the text of its node in a Swing text area that
// follows the node's buffer and writes the user's edits into it; carries the help topic and help
// providers set on it.
package oracle.ide.ceditor;

import java.awt.Component;
import java.awt.Font;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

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
  /** Set while the area shows the buffer's text, or the buffer takes the area's edit. */
  private volatile boolean _syncing;

  public CodeEditor()
  {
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
        if (!_syncing)
          showText(b);
      }

      public void removeUpdate(TextBuffer b, int offset, int count, char[] data)
      {
        if (!_syncing)
          showText(b);
      }

      public void attributeUpdate(TextBuffer b, int attribute)
      {
      }
    });
    _text.getDocument().addDocumentListener(new DocumentListener()
    {
      public void insertUpdate(DocumentEvent e)
      {
        try
        {
          String added = e.getDocument().getText(e.getOffset(), e.getLength());
          edit(() -> buffer.insert(e.getOffset(), added));
        }
        catch (BadLocationException ex)
        {
          throw new IllegalStateException(ex);
        }
      }

      public void removeUpdate(DocumentEvent e)
      {
        edit(() -> buffer.remove(e.getOffset(), e.getLength()));
      }

      public void changedUpdate(DocumentEvent e)
      {
      }
    });
  }

  /** Gives the user's edit to the buffer (not when the area is showing the buffer's text). */
  private void edit(Runnable change)
  {
    if (_syncing)
      return;
    _syncing = true;
    try
    {
      change.run();
    }
    finally
    {
      _syncing = false;
    }
  }

  private void showText(TextBuffer buffer)
  {
    final String text = buffer.getString(0, buffer.getLength());
    Runnable show = () -> {
      if (text.equals(_text.getText()))
        return;
      int caret = _text.getCaretPosition();
      _syncing = true;
      try
      {
        _text.setText(text);
      }
      finally
      {
        _syncing = false;
      }
      _text.setCaretPosition(Math.min(caret, text.length()));
    };
    if (SwingUtilities.isEventDispatchThread())
      show.run();
    else
      SwingUtilities.invokeLater(show);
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
