/*
 * List editor whose item cells edit through a combo box of part names supplied by a
 * PartPropertyEditor. It keeps a clone of the context passed to setContext and lends it to that
 * helper only while the combo's items are built.
 */
package oracle.jdevimpl.webservices.wsdl.property;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.table.TableCellEditor;

import oracle.bali.xml.gui.swing.inspector.editors.ListEditor;
import oracle.bali.xml.model.metadata.PropertyEditorContext;

public class PartsEditor extends ListEditor {
    protected TableCellEditor getListItemTableCellEditor() {
       // setContext must have been called first, because with a null context the helper's
       // setContext throws NullPointerException. Clearing right after the lookup means the helper
       // holds no context between calls.
       _partEditor.setContext(_context);
       JComboBox idList = new JComboBox(new DefaultComboBoxModel(_partEditor.getAttributeValueItems().toArray()));
       _partEditor.clearContext();
       // Editable, so the user can still type a name that is not in the list.
       idList.setEditable(true);
       return new DefaultCellEditor(idList);
    }

    @Override
    public void setContext(PropertyEditorContext context) {
        super.setContext(context);
        _context = context.clone();
    }

    @Override
    public void clearContext() {
        super.clearContext();
        _context = null;
    }


    private PropertyEditorContext _context;
    private PartPropertyEditor _partEditor = new PartPropertyEditor();
}
