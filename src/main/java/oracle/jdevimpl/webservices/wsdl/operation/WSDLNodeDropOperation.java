package oracle.jdevimpl.webservices.wsdl.operation;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.ide.datatransfer.TransferableContext;
import oracle.javatools.datatransfer.TransferDataInfo;
import oracle.javatools.datatransfer.TransferUtils;
import oracle.jdevimpl.webservices.wsdl.Constants;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

/**
 * Claims context-flavor drops on WSDL views at a high rank and then performs no change, so such
 * drops leave the document as it is.
 */
public class WSDLNodeDropOperation
  extends AbstractDropOperation {
  
  /**
   * Identifies the datatype of the data being transferred.
   * 
   * @return data flavor
   */
  protected DataFlavor getRequiredDataFlavor() {
    return TransferableContext.contextFlavor;
  } 
 
    
  public float getSuitabilityRank() {
    // Ranked from 0.9 through higherRank, well above the 0.0 of SchemaNodeDropOperation.
    return TransferUtils.higherRank(0.9F);
  }
  
  public int getSupportedActions() {
    return DnDConstants.ACTION_COPY;
  }
  
  public String getDisplayName(AbstractModel   m,
                               TransferDataInfo data) {

      // Empty display name, as this operation makes no change to describe.
      return "";
  }
    
    
  /**
   * Makes no changes to the document.
   * @param model the destination model
   * @param doc the destination xml document
   * @param resolver the namespace resolver
   * @param defintions the wsdl definitions node
   * @param location the dropped location
  */
  protected void performOperation(AbstractModel    model,
                                XMLDocument      doc,
                                Constants.ModifiedNSResolver resolver,
                                XMLElement       defintions,
                                DomPosition      location,
                                XMLElement       target,
                                XmlKey           targetKey,
                                XMLElement       element,
                                String           name,
                                String           prefix,
                                String           namespace) {
      

  }
    
}
