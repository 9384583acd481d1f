/*
 * Adds a code-assist submenu to the context menu of a WSDL artifact when the active view is a
 * ModelessWSDLTreeView. Inside a read-only model task it gathers the issues for the earliest
 * selected node and turns every transform action of those issues into a menu item. It inserts the
 * submenu second in the menu only when there is at least one item.
 */
package oracle.jdevimpl.webservices.wsdl.relationship;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import oracle.bali.xml.gui.jdev.selection.XmlSelectionElement;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlView;
import oracle.bali.xml.model.task.ReadOnlyTask;
import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.status.Issue;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;

import org.w3c.dom.Node;

public class ActionContextMenuListener implements ContextMenuListener
{
  public ActionContextMenuListener()
  {
    super();
  }

  public void menuWillShow(ContextMenu contextMenu)
  {
    Context context = contextMenu.getContext();
    // Only the first element of the selection is examined; other selected elements contribute no
    // actions.
    if (context.getNode() instanceof WSDLArtifactNode && 
        context.getSelection()[0] instanceof XmlSelectionElement)
    {
      final XmlSelectionElement sel = (XmlSelectionElement)context.getSelection()[0];
      XmlContext xmlContext = sel.getXmlContext();
      XmlView view = xmlContext.getActiveView();
      if (view instanceof ModelessWSDLTreeView)
      {
        // The view checked above is what the task runs against, which the cast to
        // ModelessWSDLTreeView inside runImpl relies on.
        new ReadOnlyTask() {
          @Override
          protected Object runImpl(AbstractModel model) 
          {
            Node node = model.getSelection().getEarliestSelectedNode();
            final List<Issue> issues = ((ModelessWSDLTreeView)model).getIssueList(node);
            List<JMenuItem> subMenuItems = new ArrayList<JMenuItem>();
            for (Issue message : issues)
            {
              List<? extends Action> actions = message.getTransforms();
              if (actions.size() > 0)
              {
                for (Action action : actions)
                {
                  subMenuItems.add(new JMenuItem(action));
                }
              }
            }
            // Issues without transforms add nothing, so the submenu appears only when some issue
            // offers an action.
            if (subMenuItems.size() > 0)
            {
              final JMenu codeAssist = contextMenu.createSubMenu(WebServicesArb.getString(1293),
                                                                 null);
              codeAssist.setIcon(OracleIcons.getIcon("assist.png"));
              // Index 1 places the submenu second among the menu entries.
              contextMenu.add(codeAssist, 1);
              for (JMenuItem menu : subMenuItems)
              {
                codeAssist.add(menu);
              }
            }
            return null;
          }
        }.run(view);
      }
    }
  }

  public void menuWillHide(ContextMenu contextMenu)
  {
  }

  /**
   * Returning false leaves the default action to other handlers.
   */
  public boolean handleDefaultAction(Context context)
  {
    return false;
  }
}
