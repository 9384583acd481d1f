// Stand-in for the IDE XML framework's DomModel: the DOM of a document kept in a TextBuffer. It
// parses the buffer (XMLDOMImplementation), drops whitespace-only text between elements, guards
// the DOM with a re-entrant read/write lock, records DOM changes, and writes the DOM back to the
// buffer indented.
package oracle.bali.xml.dom;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.bali.xml.dom.buffer.BufferDomModelPluginFactory;
import oracle.bali.xml.dom.changes.DomChange;
import oracle.bali.xml.dom.changes.DomChangeRecorder;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.whitespace.WhitespaceHandler;
import oracle.bali.xml.model.XmlContext;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.buffer.TextBufferListener;
import oracle.xml.parser.v2.XMLDOMImplementation;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Node;

public class DomModel
{
  /** Lock states reported by getLockStatus for the calling thread. */
  public static final int NO_LOCK = 0;
  public static final int READ_LOCK = 1;
  public static final int WRITE_LOCK = 2;

  private final XmlContext _context;
  private final TextBuffer _buffer;
  private final XMLDOMImplementation _domImpl;
  private final WhitespaceHandler _whitespaceHandler;

  private Document _document;
  private boolean _hasXmlDeclaration;
  private String _unparsableText;
  private volatile boolean _stale;
  private boolean _writingBuffer;
  private DomChangeRecorder _recorder;
  private Runnable _staleListener;

  // lock state, guarded by this
  private Thread _writer;
  private int _writeHolds;
  private final Map<Thread, Integer> _readHolds = new HashMap<>();

  public DomModel(XmlContext context, BufferDomModelPluginFactory pluginFactory,
                  WhitespaceHandler whitespaceHandler)
  {
    _context = context;
    _buffer = pluginFactory.getTextBuffer();
    DOMImplementation impl = pluginFactory.getDOMImplementation();
    _domImpl = (impl instanceof XMLDOMImplementation) ? (XMLDOMImplementation) impl
                                                       : new XMLDOMImplementation();
    _whitespaceHandler = whitespaceHandler != null ? whitespaceHandler : new WhitespaceHandler();
    _buffer.addTextBufferListener(new TextBufferListener()
    {
      public void insertUpdate(TextBuffer buffer, int offset, int count, char[] data)
      {
        bufferEdited();
      }

      public void removeUpdate(TextBuffer buffer, int offset, int count, char[] data)
      {
        bufferEdited();
      }

      public void attributeUpdate(TextBuffer buffer, int attribute)
      {
      }
    });
  }

  public TextBuffer getTextBuffer()
  {
    return _buffer;
  }

  /** The document, parsed from the buffer on first use. */
  public synchronized Document getDocument()
  {
    if (_document == null)
      reparse();
    return _document;
  }

  /** True when the buffer was edited by someone else since it was last parsed (or tried). */
  public boolean isStale()
  {
    return _stale;
  }

  /**
   * Parses the buffer again and replaces the document; returns whether it did. Text that does not
   * parse leaves the current document as it is (an empty one when there is none yet).
   */
  public synchronized boolean reparse()
  {
    String text = _buffer.getString(0, _buffer.getLength());
    if (_document != null && text.equals(_unparsableText))
      return false;
    Document doc;
    try
    {
      doc = text.trim().isEmpty() ? _domImpl.createDocument(null, null, null)
                                  : _domImpl.parse(new StringReader(text), systemId());
    }
    catch (Exception e)
    {
      _context.getLogger().log(Level.INFO, "the document text does not parse: " + e.getMessage());
      if (_document != null)
      {
        // tried: the next edit of the text makes it stale again
        _unparsableText = text;
        _stale = false;
        return false;
      }
      doc = _domImpl.createDocument(null, null, null);
    }
    stopRecording();
    _unparsableText = null;
    _stale = false;
    _hasXmlDeclaration = text.trim().startsWith("<?xml");
    _whitespaceHandler.removeIgnorableWhitespace(doc);
    _document = doc;
    return true;
  }

  private String systemId()
  {
    try
    {
      java.net.URL url = _context.getURL();
      return url == null ? null : url.toString();
    }
    catch (RuntimeException e)
    {
      return null;
    }
  }

  private void bufferEdited()
  {
    if (_writingBuffer)
      return;
    boolean wasStale = _stale;
    _stale = true;
    Runnable listener = _staleListener;
    if (!wasStale && listener != null)
      listener.run();
  }

