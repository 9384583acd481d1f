// Stand-in for the IDE navigator's drag source: dragging files of the workspace (rows of a JTree
// or JList whose values are IDE elements, Files or URLs, or tree nodes holding them) hands out a
// TransferableTreeNode whose context selects their IDE nodes.
package oracle.ide.util.dnd;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.TransferHandler;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.model.NodeFactory;
import oracle.javatools.datatransfer.ExtendedTransferable;

public class NavigatorTransferHandler extends TransferHandler
{
  @Override
  public int getSourceActions(JComponent c)
  {
    return COPY;
  }

  /** The selected rows' IDE nodes (folders left out); null when there are none. */
  @Override
  public ExtendedTransferable createTransferable(JComponent c)
  {
    List<Object> values = new ArrayList<Object>();
    if (c instanceof JTree && ((JTree) c).getSelectionPaths() != null)
    {
      for (TreePath p : ((JTree) c).getSelectionPaths())
        values.add(p.getLastPathComponent());
    }
    else if (c instanceof JList)
    {
      values.addAll(((JList<?>) c).getSelectedValuesList());
    }
    List<Element> elements = new ArrayList<Element>();
    for (Object v : values)
    {
      Element e = toElement(v instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) v).getUserObject() : v);
      if (e != null)
        elements.add(e);
    }
    if (elements.isEmpty())
      return null;
    Context context = Context.newIdeContext();
    context.setSelection(elements.toArray(new Element[elements.size()]));
    return new ExtendedTransferable(new TransferableTreeNode(context));
  }

  private static Element toElement(Object value)
  {
    if (value instanceof Element)
      return (Element) value;
    try
    {
      if (value instanceof File && ((File) value).isFile())
        return NodeFactory.findOrCreate(((File) value).toURI().toURL());
      if (value instanceof URL)
        return NodeFactory.findOrCreate((URL) value);
    }
    catch (MalformedURLException e)
    {
      // not a file the IDE can open
    }
    return null;
  }
}
