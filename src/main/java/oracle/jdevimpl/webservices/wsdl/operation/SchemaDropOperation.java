/*
 * Turns a schema element, simpleType or complexType dragged from XML Schema into WSDL, by creating
 * or updating wsdl:message, wsdl:part and portType input, output or fault references according to
 * where it is dropped. isValidData accepts the dragged fragment and isValidPosition accepts the
 * drop target. Both throw Operation.RejectOperatingAndDontQueryLowerRankedOps for schema or WSDL
 * nodes they refuse, so lower-ranked operations are not asked. performOperation then branches on
 * the target key and on whether the drop landed on a column of the ModelessWSDLTreeView. Two
 * branches open dialogs that can end the drop early when cancelled.
 */
package oracle.jdevimpl.webservices.wsdl.operation;

import java.awt.Component;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import oracle.bali.ewt.dialog.DialogHeader;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.XmlView;
import oracle.bali.xml.model.datatransfer.operation.Operation;
import oracle.bali.xml.util.XmlModelUtils;
import oracle.ide.Ide;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.Traversable;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.Namespace;
import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.javatools.datatransfer.TransferDataInfo;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wsdl.Constants;
import oracle.jdevimpl.webservices.wsdl.panel.NewMessagePanel;
import oracle.jdevimpl.webservices.wsdl.panel.NewPortTypePanel;
import oracle.jdevimpl.webservices.wsdl.relationship.ModelessWSDLTreeView;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLDocumentFragment;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XSLException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A drop operation for schema elements. This creates wsdl:message and wsdl:part
 * elements based on the drop target.
 */