  /** Told (once until the next parse) when someone else edits the buffer. */
  public void setStaleListener(Runnable listener)
  {
    _staleListener = listener;
  }

  /** Starts recording the changes made to the document. */
  public synchronized void startRecording()
  {
    if (_recorder == null)
      _recorder = new DomChangeRecorder(getDocument());
  }

  /** Stops recording and returns the changes made since startRecording. */
  public synchronized List<DomChange> stopRecording()
  {
    if (_recorder == null)
      return Collections.emptyList();
    _recorder.detach();
    List<DomChange> changes = _recorder.getChanges();
    _recorder = null;
    return changes;
  }

  /** Writes the document into the buffer, indented. */
  public synchronized void writeToBuffer()
  {
    String text = serialize(getDocument(), _hasXmlDeclaration);
    _writingBuffer = true;
    try
    {
      _buffer.replace(0, _buffer.getLength(), text);
      _stale = false;
    }
    finally
    {
      _writingBuffer = false;
    }
  }

  /** The document as indented XML text (with an XML declaration when asked). */
  public static String serialize(Document document, boolean xmlDeclaration)
  {
    try
    {
      Transformer t = TransformerFactory.newDefaultInstance().newTransformer();
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
      t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      StringWriter out = new StringWriter();
      if (xmlDeclaration)
      {
        String encoding = document.getXmlEncoding() != null ? document.getXmlEncoding() : "UTF-8";
        out.write("<?xml version=\"1.0\" encoding=\"" + encoding + "\"?>\n");
      }
      // each top-level node on a line of its own
      for (Node n = document.getFirstChild(); n != null; n = n.getNextSibling())
      {
        if (n.getNodeType() == Node.DOCUMENT_TYPE_NODE)
        {
          out.write(_doctype((DocumentType) n));
          continue;
        }
        StringWriter part = new StringWriter();
        t.transform(new DOMSource(n), new StreamResult(part));
        out.write(part.toString().trim());
        out.write("\n");
      }
      String text = out.toString();
      return text.endsWith("\n") ? text : text + "\n";
    }
    catch (Exception e)
    {
      throw new IllegalStateException("cannot write the document", e);
    }
  }

  private static String _doctype(DocumentType dt)
  {
    StringBuilder sb = new StringBuilder("<!DOCTYPE ").append(dt.getName());
    if (dt.getPublicId() != null)
      sb.append(" PUBLIC \"").append(dt.getPublicId()).append("\" \"").append(dt.getSystemId()).append('"');
    else if (dt.getSystemId() != null)
      sb.append(" SYSTEM \"").append(dt.getSystemId()).append('"');
    if (dt.getInternalSubset() != null && !dt.getInternalSubset().isEmpty())
      sb.append(" [").append(dt.getInternalSubset()).append(']');
    return sb.append(">\n").toString();
  }

  // ---- text offsets ----

  /**
   * The offset in the buffer's text of a position: before a node is where its start tag begins,
   * after it where its end tag ends, inside it just before its end tag. Elements are matched to
   * the tags of the text in document order; other nodes count as their element. -1 when the text
   * does not hold the node.
   */
  public synchronized int getTextOffset(DomPosition position)
  {
    Node target = position.getTargetNode();
    String text = _buffer.getString(0, _buffer.getLength());
    if (target.getNodeType() == Node.DOCUMENT_NODE)
      return position.getRelativePosition() == DomPosition.INSIDE ? text.length() : 0;
    Node element = target;
    while (element != null && element.getNodeType() != Node.ELEMENT_NODE)
      element = (element instanceof Attr) ? ((Attr) element).getOwnerElement()
                                          : element.getParentNode();
    if (element == null)
      return -1;
    List<Node> elements = new ArrayList<>();
    _elementsInOrder(getDocument(), elements);
    int index = elements.indexOf(element);
    List<int[]> tags = _scanElements(text);
    if (index < 0 || index >= tags.size())
      return -1;
    int[] tag = tags.get(index);
    switch (position.getRelativePosition())
    {
      case DomPosition.BEFORE:
        return tag[0];
      case DomPosition.AFTER:
        return tag[2];
      default:
        return tag[1];
    }
  }

