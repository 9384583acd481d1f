/*
 * Handles dropping dragged WSDL or schema elements onto a WSDL document and leaves the actual edit
 * to subclasses. apply only queues applyImpl on the AWT event queue. applyImpl finds the source
 * model and nodes, then runs the public performOperation in one transaction on the target model.
 * For each dragged element, that method resolves the target's wsdl:definitions and, for a node
 * from another document, finds or adds a wsdl:import or an xsd:import under wsdl:types. It then
 * gets or declares a prefix for the namespace and calls the abstract performOperation with that
 * prefix and namespace.
 */
package oracle.jdevimpl.webservices.wsdl.operation;

import java.awt.EventQueue;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.dom.position.DomPosition;
import oracle.bali.xml.dom.position.DomPositionFactory;
import oracle.bali.xml.dom.view.standalone.ProxyingElement;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.metadata.XmlKey;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;
import oracle.bali.xml.model.datatransfer.XmlTransferUtils;
import oracle.bali.xml.model.datatransfer.operation.AbstractPositionTargetingOperation;
import oracle.bali.xml.model.task.FixedNameTransactionTask;
import oracle.bali.xml.model.task.NonDomMutationTransactionTask;
import oracle.bali.xml.share.MutableBoolean;
import oracle.bali.xml.share.TransactionToken;
import oracle.ide.Context;
import oracle.ide.datatransfer.TransferableContext;
import oracle.javatools.datatransfer.FetchMode;
import oracle.javatools.datatransfer.TransferDataInfo;
import oracle.javatools.datatransfer.TransferUtils;
import oracle.jdevimpl.webservices.ide.WSDLArtifactNode;
import oracle.jdevimpl.webservices.wsdl.Constants;
import oracle.jdevimpl.webservices.wsdl.WSDLXmlModel;
import oracle.jdevimpl.xml.schema.XmlSchemaNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XSLException;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class AbstractDropOperation extends AbstractPositionTargetingOperation {

	/**
	 * Appended to the name root in createOperationForMessage before the name is made unique, so
	 * root "Order" becomes "OrderOperation".
	 */
	public static final String DEFAULT_OPERATION_NAME_POSTFIX = "Operation";
		
	protected DataFlavor getRequiredDataFlavor() {
	    return XmlTransferUtils.FLAVOR_DOCUMENTFRAGMENT;
	}
	
	public float getSuitabilityRank() {
		return TransferUtils.higherRank(0.9F);
	}
	
	public int getSupportedActions() {
		return DnDConstants.ACTION_COPY_OR_MOVE;
	}
	
	/**
	 * The empty namespace URI keeps the attribute unprefixed. setAttributeNode replaces any
	 * attribute node of the same name already on the element.
	 */
	protected void addWSDLAttribute(XMLDocument doc, Element owningElement, String type, String value) {
		Attr attr = doc.createAttributeNS("", type);
		attr.setValue(value);
		owningElement.setAttributeNode(attr);
	}
	
	/**
	 * Reads only the attributes declared on definitions itself, not those on its ancestors. When
	 * nothing matches it returns defaultPrefix unchanged, which may be null. Example: with
	 * xmlns:tns declaring "urn:a", asking for "urn:a" returns "tns:".
	 */
	protected String getPrefixForNamespace(XMLElement definitions, String namespace, String defaultPrefix) {
		String prefix = defaultPrefix;
		NamedNodeMap attributes = definitions.getAttributes();
		for (int counter = 0; counter < attributes.getLength(); counter++) {
			Node attribute = attributes.item(counter);
			// Only prefixed declarations (xmlns:p) are taken, so that neither targetNamespace nor a
			// default namespace declaration is mistaken for a prefix declaration of the same URI.
			if (attribute.getNodeName().startsWith("xmlns:") && namespace.equals(attribute.getNodeValue())) {
				prefix = attribute.getNodeName();
				int colonIndex = prefix.lastIndexOf(":");
				if (colonIndex != -1) {
					// A prefixed declaration such as xmlns:tns yields "tns:", with the colon
					// included so callers can prepend it to a local name. It also ends the search.
					prefix = prefix.substring(colonIndex + 1, prefix.length()) + ":";
					
					//Prefix is already defined
					break;
				}
			}
		}
		return prefix;
	}
	
	/**
	 * Has a side effect: when no prefix is declared on definitions, it adds a new xmlns
	 * declaration there. The returned prefix always ends with a colon, in the same form
	 * getPrefixForNamespace returns.
	 */
	protected String getOrGeneratePrefixForNamespace(XMLElement definitions, String importNamespace, String prefixRoot)
	{
		//Reuse the prefix already declared for the imported namespace, otherwise
		//register a new prefix for this import
		String prefix = importNamespace != null ? getPrefixForNamespace(definitions, importNamespace, null) : null;
		if (prefix == null) {
			
			//Attempt to generate a sensible prefix from the importNamespace
			try {
				
				URI uri = new URI(importNamespace);
				StringBuilder sb = new StringBuilder();
				String host = uri.getHost();
				if (host != null && host.length() > 1) {
					// Each non-empty host label adds its first letter in lower case. The path
					// segments below do the same, so host "a.b.c" with path "/d/e" gives the root
					// "abcde".
					String[] bits = host.split("\\.");
					for (String bit : bits) {
						if (bit.length() > 0) {
							sb.append(Character.toLowerCase(bit.charAt(0)));
						}
					}
				}
				String path = uri.getPath();
				if (path != null && path.length() > 1) {
					String[] bits = path.split("/");
					for (String bit : bits) {
						if (bit.length() > 0) {
							sb.append(Character.toLowerCase(bit.charAt(0)));
						}
					}
				}
				// A derived root is used only if it has at least two letters. Otherwise the
				// caller's root ("ns" or "types") stays. An opaque URI such as a URN has neither
				// host nor path, so it keeps the default.
				if (sb.length() > 1) {
					prefixRoot = sb.toString();
				}
			} catch (URISyntaxException e) {};
			// Tries root, root1, root2 and so on, and takes the first that lookupNamespaceURI
			// finds unbound from definitions. If "ns" is taken, "ns1" is tried next.
			for (int counter = 0; counter < Integer.MAX_VALUE; counter++) {
				String next = counter == 0 ? prefixRoot : prefixRoot + counter;
				if (definitions.lookupNamespaceURI(next) == null) {
					prefix = next + ":";
					// The declaration goes in the xmlns namespace so that it is a real namespace
					// binding, not an ordinary attribute.
					definitions.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:" + next, importNamespace);
					break;
				}
			}
		}
		return prefix;
		
	}
	
	//Quotes a value as an XPath string literal, also when it contains quote characters
	private static String xpathLiteral(String value) {
		String text = String.valueOf(value);
		if (text.indexOf('\'') == -1) {
			return "'" + text + "'";
		}
		if (text.indexOf('"') == -1) {
			return "\"" + text + "\"";
		}
		return "concat('" + text.replace("'", "',\"'\",'") + "')";
	}
	
	/**
	 * Returns {prefix, namespace}. For an element in the target document, the namespace is the
	 * target's own targetNamespace. Otherwise it is taken from the wsdl:import whose location
	 * matches the source document's path relative to the target, and that import is created first
	 * if none exists.
	 */
	protected String[] getWSDLPrefixImportIfRequired(AbstractModel model, AbstractModel originalModel, XMLDocument doc, XMLElement element,
			XMLElement definitions, Constants.ModifiedNSResolver modifiedNSResolver) throws XSLException, XmlCommitException
	{
		String importNamespace = null;
		
		//If this node exists in the same document, then there shouldn't be a need to create an import, so set it to the target namespace
		//of the target document's definitions
		if (element.getOwnerDocument() == doc) {
			XMLElement enclosingImportOrDefinition = (XMLElement) doc.selectSingleNode("/wsdl:definitions", modifiedNSResolver);
			importNamespace = enclosingImportOrDefinition.getAttribute("targetNamespace");
		}
		else {
			// The source document's URL comes from the source model's IDE document. It is turned
			// into a path relative to the target, which serves both as the search key and as the
			// import location.
			URL originalDocumentLocation =((JDevXmlContext) originalModel.getContext()).getIdeDocument().getURL();
			String relativePath = model.getContext().getRelativePathForURL(originalDocumentLocation);
			// xpathLiteral keeps quote characters in the path from ending the XPath string early.
			NodeList list = doc.selectNodes("//wsdl:import[@location=" + xpathLiteral(relativePath) + "]", modifiedNSResolver);
			if (list.getLength() > 0) {
				XMLElement enclosingImportOrDefinition = (XMLElement) list.item(0);
				importNamespace = enclosingImportOrDefinition.getAttribute("namespace");
			}
			else {
				//Add imports wsdl
				DomPosition pos = DomPositionFactory.beforeFirstChildOrInside(definitions);
				XMLElement importWSDL = (XMLElement) doc.createElementNS("http://schemas.xmlsoap.org/wsdl/", "import");
				importWSDL.setAttributeNS(null, "location", relativePath);
				XMLElement originalWSDLOwningElement = (XMLElement) element.selectSingleNode("ancestor-or-self::wsdl:definitions", modifiedNSResolver);
				// The namespace recorded on the import is the targetNamespace of the
				// wsdl:definitions that encloses the dragged element in its own document.
				importNamespace = originalWSDLOwningElement != null ? originalWSDLOwningElement.getAttribute("targetNamespace") : "http://";
				importWSDL.setAttributeNS(null, "namespace", importNamespace);
				model.insertNode(importWSDL, pos);
			}
		}
		
		String prefix = getOrGeneratePrefixForNamespace(definitions, importNamespace, "ns");
		return new String[] {prefix, importNamespace};
	}
	
	/**
	 * Schema counterpart of getWSDLPrefixImportIfRequired, also returning {prefix, namespace}. A
	 * node from another document gets an xsd:import, inside a new xsd:schema under wsdl:types,
	 * unless one with the same schemaLocation exists. A node from the same document that is not
	 * inside an xsd:schema leaves the namespace null.
	 */
	protected String[] getSchemaPrefixInportIfRequried(AbstractModel model, AbstractModel originalModel, XMLDocument doc, XMLElement element,
			XMLElement definitions, Constants.ModifiedNSResolver modifiedNSResolver) throws XSLException, XmlCommitException
	{
		String importNamespace = null;
		//If this node exists in the same document, then there shouldn't be a need to create an import, so set it to the target namespace
		//of the schema enclosing the node
		if (element.getOwnerDocument() == doc) {
			// "ancestor::" excludes the element itself, so only a schema above the dragged node
			// counts.
			XMLElement enclosingImportOrSchema = (XMLElement) element.selectSingleNode("ancestor::xsd:schema", modifiedNSResolver);
			if (enclosingImportOrSchema != null) {
				importNamespace = enclosingImportOrSchema.getAttribute("targetNamespace");
			}
		}
		else {
			URL originalDocumentLocation =((JDevXmlContext) originalModel.getContext()).getIdeDocument().getURL();
			String relativePath = model.getContext().getRelativePathForURL(originalDocumentLocation);
			NodeList list = doc.selectNodes("//xsd:import[@schemaLocation=" + xpathLiteral(relativePath) + "]", modifiedNSResolver);
			if (list.getLength() > 0) {
				XMLElement enclosingImportOrSchema = (XMLElement) list.item(0);
				if ("import".equals(enclosingImportOrSchema.getLocalName())) {
					importNamespace = enclosingImportOrSchema.getAttribute("namespace");
				}
				if (importNamespace == null) {
					XMLElement schema = (XMLElement) enclosingImportOrSchema.selectSingleNode("ancestor-or-self::xsd:schema", modifiedNSResolver);
					if (schema != null) {
						importNamespace = schema.getAttribute("targetNamespace");
					}
				}
			}
			else {
				//Schema import, need to create the schema child of wsdl:types, if it doesn't exist
				XMLElement types = (XMLElement) doc.selectSingleNode("/wsdl:definitions/wsdl:types", modifiedNSResolver);
				if (types == null) {
					types = (XMLElement) doc.createElementNS("http://schemas.xmlsoap.org/wsdl/", "types");
					// A new wsdl:types is placed as WSDLXmlModel places it. If nothing follows it, it goes
					// inside definitions.
					Node firstWSDLNode = WSDLXmlModel.getTypesSuccessor(definitions);
					DomPosition pos = firstWSDLNode != null ? DomPositionFactory.before(firstWSDLNode) : DomPositionFactory.inside(definitions);
					model.insertNode(types, pos);
				}

				// A new xsd:schema holding just the import is always appended after the last child
				// of types, even when other schemas are already there.
				DomPosition pos = types.getLastChild() != null ? DomPositionFactory.after(types.getLastChild()) : DomPositionFactory.inside(types);
				XMLElement schema = (XMLElement) doc.createElementNS("http://www.w3.org/2001/XMLSchema", "schema");
				
				XMLElement importSchema = (XMLElement)doc.createElementNS("http://www.w3.org/2001/XMLSchema", "import");
				importSchema.setAttributeNS(null, "schemaLocation", relativePath);
				XMLElement originalSchemaOwningElement = (XMLElement) element.selectSingleNode("ancestor-or-self::xsd:schema", modifiedNSResolver);
				importNamespace = originalSchemaOwningElement != null ? originalSchemaOwningElement.getAttribute("targetNamespace") : "http://";
				importSchema.setAttributeNS(null, "namespace", importNamespace);
				// The schema is inserted before the import so that the import's position, inside
				// the schema, is already in the model.
				model.insertNode(schema, pos);
				model.insertNode(importSchema, DomPositionFactory.inside(schema));
			}
		}
		// A null namespace yields a null prefix and no xmlns declaration, and the caller then
		// skips the element.
		String schemaPrefix = importNamespace == null ? null : getOrGeneratePrefixForNamespace(definitions, importNamespace, "types");
		return new String[] {schemaPrefix, importNamespace};
		
	}
	
	/**
	 * Builds one wsdl:operation in portType whose input and output both name the same message.
	 * prefix must already end with a colon, so "tns:" and "Req" give "tns:Req".
	 */
	protected void createOperationForMessage(AbstractModel model, XMLDocument doc, Constants.ModifiedNSResolver modifiedNSResolver, 
			XMLElement portType, String prefix, String operationNameRoot, Element message) throws XmlCommitException, XSLException
	{
		//Add operation
		String messageName = message.getAttribute("name");
		Element operation = doc.createElementNS("http://schemas.xmlsoap.org/wsdl/", "operation");
		addWSDLAttribute(doc, operation, "name", generateNextUniqueName(portType, modifiedNSResolver, "operation", operationNameRoot + DEFAULT_OPERATION_NAME_POSTFIX));
		model.insertNode(operation, DomPositionFactory.inside(portType));
		
		//Add input
		Element input = doc.createElementNS("http://schemas.xmlsoap.org/wsdl/", "input");
		addWSDLAttribute(doc, input, "message", prefix + messageName);
		model.insertNode(input, DomPositionFactory.inside(operation));
		
		//Add output
		Element output = doc.createElementNS("http://schemas.xmlsoap.org/wsdl/", "output");
		addWSDLAttribute(doc, output, "message", prefix + messageName);
		model.insertNode(output, DomPositionFactory.after(input));
	}
	
	/**
	 * Compares only the names of direct wsdl:<nodeType> children of parentContext. Example: with
	 * existing names {Foo, Foo1}, root "Foo" yields "Foo2". With no such children, the root is
	 * returned unchanged.
	 */
	public String generateNextUniqueName(XMLElement parentContext, Constants.ModifiedNSResolver modifiedNSResolver, String nodeType, String defaultNameRoot) throws XSLException {
		String query = "wsdl:" + nodeType + "/@name";
		NodeList list = parentContext.selectNodes(query, modifiedNSResolver);
		
		//There are some nodes of this type defined, so need to create a unique name
		if (list.getLength() > 0) {
			Set nameList = new HashSet();
			for (int counter = 0; counter < list.getLength(); counter++) {
				nameList.add(list.item(counter).getNodeValue());
			}
			int postFix;
			// The loop body is empty; the condition advances postFix until the candidate name is
			// free.
			for (postFix = 0; nameList.contains(postFix == 0 ? defaultNameRoot : defaultNameRoot + postFix); postFix++);
			return (postFix == 0 ? defaultNameRoot : defaultNameRoot + postFix);
		}
		return defaultNameRoot;

	}
	
	/**
	 * Always returns true at once. The edit runs later on the event dispatch thread, so the return
	 * value does not reflect whether it succeeded.
	 */
	public final boolean apply( final AbstractModel targetModel,final DomPosition location,final TransferDataInfo data, final TransactionToken token )
	{
		EventQueue.invokeLater(new Runnable() {
			public void run()
			{
				applyImpl(targetModel, location, data, token );
			}
		});
		return true;
	}
	
	private final void applyImpl( final AbstractModel targetModel,final DomPosition location,final TransferDataInfo data, final TransactionToken token )
	{
		AbstractModel originalModel = XmlTransferUtils.getSourceModel(data);
		final Collection<Node> nodes = new ArrayList<Node>();
		// With no source model in the transfer, the nodes come from the IDE selection held in the
		// transfer's context.
		if (originalModel==null) {
			// Don't have the models.  Could be from Clipboard.
			// Try to see if we can get the node from the tree.
			// get the jdev context node here.
			try {
				TransferableContext tc = (TransferableContext)data.getData(FetchMode.STANDARD, false);
				Context c = tc.getContext();
				// Each selected WSDL or schema node adds its document element. originalModel ends
				// up as the model of the last such node.
				for (oracle.ide.model.Element elem:c.getSelection()) {
					if (elem instanceof WSDLArtifactNode || elem instanceof XmlSchemaNode) {
						originalModel = XMLSourceNode.getXmlContext(Context.newIdeContext(elem)).getModel();
						new NonDomMutationTransactionTask() {
							protected void performTask(AbstractModel model) {
								NodeList nl = model.getDocument().getChildNodes();
								for (int i = 0;i < nl.getLength();i++) {
									// Only the first element child of the document, its root
									// element, is taken; comments and processing instructions
									// before it are skipped.
									if ( nl.item(i) instanceof Element) {
										nodes.add(nl.item(i));
										break;
									}
								}
							}		
						}.run(originalModel);
					}
				}
				if (originalModel==null)
					// get out if we can't resolve the source model
					return;
				
			} catch (IOException e) {
			}
		}
		else {
			nodes.addAll(XmlTransferUtils.getOriginalNodes(data));
		}
		final AbstractModel foundModel = originalModel;	
		// Every dragged node is handled inside this one transaction on the target model.
		new FixedNameTransactionTask("") {
			@Override
			protected void performTask(AbstractModel model) throws XmlCommitException {
		    	AbstractDropOperation.this.performOperation(data, foundModel, nodes, model, location);
		    }
		}.run(targetModel);
	}

	/**
	 * Handles each node on its own: an XmlCommitException or XSLException for one node is printed,
	 * and the loop goes on to the next.
	 */
	public void performOperation(TransferDataInfo data, AbstractModel originalModel, Collection<Node> nodes, AbstractModel targetModel, DomPosition location) 
	{


		Node possibleNode = location.getTargetNode();
		// ProxyingElement is unwrapped so that key lookup and insertion work on the underlying
		// element. A drop on a column's empty area targets the document: its root element stands
		// in, and the subclasses test location.getTargetNode() for the document.
		XMLElement target = (possibleNode instanceof ProxyingElement ? (XMLElement) ((ProxyingElement) possibleNode).getProxiedNode() : possibleNode instanceof XMLDocument ? (XMLElement) ((XMLDocument) possibleNode).getDocumentElement() : (XMLElement) possibleNode);
		
        // The key is computed once, for the unwrapped target, and shared by all dragged nodes.
        XmlKey targetKey = targetModel.getNodeXmlKey(target);
        
        
		for (Iterator it = nodes.iterator(); it.hasNext(); ) {
			XMLElement element = (XMLElement) it.next();
			String elementName = element.getAttribute("name");
			XMLDocument doc = target.getDocument();
			try {
				//Used for resolving the WSDL 1.1 prefix
				Constants.ModifiedNSResolver modifiedNSResolver = new Constants.ModifiedNSResolver(doc);
				
				//Find the current wsdl:definitions and look up the prefix for its target namespace
				XMLElement definitions = (XMLElement) doc.selectSingleNode("/wsdl:definitions", modifiedNSResolver);
				String targetNamespace = definitions.getAttribute("targetNamespace");
				getPrefixForNamespace(definitions, targetNamespace, "tns:");
				
				//Handle the case where we are moving a nodes that aren't from the same document
				String[] result = element.getNamespaceURI().equals("http://schemas.xmlsoap.org/wsdl/") ? getWSDLPrefixImportIfRequired(targetModel, originalModel, doc, element, definitions, modifiedNSResolver)
						: getSchemaPrefixInportIfRequried(targetModel, originalModel, doc, element, definitions, modifiedNSResolver);
				// An element whose namespace could not be resolved is skipped without an edit.
				if (result != null && result.length >= 2 && result[1] != null) {
					performOperation(targetModel, doc, modifiedNSResolver, definitions, location, target, targetKey, element, elementName, result[0], result[1]);
		  			if (data!=null) {
			  			// After each handled element, the transfer's holder is set to true to
			  			// record that the target handled the move.
			  			MutableBoolean targetHandledMoveHolder = (MutableBoolean) data.getMetadata(XmlTransferUtils.KEY_TARGET_HANDLED_MOVE);
			  			if (targetHandledMoveHolder!=null)
			  				targetHandledMoveHolder.set(true);
		  			}
				}
			} catch(XmlCommitException xce) {
				xce.printStackTrace();
			} catch (XSLException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Subclass hook that makes the edit for one dropped element. prefix is null or ends with a
	 * colon, and importNamespace is never null here.
	 */
	protected abstract void performOperation(AbstractModel model, XMLDocument doc, Constants.ModifiedNSResolver modifiedNSResolver,
			XMLElement definitions, DomPosition location, XMLElement target, XmlKey targetKey, XMLElement element,
			String elementName, String prefix, String importNamespace)
			throws XmlCommitException, XSLException;

}
