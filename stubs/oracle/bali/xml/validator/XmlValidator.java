// Stand-in for the IDE XML framework's document validation: after each change of a context's
// document it checks the document against its schema grammar and runs the metadata validators
// (BaseValidatorCallback) of every element and attribute, and puts what they report into the
// context's IssueList as Issues about the nodes concerned.
package oracle.bali.xml.validator;

import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.metadata.MetadataProvider;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.XmlModelEvent;
import oracle.bali.xml.model.XmlModelListener;
import oracle.javatools.status.Issue;
import oracle.javatools.status.IssueList;
import oracle.javatools.status.Severity;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

public final class XmlValidator implements XmlModelListener
{
  private final XmlContext _context;

  private XmlValidator(XmlContext context)
  {
    _context = context;
  }

  /** Validates the context's document now and after every change of it. */
  public static void attach(XmlContext context)
  {
    XmlValidator v = new XmlValidator(context);
    context.getModel().addModelListener(v);
  }

  public void listenerAttached(XmlModelEvent event)
  {
    validate();
  }

  public void invalidate(XmlModelEvent event)
  {
    validate();
  }

  public void modelChanged(XmlModelEvent event)
  {
    if (event.isDomTreeChanged())
      validate();
  }

  /** Replaces the context's issues with those of the document as it is now. */
  public void validate()
  {
    XmlModel model = _context.getModel();
    List<Issue> found = new ArrayList<Issue>();
    model.acquireReadLock();
    try
    {
      Document doc = model.getDocument();
      if (doc != null && doc.getDocumentElement() != null)
      {
        GrammarProvider grammar = _context.getGrammarProvider();
        if (grammar != null)
          grammar.validate(doc, new Collector(found, doc.getDocumentElement()));
        MetadataProvider metadata = model.getMetadataProvider();
        if (metadata != null)
          _runValidators(model, metadata, doc.getDocumentElement(), found);
      }
    }
    finally
    {
      model.releaseReadLock();
    }
    IssueList issues = _context.getIssueList();
    issues.clear();
    for (Issue i : found)
      issues.add(i);
  }

  private static void _runValidators(XmlModel model, MetadataProvider metadata, Element e,
                                     List<Issue> found)
  {
    ErrorHandler eh = new Collector(found, e);
    for (BaseValidatorCallback v : metadata.getValidators(model.getNodeXmlKey(e)))
      v.validateElement(e, eh);
    NamedNodeMap attrs = e.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++)
    {
      Attr a = (Attr) attrs.item(i);
      for (BaseValidatorCallback v : metadata.getValidators(model.getNodeXmlKey(a)))
        v.validateAttribute(a, eh);
    }
    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling())
      if (c instanceof Element)
        _runValidators(model, metadata, (Element) c, found);
  }

  /** Turns reported problems into issues about their node (else the fallback node). */
  private static final class Collector implements ErrorHandler
  {
    private final List<Issue> _found;
    private final Node _fallback;

    Collector(List<Issue> found, Node fallback)
    {
      _found = found;
      _fallback = fallback;
    }

    public void warning(SAXParseException e)
    {
      _add(e, Severity.WARNING);
    }

    public void error(SAXParseException e)
    {
      _add(e, Severity.ERROR);
    }

    public void fatalError(SAXParseException e)
    {
      _add(e, Severity.ERROR);
    }

    private void _add(SAXParseException e, Severity severity)
    {
      Node node = e instanceof BaseValidatorCallback.ValidationError
                  ? ((BaseValidatorCallback.ValidationError) e).getNode() : null;
      _found.add(new Issue(node != null ? node : _fallback, severity, e.getMessage()));
    }
  }
}
