/*
 * Japanese locale variant of PanelArb, with the same index constants and a parallel string array.
 * The texts are written as Unicode escapes in the same order as PanelArb, so an index constant
 * selects the matching message in either language. Any change to the order or count of entries
 * must be made here as well.
 */
package oracle.jdevimpl.webservices.wsdl.panel;

import oracle.ide.util.ArrayResourceBundle;

public final class PanelArb_ja extends ArrayResourceBundle
{
  /**
   * These indices must match the ones in PanelArb, because callers pass PanelArb's constants into
   * whichever variant is loaded.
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
   * The base bundle class reads its strings from this array, so each index picks the entry at that
   * position.
   */
  protected Object[] getContents()
  {
    return contents;
  }

  /**
   * Each escaped string sits at the index named in its comment. Label entries end with a
   * parenthesised &-letter, which marks the mnemonic. The BINDING_CREATION_FAILED entry begins
   * with the {0} placeholder, so the format argument still appears in this language.
   */
  private static final Object[] contents =
  {
    "\u65B0\u898FWSDL\u30A4\u30F3\u30DD\u30FC\u30C8", // NEW_IMPORT_TITLE
    "\u5834\u6240", // LOCATION
    "\u30CD\u30FC\u30E0\u30B9\u30DA\u30FC\u30B9", // NAMESPACE
    "WSDL\u306E\u5834\u6240\u3092\u9078\u629E", // PICK_WSDL
    "\u53C2\u7167", // BROWSE
    "\u30E1\u30C3\u30BB\u30FC\u30B8\u540D(&M)", // MESSAGE_NAME_TEXT
    "\u30E1\u30C3\u30BB\u30FC\u30B8\u306E\u4F5C\u6210", // NEW_MESSAGE_TITLE
    "\u30D1\u30FC\u30C8\u30FB\u30BF\u30A4\u30D7\u5024\u306F\u7A7A\u306B\u3067\u304D\u307E\u305B\u3093\u3002", // PART_TYPE_VALUE_EMPTY
    "\u30D1\u30FC\u30C8\u540D(&P)", // PART_NAME
    "\u53C2\u7167\u30BF\u30A4\u30D7(&R)", // REFERENCE_TYPE
    "\u53C2\u7167\u5024(&V)", // REFERENCE_VALUE
    "\u30D1\u30FC\u30C8\u306E\u4F5C\u6210", // NEW_PART_TITLE
    "\u30DD\u30FC\u30C8\u30FB\u30BF\u30A4\u30D7\u540D(&P)", // PORT_TYPE_NAME
    "\u30DD\u30FC\u30C8\u30FB\u30BF\u30A4\u30D7\u306E\u4F5C\u6210", // NEW_PORT_TYPE_TITLE
    "\u30B5\u30FC\u30D3\u30B9\u540D(&S)", // SERVICE_NAME
    "\u30B5\u30FC\u30D3\u30B9\u306E\u4F5C\u6210", // NEW_SERVICE_TITLE
    "MIME\u30D1\u30FC\u30C8\u540D(&M)", // MIME_PART_NAME
    "\u30D0\u30A4\u30F3\u30C7\u30A3\u30F3\u30B0\u306E\u4F5C\u6210", // NEW_BINDING_TITLE
    "\u30D0\u30A4\u30F3\u30C7\u30A3\u30F3\u30B0\u540D(&B)", // BINDING_NAME_LABEL
    "\u30DD\u30FC\u30C8\u30FB\u30BF\u30A4\u30D7(&P)", // PORT_TYPE_LABEL
    "\u30DD\u30FC\u30C8\u30FB\u30BF\u30A4\u30D7\u30FB\u30D0\u30A4\u30F3\u30C7\u30A3\u30F3\u30B0", // PORT_TYPE_BINDING
    "{0}\u30D0\u30A4\u30F3\u30C7\u30A3\u30F3\u30B0\u306E\u4F5C\u6210\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002\n\nWSDL\u30D5\u30A1\u30A4\u30EB\u3067\u3001\u3053\u306E\u5931\u6557\u306E\u539F\u56E0\u3068\u306A\u3063\u305F\u53EF\u80FD\u6027\u306E\u3042\u308B\u30A8\u30E9\u30FC\u306E\u6709\u7121\u3092\u78BA\u8A8D\u3057\u3066\u304F\u3060\u3055\u3044\u3002", // BINDING_CREATION_FAILED
  };
}
