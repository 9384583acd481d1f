/*
 * Handles dropping a WSDL message node in an XML model. isValidData accepts the drag only when the
 * first original node resolves to the message key, and otherwise rejects it outright.
 * isValidPosition accepts a port type, or the input, output or fault of a port type operation.
 * performOperation then either points that input, output or fault at the message or adds an
 * operation for it to the port type. These methods override AbstractDropOperation hooks, and
 * performOperation receives the target, its key and the message's name and prefix already
 * resolved.
 */
package oracle.jdevimpl.webservices.wsdl.operation;

import java.util.Collection;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.datatransfer.XmlTransferUtils;
import oracle.bali.xml.model.datatransfer.operation.Operation;
import oracle.javatools.datatransfer.TransferDataInfo;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wsdl.Constants;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XSLException;

import org.w3c.dom.Node;

public class MessageDropOperation extends AbstractDropOperation {
  public String getDisplayName( AbstractModel model,
                                TransferDataInfo dropContext ) {
    return WebServicesArb.getString( 1670 );
  }

  protected boolean isValidData( AbstractModel model, 
                                 TransferDataInfo dropContext, 
                                 Object dropObject ) {
    // don't check the drop context object, only check the node
    Collection nodes = XmlTransferUtils.getOriginalNodes( dropContext );
    // Only the first original node is examined; any further dragged nodes are not checked.
    Node node = (Node)nodes.iterator().next();
    XmlKey dropXmlKey = 
      model.getXmlMetadataResolver().getNodeXmlKey( node  );
    if( Constants.KEY_MESSAGE.equals( dropXmlKey ) )
      return true;
    else
      // terminate this transfer operation's validity - the dragged item is not a
      //   message - no lower ranks should be queried anyway
      throw new Operation.RejectOperatingAndDontQueryLowerRankedOps();
  }
  
  protected boolean isValidPosition( AbstractModel model, 
                                DomPosition domPosition,  
                                TransferDataInfo dropContext, 
                                Object dropObject ) {
    // A null target node, or any key outside the four listed below, makes the position invalid.
    Node targetNode = domPosition.getTargetNode();
    if( targetNode != null ) {
      XmlKey targetKey = 
        model.getXmlMetadataResolver().getNodeXmlKey( targetNode );
      if( Constants.KEY_PORT_TYPE.equals( targetKey ) || 
          Constants.KEY_PORT_TYPE_OPERATION_INPUT.equals( targetKey ) ||
          Constants.KEY_PORT_TYPE_OPERATION_OUTPUT.equals( targetKey ) ||
          Constants.KEY_PORT_TYPE_OPERATION_FAULT.equals( targetKey ) )
          return true;
    }
    return false;
  }
  
  protected void performOperation( final AbstractModel model, 
                                   final XMLDocument doc, 
                                   final Constants.ModifiedNSResolver modifiedNSResolver,
                                   final XMLElement definitions,
                                   final DomPosition domPosition,
                                   final XMLElement target,
                                   final XmlKey targetKey,
                                   final XMLElement messageElement,
                                   final String messageName, 
                                   final String targetPrefix,
                                   final String messageNamespace   ) throws XmlCommitException, XSLException {
    // The prefix is joined to the name as is, with no separator added, so a prefix of tns: and a
    // name of Req give tns:Req.
    final String messageFullName = targetPrefix + messageName;
    if( Constants.KEY_PORT_TYPE_OPERATION_INPUT.equals( targetKey ) ||
        Constants.KEY_PORT_TYPE_OPERATION_OUTPUT.equals( targetKey ) ||
        Constants.KEY_PORT_TYPE_OPERATION_FAULT.equals( targetKey ) ) {
      // The message attribute is written with no namespace and replaces any value it already has.
      target.setAttributeNS( null, "message", messageFullName );
    } else if( Constants.KEY_PORT_TYPE.equals( targetKey ) ) {
      // add the operation to the port type
      createOperationForMessage( model, doc, modifiedNSResolver, target, targetPrefix, messageName, messageElement );
    } else {
      // Any key outside the four accepted by isValidPosition ends here with an exception rather
      // than being ignored.
      throw new IllegalStateException( "Invalid drop type" );
    }
  }
}
