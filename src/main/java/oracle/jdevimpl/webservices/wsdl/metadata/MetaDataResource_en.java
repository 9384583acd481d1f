/*
 * English bundle that inherits every entry from the base contents unchanged.
 */
package oracle.jdevimpl.webservices.wsdl.metadata;

public class MetaDataResource_en extends MetaDataResource {


}
