// Stand-in for the WSDL vendor library's definition: wsdl4j's definition that is also an ExtensibleElement.
package oracle.j2ee.ws.wsdl;

public class DefinitionImpl extends com.ibm.wsdl.DefinitionImpl implements ExtensibleElement {
}
