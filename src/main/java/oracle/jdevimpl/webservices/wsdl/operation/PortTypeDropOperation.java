/*
 * Handles dropping a WSDL port type or port type operation in an XML model. Valid targets are a
 * binding, a partner link with fewer than two children, a partner link role's portType, or a
 * modeless view's document root whose children may be bindings. For a binding, performOperation
 * checks the operation's port type and any existing binding, then runs an XQuery resource chosen
 * by the binding's protocol namespace and inserts a copy of its result. For partner links it adds
 * a role holding a portType, or renames an existing role portType. The XQueryContext field is
 * created on first use and kept.
 */
package oracle.jdevimpl.webservices.wsdl.operation;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import java.util.Collection;

import javax.xml.namespace.QName;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.datatransfer.XmlTransferUtils;
import oracle.bali.xml.model.datatransfer.operation.Operation;
import oracle.bali.xml.util.XmlModelUtils;
import oracle.ide.Ide;
import oracle.javatools.datatransfer.TransferDataInfo;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wsdl.Constants;
import oracle.jdevimpl.webservices.wsdl.panel.NewPortTypeBindingPanel;
import oracle.jdevimpl.webservices.wsdl.relationship.ModelessWSDLTreeView;
import oracle.jdevimpl.webservices.wsdl.xquery.XQueryFunctionLibrary;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XSLException;
import oracle.xml.xqxp.datamodel.XMLSequence;
import oracle.xquery.PreparedXQuery;
import oracle.xquery.XQueryContext;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PortTypeDropOperation extends AbstractDropOperation {
  /**
   * Classpath resource paths of the XQuery scripts, one per protocol namespace recognised by
   * getOperationBindingXQeury, plus a fallback for bindings with no protocol element.
   */
  public static final String SOAP11_OPERATION_BIND_XQUERY = 
    "/oracle/jdevimpl/webservices/wsdl/xquery/Soap11OperationBinding.xq";
  public static final String SOAP12_OPERATION_BIND_XQUERY = 
    "/oracle/jdevimpl/webservices/wsdl/xquery/Soap12OperationBinding.xq";
  public static final String WSIF_JCA_OPERATION_BIND_XQUERY =
    "/oracle/jdevimpl/webservices/wsdl/xquery/WsifJcaOperationBinding.xq";
  public static final String WSIF_JAVA_OPERATION_BIND_XQUERY =
    "/oracle/jdevimpl/webservices/wsdl/xquery/WsifJavaOperationBinding.xq";
  public static final String WSIF_EJB_OPERATION_BIND_XQUERY =
    "/oracle/jdevimpl/webservices/wsdl/xquery/WsifEjbOperationBinding.xq";
  public static final String WSIF_JMS_OPERATION_BIND_XQUERY =
    "/oracle/jdevimpl/webservices/wsdl/xquery/WsifJmsOperationBinding.xq";
  public static final String CUSTOM_OPERATION_BIND_XQUERY =
    "/oracle/jdevimpl/webservices/wsdl/xquery/CustomOperationBinding.xq";

  // for the XQueryFunctionLibrary
  protected XQueryContext m_xqueryContext = null;

  public String getDisplayName( AbstractModel model,
                                TransferDataInfo dropContext ) {
    return WebServicesArb.getString( 1671 );
  }
  
  protected boolean isValidData( AbstractModel model, 
                                 TransferDataInfo dropContext, 
                                 Object dropObject ) {
    // don't check the drop context object, only check the node
    Collection nodes = XmlTransferUtils.getOriginalNodes( dropContext );
    // Only the first original node decides; a whole port type and a single operation are both
    // accepted.
    Node node = (Node)nodes.iterator().next();
    XmlKey dropXmlKey = 
      model.getXmlMetadataResolver().getNodeXmlKey( node  );
    if( Constants.KEY_PORT_TYPE.equals( dropXmlKey ) || 
        Constants.KEY_PORT_TYPE_OPERATION.equals( dropXmlKey ) )
      return true;
    else
      // terminate this transfer operation's validity - the dragged item is not a
      //   port type or operation - no lower ranks should be queried anyway
      throw new Operation.RejectOperatingAndDontQueryLowerRankedOps();
  }
  
  protected boolean isValidPosition( AbstractModel model, 
                                     DomPosition domPosition,  
                                     TransferDataInfo dropContext, 
                                     Object dropObject ) {
    Node targetNode = domPosition.getTargetNode();
    if( targetNode != null ) {
      XmlKey targetKey = 
        model.getXmlMetadataResolver().getNodeXmlKey( targetNode );
      // Binding and role portType targets are always valid, while a partner link depends on its
      // child count.
      if( Constants.KEY_BINDING.equals( targetKey ) )
          return true;
      else if( Constants.KEY_PARTNER_LINK.equals( targetKey ) )
          // a role element is added only while the partner link has
          //   fewer than two children
          return targetNode.getChildNodes().getLength() < 2;
      else if( Constants.KEY_PARTNER_LINK_ROLE_PORTTYPE.equals( targetKey ) )
          return true;
      else if( targetNode instanceof XMLDocument &&
               model instanceof ModelessWSDLTreeView ) {
        // this Document is the root of a Modeless view
        ModelessWSDLTreeView modeless = (ModelessWSDLTreeView)model;
        // A drop on a modeless column root is valid only if that view lists bindings among its
        // child keys.
        if( modeless.getChildKeySet().contains( Constants.KEY_BINDING ) )
          return true;
      }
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
                                   final XMLElement portTypeOperation,
                                   final String portTypeOperationName, 
                                   final String portTypeOperationPrefix, 
                                   final String portTypeOperationNS   ) throws XmlCommitException, XSLException {
    // Prefix and name are joined with nothing between them; the result is used only by the partner
    // link branches.
    final String portTypeOperationFullName = portTypeOperationPrefix + portTypeOperationName;
    XMLElement bindNode = null;
    // A drop on the column itself targets the document.
    if( domPosition.getTargetNode() instanceof XMLDocument &&
        model instanceof ModelessWSDLTreeView ) {
      // this Document is the root of a Modeless view - relationship 
      //   checking needs to occur
      ModelessWSDLTreeView modeless = (ModelessWSDLTreeView)model;
      // A new binding is created through a modal panel before the operation can be bound.
      if( modeless.getChildKeySet().contains( Constants.KEY_BINDING ) ) {
        // A dragged operation hands on its port type, the operation's parent.
        XMLElement portType = "operation".equals( portTypeOperation.getLocalName() ) ? 
          (XMLElement)portTypeOperation.getParentNode() : portTypeOperation;
        // The panel gets the port type, the prefix and the port type's name attribute, and
        // invokeCreator returns the new binding element or null.
        NewPortTypeBindingPanel nbp = 
          new NewPortTypeBindingPanel( (JDevXmlContext)modeless.getContext(), 
                                       portType, 
                                       portTypeOperationPrefix,
                                       portType.getAttribute( "name" ) );
        bindNode = 
          (XMLElement)XmlModelUtils.invokeCreator( nbp, modeless.getContext(), 
                                                   Constants.KEY_BINDING, 
                                                   domPosition, null );
        // The new binding is inserted at the drop position before the checks below, so it stays in
        // the model even if a later step returns early.
        if( bindNode == null )
          return; // user canceled out of modal dialog
        else
          model.insertNode( bindNode, domPosition );
      } else
        bindNode = target;
    } else
      bindNode = target;
    // This branch works on bindNode, which is either the target or the binding just created above.
    if( Constants.KEY_BINDING.equals( targetKey ) ) {
      // A binding whose type names another port type gets an information dialog and the drop ends
      // with no change.
      if( !checkIfBindingRelatesToPortType( bindNode, 
                                            portTypeOperation ) ) {
        String userMsg = 
          "Failed to bind the selected operation!\n\n This " 
            + "operation belongs to a different port type.";
        MessageDialog.information( Ide.getMainWindow(), 
                                   userMsg, 
                                   "Operation Binding", null );
        return;
      }
      // Stays null unless the user agrees to replace an existing binding, in which case it holds
      // the node to remove.
      Node currentBoundNode = null;
      if( checkIfOperationAlreadyBound( bindNode, 
                                        portTypeOperation ) ) {
        String userMsg = "A binding for the selected operation exists!\n\n " +
          "Choose Yes to replace this with a new binding or No to cancel.";
        int reply = 
          MessageDialog.confirmOrCancel( Ide.getMainWindow(), 
                                         userMsg, 
                                         "Operation Binding", null );
        // Replies 0 and -1 abandon the drop; any other reply goes on to replace the existing
        // binding.
        if( ( reply == 0 ) || 
            ( reply == -1 ) )
          return;
        else
          currentBoundNode = 
            getBoundOperationNode( bindNode, 
                                   portTypeOperation );
      }
      // The new binding is built before the old one is removed, so a query that yields nothing
      // leaves the existing binding in place.
      Node newOpBindingNode = 
        createOperationBinding( doc, bindNode, portTypeOperation, 
                                portTypeOperationPrefix, model );
      if( newOpBindingNode == null )
        return; // probably an exception was thrown
      // remove the binding node from the binding. insert the new binding node
      if( currentBoundNode != null )
        bindNode.removeChild( currentBoundNode );
      // The query result is copied with doc as its owner and placed inside the binding.
      Node boundOpNode = DomUtils.copyNode( newOpBindingNode, doc );
      model.insertNode( boundOpNode, DomPositionFactory.inside( bindNode ), 
                        false );
    } else if( Constants.KEY_PARTNER_LINK.equals( targetKey ) ) {
      NodeList children = target.getChildNodes();
      // The new role goes after the last existing child, or inside the partner link when it has
      // none.
      DomPosition domPos = 
        children.getLength() > 0 ? 
          DomPositionFactory.after( 
            children.item( children.getLength() - 1 ) ) : 
          DomPositionFactory.inside( target );
      XMLElement e = 
        (XMLElement)doc.createElementNS( "http://schemas.xmlsoap.org/ws/2003/05/partner-link/", 
                                         "role" );
      // The role name comes from generateNextUniqueName, given the partner link, the role element
      // name and a localized base name.
      e.setAttributeNS( null, "name", 
                        generateNextUniqueName( target, 
                                                modifiedNSResolver, 
                                                "role", 
                                                WebServicesArb.getString( 269 ) ) );
      // The role is inserted first so that the portType element can then be inserted inside it.
      model.insertNode( e, domPos );
      // add the portType element
      final XMLElement role = e;
      e = 
        (XMLElement)doc.createElementNS( "http://schemas.xmlsoap.org/ws/2003/05/partner-link/", 
                                         "portType" );
      e.setAttributeNS( null, "name", portTypeOperationFullName );
      model.insertNode( e, DomPositionFactory.inside( role ) );
    } else if( Constants.KEY_PARTNER_LINK_ROLE_PORTTYPE.equals( targetKey ) ) {
      // Only renames the existing role portType to the dropped item's prefixed name; no elements
      // are added.
      target.setAttributeNS( null, "name", portTypeOperationFullName );
    }
  }

  /**
   * Returns true if the binding's type attribute names the port type that
   * contains the operation, false otherwise.
   */
  private boolean checkIfBindingRelatesToPortType( XMLElement bindNode, 
                                                   XMLElement opNode ) {
    if ( bindNode == null || opNode == null )
      return false;
    
    // The operation's parent is taken as the port type, and only its name attribute is compared.
    XMLElement ptNode = (XMLElement)(opNode.getParentNode());

    // Chk the type of foundBinding, if it corresponds to the selected ptNode.
    String nameFromPtNode = ptNode.getAttribute( "name" );
    // The greedy pattern strips everything up to the last colon: tns:QuotePT gives QuotePT, a:b:c
    // gives c, and a value with no colon is compared unchanged.
    String typeFromBindNode = 
      bindNode.getAttribute( "type" ).replaceFirst( ".*:", "" );

    return ( typeFromBindNode.equals( nameFromPtNode ) );
  }
  
  /**
   * Finds the binding's child operation element, in any namespace, whose name attribute equals the
   * operation's name. Null inputs, no match or a failed XPath evaluation give null, and the
   * exception is printed.
   */
  private XMLElement getBoundOperationNode( XMLElement bindNode, 
                                            XMLElement opNode ) {
    XMLElement boundOpNode = null;
    if( bindNode == null || opNode == null )
      return boundOpNode;
    String opName = opNode.getAttribute( "name" );
    // The name is placed between double quotes inside the XPath literal, so a name of Buy yields
    // *:operation[@name="Buy"].
    String xpath = "*:operation[@name=\"" + opName + "\"]";
    try {
      boundOpNode = (XMLElement)bindNode.selectSingleNode( xpath );
    } catch( Exception e ) {
      e.printStackTrace();
    }
    return boundOpNode;
  }
  
  /**
   * True only when getBoundOperationNode finds a node and its name matches again; opNode must not
   * be null because its name is read before the lookup.
   */
  private boolean checkIfOperationAlreadyBound( XMLElement bindNode, 
                                                XMLElement opNode ) {
    boolean check = false;
    String opName = opNode.getAttribute( "name" );
    XMLElement boundOpNode = getBoundOperationNode( bindNode, opNode );
    if( boundOpNode != null )
      if( boundOpNode.getAttribute( "name" ).equals( opName ) )
        check = true;
    return check;
  }
  
  /**
   * Picks the XQuery resource for the binding's protocol, binds this, bindNode, opNode and
   * wsdlPrefix as external variables, and returns the node of the first item the query yields. It
   * returns null when no resource is chosen, the query yields nothing, or any exception occurs,
   * which is printed.
   */
  private Node createOperationBinding( XMLDocument wsdlDoc, 
                                       XMLElement bindNode, 
                                       XMLElement opNode, 
                                       String wsdlPrefix, 
                                       AbstractModel model ) {
    Node boundOpNode = null;
    String xquery = getOperationBindingXQeury( bindNode );
    if( xquery == null || xquery.trim().length() <= 0 )
      return boundOpNode;
    // create the context if it isn't already set, then register the lib
    if( m_xqueryContext == null ) {
      m_xqueryContext = new XQueryContext();
    }
    // Registered on every call, not only when the context is first created.
    m_xqueryContext
      .registerLibrary( new XQueryFunctionLibrary( (JDevXmlContext)model.getContext() ) );
    try {
      // A null prepared query makes the next call throw, and the catch below turns that into a
      // null result.
      PreparedXQuery prepXQ = getPreparedXQuery( m_xqueryContext, xquery );
      // set the vars in the XQuery
      prepXQ.setNode( new QName( "this" ), wsdlDoc );
      prepXQ.setNode( new QName( "bindNode" ), bindNode );
      prepXQ.setNode( new QName( "opNode" ), opNode );
      prepXQ.setString( new QName( "wsdlPrefix" ), wsdlPrefix );
      // Only the first item of the result sequence is used; any later items are ignored.
      XMLSequence xmlSequence = prepXQ.executeQuery();
      if( xmlSequence != null )
        if( xmlSequence.next() )
          boundOpNode = xmlSequence.getCurrentItem().getNode();
    } catch( Exception e ) {
      e.printStackTrace();
    }
    return boundOpNode;
  }

  /**
   * Get a new PreparedXQuery instance from an XQueryContext with the XQuery 
   * loaded from the resource path provided.
   * 
   *
   * @param xqueryCxt the XQueryContext <br>
   * @param xqueryLocation the XQuery resource path <br> 
   *
   * @return Returns a PreparedXQuery instance, or null if reading failed.
   **/  
  private PreparedXQuery getPreparedXQuery( XQueryContext xqueryCxt, 
                                            String xqueryLocation ) {
    PreparedXQuery prepXQ = null;
    // The reader is closed by try-with-resources and uses the platform default charset; the
    // resource is read in 255-character chunks and joined before preparing.
    try( Reader xqReader = 
        new InputStreamReader( 
            new BufferedInputStream( getClass().getResourceAsStream( xqueryLocation ) ) ) ) {
      StringBuilder sb = new StringBuilder();
      char[] xqBuff = new char[ 255 ];
      int count = 0;
      while( ( count = xqReader.read( xqBuff ) ) != -1 )
        sb.append( xqBuff, 0, count );
      prepXQ = xqueryCxt.prepareXQuery( sb.toString() );
    } catch( IOException e ) {
      e.printStackTrace();
    }
    return prepXQ;
  }
  
  /**
   * Looks for a direct child named binding in any namespace and maps its namespace URI to a
   * resource path, with one script each for SOAP 1.1, SOAP 1.2, JCA, Java, EJB and JMS. An
   * unlisted namespace gives null, so no operation binding is made. No such child at all selects
   * the custom script, and a null bindNode gives null.
   */
  private String getOperationBindingXQeury( XMLElement bindNode ) {
    String xquery = null;
    String ns = null;
    if( bindNode == null )
      return xquery;
    String xpath = "*:binding";
    XMLElement protocolBindNode = null;
    try {
      // A failed XPath evaluation is printed and treated as no protocol element, which selects the
      // custom script.
      protocolBindNode = (XMLElement)bindNode.selectSingleNode( xpath );
    } catch( Exception e ) {
      e.printStackTrace();
    }
    if( protocolBindNode != null ) {
      ns = protocolBindNode.getNamespaceURI();
      if( "http://schemas.xmlsoap.org/wsdl/soap/".equals( ns ) )
        xquery = SOAP11_OPERATION_BIND_XQUERY;
      else if( "http://schemas.xmlsoap.org/wsdl/soap12/".equals( ns ) )
        xquery = SOAP12_OPERATION_BIND_XQUERY;
      else if( "http://schemas.xmlsoap.org/wsdl/jca/".equals( ns ) )
        xquery = WSIF_JCA_OPERATION_BIND_XQUERY;
      else if( "http://schemas.xmlsoap.org/wsdl/java/".equals( ns ) )
        xquery = WSIF_JAVA_OPERATION_BIND_XQUERY;
      else if( "http://schemas.xmlsoap.org/wsdl/ejb/".equals( ns ) )
        xquery = WSIF_EJB_OPERATION_BIND_XQUERY;
      else if( "http://schemas.xmlsoap.org/wsdl/jms/".equals( ns ) )
        xquery = WSIF_JMS_OPERATION_BIND_XQUERY;
    } else {
      // no protocol binding element found, use the custom op bind
      xquery = CUSTOM_OPERATION_BIND_XQUERY;
    }
    return xquery;
  }
}
