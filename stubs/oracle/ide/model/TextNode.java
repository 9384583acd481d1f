// Stand-in for the IDE's text document node: owns one TextBuffer loaded from the node's URL (in the
// encoding its byte order mark or XML declaration names, else UTF-8), tracks whether it was
// edited, and reverts, saves and closes it, telling the node listeners.
package oracle.ide.model;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.buffer.TextBufferFactory;
import oracle.javatools.buffer.TextBufferListener;

/**
 * The buffer object stays the same for the node's life: revert() and a reopen after close() reload
 * its text in place, so whoever holds the buffer keeps seeing this node's text. The buffer's write
 * lock is the node's only lock.
 */
public class TextNode extends Node
{
  private static final String DEFAULT_ENCODING = "UTF-8";
  private static final Pattern XML_DECL_ENCODING =
    Pattern.compile("^\\s*<\\?xml[^>]*?encoding\\s*=\\s*[\"']([A-Za-z0-9._:-]+)[\"']");

  private final TextBuffer _buffer = TextBufferFactory.createTextBuffer();
  private volatile boolean _open;
  private volatile boolean _dirty;
  /** Set while the node itself (re)loads the buffer, so that load does not count as an edit. */
  private boolean _loading;

  public TextNode()
  {
    _buffer.addTextBufferListener(new TextBufferListener()
    {
      public void insertUpdate(TextBuffer buffer, int offset, int count, char[] data)
      {
        edited();
      }

      public void removeUpdate(TextBuffer buffer, int offset, int count, char[] data)
      {
        edited();
      }

      public void attributeUpdate(TextBuffer buffer, int attribute)
      {
      }
    });
  }

  private void edited()
  {
    if (!_loading)
      _dirty = true;
  }

  /** The node's buffer, loaded (and the node opened) on first use. */
  public TextBuffer acquireTextBuffer()
  {
    try
    {
      open();
    }
    catch (IOException e)
    {
      Logger.getLogger(TextNode.class.getName()).log(Level.WARNING, "cannot load " + getURL(), e);
    }
    return _buffer;
  }

  /** Gives back a buffer got from acquireTextBuffer; this stand-in keeps it for the node's life. */
  public void releaseTextBuffer()
  {
  }

  /** A reader over the node's current text (opening the node if needed). */
  public Reader getReader() throws IOException
  {
    open();
    return new StringReader(_buffer.getString(0, _buffer.getLength()));
  }

  /** The encoding the text's XML declaration names (UTF-8 when it names none). */
  public String getSaveEncoding()
  {
    _buffer.readLock();
    try
    {
      return declaredEncoding(_buffer.getString(0, Math.min(_buffer.getLength(), 200)));
    }
    finally
    {
      _buffer.readUnlock();
    }
  }

  public boolean isOpen()
  {
    return _open;
  }

  public boolean isDirty()
  {
    return _dirty;
  }

  /** Loads the text from the URL (a file that does not exist yet gives an empty text). */
  public void open() throws IOException
  {
    if (_open)
      return;
    _buffer.writeLock();
    try
    {
      if (_open)
        return;
      load();
      _open = true;
    }
    finally
    {
      _buffer.writeUnlock();
    }
    fireNodeEvent("opened");
  }

  /** Reloads the text from the URL, dropping unsaved edits. */
  public void revert() throws IOException
  {
    _buffer.writeLock();
    try
    {
      load();
      _open = true;
    }
    finally
    {
      _buffer.writeUnlock();
    }
    fireNodeEvent("reverted");
  }

  /** Writes the text to the URL in the save encoding. */
  public void save() throws IOException
  {
    _buffer.readLock();
    try (Writer w = new OutputStreamWriter(URLFileSystem.openOutputStream(getURL()), getSaveEncoding()))
    {
      _buffer.write(w);
      _dirty = false;
    }
    finally
    {
      _buffer.readUnlock();
    }
  }

  /** Drops unsaved edits and marks the node closed; the next use loads the text again. */
  public void close()
  {
    _buffer.writeLock();
    try
    {
      if (!_open)
        return;
      _open = false;
      _dirty = false;
    }
    finally
    {
      _buffer.writeUnlock();
    }
    fireNodeEvent("closed");
  }

  /** Runs the call holding the buffer's write lock. */
  public <T> T callUnderWriteLock(Callable<T> call) throws Exception
  {
    _buffer.writeLock();
    try
    {
      return call.call();
    }
    finally
    {
      _buffer.writeUnlock();
    }
  }

  public void addTextBufferListener(TextBufferListener listener)
  {
    _buffer.addTextBufferListener(listener);
  }

  public void removeTextBufferListener(TextBufferListener listener)
  {
    _buffer.removeTextBufferListener(listener);
  }

  private void load() throws IOException
  {
    _buffer.writeLock();
    _loading = true;
    try
    {
      File file = URLFileSystem.toFile(getURL());
      String text = "";
      if (getURL() != null && (file == null || file.exists()))
      {
        byte[] bytes;
        try (InputStream in = URLFileSystem.openInputStream(getURL()))
        {
          bytes = in.readAllBytes();
        }
        text = new String(bytes, detectEncoding(bytes));
        // a byte order mark is no part of the text
        if (text.startsWith("\uFEFF"))
          text = text.substring(1);
      }
      _buffer.read(new StringReader(text));
      _dirty = false;
      _buffer.setReadOnly(isReadOnly());
    }
    finally
    {
      _loading = false;
      _buffer.writeUnlock();
    }
  }

  /** The charset of a byte order mark, else of the XML declaration, else UTF-8. */
  private static Charset detectEncoding(byte[] b)
  {
    if (b.length >= 2 && (b[0] & 0xFF) == 0xFE && (b[1] & 0xFF) == 0xFF)
      return StandardCharsets.UTF_16BE;
    if (b.length >= 2 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xFE)
      return StandardCharsets.UTF_16LE;
    if (b.length >= 3 && (b[0] & 0xFF) == 0xEF && (b[1] & 0xFF) == 0xBB && (b[2] & 0xFF) == 0xBF)
      return StandardCharsets.UTF_8;
    return Charset.forName(declaredEncoding(new String(b, 0, Math.min(b.length, 200),
                                                       StandardCharsets.ISO_8859_1)));
  }

  /** The supported encoding the text's XML declaration names, else UTF-8. */
  private static String declaredEncoding(String text)
  {
    Matcher m = XML_DECL_ENCODING.matcher(text);
    if (m.find())
    {
      try
      {
        if (Charset.isSupported(m.group(1)))
          return m.group(1);
      }
      catch (IllegalArgumentException e)
      {
        // not a charset name
      }
    }
    return DEFAULT_ENCODING;
  }
}
