package oracle.jdeveloper.webservices.policy.dependency;

import java.net.URL;
import java.util.Map;

import oracle.bali.xml.gui.jdev.dependency.XmlIndexReference;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.dependency.Declaration;
import oracle.bali.xml.model.dependency.DependencyContext;
import oracle.bali.xml.model.traversal.TraversalData;
import oracle.ide.net.URLFileSystem;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reference to a policy written as "#id", "file#id" or "file", resolved to a target file URL and
 * an anchor.
 */
public class PolicyIdReference extends XmlIndexReference {

  /**
   * Reference key 
   */
  public static final String POLICY_ID_REFERENCE = "WS-Policy-ID-REFERENCE";
  /**
   * "??" if not fully determined
   */
  private String _anchor = "??";
  private URL _url;

  public PolicyIdReference(XmlContext xmlContext, 
                           Node node, int start, int end) {
    super(xmlContext, node, start, end);
    String   nodeValue     = node.getNodeValue();
    URL      contextUrl    = xmlContext.getURL();
    
    // The node value must not be null.
    if (nodeValue.startsWith("#")) {
      // id inside this file
      _anchor = nodeValue.substring(1, nodeValue.length());
      _url = contextUrl;
    } else if (nodeValue.contains("#")) {
      // file#id, or the whole file if no id follows
      String[] parts = nodeValue.split("#");
      // "other.xml#P1" resolves "other.xml" relative to this file. split drops trailing empty
      // strings, so "other.xml#" gives one part, and the anchor becomes the file name.
      _url = xmlContext.getURLForRelativePath(parts[0]);
      if (_url == null) {
        // A path that does not resolve falls back to the current file.
        _url = contextUrl;
      }
      _anchor = parts.length > 1 ? parts[1] : URLFileSystem.getFileName(_url);
    } else {
      // reference to the whole file
      _url = xmlContext.getURLForRelativePath(nodeValue);
      // If the path does not resolve, _url stays null and the anchor stays "??".
      if (_url != null) {
        _anchor = URLFileSystem.getFileName(_url);
      }
    }

  }

  /**
   * The reference matches if the anchor value is same and the declaration is referencing to the same file 
   * @param context
   * @param declaration
   * @return
   */
  public boolean isReferenceFor(DependencyContext context,
                                Declaration declaration) {

    // never true if declaration is not a PolicyIdDeclaration
    if (!(declaration instanceof PolicyIdDeclaration)) {
      return false;
    }
    PolicyIdDeclaration idDeclaration = (PolicyIdDeclaration)declaration;
    // A match needs both an equal anchor and an equal file URL, so the same id in two files never
    // matches.
    if (_anchor != null && _anchor.equals(idDeclaration.getAnchor())) {
      return idDeclaration.getFileUrl().equals(_url);        
    }
    return false;
  }

  /**
   * Returns the Declaration matching the anchor of this reference
   * 
   * @param context the dependency context - will only return a declaration
   * found in this context
   * @return the matching declaration, or null if none is found
   */
  public Declaration findDeclaration(DependencyContext context) {
    // Only a declaration in the referenced file's context can be found; null if that file is not
    // part of the dependency context.
    XmlContext xmlContext = context.getXmlContext(_url);
    if (xmlContext == null)
      return null;
    Declaration result = null;

    XmlModel model = xmlContext.getModel();
    try {
      // The read lock covers both the map and the DOM reads. finally releases it on every path,
      // including the early return inside the loop.
      model.acquireReadLock();

      TraversalData data = model.getTraversalData();
      Map<String, PolicyIdDeclaration> declarationMap =
        PolicyIdDeclaration.getDeclarationMap(data);
      if (isTopLevelReference()) {
        // A whole-file reference is looked up directly by file name; with no registered map the
        // result stays null.
        if (declarationMap != null) {
          result = declarationMap.get(_anchor);
        }
      } else {
        // need to find id whose namespace is http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd        
        String namespace = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd";
        // Only elements whose local name is "Policy", with or without a prefix, are scanned for an
        // Id attribute in the utility namespace.
        NodeList nl = model.getDocument().getElementsByTagNameNS("*", "Policy");

        for (int i = 0; i < nl.getLength(); i++) {
          Node n = nl.item(i);
          Node attr = n.getAttributes().getNamedItemNS(namespace, "Id");
          if (attr != null) {
            String id = attr.getNodeValue();
            if (attr != null && this._anchor.equals(id) ) {              
              // With no registered map the result stays null.
              if (declarationMap != null) {
                result = declarationMap.get(_anchor);
                return result;
              }
            }
          }
          
        }        
      }

    } finally {
      model.releaseReadLock();
    }
    // Null when no scanned element carries an Id equal to the anchor.
    return result;
  }

  /**
   * true if the reference points to the whole file
   * @return
   */
  private boolean isTopLevelReference() {
    // True when the anchor equals the file name, e.g. the reference "policies.xml" resolving to
    // policies.xml.
    return _anchor.equals(URLFileSystem.getFileName(_url)) ;
  }

  /**
   * Gets the display name of the definition
   * @param context the current model context
   * @return the display name
   */
  protected String getDisplayNameImpl(DependencyContext context) {
    return _anchor;
  }

  protected boolean supportsUpdateReference() {
     // Whole-file references are excluded from reference updates.
     return !isTopLevelReference();
  }

}
