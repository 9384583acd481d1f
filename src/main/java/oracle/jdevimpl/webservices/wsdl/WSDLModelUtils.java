package oracle.jdevimpl.webservices.wsdl;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Definition;
import javax.wsdl.Fault;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.PortType;
import javax.wsdl.WSDLException;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.task.ReadOnlyTask;
import oracle.ide.Ide;
import oracle.ide.net.URLFactory;
import oracle.ide.util.Assert;
import oracle.jdeveloper.webservices.wsdl.CachedWSDLReader;
import oracle.jdevimpl.xml.schema.property.ModelWalker;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;
import oracle.xml.parser.v2.XSLException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Contains utility methods used by the WSDL models, readers, and visual editor.
 */
public class WSDLModelUtils
{
  /**
   * Get a string array of potential namespaces for use in the user type
   * combo box.
   *
   * @param  context  The current context for this model
   * @param  relativeTo  The parent node (of our new node)
   * @param type The type of element to lookup
   * @param isSchema is this element a schema element type?
   * @param attributeName the attribute to get the value from
   *
   * @return  Array of potential namespaces for user type
   */
  private static String[] getPossibleStringsForType(JDevXmlContext context,
    Node relativeTo, String type, boolean isSchema, String attributeName)
  {
      // isSchema selects the schema walker instead of the WSDL walker.
      ModelWalker walker = isSchema ? WSDLXmlModel.getWSDLSchemaWalker(context) :
                                      WSDLXmlModel.getWSDLWalker(context);
      XMLDocument document =
          (XMLDocument)context.getModel().getDocument();
      Constants.ModifiedNSResolver nsResolver =
        new Constants.ModifiedNSResolver(document);

      // The two "*" arguments match any name in any namespace. Compare
      // getMessageNodeForBindingElement, which passes a specific name and namespace URI.
      XMLElement[] elements =
          walker.lookupElement(context, document, type, attributeName, "*", "*");


      // store as string the qualified element name
      List<String> stringList = new ArrayList<String>(elements.length);

      for (XMLElement element : elements)
      {
        try
        {
          // get the parent [schema|definitions] element which holds the tns
          XMLElement definitions = (XMLElement)element.selectSingleNode(
            "(ancestor::*:schema | ancestor::*:definitions)[last()]",nsResolver);

          // Elements whose query finds no schema or definitions element are left out, so the
          // result can be shorter than elements. An XSLException is logged and only that element
          // is skipped.
          if (definitions != null)
          {


          // get it's targetNamepsace
          String targetNamespace =
            definitions.getAttribute("targetNamespace");

          // see if it's mapped to a prefix
          String prefix =
              relativeTo.lookupPrefix(targetNamespace);

          // if it is
          String fullName =
              ((prefix == null) || (prefix.length() == 0))? 
                  element.getAttribute("name") : 
                  (prefix + ":" + element.getAttribute("name"));

          // For example, a targetNamespace bound to "tns" on relativeTo and an element named "Foo"
          // give "tns:Foo". An unbound namespace, or one bound to the empty prefix, gives just
          // "Foo".
          stringList.add(fullName);
          }
        }
        catch (XSLException e)
        {
            Assert.printStackTrace(e);
        }
      }

      return stringList.toArray(new String[stringList.size()]);
  }
  
  /**
   * Get the schema element nodes in the current context
   * context.
   *
   * @param  context  The current context for this model
   * @param isSchema is this element a schema element type?
   *
   * @return  Get all schema elements in current wsdl underlying schema
   */
  public static XMLElement[] getElements(JDevXmlContext context,
                                            boolean isSchema)
  {
      return getThingsForType(context, "element", "element", isSchema);
  }

  /**
   * Get the schema type nodes in the current context
   * context.
   *
   * @param  context  The current context for this model
   * @param isSchema is this element a schema element type?
   *
   * @return  Get all types in current wsdl underlying schema
   */
  public static XMLElement[] getTypes(JDevXmlContext context,
                                        boolean isSchema)
  {
      return getThingsForType(context, "type", "type", isSchema);
  }

