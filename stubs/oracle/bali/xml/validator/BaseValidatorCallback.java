// Stand-in for the IDE XML framework's validator callback: a metadata-declared validator checks a
// document, element or attribute and reports problems to a SAX ErrorHandler.
package oracle.bali.xml.validator;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public abstract class BaseValidatorCallback
{
  public abstract void validateDocument(Document document, ErrorHandler eh);

  public abstract void validateElement(Element element, ErrorHandler eh);

  public abstract void validateAttribute(Attr attr, ErrorHandler eh);

  /** Reports an error with a code about a node to the handler (as a ValidationError). */
  protected void error(ErrorHandler eh, int code, String message, Node node)
  {
    try
    {
      eh.error(new ValidationError(code, message, node));
    }
    catch (SAXException e)
    {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

  /** Reports a warning with a code about a node to the handler (as a ValidationError). */
  protected void warning(ErrorHandler eh, int code, String message, Node node)
  {
    try
    {
      eh.warning(new ValidationError(code, message, node));
    }
    catch (SAXException e)
    {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

  /** The problem reported by error() or warning(): the message, its code and the node it is about. */
  public static class ValidationError extends SAXParseException
  {
    private final int _code;
    private final transient Node _node;

    public ValidationError(int code, String message, Node node)
    {
      super(message, null, null, -1, -1);
      _code = code;
      _node = node;
    }

    public Node getNode()
    {
      return _node;
    }
  }
}
