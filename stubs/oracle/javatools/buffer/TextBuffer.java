// Stand-in for the IDE's text buffer: the text of a document in memory, guarded by a re-entrant
// read/write lock, with listeners told of every change.
package oracle.javatools.buffer;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Every mutator takes the write lock itself and tells the listeners while still holding it, so a
 * listener sees the buffer as the change left it. Callers that need several calls to be atomic
 * take {@link #writeLock()} / {@link #readLock()} around them (both are re-entrant).
 */
public class TextBuffer
{
  /** The attribute reported to {@link TextBufferListener#attributeUpdate} when read-only changes. */
  public static final int ATTRIBUTE_READ_ONLY = 1;

  private final StringBuilder _text = new StringBuilder();
  private final ReentrantReadWriteLock _lock = new ReentrantReadWriteLock();
  private final List<TextBufferListener> _listeners = new CopyOnWriteArrayList<TextBufferListener>();
  private volatile boolean _readOnly;

  public TextBuffer()
  {
  }

  /** Replaces the whole content with what the reader delivers (the reader is not closed). */
  public void read(Reader reader) throws IOException
  {
    StringBuilder sb = new StringBuilder();
    char[] chunk = new char[8192];
    for (int n; (n = reader.read(chunk)) != -1; )
      sb.append(chunk, 0, n);
    writeLock();
    try
    {
      replace(0, _text.length(), sb.toString());
    }
    finally
    {
      writeUnlock();
    }
  }

  /** Writes the whole content to the writer (the writer is flushed, not closed). */
  public void write(Writer writer) throws IOException
  {
    writer.write(getString(0, getLength()));
    writer.flush();
  }

  public int getLength()
  {
    readLock();
    try
    {
      return _text.length();
    }
    finally
    {
      readUnlock();
    }
  }

  public String getString(int offset, int count)
  {
    readLock();
    try
    {
      return _text.substring(offset, offset + count);
    }
    finally
    {
      readUnlock();
    }
  }

  public void insert(int offset, String data)
  {
    if (data.isEmpty())
      return;
    writeLock();
    try
    {
      _text.insert(offset, data);
      char[] chars = data.toCharArray();
      for (TextBufferListener l : _listeners)
        l.insertUpdate(this, offset, chars.length, chars);
    }
    finally
    {
      writeUnlock();
    }
  }

  public void remove(int offset, int count)
  {
    if (count == 0)
      return;
    writeLock();
    try
    {
      char[] removed = _text.substring(offset, offset + count).toCharArray();
      _text.delete(offset, offset + count);
      for (TextBufferListener l : _listeners)
        l.removeUpdate(this, offset, count, removed);
    }
    finally
    {
      writeUnlock();
    }
  }

  /** Removes count characters at offset and inserts data there, as one locked step. */
  public void replace(int offset, int count, String data)
  {
    writeLock();
    try
    {
      remove(offset, count);
      insert(offset, data);
    }
    finally
    {
      writeUnlock();
    }
  }

  /** Read-only is advisory: it is reported to listeners and callers, edits are not refused. */
  public boolean isReadOnly()
  {
    return _readOnly;
  }

  public void setReadOnly(boolean readOnly)
  {
    if (readOnly == _readOnly)
      return;
    _readOnly = readOnly;
    for (TextBufferListener l : _listeners)
      l.attributeUpdate(this, ATTRIBUTE_READ_ONLY);
  }

  public void addTextBufferListener(TextBufferListener listener)
  {
    _listeners.add(listener);
  }

  public void removeTextBufferListener(TextBufferListener listener)
  {
    _listeners.remove(listener);
  }

  public void readLock()
  {
    _lock.readLock().lock();
  }

  public void readUnlock()
  {
    _lock.readLock().unlock();
  }

  public void writeLock()
  {
    _lock.writeLock().lock();
  }

  public void writeUnlock()
  {
    _lock.writeLock().unlock();
  }
}