  private static XMLElement[] getThingsForType(JDevXmlContext context, 
                                               String type, 
                                               String attName, 
                                               boolean isSchema)
  {
      // The walker's matches are returned as they are, with no prefix qualification or ancestor
      // filtering.
      ModelWalker walker = isSchema ? 
            WSDLXmlModel.getWSDLSchemaWalker(context) :
            WSDLXmlModel.getWSDLWalker(context);
      XMLDocument document =
          (XMLDocument)context.getModel().getDocument();

      return walker.lookupElement(context, document, type, attName, "*", "*");
  }
  
  /**
   * Get a string array of potential <code>wsdl:binding</code> elements for 
   * use in UI widgets (e.g. for <code>SelectTextPanelModel</code>).
   *
   * @param  context  The current context for this model
   * @param  relativeTo  The parent node (of our new node) for which we must 
   *                     look up prefixes
   *
   * @return  Array of potential binding names
   */
  public static String[] getBindingsAsStringArray(JDevXmlContext context, Node relativeTo)
  {
      return getPossibleStringsForType(context, relativeTo, "binding",false,"");
  }

    /**
     * Get the port type with the given name from the WSDL definitions.
     *
     */
    public static PortType getPortType(QName portTypeName, JDevXmlContext context)
    {
      // Returns null when the definitions cannot be read, and also when WSDL4J finds no port type
      // with that name.
      Definition defs = getWSDLDefs(context);
      if(defs != null)
      {
        return defs.getPortType(portTypeName);
      }

      return null;

    }


  /**
   * Get the space separated names of the parts of the input message of the
   * given operation.
   *
   * @param  op  The operation
   * @param  context  The current context for this model
   *
   * @return  The input part names, or an empty string
   */
  public static String getPartNamesForMessageInput(Operation op, JDevXmlContext context)
  {
          //set up the WSDL4J reader...
        Definition defs = getWSDLDefs(context);
        // An operation with no input, or definitions that cannot be read, gives the empty string.
        int numParts = 0;
        StringBuffer partNames = new StringBuffer();
        if(defs != null)
        {
            Input input = op.getInput();
            if(input != null)
            {
              Message message = input.getMessage();
              // Parts are kept in declared order and joined by single spaces; for example, parts
              // "a" and "b" give "a b".
              List parts = message.getOrderedParts(null);
              Iterator partsNamesIter = parts.iterator();
              while(partsNamesIter.hasNext())
                {
                  if(numParts > 0)
                    partNames.append(" ");
                  Part part = (Part)partsNamesIter.next();
                  String partName = part.getName();
                  numParts++;
                  partNames.append(partName);
                }

            }
        }
        return partNames.toString();
  }

    public static String getPartNameForMessageOutput(Operation op, JDevXmlContext context)
    {
            //set up the WSDL4J reader...
          Definition defs = getWSDLDefs(context);
          int numParts = 0;
          String partNames = "";
          if(defs != null)
          {
              Output output = op.getOutput();
              // An operation with no output, or definitions that cannot be read, gives the empty
              // string.
              if(output != null)
              {
                Message message = output.getMessage();
                Map parts = message.getParts();
                Set partsNames = parts.keySet();
                Iterator partsNamesIter = partsNames.iterator();
                while(partsNamesIter.hasNext())
                  {
                    if(numParts > 0)
                      partNames = partNames + " ";
                    String partName = (String)partsNamesIter.next();
                    numParts++;
                    partNames = partNames + partName;
                  }

              }
          }
          return partNames;
    }

    public static String getPartNameForMessageFault(Fault fault, JDevXmlContext context)
    {
            //set up the WSDL4J reader...
          Definition defs = getWSDLDefs(context);
          int numParts = 0;
          String partNames = "";
          // A null fault, or definitions that cannot be read, gives the empty string.
          if(defs != null && fault != null)
          {
              Message message = fault.getMessage();
              Map parts = message.getParts();
              Set partsNames = parts.keySet();
              Iterator partsNamesIter = partsNames.iterator();
              while(partsNamesIter.hasNext())
                {
                  if(numParts > 0)
                    partNames = partNames + " ";
                  String partName = (String)partsNamesIter.next();
                  numParts++;
                  partNames = partNames + partName;
                }
          }
          return partNames;
    }

