// Stand-in for the IDE's palette item handler of XML visual editors: the palette of such an editor
// lists the elements creatable at the cursor of its palette view; choosing one inserts it there
// through insertXmlKey (so through the key's NodeCreator dialog, when it has one).
package oracle.bali.xml.gui.jdev.palette;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.bali.xml.addin.palette.XMLPaletteManager;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.grammar.GrammarProvider;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlView;
import oracle.bali.xml.model.task.NoNameTransactionTask;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class VisualEditorItemHandler
{
  private static final VisualEditorItemHandler _sInstance = new VisualEditorItemHandler();

  public static VisualEditorItemHandler getInstance()
  {
    return _sInstance;
  }

  /** Makes the visual editor item handler serve the palette of the editor class. */
  public static void registerItemHandler(Class editorClass)
  {
    XMLPaletteManager.registerItemHandler(_sInstance, editorClass);
  }

  /** The element keys the palette view's resolver offers at its cursor, each once, in its order. */
  public List<XmlKey> getCreatableKeys(XmlView paletteView)
  {
    AbstractModel base = paletteView.getBaseModel();
    base.acquireReadLock();
    try
    {
      DomPosition cursor = getCursor(paletteView);
      if (cursor == null)
        return Collections.emptyList();
      List<XmlKey> keys = new ArrayList<XmlKey>();
      for (Object o : paletteView.getXmlMetadataResolver().getCreatablePreferredXmlKeys(cursor))
        if (o instanceof XmlKey && ((XmlKey) o).getElementQName() != null && !keys.contains(o))
          keys.add((XmlKey) o);
      return keys;
    }
    finally
    {
      base.releaseReadLock();
    }
  }

  /** The palette's cursor: the selection's cursor, else inside the selected element, else the document. */
  public DomPosition getCursor(XmlView paletteView)
  {
    DomPosition cursor = paletteView.getSelection().getCursorLocation();
    if (cursor != null && cursor.getContainerNode() instanceof Element)
      return cursor;
    Node selected = paletteView.getSelection().getFirstSelectedNode();
    if (selected instanceof Element)
      return DomPositionFactory.inside(selected);
    Document doc = paletteView.getDocument();
    return doc == null ? null : DomPositionFactory.inside(doc);
  }

  /**
   * Where a new element of the key goes at the cursor: a cursor between nodes as it is; inside an
   * element, before the first child the grammar orders after the new element, else at the end.
   * Inside the document, an element the root's grammar declares itself goes into the root that way;
   * any other (one it takes by reference or wildcard, or not at all) stays at the document, where
   * the model places it.
   */
  public DomPosition getInsertPosition(XmlView paletteView, XmlKey key)
  {
    DomPosition cursor = getCursor(paletteView);
    if (cursor == null || cursor.getRelativePosition() != DomPosition.INSIDE)
      return cursor;
    Node container = cursor.getContainerNode();
    DomPosition outside = cursor;
    if (container instanceof Document && ((Document) container).getDocumentElement() != null)
    {
      container = ((Document) container).getDocumentElement();
      cursor = DomPositionFactory.inside(container);
    }
    GrammarProvider grammar = paletteView.getContext() == null ? null
                            : paletteView.getContext().getGrammarProvider();
    if (grammar == null)
      return outside;
    List<QualifiedName> order = grammar.getChildElementNames(paletteView.getNodeXmlKey(container));
    int index = order.indexOf(key.getElementQName());
    if (index < 0 || (outside != cursor
                      && !Boolean.TRUE.equals(grammar.isLocalChildElement(paletteView.getNodeXmlKey(container),
                                                                          key.getElementQName()))))
      return outside;
    for (Node c = container.getFirstChild(); c != null; c = c.getNextSibling())
    {
      if (!(c instanceof Element))
        continue;
      String local = c.getLocalName() != null ? c.getLocalName() : c.getNodeName();
      if (order.indexOf(QualifiedName.getQualifiedName(c.getNamespaceURI(), local)) > index)
        return DomPositionFactory.before(c);
    }
    return cursor;
  }

  /** Inserts an element of the key at the cursor in one transaction; the node, or null if none. */
  public Node insert(final XmlView paletteView, final XmlKey key)
  {
    final Node[] inserted = new Node[1];
    new NoNameTransactionTask()
    {
      @Override
      protected void performTask(AbstractModel model) throws XmlCommitException
      {
        DomPosition position = getInsertPosition(paletteView, key);
        if (position != null)
          inserted[0] = model.insertXmlKey(key, position);
      }
    }.run(paletteView);
    return inserted[0];
  }
}
