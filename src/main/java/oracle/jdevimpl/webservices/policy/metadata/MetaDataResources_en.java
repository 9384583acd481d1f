/*
 * Adds no entries, so lookups return the inherited base table's strings.
 */
package oracle.jdevimpl.webservices.policy.metadata;

public class MetaDataResources_en extends MetaDataResources {
     
       
    public MetaDataResources_en() {
        super();
    }
    
}