    public static String getNamespaceFor(String prefix, JDevXmlContext context)
    {
      // Right now, we just lookup the prefix in the root element of the doc.  This may be insufficient
      // because we are using Enhanced (aliased) DOMs.
      Definition defs = getWSDLDefs(context);
      // The whole document is read through getWSDLDefs on every call. The result is null if that
      // read fails or WSDL4J has no namespace for the prefix.
      if(defs != null)
        return defs.getNamespace(prefix);
      return null;

    }

  /**
   * Get a string array of potential <code>wsdl:portType</code> elements for 
   * use in UI widgets (e.g. for <code>SelectTextPanelModel</code>).
   *
   * @param  context  The current context for this model
   * @param  relativeTo  The parent node (of our new node) for which we must 
   *                     look up prefixes
   *
   * @return  Array of potential port type namespaces
   */
  public static String[] getPortTypesAsStringArray(JDevXmlContext context, Node relativeTo)
  {
      return getPossibleStringsForType(context, relativeTo, "portType",false,"");
      
  }

  /**
   * Get a string array of potential <code>wsdl:message</code> elements for 
   * use in UI widgets (e.g. for <code>SelectTextPanelModel</code>).
   *
   * @param  context  The current context for this model
   * @param  relativeTo  The parent node (of our new node) for which we must 
   *                     look up prefixes
   *
   * @return  Array of potential message namespaces
   */
  public static String[] getMessagesAsStringArray(JDevXmlContext context, Node relativeTo)
  {

      return getPossibleStringsForType(context, relativeTo, "message",false,"");
      
  }

  /**
   * Get the XML built-in type names.
   *
   * @return  Array of XML built-in type names.
   */
  public static String[] getXMLBuiltInTypes()
  {
      // This returns the shared array itself, so changing an entry changes it for every later
      // caller.
      return BUILT_IN_TYPES;
  }
  
  /**
   * Get a string array of potential <code>xsd:element</code> elements for 
   * use in UI widgets (e.g. for <code>SelectTextPanelModel</code>).
   *
   * @param  context  The current context for this model
   * @param  relativeTo  The parent node (of our new node) for which we must 
   *                     look up prefixes
   *
   * @return  Array of potential element
   */
  public static String[] getElementsAsStringArray(JDevXmlContext context, Node relativeTo)
  {
      return getPossibleStringsForType(context, relativeTo, "element", true, "element");
  }
  
  /**
   * Get a string array of potential <code>xsd:types</code> elements for use 
   * in UI widgets (e.g. for <code>SelectTextPanelModel</code>).
   *
   * @param  context  The current context for this model
   * @param  relativeTo  The parent node (of our new node) for which we must 
   *                     look up prefixes
   *
   * @return  Array of potential message namespaces
   */
  public static String[] getTypesAsStringArray(JDevXmlContext context, Node relativeTo)
  {
      return getPossibleStringsForType(context,relativeTo ,"type" ,true,"type");
  }

  
  /**
   * Get the WSDL Definitions DOM Object
   *
   */
  public static Definition getWSDLDefs(JDevXmlContext context)
  {
      Definition defs = null;
      
      // The read lock is held while WSDL4J reads the model's DOM so the document cannot change
      // mid-read. The finally block releases it even when reading throws.
      context.getModel().acquireReadLock();

      try
      {
          // set up the WSDL4J reader...
          Document wsdlDoc = context.getModel().getDocument();
          // The IDE document's URL serves as the base URI, so relative imports and locations
          // resolve against the file's own location.
          String wsdlBaseURI =
              context.getIdeDocument().getURL().toExternalForm();
          
          WSDLReader wsdlReader = CachedWSDLReader.getReader();
          defs = wsdlReader.readWSDL(wsdlBaseURI, wsdlDoc);
      }
      catch (WSDLException wsdlEx)
      {
          // Parse failures go to stderr only. Callers see null and must handle it.
          System.err.println("WSDL error retrieving bindings information" +
              " + \n\n Cause : " + "\n\n " + wsdlEx.toString());
      }
      finally
      {
          context.getModel().releaseReadLock();
      }
      
      return defs;
  }

