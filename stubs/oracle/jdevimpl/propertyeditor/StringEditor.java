// Stand-in for the IDE's string property editor: the value is the text itself.
package oracle.jdevimpl.propertyeditor;

import java.beans.PropertyEditorSupport;

public class StringEditor extends PropertyEditorSupport
{
  @Override
  public String getAsText()
  {
    Object value = getValue();
    return value == null ? "" : value.toString();
  }

  @Override
  public void setAsText(String text)
  {
    setValue(text);
  }
}
