package oracle.jdevimpl.webservices.util;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Project;

/**
 * Utility method for working with XML model.
 */
public class XmlModelUtil {
    /**
     * Returns XmlModel;
     * @param proj Project
     * @param source XML sourceNode
     * @return XmlModel
     */
   public static XmlModel getModel(Project proj, XMLSourceNode source) {
        // Builds a fresh IDE context on each call and returns that context's model.
        JDevXmlContext xmlContext = getContext(proj, source);
        return xmlContext.getModel();
    }
    /**
    * Returns JDevXmlContext;
    * @param proj Project
    * @param source XML sourceNode
    * @return JDevXmlContext
    */
    public static JDevXmlContext getContext(Project proj, XMLSourceNode source) {
        // The context always uses the IDE's active workspace, whichever workspace proj belongs to,
        // and carries no view.
        Context ideContext =
            new Context(null, Ide.getActiveWorkspace(), proj, source);
        return XMLSourceNode.getXmlContext(ideContext);
    }
    
}
