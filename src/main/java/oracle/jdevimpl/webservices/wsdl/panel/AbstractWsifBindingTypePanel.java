/*
 * Adds a format type map to a binding panel. The Map button loads the portType's type names by
 * running a typeMapping XQuery, then opens FormatTypeMapPanel over m_formatTypeMap, which holds
 * typeName to format type entries. updateFormatTypeMap later copies non-blank entries into the
 * formatType attributes of a generated binding node. setXQueryContext has to be called before the
 * button is pressed, and createComponents has to run before layoutComponents.
 */
package oracle.jdevimpl.webservices.wsdl.panel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.xml.namespace.QName;

import oracle.javatools.columnlayout.LayoutBuilder;
import oracle.jdevimpl.webservices.WebServicesArb;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.xqxp.datamodel.XMLSequence;
import oracle.xquery.PreparedXQuery;
import oracle.xquery.XQueryContext;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class AbstractWsifBindingTypePanel extends AbstractBindingTypePanel {

    /**
     * Set after the first load, so later Map presses reuse the existing map instead of reloading
     * it.
     */
    protected boolean m_typeNamesAvailable = false;
    /**
     * Keys are type names and values are the chosen format types; entries start as "".
     */
    protected TreeMap m_formatTypeMap = new TreeMap();
    /**
     * This class only passes it to the dialog.
     */
    protected Set<String> m_formatTypesList = new TreeSet<String>();
    protected XQueryContext m_xqueryContext = null; 
    
    public AbstractWsifBindingTypePanel() {
        
    }
    
    public AbstractWsifBindingTypePanel(String bindTypeName, XMLDocument wsdlDoc,
                                        XMLElement sourceElem, String wsdlPrefix,
                                        String elemName) {
        super(bindTypeName, wsdlDoc, sourceElem, wsdlPrefix, elemName);
    }

    protected abstract Component getComponent();
        
    public void createComponents() {
        super.createComponents();
        
        // The listener is added after super.createComponents because that is where the button is
        // created.
        m_typeMapButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                invokeFormatMapPanel();
            }    
        });

    }
    
    public void layoutComponents() {
        LayoutBuilder lb = new LayoutBuilder();
        // Row one holds the check box across 4 columns. Row two holds a 12-pixel indent, the name
        // label and field, a 5-pixel gap and the Map button.
        lb.add(m_bindCheckBox, LayoutBuilder.CONTROL_INSETS, 4, false, true);
        lb.nl();
        lb.addHGap(12);
        lb.add(m_bindingNameLabel, LayoutBuilder.LABEL_INSETS, 1, false, false);
        lb.add(m_bindingNameText, LayoutBuilder.CONTROL_INSETS, 1, false, true);
        lb.addHGap(5);
        lb.add(m_typeMapButton, LayoutBuilder.CONTROL_INSETS, 1, false, false);
        lb.nl();
        lb.addToPanel(this);
    }

    public void enableComponents(boolean enable) {
        // The base check box listener calls this override, so the Map button is enabled and
        // disabled together with the binding name fields.
        super.enableComponents(enable);
        m_typeMapButton.setEnabled(enable);
    }
    
    public void setXQueryContext(XQueryContext xqueryCxt) {
        m_xqueryContext = xqueryCxt;
    }
    
    public Node createTypeMappingNode(XQueryContext xqueryCxt) {
        Node typeMapping = null;
        // An unchecked binding gives null, which makes getFormatTypeNames return an empty list.
        if(!isBinding()) {
            return typeMapping;
        }
        
        try {
            // The query resource name comes from the message bundle, and only $this and $ptNode
            // are bound.
            String typeMappingResource = WebServicesArb.getString(1572);
            PreparedXQuery xquery = getPreparedXQuery(xqueryCxt, typeMappingResource);
            xquery.setNode(new QName("this"), m_wsdlDoc);
            xquery.setNode(new QName("ptNode"), m_sourceElement);
            XMLSequence xmlSequence = xquery.executeQuery();
            // Only the first item of the result is used.
            if(xmlSequence != null && xmlSequence.next()) {
                typeMapping = xmlSequence.getCurrentItem().getNode();
            }
        } catch (Exception e) { 
            // Any failure, including a query that could not be prepared, is printed and leaves the
            // result null.
            e.printStackTrace();
        }
        return typeMapping;
    }
    
    public List<String> getFormatTypeNames(XQueryContext xqueryCxt) {
        List<String> typeNames = new LinkedList<String>();
        Node typeMappingNode = createTypeMappingNode(xqueryCxt);
        if(typeMappingNode != null) {
            // Collects typeName attribute values in document order; children without one are
            // skipped.
            NodeList typeMaps = typeMappingNode.getChildNodes();
            for(int i = 0; i < typeMaps.getLength(); i++) {
                Node typeMap = typeMaps.item(i);
                if(typeMap != null) {
                    NamedNodeMap nnm = typeMap.getAttributes();
                    Node typeNameAttr = nnm.getNamedItem("typeName");
                    if(typeNameAttr != null) {
                        String typeName = typeNameAttr.getNodeValue();
                        typeNames.add(typeName);
                    }
                }
            }
        }
        return typeNames;
    }
    
    public void updateFormatTypeMap(Node bindingNode) {
        // Nothing is written until the map has been filled through the Map button.
        if(m_formatTypeMap == null || m_formatTypeMap.isEmpty()) {
            return;
        }
        try {
            String mappingXpath = "format:typeMapping";
            String mapXpath = "format:typeMap";
            // Children are matched by their prefixed tag names, and only the first typeMapping
            // child is searched.
            NodeList mappingNodes = ((XMLElement)
                           bindingNode).getChildrenByTagName(mappingXpath);
            if(mappingNodes != null  && mappingNodes.getLength() > 0) {
                Node typeMappingNode = mappingNodes.item(0);
                NodeList typeMaps = ((XMLElement)
                    typeMappingNode).getChildrenByTagName(mapXpath);
                for(int i = 0; i < typeMaps.getLength(); i++) {
                    Node typeMap = typeMaps.item(i);
                    if(typeMap != null) {
                        NamedNodeMap nnm = typeMap.getAttributes();
                        Node typeNameAttr = nnm.getNamedItem("typeName");
                        Node typeAttr = nnm.getNamedItem("formatType");
                        if(typeNameAttr != null) {
                            String typeName = typeNameAttr.getNodeValue();
                            String type = (String)m_formatTypeMap.get(typeName);
                            // Blank or missing entries leave formatType unchanged. For example,
                            // {"Order" -> " abc "} sets formatType="abc" on the typeMap whose
                            // typeName is "Order".
                            if(type != null && type.trim().length() > 0) {
                                // If formatType is absent, the resulting exception is caught below
                                // and the remaining typeMap elements are left unchanged.
                                typeAttr.setNodeValue(type.trim());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) { 
            e.printStackTrace();
        }
    }

    private void invokeFormatMapPanel() {
        if(!m_typeNamesAvailable) {
            // On the first press each type name is entered with an empty format type.
            List<String> typeList = getFormatTypeNames(m_xqueryContext);
            m_typeNamesAvailable = true;
            Iterator iter = typeList.iterator();
            while(iter.hasNext()) {
                m_formatTypeMap.put((String)iter.next(), "");
            }
        }
        // The same map instance is passed on every press; getComponent supplies the dialog's
        // parent.
        FormatTypeMapPanel.invokeAsDialog(this.getComponent(), null, m_formatTypesList, m_formatTypeMap);
    }
}