public class SchemaDropOperation
  extends AbstractDropOperation {
  
  /**
   * Applies a dropped schema element or type to the target message part,
   * message, portType or portType operation.
   *
   * @param m the destination model
   * @param doc the destination xml document
   * @param resolver the namespace resolver
   * @param definitions the wsdl definitions node
   * @param location the drop location
   * @param target the drop target node
   * @param targetKey the key of the drop target
   * @param element the dropped schema element
   * @param elementName the name of the dropped schema component
   * @param prefix the prefix of the imported namespace
   * @param namespace the imported namespace
   *
   * @throws XSLException
   * @throws XmlCommitException
   */
  protected void performOperation(AbstractModel   m,
                                  XMLDocument     doc,
                                  Constants.ModifiedNSResolver resolver,
                                  XMLElement      definitions,
                                  DomPosition     location,
                                  XMLElement      target,
                                  XmlKey          targetKey,
                                  XMLElement      element,
                                  String          elementName,
                                  String          prefix,
                                  String          namespace)
    throws XSLException,
           XmlCommitException {

    DomPosition messageInsertionPoistion = null;
    XMLElement message = null;
    // Qualified reference written into the part, e.g. prefix "ns1:" and name "Order" give
    // "ns1:Order"; the prefix is concatenated as is, so it must already end with its separator.
    String elementTypeValue = prefix + elementName;
    // A dropped xsd:element is referenced through a part's element attribute; simpleType and
    // complexType, the only other kinds isValidData accepts, go through the type attribute.
    String elemenTypeReference = element.getLocalName().equals("element") ? "element" : "type";
    String targetNamespace = definitions.getAttribute("targetNamespace");
    // Prepended directly to message names at the end of performOperation, so the message attribute
    // becomes, for example, "tns:" + "OrderPT_Order".
    String prefixFormatted = getPrefixForNamespace(definitions, targetNamespace, "tns:");
    XmlView xv = (XmlView)m;
    // A column drop is one whose target is the document itself in the tree view rather than a
    // particular node.
    boolean isColumn = (location.getTargetNode() instanceof XMLDocument && m instanceof ModelessWSDLTreeView) ? true : false;
    boolean isPortTypeColumn = (isColumn && (((ModelessWSDLTreeView)m).getChildKeySet().contains(Constants.KEY_PORT_TYPE)) ? true : false);
    // The ternary binds loosest, so the whole OR is its condition: any model that is not a
    // ModelessWSDLTreeView is treated as a message column, and the drop goes through the
    // new-message dialog.
    boolean isMessageTypeColumn = (isColumn && (((ModelessWSDLTreeView)m).getChildKeySet().contains(Constants.KEY_MESSAGE)) 
                                    || !(xv instanceof ModelessWSDLTreeView) ? true : false);

    if (Constants.KEY_MESSAGE_PART.equals(targetKey)) {
      // Both attributes are removed first so that the part keeps exactly one reference, even when
      // an element replaces a type or the other way round.
      target.removeAttribute("element");
        target.removeAttribute("type");
        target.setAttributeNS(null, elemenTypeReference, elementTypeValue);
    } else {
      if (isMessageTypeColumn  || Constants.KEY_MESSAGE.equals(targetKey)) {
          if (isMessageTypeColumn) {
          
              // The panel subclass pre-fills a message name that is unique among the definitions'
              // messages; if naming throws, the field keeps whatever super.initLayout put there.
              NewMessagePanel messagePanel = new NewMessagePanel((JDevXmlContext)xv.getContext()) {
                protected void initLayout() {
                  super.initLayout();
                  try {
                    m_messageName.setText(SchemaDropOperation.this.generateNextUniqueName(definitions, resolver, "message",
                                                                 WebServicesArb.getString(267)));
                  } catch (XSLException e) {}
                }
              };
              // A null result from the creator ends the drop, and nothing has been inserted yet at
              // that point.
              message = (XMLElement)XmlModelUtils.invokeCreator(messagePanel, xv.getContext(), Constants.KEY_MESSAGE, location, null);
              if (message == null) {
                 return;
              }
              m.insertNode(message, location);
          } else
              message = target;
          
          // The new part gets a unique name within its message and the single element or type
          // reference computed above.
          XMLElement newPart= (XMLElement)doc.createElementNS("http://schemas.xmlsoap.org/wsdl/", "part");
          newPart.setAttributeNS(null, "name", generateNextUniqueName(message, resolver, "part",
                                                                         WebServicesArb.getString(273)));
          newPart.setAttributeNS(null, elemenTypeReference, elementTypeValue);
          m.insertNode(newPart, DomPositionFactory.inside(message), true);
            
      } else {
          XMLElement portType = null;
        String selectString = "";

        if (isPortTypeColumn) {
            // The union picks the last message, the last types element and the last portType, and
            // the outer [last()] keeps whichever of them comes latest in the document. The new
            // portType therefore goes after all of them, or first inside definitions when none
            // exist.
            selectString = "(/wsdl:definitions/wsdl:message[last()] | " +
                           "/wsdl:definitions/wsdl:types[last()] | " +
                           "/wsdl:definitions/wsdl:portType[last()])[last()]";
            // Get location at the bottom of the existing messages, types, or portTypes
            
            NodeList messageInsertionPoistions = doc.selectNodes(selectString, resolver);
            if (messageInsertionPoistions.getLength() > 0) {
                messageInsertionPoistion = DomPositionFactory.after(messageInsertionPoistions.item(messageInsertionPoistions.getLength() - 1));
            } else {
                messageInsertionPoistion = DomPositionFactory.inside(definitions);
            }
            
            NewPortTypePanel portTypePanel = new NewPortTypePanel((JDevXmlContext)xv.getContext()) {
                protected void initLayout() {
                  super.initLayout();
                  try {
                    m_portTypeName.setText(SchemaDropOperation.this.generateNextUniqueName(definitions, resolver, "portType",
                                                                 WebServicesArb.getString(264)));
                   } catch (XSLException e) {}
                }
            };
            portType =(XMLElement)XmlModelUtils.invokeCreator(portTypePanel, xv.getContext(), Constants.KEY_PORT_TYPE, location, null);
           
            if (portType == null) {
               return;
            }
               
            // The portType is inserted at the computed position, not at the drop location, because
            // the location of a column drop is the document node.
            m.insertNode(portType, messageInsertionPoistion);
            
        } else { 
            // For an operation, input, output or fault target this walks up to the enclosing
            // portType; for a portType target it is the target itself.
            portType = (XMLElement)target.selectSingleNode("ancestor-or-self::wsdl:portType", resolver);
        }
        
        // Check to see if an existing message is referencing this element
        
        String messageName = portType.getAttribute("name") + "_" + elementName;
        selectString = "/wsdl:definitions/wsdl:message[starts-with(@name,'" + messageName + "')]/" +
                       "wsdl" + ":" + "part" + "[@" + elemenTypeReference + " = '" + elementTypeValue + "']";
        NodeList messages= doc.selectNodes(selectString, resolver);
        if (messages.getLength() > 0) {
            message = (XMLElement)messages.item(0).getParentNode();
        } else {

            //Check for types insertion point - last type/message in wsdl
            
            selectString = "(/wsdl:definitions/wsdl:message[last()] | /wsdl:definitions/wsdl:types[last()])[last()]";
        
            messages = doc.selectNodes(selectString, resolver);
            if (messages.getLength() > 0) {
                messageInsertionPoistion = DomPositionFactory.after(messages.item(0));
            } else {
                messageInsertionPoistion = DomPositionFactory.inside(definitions);
            }
        
            message = (XMLElement)doc.createElementNS("http://schemas.xmlsoap.org/wsdl/", "message");
            // When a same-named message exists without a matching part, generateNextUniqueName
            // derives a fresh name from the base name.
            addWSDLAttribute(doc, message, "name",generateNextUniqueName(definitions, resolver,"message", messageName));
            m.insertNode(message, messageInsertionPoistion);
        
            // Create the message part
            
            XMLElement part = (XMLElement)doc.createElementNS("http://schemas.xmlsoap.org/wsdl/", "part");
            addWSDLAttribute(doc, part, "name", "part");
            addWSDLAttribute(doc, part, elemenTypeReference, elementTypeValue);
            m.insertNode(part, DomPositionFactory.inside(message));
        }

          // Column drops and portType drops create a whole operation. Every other accepted target
          // must be an operation or one of its input, output or fault elements, and gets a message
          // reference instead.
          if (!Constants.KEY_PORT_TYPE.equals(targetKey) && !(location.getTargetNode() instanceof XMLDocument)){
              if (!Constants.KEY_PORT_TYPE_OPERATION.equals(targetKey) &&
                  !Constants.KEY_PORT_TYPE_OPERATION_INPUT.equals(targetKey) &&
                  !Constants.KEY_PORT_TYPE_OPERATION_OUTPUT.equals(targetKey) &&
                  !Constants.KEY_PORT_TYPE_OPERATION_FAULT.equals(targetKey)) {
                  throw new IllegalStateException("Invalid drop type");
              }
              // Dropping on an operation asks whether to create an input, output or fault
              if(Constants.KEY_PORT_TYPE_OPERATION.equals(targetKey)){
                // Single-page dialog content: targetNode must be set before the dialog is shown,
                // and iofElement is only filled in by onExit and read after showDialog returns
                // true.
                class IOF implements Traversable {
                  public XMLElement targetNode;
                  public XMLElement iofElement;
                  private JRadioButton input;
                  private JRadioButton output;
                  private JRadioButton fault;
                  public void onEntry(TraversableContext dataContext) {
                  }
                  public Component getComponent() {
                      try {
                      JPanel radioPanel = new JPanel();
                      LayoutBuilder lb = new LayoutBuilder();
                      //build buttongroup
                      ButtonGroup bg = new ButtonGroup();
                      input = new JRadioButton("input");
                      Object inputNode = targetNode.selectSingleNode("wsdl:input", resolver);
                      // Input and output are enabled only while the operation has none yet. Fault
                      // stays enabled, so at least one button is always selectable.
                      input.setEnabled(inputNode==null);
                      bg.add(input);
                      lb.add(input, LayoutBuilder.CONTROL_INSETS, 1, false, true);
                      lb.nl();
                      output = new JRadioButton("output");
                      Object outputNode = targetNode.selectSingleNode("wsdl:output", resolver);
                      output.setEnabled(outputNode==null);
                      bg.add(output);
                      lb.add(output, LayoutBuilder.CONTROL_INSETS, 1, false, true);
                      lb.nl();
                      fault = new JRadioButton("fault");
                      fault.setEnabled(true);
                      bg.add(fault);
                      lb.add(fault, LayoutBuilder.CONTROL_INSETS, 1, false, true);
                      lb.nl();
                      
                      lb.addVFiller();
                      lb.nl();
                      
                      // Selects the first enabled choice in input, output, fault order, so a
                      // confirmed dialog always has a selection.
                      if (input.isEnabled()) {
                          input.setSelected(true);
                      } else if (output.isEnabled())
                        output.setSelected(true);
                      else {
                          fault.setSelected(true);
                      }
                      
                      lb.addToPanel(radioPanel);
                      return radioPanel;
                      } catch (XSLException ex){return null;}
                  }
                  public void onExit(TraversableContext dataContext) {
                      String toCreate;
                      if (input.isSelected()) {
                              toCreate = "input";
                      } else if (output.isSelected()) {
                              toCreate ="output";
                      } else {
                          toCreate = "fault";
                      }
                      try {
                      iofElement =(XMLElement)doc.createElementNS("http://schemas.xmlsoap.org/wsdl/", toCreate);
                          // The new child is named uniquely among its siblings, using the element
                          // kind itself as the base name, and is appended to the operation.
                          iofElement.setAttributeNS(null,"name", SchemaDropOperation.this.generateNextUniqueName(targetNode,resolver,toCreate,toCreate));
                      targetNode.appendChild(iofElement);
                      } catch (XSLException ex) {}
                  }
                  public Object getExitTransition() {return null;}
                  public String getHelpID() {return "f1_wsschemaelement_htm";}
                }

                IOF iof = new IOF();
                iof.targetNode=target;
            
                TDialogLauncher tdl = new TDialogLauncher(Ide.getMainWindow(),
                                                          WebServicesArb.getString(1315),
                                                          iof, new Namespace());
                tdl.setInitialSize(350, 200);
                tdl.setDialogHeader(new DialogHeader(WebServicesArb.getString(1316), null));
            
                if (!tdl.showDialog())
                    return;
              
                // From here on the message reference is written onto the newly created input,
                // output or fault, not onto the operation.
                target = iof.iofElement;
              }
              
              // Points the target at the chosen or created message through the target-namespace
              // prefix.
              target.setAttributeNS(null, "message", (prefixFormatted)+message.getAttribute("name"));   
          } else {
              // A portType or column drop has no operation to attach to, so one is created for the
              // message.
              createOperationForMessage(m, doc, resolver, portType, prefixFormatted, elementName, message);
          }
      }
    }
  }
    
  
  /**
   * Returns true if the datum is a document fragment whose first node is a
   * schema element, simpleType or complexType. Other schema nodes are
   * rejected for all operations.
   *
   * @see AbstractDropOperation#isValidData
   * @param m
   * @param data
   * @param datum
   *
   * @return
   */
  protected boolean isValidData(AbstractModel      m,
                                TransferDataInfo data,
                                Object           datum) {
    XMLDocumentFragment   df = (XMLDocumentFragment)datum;
    // Only the fragment's first child is examined; any further nodes do not affect the decision.
    Node outterMostNode = df.getChildNodes().item(0);
    String elementName = outterMostNode.getLocalName();
    String ns = outterMostNode.getNamespaceURI();
    // Nodes from other namespaces return false so that other operations may still accept the data.
    // Schema nodes of any other kind are refused for every operation.
    if ("http://www.w3.org/2001/XMLSchema".equals(ns)) {
      if ("element".equals(elementName) || "simpleType".equals(elementName)||
           "complexType".equals(elementName))  {
        return true;
      } else {
          throw new Operation.RejectOperatingAndDontQueryLowerRankedOps();
      }
    }
    return false;
  }

    
  /**
   * Checks if the drop position is valid, that is, if the position is over
   * a portType, portType operation, message or message part, or over a
   * column of portTypes or messages.
   * @param model
   * @param pos
   * @return
   */
  protected boolean isValidPosition(AbstractModel      model,
                                    DomPosition        pos,
                                    TransferDataInfo   data,
                                    Object             datum) {
      
    Node target = pos.getTargetNode();
    if (target != null) {
      XmlKey targetKey = model.getXmlMetadataResolver().
        getNodeXmlKey(target);
      // Any portType, operation, input, output, fault, message or part node is accepted directly.
      if (Constants.KEY_PORT_TYPE.equals(targetKey)||
            Constants.KEY_PORT_TYPE_OPERATION.equals(targetKey) ||
            Constants.KEY_PORT_TYPE_OPERATION_INPUT.equals(targetKey) ||
            Constants.KEY_PORT_TYPE_OPERATION_OUTPUT.equals(targetKey) ||
            Constants.KEY_PORT_TYPE_OPERATION_FAULT.equals(targetKey) ||
            Constants.KEY_MESSAGE_PART.equals(targetKey) ||
            Constants.KEY_MESSAGE.equals(targetKey)) {
        return true;
      } else if (target instanceof XMLDocument && model instanceof ModelessWSDLTreeView) {
          ModelessWSDLTreeView view = (ModelessWSDLTreeView)model;
          if (view.getChildKeySet().contains(Constants.KEY_PORT_TYPE) || view.getChildKeySet().contains(Constants.KEY_MESSAGE)) {
              return true;
          }
      } else if ("http://schemas.xmlsoap.org/wsdl/".equals(target.getNamespaceURI())) {
          // Any other WSDL node blocks lower-ranked operations as well, while non-WSDL nodes and a
          // null target simply return false.
          throw new Operation.RejectOperatingAndDontQueryLowerRankedOps();
      }
    }
    return false;
  }
    
  public String getDisplayName(AbstractModel model, TransferDataInfo data) {
    return WebServicesArb.getString(1672);
  }
}