    /**
     * Get the WSDL Definitions DOM Object
     *
     */
    public static Definition getWSDLDefs(Document wsdlDoc)
    {
        Definition defs = null;

        try
        {
            WSDLReader wsdlReader = CachedWSDLReader.getReader();
            // No base URI is given, so relative references have no location to resolve against. No
            // model lock is taken here; the caller is responsible for the document not changing
            // during the read.
            defs = wsdlReader.readWSDL(null, wsdlDoc);
        }
        catch (WSDLException wsdlEx)
        {
            System.err.println("WSDL error retrieving bindings information" +
                    " + \n\n Cause : " + "\n\n " + wsdlEx.toString());
        }

        return defs;

    }

  /**
   * Get the prefix for this WSDL's targetnamespace
   */
  public static String getWSDLTargetNamespacePrefix(JDevXmlContext context)
  {
    String prefix = new ReadOnlyTask<String>()
      {
        @Override
        protected String runImpl(AbstractModel model)
        {
          try
          {
            XMLDocument doc = (XMLDocument)model.getDocument();
            Node targetNamespace =
              doc.selectSingleNode("/wsdl:definitions/@targetNamespace",
                       new Constants.ModifiedNSResolver(doc));

            if (targetNamespace == null)
            {
              return null;
            }

            XMLNode defNode = (XMLNode)targetNamespace;
            String ns = targetNamespace.getNodeValue();
            // Calling lookupPrefix on the attribute resolves against its owner, the definitions
            // element.
            return defNode.lookupPrefix(ns);
          }
          catch (Exception e){}
          return null;
        }
      }.run(context.getModel());

      // Falls back to "tns" when there is no targetNamespace, no prefix is bound to it, or the
      // lookup failed.
      return (prefix != null) ? prefix : "tns";
  }

  /**
   * Return whether a given WSDL model uses partnerlinks
   * @param context    The current <code>JdevXmlContext</code> object.
   */    
  public static boolean hasPartnerLinks(JDevXmlContext context)
  {
      boolean wsdlHasPartnerLinks = false;
      // Both conditions must hold: a prefix is declared for the partner-link namespace, and at
      // least one partnerLinkType element exists in that namespace.
      if(getPartnerLinkNamespacePrefix(context) != null)
      {
          try
          {
              context.getModel().acquireReadLock();
              Document wsdlDoc = context.getModel().getDocument();
      
              // look for partnerLinkType elements in the partner link namespace
              NodeList nl = 
                      wsdlDoc.getElementsByTagNameNS("http://schemas.xmlsoap.org/ws/2003/05/partner-link/", "partnerLinkType");
              
              wsdlHasPartnerLinks = nl.getLength() > 0;
          }
          finally
          {
              context.getModel().releaseReadLock();
          }
      }
      
      return wsdlHasPartnerLinks;
  }

  /**
   * Return the namespace prefix that is maps to the partnerlinks namespace. If 
   * the namespace is not found then null is returned.
   * @param context    The current <code>JdevXmlContext</code> object.
   */    
  public static String getPartnerLinkNamespacePrefix(JDevXmlContext context)
  {
      String ptLinkNamespacePrefix = null;      

      Definition wsdlDef = getWSDLDefs(context);
      if(wsdlDef != null)
      {
          Map namespaceMap      = wsdlDef.getNamespaces();
          Collection namespaceMapKeys = namespaceMap.keySet();
          if(namespaceMapKeys != null)
          {
              Iterator nsIter = namespaceMapKeys.iterator();
              String key;
              String value;

              // The first key found with the partner-link namespace wins. If several prefixes map
              // to it, the map's iteration order decides which one is returned.
              while(nsIter.hasNext())
              {
                  key = (String)nsIter.next();
                  value = (String)namespaceMap.get(key);
                  if(value.equals("http://schemas.xmlsoap.org/ws/2003/05/partner-link/"))
                  {
                      ptLinkNamespacePrefix = key;
                      break;
                  }
              }
          }
      }

      return ptLinkNamespacePrefix;
  }

