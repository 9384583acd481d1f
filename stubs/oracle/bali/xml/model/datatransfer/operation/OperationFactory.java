// Stand-in for the IDE XML framework's operation factory: offers the operations that may apply a
// transferable in a context.
package oracle.bali.xml.model.datatransfer.operation;

import java.util.List;

import oracle.bali.xml.model.XmlContext;
import oracle.javatools.datatransfer.ExtendedTransferable;

public interface OperationFactory
{
  /** The candidate Operations for the data (possibly empty). */
  List createRelevantOperations(XmlContext context, ExtendedTransferable data);
}
