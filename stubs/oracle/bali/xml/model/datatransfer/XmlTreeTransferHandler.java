// Stand-in for the XML editor trees' drag and drop: dragging rows hands out their model nodes (the
// fragment flavor with the source model and original nodes); a drop on a row, or on the tree's
// empty area (the document), goes to the operation manager of the tree's context, which applies
// the best operation its registered factories offer.
package oracle.bali.xml.model.datatransfer;

import java.awt.GraphicsEnvironment;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DropMode;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.TreePath;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.gui.swing.explorer.SwingExplorerGui;
import oracle.bali.xml.model.XmlView;
import oracle.bali.xml.model.datatransfer.operation.OperationManager;
import oracle.bali.xml.share.MutableBoolean;
import oracle.javatools.datatransfer.ExtendedTransferable;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class XmlTreeTransferHandler extends TransferHandler
{
  private final SwingExplorerGui _gui;

  public XmlTreeTransferHandler(SwingExplorerGui gui)
  {
    _gui = gui;
  }

  /** Makes the gui's tree a drag source and drop target (nothing without a display). */
  public static void install(SwingExplorerGui gui, JTree tree)
  {
    if (GraphicsEnvironment.isHeadless())
      return;
    tree.setTransferHandler(new XmlTreeTransferHandler(gui));
    tree.setDragEnabled(true);
    tree.setDropMode(DropMode.ON);
  }

  @Override
  public int getSourceActions(JComponent c)
  {
    return COPY;
  }

  /** The selected rows' model nodes (rows only the view has are left out); null when none. */
  @Override
  public ExtendedTransferable createTransferable(JComponent c)
  {
    TreePath[] paths = ((JTree) c).getSelectionPaths();
    XmlView view = _gui.getView();
    List<Node> nodes = new ArrayList<Node>();
    if (paths != null)
    {
      for (TreePath p : paths)
      {
        Node n = _gui.getNodeForValue(p.getLastPathComponent());
        Node modelNode = (n == null || n instanceof Document) ? null : view.viewToModel(n);
        if (modelNode != null)
          nodes.add(modelNode);
      }
    }
    if (nodes.isEmpty())
      return null;
    ExtendedTransferable t = XmlTransferUtils.createTransferable(view.getBaseModel(), nodes);
    t.putMetadata(XmlTransferUtils.KEY_TARGET_HANDLED_MOVE, new MutableBoolean(false));
    return t;
  }

  @Override
  public boolean canImport(TransferSupport support)
  {
    if (!support.isDrop())
      return false;
    OperationManager manager = _gui.getView().getContext().getOperationManager();
    return manager.findBestOperation(_gui.getView(), _position(support),
                                     ExtendedTransferable.from(support.getTransferable()),
                                     support.getDropAction()) != null;
  }

  @Override
  public boolean importData(TransferSupport support)
  {
    return canImport(support) &&
      drop(_position(support), support.getTransferable(), support.getDropAction());
  }

  /** Applies the data at the position of the tree's view; false when no operation applies. */
  public boolean drop(DomPosition position, Transferable data, int dropAction)
  {
    XmlView view = _gui.getView();
    return view.getContext().getOperationManager().performOperation(
      view, position, ExtendedTransferable.from(data), dropAction);
  }

  /** Inside the row under the drop, or inside the view's document off the rows. */
  private DomPosition _position(TransferSupport support)
  {
    TreePath path = ((JTree.DropLocation) support.getDropLocation()).getPath();
    Node target = path == null ? null : _gui.getNodeForValue(path.getLastPathComponent());
    return DomPositionFactory.inside(target != null ? target : _gui.getView().getDocument());
  }
}