  /**
   * Get the XSD definition for validating WSDL schemas
   * @return XSD URL
   */
  public static URL getSchemaXSDLocation()
  {
     String homeDir = Ide.getOracleHomeDirectory();
     // take the path from a file URL so the jar URL gets a file: path
     URL homeDirURL = URLFactory.newFileURL(homeDir);
     // For example, a file path of "/opt/ide/" gives
     // "jar:file:/opt/ide/jlib/schemas.zip!/xsd/XMLSchema.xsd". The concatenation assumes the path
     // ends with a slash.
     String urlFileFormat = homeDirURL.getFile();
     String xsdURL = "jar:file:"+ urlFileFormat + "jlib/schemas.zip!/xsd/XMLSchema.xsd";
     return URLFactory.newURL(xsdURL);
  }
  
    /**
     * Trys to get the message for the context.  It does it by looking up the item in the parent node, the binding element.
     * If it does not exist there we then have to find it by checking the port type and the operation. 
     *  
     * @param context The context we are working in.
     * @param parentNodeXML The binding element.
     * @param modifiedNSResolver the name space resolver to resolve the prefixes.
     * @return the message element not the root messages element.
     * @throws XSLException returned from the search that is done.
     */
    public static XMLElement getMessageNodeForBindingElement(XmlContext context, 
                                                             XMLNode parentNodeXML, 
                                                             Constants.ModifiedNSResolver modifiedNSResolver) throws XSLException
  {
    String message = null;
    ModelWalker walker = WSDLXmlModel.getWSDLWalker(context);
    XMLDocument document = parentNodeXML.getDocument();
    XMLNode contextNode = parentNodeXML;
    
    // A body element is never read for a message attribute. Every other element is checked for its
    // own message attribute first.
    if (!parentNodeXML.getLocalName().equals("body"))
    {
        
      Node messageAttr = parentNodeXML.getAttributes().getNamedItem("message");
      if (messageAttr != null)
      {
        message = messageAttr.getNodeValue();
      }
      
    }

    if (message == null)
    {
      // if we have done this on a input or output then we need
      // to find the message in the parent the portType/operation
      // get the message from them.
      String queryString = "ancestor-or-self::wsdl:*";
      
      // The indexes below assume the list runs outermost first: definitions, binding, operation,
      // then input, output or fault. With fewer than four WSDL-namespace ancestors no port-type
      // search is made.
      NodeList list = parentNodeXML.selectNodes(queryString, modifiedNSResolver);
      if (list.getLength() >= 4)
      {
        XMLElement inputOrOutputOrFault = (XMLElement) list.item(3);
        XMLElement operationNode = (XMLElement) list.item(2);
        XMLElement bindingNode   = (XMLElement) list.item(1);
                    
        String type = bindingNode.getAttribute("type");
        String prefix = "";
        // For example, "tns:StockPT" splits into prefix "tns" and local name "StockPT". A type
        // with no colon keeps an empty prefix.
        int colonIndex = type.indexOf(':');
        if (colonIndex != -1)
        {
          prefix = type.substring(0, colonIndex);
          type = type.substring(colonIndex+1);
        }
                    
        XMLElement[] portTypes = 
          walker.lookupElement(context, document, "portType", "type", type, parentNodeXML.lookupNamespaceURI(prefix));
        
        if (portTypes.length > 0)
        {
          // For example, operation "getQuote" with an input element builds "wsdl:operation[@name =
          // 'getQuote']/wsdl:input".
          queryString = "wsdl:operation[@name = '"+ operationNode.getAttribute("name") + "']" + "/" + "wsdl" + ':' +inputOrOutputOrFault.getLocalName();
          // Only the first port type matching the name and namespace is searched.
          XMLElement portType = portTypes[0];
          list = portType.selectNodes(queryString, modifiedNSResolver);
          if (list != null && list.getLength() > 0)
          {
            XMLElement portTypeInputOrOutputOrFault = (XMLElement) list.item(0);
            message = portTypeInputOrOutputOrFault.getAttribute("message");
            // Once the message is taken from the port type, its prefix must be resolved in the
            // port type's scope and document, not the binding's.
            if (message != null)
              contextNode = portType;
          }
        }
      }
    }

    if (message != null)
    {
      // The message QName is split the same way as the binding type. The prefix is then resolved
      // against whichever node supplied it.
      int colonIndex = message.indexOf(':');
      String prefix = "";
      if (colonIndex != -1)
      {
        prefix = message.substring(0, colonIndex);
        message = message.substring(colonIndex+1);
      }
       
      // if we get a context from here though it belongs to the main WSDL model, and
      // we're likely in the bowels of an attached schema when we get here.  We make sure
      // we have the right context when we came in so if this is for schema, we fetch
      // the correct schema context from the model.
      XmlContext correctContext = (context != null) ? context : walker.getContextForNode(contextNode);
      
      // Only the first matching message is returned. The method returns null if no message
      // attribute was found or no message element matches.
      XMLElement[] messages = 
        walker.lookupElement(correctContext, contextNode.getDocument(), "message", "message",message, contextNode.lookupNamespaceURI(prefix));

      if (messages.length > 0)
      {          
        return messages[0];
      }
    }

    return null;
  }

  
  /**
   * Returns the list of soap and versions used in this wsdl' binding element
   * @param context The current context for this model
   * @return the SOAP binding namespace URIs in use
   */
  public static String[] getSoapVersions(JDevXmlContext context)
  {
    ModelWalker walker = WSDLXmlModel.getWSDLWalker(context);
    
    XMLDocument document =
        (XMLDocument)context.getModel().getDocument();

    // Every binding element is gathered, in any namespace and with any name. Each one's nested
    // binding child then reveals the SOAP version.
    XMLElement[] elements =
        walker.lookupElement(context, document, "binding", "", "*", "*");

    List<String> soaps = new ArrayList<String>();

    for (XMLElement element : elements)
    {
      try 
      {
        // check for soap version
        NodeList nodes = element.getElementsByTagName("binding");
        if (nodes.getLength() > 0)
        {
          Node node = nodes.item(0);
          String uri = node.getNamespaceURI();
          if (uri != null && 
              (uri.equals("http://schemas.xmlsoap.org/wsdl/soap/") || uri.equals("http://schemas.xmlsoap.org/wsdl/soap12/")))
          {
            // Only the SOAP 1.1 and SOAP 1.2 binding namespaces are counted. Each is listed once,
            // in the order first seen.
            if (!soaps.contains(uri))
            {
              soaps.add(uri);
            }
          }
        }
      }
      catch (Exception e)
      {}
    }
    return soaps.toArray(new String[soaps.size()]);
  }
  
