/*
 * Handles dropping a wsdl:binding onto a wsdl:service, a service port, or the document itself when
 * a ModelessWSDLTreeView lists services among its children. A drop on the document first appends a
 * new uniquely named service to definitions. Then a drop on the document or on a service adds a
 * port that references the binding, with an address when the binding's first extension element is
 * SOAP 1.1, SOAP 1.2 or Java. A drop on a port only repoints its binding attribute.
 */
package oracle.jdevimpl.webservices.wsdl.operation;

import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.datatransfer.XmlTransferUtils;
import oracle.bali.xml.model.datatransfer.operation.Operation;
import oracle.javatools.datatransfer.TransferDataInfo;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.jdevimpl.webservices.wsdl.Constants;
import oracle.jdevimpl.webservices.wsdl.relationship.ModelessWSDLTreeView;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XSLException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BindingDropOperation extends AbstractDropOperation{

	public static final String DEFAULT_PORT_NAME_POSTFIX = "Port";
	
	public String getDisplayName(AbstractModel model,TransferDataInfo info) {
	    return WebServicesArb.getString(1669);
	}
	
	/**
	 * Accepts only dragged binding nodes.
	 */
	@Override
	protected boolean isValidData(AbstractModel model,TransferDataInfo info,Object datum)
	{
		// Only the first dragged node's key is checked. Throwing, rather than returning false,
		// also stops lower-ranked operations from being queried for this data.
		Node firstChildNode = (Node) XmlTransferUtils.getOriginalNodes(info).iterator().next();
		XmlKey key = model.getXmlMetadataResolver().getNodeXmlKey(firstChildNode);
		if (Constants.KEY_BINDING.equals(key)) {
			return true;
		} 
		throw new Operation.RejectOperatingAndDontQueryLowerRankedOps();
	}

	protected boolean isValidPosition(AbstractModel model,DomPosition pos,TransferDataInfo info,Object datum)
	{
		Node targetNode = pos.getTargetNode();
		if (targetNode!=null) {
	    	XmlKey key = model.getXmlMetadataResolver().getNodeXmlKey(targetNode);
	    	if (Constants.KEY_SERVICE.equals(key) || Constants.KEY_SERVICE_PORT.equals(key))
	    		return true;
	    	if (targetNode instanceof XMLDocument && 
	    		model instanceof ModelessWSDLTreeView) {
	    		ModelessWSDLTreeView view = (ModelessWSDLTreeView)model;
	    		if (view.getChildKeySet().contains(Constants.KEY_SERVICE))
	    			return true;
	    	}
		}
		return false;
	}
	
	@Override
	protected void performOperation(AbstractModel model, XMLDocument doc, Constants.ModifiedNSResolver modifiedNSResolver,
			XMLElement definitions, DomPosition location, XMLElement target, XmlKey targetKey, XMLElement element,
			String elementName, String wsdlPrefix, String importNamespace)
			throws XmlCommitException, XSLException {
			//Define the elementTypeValue by using the prefix and element name (e.g. "tns:CalculatorBinding")
			String elementTypeValue = wsdlPrefix + elementName;
			
			String portTypeName = element.getAttribute("type");
			// The greedy ".*:" strips everything up to the last colon, so "tns:CalcPortType"
			// becomes "CalcPortType", the root for service and port names.
			portTypeName = portTypeName.replaceFirst(".*:", "");
			
			XMLElement service = null;
			if (location.getTargetNode() instanceof XMLDocument && 
					model instanceof ModelessWSDLTreeView) {
		    		ModelessWSDLTreeView view = (ModelessWSDLTreeView)model;
		    		if (view.getChildKeySet().contains(Constants.KEY_SERVICE)) {
		    			// The service is named after the port type and made unique among the
		    			// services under definitions.
		    			service = (XMLElement)doc.createElementNS("http://schemas.xmlsoap.org/wsdl/", "service");
						service.setAttributeNS(null, "name", generateNextUniqueName(definitions, 
									modifiedNSResolver, "service", portTypeName));
						NodeList childNodes = definitions.getChildNodes();
						// It is appended after the last child node of definitions, which may be a
						// whitespace text node.
						model.insertNode(service, childNodes.getLength() > 0 ? 
								DomPositionFactory.after(childNodes.item(childNodes.getLength() - 1)) :
									DomPositionFactory.inside(definitions));
		    		}
			}
			if (Constants.KEY_SERVICE.equals(targetKey) || service!=null) {
				//Add port to service
				if (service==null) {
					service = target;
				}
				XMLElement port = (XMLElement) doc.createElementNS("http://schemas.xmlsoap.org/wsdl/", "port");
				// Example: port type "Calc" gives "CalcPort", or "CalcPort1" if that name is
				// already used in the service.
				port.setAttributeNS(null, "name",generateNextUniqueName(service, modifiedNSResolver, "port", portTypeName + DEFAULT_PORT_NAME_POSTFIX));
				port.setAttributeNS(null, "binding", elementTypeValue);
				model.insertNode(port, DomPositionFactory.inside(service));
				
				//Add address to port if the current binding is one of the known binding namespaces
				XMLElement firstChildNode = (XMLElement) element.selectSingleNode("*[1]", modifiedNSResolver);
				if (firstChildNode != null) {
					String namespace = firstChildNode.getNamespaceURI();
					if (namespace != null && !namespace.equals("http://schemas.xmlsoap.org/wsdl/")) {
						XMLElement address = null;
						if (namespace.equals("http://schemas.xmlsoap.org/wsdl/soap/") || namespace.equals("http://schemas.xmlsoap.org/wsdl/soap12/")) {
							address = (XMLElement)doc.createElementNS(namespace, "address");
							address.setAttributeNS(null, "location", "http://www.example.com");					
						}
						else if (namespace.equals("http://schemas.xmlsoap.org/wsdl/java/")) {
							address = (XMLElement)doc.createElementNS(namespace, "address");
							address.setAttributeNS(null, "className", "Class1");					
						}
						if (address!=null)
							model.insertNode(address, DomPositionFactory.inside(port),false);
					}
				}
			} else if (Constants.KEY_SERVICE_PORT.equals(targetKey)) {
				// The existing port keeps its name and children; only its binding reference
				// changes.
				target.setAttributeNS(null, "binding", elementTypeValue);
			}
	}
	
}
