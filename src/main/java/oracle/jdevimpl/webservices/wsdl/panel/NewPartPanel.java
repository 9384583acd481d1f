/*
 * Collects a WSDL message part's name, a reference kind and a referenced element or type name,
 * validates them, and builds the matching DOM element. initLayout creates the controls and stores
 * them in the three fields, so createNode and validateAttributesAgainstMetaData rely on it having
 * run first. Choosing a reference kind swaps the suggestion list in the editable combo between
 * schema elements and schema types read from the WSDL node. The chosen kind itself becomes the
 * name of the attribute written on the new part.
 */
package oracle.jdevimpl.webservices.wsdl.panel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import oracle.bali.share.nls.StringUtils;
import oracle.bali.xml.dom.util.DomUtils;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.gui.swing.util.UIUtils;
import oracle.bali.xml.metadata.XmlKey;
import oracle.jdevimpl.webservices.wsdl.Constants;
import oracle.jdevimpl.webservices.wsdl.WSDLModelUtils;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Panel for a new WSDL part - including the validity checking of the input
 * fields
 */
public class NewPartPanel extends AbstractNewPanel {

    /**
     * Editable combo holding the referenced element or type name; its model is replaced whenever
     * the reference kind changes.
     */
    JComboBox m_typesCombo = null;
    /**
     * Offers exactly "element" and "type"; the selected string is used verbatim as an attribute
     * name in createNode.
     */
    JComboBox m_refKind = null;
    JTextField m_partName = null;

    public NewPartPanel() {
        super();
    }

    public NewPartPanel(JDevXmlContext context) {
        super(context);
    }

    protected String getHelpTopicID() {
        return "f1_wsdl_edit_create_part_html";
    }

    /**
     * Builds a detached part element in the WSDL namespace carrying a name attribute and one
     * reference attribute; the argument node is not read.
     */
    protected Node createNode(Node node) {
        String partName = m_partName.getText();
        // The editor text is read instead of the selected item so a name typed into the editable
        // combo is used even when it is not in the list.
        String partType = (String)m_typesCombo.getEditor().getItem();
        Document ownerDocument = getContext().getModel().getDocument();

        // Only the reference value is trimmed, and a null editor item becomes empty; for example
        // kind "type" with text " xsd:int " yields type="xsd:int", while the part name is written
        // exactly as typed.
        partType = (partType == null ? "" : partType.trim());

        String ns = "http://schemas.xmlsoap.org/wsdl/"; //TODO: hardcode
        Node partNode = DomUtils.createNode(ownerDocument, ns, "part", null);

        Attr partNameAttribute =
                DomUtils.createAttributeNode(ownerDocument,
                                             QualifiedName.getQualifiedName(null,
                                                                            "name"));
        partNameAttribute.setValue(partName);
        DomUtils.addAttr((Element)partNode, partNameAttribute);

        // attribute name is the selected reference kind ("element" or "type")
        Attr partAttribute = DomUtils.createAttributeNode(ownerDocument,
                                                          QualifiedName.getQualifiedName(null,
                                                                                         (String)m_refKind.getSelectedItem()));
        partAttribute.setValue(partType);
        DomUtils.addAttr((Element)partNode, partAttribute);

        return partNode;
    }

    protected void validateRequiredAttributes(PropertyChangeEvent e) throws
                                                                    PropertyVetoException {
    }

    protected void validateUniqueAttributes(PropertyChangeEvent e) throws PropertyVetoException {
    }

    protected void validateAttributesAgainstMetaData(PropertyChangeEvent e) throws Exception {

        // The part name is checked against the metadata for the message part name attribute
        // through the base panel's validateKeys.
        XmlKey[] keys = {Constants.KEY_MESSAGE_PART_ATTRIBUTE_NAME};
        Object[] values = {m_partName.getText()};
        validateKeys(keys, values);

        // The reference value has no metadata key here, so it is checked directly: null, empty or
        // whitespace-only text vetoes with the localized empty-value message.
        String attrType = (String)m_typesCombo.getEditor().getItem();
        if (attrType == null || attrType.trim().length() <= 0)
            throw new PropertyVetoException(PanelArb.getString(PanelArb.PART_TYPE_VALUE_EMPTY), null);
    }

    protected void initLayout() {
        Container c = UIUtils.createLabelFieldContainer();
        setLayout(new BorderLayout(0, 5));
        add(BorderLayout.CENTER, c);

        String partNameText = PanelArb.getString(PanelArb.PART_NAME);
        JLabel partNameLabel =
            new JLabel(StringUtils.stripMnemonic(partNameText));
        partNameLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(partNameText));

        JComboBox refKind = new JComboBox();
            String refKindText = PanelArb.getString(PanelArb.REFERENCE_TYPE);
            refKind.addItem("element");
            refKind.addItem("type");
        // The listener is attached after both items are added, so it only reacts to later
        // selection changes, by which time initLayout has assigned m_refKind and m_typesCombo.
        refKind.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    String partRefKind = (String)m_refKind.getSelectedItem();
                    if ("element".equals(partRefKind)) {
                        m_typesCombo.setModel(new DefaultComboBoxModel(WSDLModelUtils.getElementsAsStringArray(getContext(),
                                                                                                               getWSDLNode())));
                    } else {
                        m_typesCombo.setModel(new DefaultComboBoxModel(WSDLModelUtils.getTypesAsStringArray(getContext(),
                                                                                                            getWSDLNode())));
                    }
                }
            });
        JLabel refKindLabel = new JLabel(StringUtils.stripMnemonic(refKindText));
        refKindLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(refKindText));

        String partTypeText = PanelArb.getString(PanelArb.REFERENCE_VALUE);
        JLabel partTypeLabel = new JLabel(StringUtils.stripMnemonic(partTypeText));
        partTypeLabel.setDisplayedMnemonic(StringUtils.getMnemonicKeyCode(partTypeText));

        // Starts with schema elements because "element", the first item added, is the initial
        // reference kind.
        JComboBox partsCombo = new JComboBox();
            partsCombo.setEditable(true);
            partsCombo.setModel(new DefaultComboBoxModel(WSDLModelUtils.getElementsAsStringArray(getContext(),
                                                                                                 getWSDLNode())));


            JTextField partNameField = new JTextField();
        partNameLabel.setLabelFor(partNameField);
        partTypeLabel.setLabelFor(partsCombo);
        c.add(partNameLabel);
        c.add(partNameField);
        c.add(refKindLabel);
        c.add(refKind);
        c.add(partTypeLabel);
        c.add(partsCombo);
        // Controls are published to the fields only after they are built and added, and the
        // listener and createNode read them from there.
        m_typesCombo = partsCombo;
        m_partName = partNameField;
        m_refKind = refKind;
    }

    protected String getDialogTitle() {
        return PanelArb.getString(PanelArb.NEW_PART_TITLE);
    }
}