    /* ========================================================================
     * Constants
     * ========================================================================
     */

  private static final String[] BUILT_IN_TYPES = new String[] {
                                        "anySimpleType",
                                        "anyType",
                                        "anyURI",
                                        "base64Binary",
                                        "boolean",
                                        "byte",
                                        "date",
                                        "dateTime",
                                        "decimal",
                                        "double",
                                        "duration",
                                        "ENTITIES",
                                        "ENTITY",
                                        "float",
                                        "gDay",
                                        "gMonth",
                                        "gMonthDay",
                                        "gYear",
                                        "gYearMonth",
                                        "hexBinary",
                                        "ID",
                                        "IDREF",
                                        "IDREFS",
                                        "int",
                                        "integer",
                                        "language",
                                        "long",
                                        "Name",
                                        "NCName",
                                        "negativeInteger",
                                        "NMTOKEN",
                                        "NMTOKENS",
                                        "nonNegativeInteger",
                                        "nonPositiveInteger",
                                        "normalizedString",
                                        "NOTATION",
                                        "positiveInteger",
                                        "QName",
                                        "short",
                                        "string",
                                        "time",
                                        "token",
                                        "unsignedByte",
                                        "unsignedInt",
                                        "unsignedLong",
                                        "unsignedShort"
                                        };
}
