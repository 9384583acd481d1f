/*
 * Offers one extension function, getMessageNode, to the XQuery engine under a fixed namespace.
 * getFunction gives a new function object only for that name with five arguments. The function
 * takes a document node and four strings, asks the WSDL model walker from the stored XML context
 * for matching elements, and returns the first match or an empty sequence. The context must be set
 * through the constructor or setContext before any invocation, because the inner function reads it
 * from its enclosing library instance.
 */
package oracle.jdevimpl.webservices.wsdl.xquery;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.jdevimpl.webservices.wsdl.WSDLXmlModel;
import oracle.jdevimpl.xml.schema.property.ModelWalker;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.xqxp.datamodel.OXMLItem;
import oracle.xml.xqxp.datamodel.OXMLSequence;
import oracle.xml.xqxp.datamodel.OXMLSequenceType;
import oracle.xml.xqxp.functions.OXMLFunction;
import oracle.xml.xqxp.functions.OXMLFunctionContext;
import oracle.xquery.XQException;
import oracle.xquery.func.OXMLFunctionLibrary;

public class XQueryFunctionLibrary extends OXMLFunctionLibrary {

    private static final String XMLEF_XQUERY_NAMESPACE =
        "http://xmlns.oracle.com/bali/xml/xquery";
    /**
     * Shared with every GetMessageNodeFunction created by this instance; the no-argument
     * constructor leaves it null until setContext is called.
     */
    JDevXmlContext m_xmlContext;

    public XQueryFunctionLibrary() {
    }

    public XQueryFunctionLibrary(JDevXmlContext ctxt) {
        m_xmlContext = ctxt;
    }

    public String getNamespace() {
        return XMLEF_XQUERY_NAMESPACE;
    }

    /**
     * Any other name or argument count gives null, so a call such as getMessageNode with four
     * arguments is not resolved by this library.
     */
    public OXMLFunction getFunction(String functionName, int argLength) {
        if (functionName.equals("getMessageNode") && argLength == 5) {
            return new GetMessageNodeFunction();
        }
        return null;
    }
    
    public void setContext(JDevXmlContext ctxt) {
        m_xmlContext = ctxt;
    }
    


    protected class GetMessageNodeFunction extends OXMLFunction {

        public String getFunctionName() {
            return "getMessageNode";
        }

        public int getNumberArgs() {
            return 5;
        }

        /**
         * Argument 0 is exactly one node and arguments 1 to 4 are strings; an index of 5 or more
         * throws.
         */
        public OXMLSequenceType getArgType(int index) {
            switch (index) {
                case 0:
                    return OXMLSequenceType.NODE_ONE;
                case 1:
                    return OXMLSequenceType.TSTRING;
                case 2:
                    return OXMLSequenceType.TSTRING;
                case 3:
                    return OXMLSequenceType.TSTRING;
                case 4:
                    return OXMLSequenceType.TSTRING;
                default:
                    throw new IllegalStateException("Too many arguments!");
            }
        }

        public OXMLSequenceType getReturnType() {
            return OXMLSequenceType.NODE_ONE;
        }

        public OXMLSequence invoke(OXMLFunctionContext ctx,
                                   OXMLSequence[] args) throws XQException {
            assert m_xmlContext != null;
    
            OXMLSequence returnSeq = ctx.createSequence();
            
            OXMLSequence args0Seq = args[0];
            OXMLSequence args1Seq = args[1];
            OXMLSequence args2Seq = args[2];
            OXMLSequence args3Seq = args[3];
            OXMLSequence args4Seq = args[4];
            
            // Each sequence is advanced once so that getItem below returns its first item; without
            // this step there is no current item to read.
            args0Seq.next();
            args1Seq.next();
            args2Seq.next();
            args3Seq.next();
            args4Seq.next();
            
            // The first argument is cast to XMLDocument, so the node passed in must be a document
            // node, not an element within one.
            XMLDocument doc =
                (XMLDocument)args[0].getItem().getNode();
            String elemToLookup = args[1].getItem().getString();
            String attrToLookup = args[2].getItem().getString();
            String valToLookup =  args[3].getItem().getString();
            String nsToLookup  =  args[4].getItem().getString();
            
            // The walker is taken from the model of the stored context, and the same context is
            // passed into the lookup.
            ModelWalker walker = WSDLXmlModel.getWSDLWalker(m_xmlContext.getModel());
            XMLElement[] elems = walker.lookupElement(m_xmlContext, doc,
                                 elemToLookup,
                                 attrToLookup,valToLookup,
                                 nsToLookup);
            // Only the first matching element is returned; a null or empty result gives an empty
            // sequence rather than an error.
            if (elems != null && elems.length > 0) {
                OXMLItem xmlItem = ctx.createItem();
                xmlItem.setNode(elems[0]);
                returnSeq.appendItem(xmlItem);
            }
            return returnSeq;
        }
    }
}
