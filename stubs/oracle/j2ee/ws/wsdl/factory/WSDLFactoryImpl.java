// Stand-in for the WSDL vendor library's factory: wsdl4j's factory handing out the vendor reader and definitions.
package oracle.j2ee.ws.wsdl.factory;

import javax.wsdl.Definition;
import javax.wsdl.xml.WSDLReader;

import oracle.j2ee.ws.wsdl.DefinitionImpl;
import oracle.j2ee.ws.wsdl.xml.WSDLReaderImpl;

public class WSDLFactoryImpl extends com.ibm.wsdl.factory.WSDLFactoryImpl {

  @Override
  public Definition newDefinition() {
    Definition def = new DefinitionImpl();
    def.setExtensionRegistry(newPopulatedExtensionRegistry());
    return def;
  }

  @Override
  public WSDLReader newWSDLReader() {
    return new WSDLReaderImpl();
  }
}
