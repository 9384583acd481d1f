// Stand-in for the IDE XML framework's XmlView: a model seen through a view (filtered, categorized,
// ...). It works on its base XmlModel: edits are mapped to the model (viewToModel) and made there,
// and views pass the model's events on to their own listeners.
package oracle.bali.xml.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.metadata.XmlKey;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public abstract class XmlView extends AbstractModel
{
  private XmlModel _baseModel;
  private Selection _selection;

  protected XmlView()
  {
  }

  /** Ties the view to its model (the context does it when it creates the view). */
  public void attachToModel(XmlModel model)
  {
    _baseModel = model;
    _selection = null;
    baseModelAttached();
  }

  /** Hook: the base model is set (views start listening to it here). */
  protected void baseModelAttached()
  {
  }

  @Override
  public XmlModel getBaseModel()
  {
    return _baseModel;
  }

  @Override
  public XmlContext getContext()
  {
    return _baseModel == null ? null : _baseModel.getContext();
  }

  @Override
  public Document getDocument()
  {
    return _baseModel.getDocument();
  }

  @Override
  public XmlMetadataResolver getXmlMetadataResolver()
  {
    return _baseModel.getXmlMetadataResolver();
  }

  /** The view's part of its base model's selection. */
  @Override
  public synchronized Selection getSelection()
  {
    if (_selection == null)
      _selection = new Selection(_baseModel.getSelection(), this);
    return _selection;
  }

  /** The view's node for a model node (the same node by default). */
  public Node modelToView(Node modelNode)
  {
    return modelNode;
  }

  /** The model's node for a view node, or null for a node only the view has. */
  public Node viewToModel(Node viewNode)
  {
    return viewNode;
  }

  /** The key of a view node is the key of its model node (its own key when it has none). */
  @Override
  public XmlKey getNodeXmlKey(Node node)
  {
    Node modelNode = (node == null) ? null : viewToModel(node);
    if (modelNode != null && modelNode != node)
      return _baseModel.getNodeXmlKey(modelNode);
    return super.getNodeXmlKey(node);
  }

  /** The model's position for a view position, or null. */
  public DomPosition viewToModel(DomPosition viewPosition)
  {
    return viewPosition;
  }

  @Override
  public Collection insertNodes(DomPosition position, Collection nodes, boolean updateSelection)
    throws XmlCommitException
  {
    DomPosition modelPosition = viewToModel(position);
    if (modelPosition == null)
      throw new XmlCommitException("position " + position + " is not in the model");
    return _baseModel.insertNodes(modelPosition, nodes, updateSelection);
  }

  @Override
  public void deleteNodes(String transactionName, Collection nodes, boolean updateSelection)
    throws XmlCommitException
  {
    List<Node> modelNodes = new ArrayList<>();
    for (Object o : nodes)
    {
      Node n = (o == null) ? null : viewToModel((Node) o);
      if (n != null)
        modelNodes.add(n);
    }
    _baseModel.deleteNodes(transactionName, modelNodes, updateSelection);
  }
}
