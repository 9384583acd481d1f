/*
 * English locale variant of PanelArb that supplies the string array used when this bundle is
 * selected. Its index constants and entries repeat PanelArb's one for one. They must stay aligned
 * with PanelArb, because callers pass PanelArb's constants as positions into whichever variant is
 * loaded.
 */
package oracle.jdevimpl.webservices.wsdl.panel;

import oracle.ide.util.ArrayResourceBundle;

public final class PanelArb_en extends ArrayResourceBundle
{
  /**
   * These values duplicate PanelArb's. Lookups go through PanelArb's constants, so a number here
   * must match the same name there.
   */
  public static final int NEW_IMPORT_TITLE = 0;
  public static final int LOCATION = 1;
  public static final int NAMESPACE = 2;
  public static final int PICK_WSDL = 3;
  public static final int BROWSE = 4;
  public static final int MESSAGE_NAME_TEXT = 5;
  public static final int NEW_MESSAGE_TITLE = 6;
  public static final int PART_TYPE_VALUE_EMPTY = 7;
  public static final int PART_NAME = 8;
  public static final int REFERENCE_TYPE = 9;
  public static final int REFERENCE_VALUE = 10;
  public static final int NEW_PART_TITLE = 11;
  public static final int PORT_TYPE_NAME = 12;
  public static final int NEW_PORT_TYPE_TITLE = 13;
  public static final int SERVICE_NAME = 14;
  public static final int NEW_SERVICE_TITLE = 15;
  public static final int MIME_PART_NAME = 16;
  public static final int NEW_BINDING_TITLE = 17;
  public static final int BINDING_NAME_LABEL = 18;
  public static final int PORT_TYPE_LABEL = 19;
  public static final int PORT_TYPE_BINDING = 20;
  public static final int BINDING_CREATION_FAILED = 21;

  /**
   * The base bundle class obtains its strings from this array, so the array order defines what
   * each index returns.
   */
  protected Object[] getContents()
  {
    return contents;
  }

  /**
   * The entries match PanelArb's text and order. The BINDING_CREATION_FAILED pattern keeps its {0}
   * placeholder, so format calls fill it in the same way.
   */
  private static final Object[] contents =
  {
    "New WSDL Import", // NEW_IMPORT_TITLE
    "Location", // LOCATION
    "Namespace", // NAMESPACE
    "Pick WSDL Location", // PICK_WSDL
    "Browse", // BROWSE
    "&Message Name", // MESSAGE_NAME_TEXT
    "Create Message", // NEW_MESSAGE_TITLE
    "Part type value cannot be empty.", // PART_TYPE_VALUE_EMPTY
    "&Part Name", // PART_NAME
    "&Reference Type", // REFERENCE_TYPE
    "Reference &Value", // REFERENCE_VALUE
    "Create Part", // NEW_PART_TITLE
    "&Port Type Name", // PORT_TYPE_NAME
    "Create Port Type", // NEW_PORT_TYPE_TITLE
    "&Service Name", // SERVICE_NAME
    "Create Service", // NEW_SERVICE_TITLE
    "&Mime Part Name", // MIME_PART_NAME
    "Create Binding", // NEW_BINDING_TITLE
    "&Binding Name", // BINDING_NAME_LABEL
    "&Port Type", // PORT_TYPE_LABEL
    "Port Type Binding", // PORT_TYPE_BINDING
    "Failed to create {0} binding!\n\nCheck the WSDL file for any errors that might have caused this failure.", // BINDING_CREATION_FAILED
  };
}
