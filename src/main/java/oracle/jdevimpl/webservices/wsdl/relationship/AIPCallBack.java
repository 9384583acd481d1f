/*
 * Abstract callback that converts data from an XML editing context into AIPRecord rows; one
 * implementation is published through the static DAF_ANALYZER slot, null until assigned.
 */
package oracle.jdevimpl.webservices.wsdl.relationship;

import java.util.List;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.jdevimpl.webservices.wsdl.controls.AIPRecord;

abstract public class AIPCallBack
{
  abstract public List<AIPRecord> convertDafListToAIPRecord(JDevXmlContext xmlContext,
                                                            boolean includeAll);
  
  public static AIPCallBack DAF_ANALYZER = null;
}
