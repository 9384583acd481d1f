/*
 * Chooses the drop operations offered for WSDL drags according to the transfer's data flavor. A
 * document fragment takes precedence over a tree node, and the order of the list follows the order
 * of the add calls.
 */
package oracle.jdevimpl.webservices.wsdl.operation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.datatransfer.XmlTransferUtils;
import oracle.bali.xml.model.datatransfer.operation.OperationFactory;
import oracle.ide.util.dnd.TransferableTreeNode;
import oracle.javatools.datatransfer.ExtendedTransferable;

/**
 * The WSDL operation factory.
 */
public class WSDLOperationFactory
  implements OperationFactory{

    /**
     * Creates drop operations for a document fragment or a tree node
     * @param context
     * @param data
     */
  public List createRelevantOperations(final XmlContext      context,
                                       ExtendedTransferable data) {


    
    if (data.isDataFlavorSupported(XmlTransferUtils.FLAVOR_DOCUMENTFRAGMENT)) {
      List list = new ArrayList();
      // Three WSDL-specific operations come before WSDLNodeDropOperation, which makes no change to
      // the document.
      list.add(new MessageDropOperation());
      list.add(new PortTypeDropOperation());
      list.add(new BindingDropOperation());
      list.add(new WSDLNodeDropOperation());
      return list;
    } else  if (data.isDataFlavorSupported(TransferableTreeNode.TREE_NODE_FLAVOR)) {
        List list = new ArrayList();
        // Tree-node drags only get the operation whose performOperation does nothing.
        list.add(new WSDLNodeDropOperation());
        return list;
    } 
    
    
    // Any other flavor gets the shared, immutable empty list.
    return Collections.EMPTY_LIST;
  }
  
    
}