  private static void _elementsInOrder(Node node, List<Node> out)
  {
    for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling())
      if (c.getNodeType() == Node.ELEMENT_NODE)
      {
        out.add(c);
        _elementsInOrder(c, out);
      }
  }

  /** Per element in document order: {start of start tag, start of end tag, end of end tag}. */
  private static List<int[]> _scanElements(String text)
  {
    List<int[]> tags = new ArrayList<>();
    Deque<int[]> open = new ArrayDeque<>();
    int i = 0;
    int n = text.length();
    while ((i = text.indexOf('<', i)) >= 0)
    {
      if (text.startsWith("<!--", i))
        i = _after(text, "-->", i + 4);
      else if (text.startsWith("<![CDATA[", i))
        i = _after(text, "]]>", i + 9);
      else if (text.startsWith("<?", i))
        i = _after(text, "?>", i + 2);
      else if (text.startsWith("<!", i))
      {
        int depth = 0;
        int j = i + 2;
        for (; j < n; j++)
        {
          char c = text.charAt(j);
          if (c == '[')
            depth++;
          else if (c == ']')
            depth--;
          else if (c == '>' && depth <= 0)
            break;
        }
        i = j + 1;
      }
      else if (text.startsWith("</", i))
      {
        int end = _after(text, ">", i + 2);
        int[] tag = open.poll();
        if (tag != null)
        {
          tag[1] = i;
          tag[2] = end;
        }
        i = end;
      }
      else
      {
        int j = i + 1;
        char quote = 0;
        for (; j < n; j++)
        {
          char c = text.charAt(j);
          if (quote != 0)
          {
            if (c == quote)
              quote = 0;
          }
          else if (c == '"' || c == '\'')
            quote = c;
          else if (c == '>')
            break;
        }
        int end = Math.min(j + 1, n);
        boolean empty = j > 0 && j < n && text.charAt(j - 1) == '/';
        // an empty-element tag has no end tag: its inside is just before "/>"
        int[] tag = { i, empty ? j - 1 : end, end };
        tags.add(tag);
        if (!empty)
          open.push(tag);
        i = end;
      }
      if (i < 0)
        break;
    }
    return tags;
  }

  private static int _after(String text, String token, int from)
  {
    int at = text.indexOf(token, from);
    return at < 0 ? text.length() : at + token.length();
  }

  // ---- locking ----

  /** NO_LOCK, READ_LOCK or WRITE_LOCK: the strongest lock the calling thread holds. */
  public synchronized int getLockStatus()
  {
    Thread t = Thread.currentThread();
    if (_writer == t)
      return WRITE_LOCK;
    return _readHolds.containsKey(t) ? READ_LOCK : NO_LOCK;
  }

  /** Re-entrant; a thread holding the write lock may also take read locks. */
  public synchronized void acquireReadLock()
  {
    Thread t = Thread.currentThread();
    boolean interrupted = false;
    while (_writer != null && _writer != t)
    {
      try
      {
        wait();
      }
      catch (InterruptedException e)
      {
        interrupted = true;
      }
    }
    _readHolds.merge(t, 1, Integer::sum);
    if (interrupted)
      t.interrupt();
  }

  public synchronized void releaseReadLock()
  {
    Thread t = Thread.currentThread();
    Integer holds = _readHolds.get(t);
    if (holds == null)
      throw new IllegalStateException("read lock not held");
    if (holds == 1)
      _readHolds.remove(t);
    else
      _readHolds.put(t, holds - 1);
    notifyAll();
  }

  /** Re-entrant; a thread that is the only reader may take the write lock too. */
  public synchronized void acquireWriteLock()
  {
    Thread t = Thread.currentThread();
    boolean interrupted = false;
    while ((_writer != null && _writer != t) || hasOtherReaders(t))
    {
      try
      {
        wait();
      }
      catch (InterruptedException e)
      {
        interrupted = true;
      }
    }
    _writer = t;
    _writeHolds++;
    if (interrupted)
      t.interrupt();
  }

  public synchronized void releaseWriteLock()
  {
    if (_writer != Thread.currentThread())
      throw new IllegalStateException("write lock not held");
    if (--_writeHolds == 0)
      _writer = null;
    notifyAll();
  }

  private boolean hasOtherReaders(Thread t)
  {
    for (Thread reader : _readHolds.keySet())
      if (reader != t)
        return true;
    return false;
  }
}
