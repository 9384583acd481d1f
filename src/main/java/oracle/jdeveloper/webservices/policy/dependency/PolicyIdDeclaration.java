package oracle.jdeveloper.webservices.policy.dependency;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.bali.xml.gui.jdev.dependency.XmlIndexDeclaration;
import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.bali.xml.model.dependency.DependencyContext;
import oracle.bali.xml.model.traversal.MutableTraversalData;
import oracle.bali.xml.model.traversal.TraversalData;
import oracle.bali.xml.model.traversal.TraversalHandler;
import oracle.ide.net.URLFileSystem;

import org.w3c.dom.Node;

/**
 * Declares a policy anchor (an id, or a whole file under its file name) and, as a traversal
 * handler, registers itself in the file's shared anchor map.
 */
public class PolicyIdDeclaration extends XmlIndexDeclaration
    implements TraversalHandler {
  /**
   * '_topOfFile' to indicate that it is the beginning of the file
   */
  static  final String   TOP_OF_FILE         = "_topOfFile:";
  private URL            _fileUrl;
  
  /**
   * The anchor to which to navigate to when double clicked:
   * either the file name or the id
   */
  private String  _anchor ;

  public PolicyIdDeclaration(XmlContext xmlContext, Node node, int start,
                             int end) {
    super(xmlContext, node, start, end);
    // The file URL is what PolicyIdReference compares to decide whether a declaration lives in the
    // referenced file.
    this._fileUrl = xmlContext.getURL();
    // A node directly below the document declares the whole file and is
    // named after the file; otherwise the node value is the id.
    Node parentNode = node.getParentNode();
    if (parentNode != null &&
        parentNode.getNodeType() == Node.DOCUMENT_NODE) {
      // A root-level node stands for the whole file, so its anchor is the file name, which matches
      // a reference that names only the file.
      _anchor = URLFileSystem.getFileName(_fileUrl);     
    } else {           
      _anchor =   node.getNodeValue();
    }    
  }

  /**
   * maps to
   * oracle.bali.xml.model.dependency.Reference#getReferenceKey()
   */
  public String getReferenceKey() {
    return PolicyIdReference.POLICY_ID_REFERENCE;
  }

  public String getReferenceValue(DependencyContext context) {
    return _anchor;
  }

  protected String getDisplayNameImpl(DependencyContext context) {    
    return _anchor ;
  }

  public void setFileUrl(URL _fileUrl) {
    this._fileUrl = _fileUrl;
  }

  public URL getFileUrl() {
    return _fileUrl;
  }

  public void setAnchor(String _anchor) {
    this._anchor = _anchor;
  }

  public String getAnchor() {
    return _anchor;
  }

  /**
   * Returns a map of all declaration in the specified traversal data.
   * @param data
   * @return a Map of anchors to PolicyIdDeclaration Objects in this file.
   */
  static final Map<String, PolicyIdDeclaration> getDeclarationMap(TraversalData data) {
    // Null when no handler has stored a map in this traversal data yet, so callers must handle a
    // missing map.
    return (Map<String, PolicyIdDeclaration>)data.get(PolicyIdReference.POLICY_ID_REFERENCE);
  }

  /**
   * @param data
   * @return a Map of anchors to PolicyIdDeclaration Objects in this file.
   */
  private static final Map<String, PolicyIdDeclaration> getOrCreateDeclarationMap(MutableTraversalData data) {
    Map<String, PolicyIdDeclaration> map =
      (Map<String, PolicyIdDeclaration>)data.get(PolicyIdReference.POLICY_ID_REFERENCE);
    // Created on first use and stored back, so every declaration in the same traversal shares one
    // map.
    if (map == null) {
      map = new HashMap<String, PolicyIdDeclaration>();
      data.put(PolicyIdReference.POLICY_ID_REFERENCE, map);
    }
    return map;
  }

  @Override
  public void handleStartNode(XmlModel model, Node node,
                              MutableTraversalData data) {
    // Declarations without an anchor are never registered; a later declaration with an equal
    // anchor replaces the earlier entry.
    if (_anchor != null) {
      Map<String, PolicyIdDeclaration>  map = getOrCreateDeclarationMap(data);
        map.put(_anchor, this);      
      }
    }

  /**
   * Nothing to do here; registration happens only at the start of the node.
   */
  @Override
  public void handleEndNode(XmlModel model, Node node,
                            MutableTraversalData data) {
     
  }
}
