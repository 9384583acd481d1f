package oracle.jdevimpl.webservices.wsdl.operation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.datatransfer.XmlTransferUtils;
import oracle.bali.xml.model.datatransfer.operation.OperationFactory;
import oracle.javatools.datatransfer.ExtendedTransferable;

/**
 * An operation factory that returns the schema drop operations
 * (SchemaDropOperation and SchemaNodeDropOperation).
 */
public class SchemaOperationFactory
implements OperationFactory {

    /**
     * If the input transferable contains a document fragment, then creates
     * the drop operations for these document fragments
     *
     * @param   context  the current xml context
     * @param   data     the transferred data
     *
     * @return    a list of operations
     */
    public List createRelevantOperations(XmlContext context, ExtendedTransferable data) {
      // Only document fragments get schema operations; any other data gets none.
      if (data.isDataFlavorSupported(XmlTransferUtils.FLAVOR_DOCUMENTFRAGMENT)) {
          List list = new ArrayList();
          list.add(new SchemaDropOperation());
          list.add(new SchemaNodeDropOperation());
          return list;
      }
    // Shared immutable empty list; callers must not add to it.
    return Collections.EMPTY_LIST;
    }
}
