/*
 * Creates and registers the web-service IDE actions, and publishes their numeric command ids in
 * public static fields for the rest of the add-in. createIdeActions first attaches the given
 * controller to a fixed set of existing command ids. It then builds each action through
 * createAction, which maps a command string to an id, attaches the controller, and sets the
 * localized label, the mnemonic and an optional icon. Every static id field holds 0 until
 * createIdeActions has run, so code that reads them must run after it.
 */
package oracle.jdevimpl.webservices;

import javax.swing.Action;
import javax.swing.Icon;

import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.javatools.icons.OracleIcons;

public class WebServicesActions {

  /**
   * Command name strings: createAction passes each one to Ide.findOrCreateCmdID, so the string
   * value identifies the command, not the field name; WS_GEN_WS_PROXY_CMD, for example, holds
   * "WS_GEN_WS_STUB_CMD".
   */
  private static final String WS_TEST_SERVICE = "WS_TEST_SERVICE";
  private static final String WS_FAST_CREATE_SERVICE = "WS_FAST_CREATE_SERVICE";
  private static final String WS_EDIT_WSDL_CMD = "WS_EDIT_WSDL_CMD";
  private static final String WS_EDIT_MAPPING_CMD = "WS_EDIT_MAPPING_CMD";

  private static final String WS_RESYNC_WS_FROM_SRC_CMD = "WS_RESYNC_WS_FROM_SRC_CMD";
  private static final String WS_RESYNC_WS_FROM_WSDL_CMD = "WS_RESYNC_WS_FROM_WSDL_CMD";
  private static final String CREATE_TEMP_WSDL_FROM_ANNOTATION_CMD = "CREATE_TEMP_WSDL_FROM_ANNOTATION_CMD";
  private static final String CREATE_CLIENT_FROM_ANNOTATION_CMD = "CREATE_CLIENT_FROM_ANNOTATION_CMD";
  private static final String WS_GEN_WS_PROXY_CMD = "WS_GEN_WS_STUB_CMD";
  private static final String PROXY_REGEN_WS_PROXY_CMD = "PROXY_REGEN_WS_STUB_CMD";
  private static final String WS_VALIDATE_WSDL_CMD = "WS_VALIDATE_WSDL_CMD";
  private static final String WS_ANALYZE_WSI_LOG = "WS_ANALYZE_WSI_LOG";
  private static final String WS_WSI_CHECK_WSDL = "WS_WSI_CHECK_WSDL";

  private static final String WS_PUBLISH_PACKAGE_CMD = "WS_PUBLISH_PACKAGE_CMD";
  private static final String WS_CLASS_WS_PROPERTIES_CMD = "WS_CLASS_WS_PROPERTIES_CMD";
  private static final String WS_WSDL_COPY_LOCAL = "WS_WSDL_COPY_LOCAL";
  private static final String WS_MIGRATE_TO_WLS_JAXRPC_CMD = "WS_MIGRATE_TO_WLS_JAXRPC_CMD";
  private static final String WS_MIGRATE_TO_WLS_JAXRPC_CLIENT_CMD = "WS_MIGRATE_TO_WLS_JAXRPC_CLIENT_CMD";

  private static final String CREATE_PUBLISHER_FROM_WEBSERVICE_CMD = "CREATE_PUBLISHER_FROM_WEBSERVICE_CMD";

  /**
   * Filled in by createIdeActions from getCommandId on each created action; as non-final statics
   * they keep the default 0 before that call and are overwritten each time it runs.
   */
  public static int CLASS_WS_PROPERTIES_CMD_ID;
  public static int FAST_CREATE_CMD_ID;
  public static int EDIT_WSDL_CMD_ID;
  public static int EDIT_MAPPING_FILE_CMD_ID;
  public static int RESYNC_WS_FROM_SRC_CMD_ID;
  public static int RESYNC_WS_FROM_WSDL_CMD_ID;
  public static int CREATE_TEMP_WSDL_FROM_ANNOTATION_CMD_ID;
  public static int CREATE_CLIENT_FROM_ANNOTATION_CMD_ID;
  public static int GEN_PROXY_CMD_ID;
  public static int REGEN_PROXY_CMD_ID;

  public static int PUBLISH_PACKAGE_CMD_ID;
  public static int VALIDATE_WSDL_CMD_ID;
  public static int ANALYZE_WSI_LOG_CMD_ID;
  public static int ANALYZE_WSDL_CMD_ID;
  public static int TEST_SERVICE_CMD_ID;
  public static int WSDL_COPY_LOCAL_ID;
  public static int MIGRATE_TO_WLS_JAXRPC_ID;
  public static int MIGRATE_TO_WLS_JAXRPC_CLIENT_ID;


  public static int CREATE_PUBLISHER_FROM_WEBSERVICE_CMD_ID;
  
  /**
   * Must run before any code reads the static id fields. Each call creates the actions again
   * through createAction and reassigns every id field.
   */
  public void createIdeActions(oracle.ide.controller.Controller controller) {

    // Adds the controller to actions already known under these numeric ids, separate from the
    // actions built below from command strings; the numbers are passed through unchanged.
    IdeAction.addController(20, controller);
    IdeAction.addController(47, controller);
    IdeAction.addController(51, controller);

    IdeAction.addController(56, controller);

    IdeAction.addController(12, controller);
    IdeAction.addController(14, controller);

    // Each createAction call passes a text key and a mnemonic key into WebServicesArb; here 17
    // selects the label and 18 the mnemonic. Only the command id is kept; the action object itself
    // is not stored by this class.
    CLASS_WS_PROPERTIES_CMD_ID = createAction(WS_CLASS_WS_PROPERTIES_CMD,
                                              17,
                                              18,
                                              controller).getCommandId();

    EDIT_WSDL_CMD_ID = createAction(WS_EDIT_WSDL_CMD,
                                    47,
                                    48,
                                    controller).getCommandId();

    EDIT_MAPPING_FILE_CMD_ID = createAction(WS_EDIT_MAPPING_CMD,
                                            51,
                                            52,
                                            controller).getCommandId();

    // The two resync actions are the only ones given an icon, so they use the five-argument
    // createAction overload.
    RESYNC_WS_FROM_SRC_CMD_ID = createAction(WS_RESYNC_WS_FROM_SRC_CMD,
        57,
        58,
        OracleIcons.getIcon("reference_to.png"),
        controller).getCommandId();

    RESYNC_WS_FROM_WSDL_CMD_ID = createAction(WS_RESYNC_WS_FROM_WSDL_CMD,
        59,
        60,
        OracleIcons.getIcon("reference_from.png"),
        controller).getCommandId();

    CREATE_TEMP_WSDL_FROM_ANNOTATION_CMD_ID =
        createAction(CREATE_TEMP_WSDL_FROM_ANNOTATION_CMD,
            61,
            62,
            controller).getCommandId();

    CREATE_CLIENT_FROM_ANNOTATION_CMD_ID =
        createAction(CREATE_CLIENT_FROM_ANNOTATION_CMD,
            63,
            64,
            controller).getCommandId();

    GEN_PROXY_CMD_ID = createAction(WS_GEN_WS_PROXY_CMD,
        67,
        68,
        controller).getCommandId();

    REGEN_PROXY_CMD_ID = createAction(PROXY_REGEN_WS_PROXY_CMD,
        69,
        70,
        controller).getCommandId();

    FAST_CREATE_CMD_ID = createAction(WS_FAST_CREATE_SERVICE,
        32,
        33, controller).getCommandId();

    VALIDATE_WSDL_CMD_ID = createAction(WS_VALIDATE_WSDL_CMD,
                                        103,
                                        105,
                                        controller).getCommandId();

    ANALYZE_WSI_LOG_CMD_ID = createAction(WS_ANALYZE_WSI_LOG,
        110,
        111,
        controller).getCommandId();

    ANALYZE_WSDL_CMD_ID = createAction(WS_WSI_CHECK_WSDL,
                                       290,
                                       291,
                                       controller).getCommandId();


    PUBLISH_PACKAGE_CMD_ID = createAction(WS_PUBLISH_PACKAGE_CMD,
        92,
        93,
        controller).getCommandId();


    TEST_SERVICE_CMD_ID = createAction(WS_TEST_SERVICE,
                                       1448,
                                       1449,
                                       controller).getCommandId();

    WSDL_COPY_LOCAL_ID = createAction(WS_WSDL_COPY_LOCAL,
                                      1452,
                                      1453,
                                      controller).getCommandId();

    MIGRATE_TO_WLS_JAXRPC_ID = createAction(WS_MIGRATE_TO_WLS_JAXRPC_CMD,
                                      1621,
                                      1622,
                                      controller).getCommandId();

    MIGRATE_TO_WLS_JAXRPC_CLIENT_ID = createAction(WS_MIGRATE_TO_WLS_JAXRPC_CLIENT_CMD,
                                      1625,
                                      1626,
                                      controller).getCommandId();

    //create client from web service
    CREATE_CLIENT_FROM_ANNOTATION_CMD_ID =
        createAction(CREATE_CLIENT_FROM_ANNOTATION_CMD,
                     63,
                     64,
                     controller).getCommandId();

    //create publisher from web service
    CREATE_PUBLISHER_FROM_WEBSERVICE_CMD_ID =
        createAction(CREATE_PUBLISHER_FROM_WEBSERVICE_CMD,
                     1673,
                     1674,
                     controller).getCommandId();


  }

  /**
   * Overload for actions without an icon: it passes null, which makes the full overload skip the
   * SMALL_ICON step.
   */
  private IdeAction createAction(String cmd, int textKey, int mnemonicKey,
                                 Controller controller) {
    return createAction(cmd, textKey, mnemonicKey, null, controller);
  }

  /**
   * Turns the command string into a numeric id with Ide.findOrCreateCmdID, passes that id, this
   * class's name and the label looked up by textKey to IdeAction.get, then adds the controller and
   * sets the mnemonic read from WebServicesArb by mnemonicKey.
   */
  private IdeAction createAction(String cmd, int textKey, int mnemonicKey,
                                 Icon icon, Controller controller) {

    IdeAction action =
      IdeAction.get(Ide.findOrCreateCmdID(cmd), getClass().toString(),
                    WebServicesArb.getString(textKey));
    action.addController(controller);

    // Swing reads the MNEMONIC_KEY value as the Integer key code of the mnemonic, which is why
    // getInteger is used rather than getString.
    action.putValue(
      Action.MNEMONIC_KEY, WebServicesArb.getInteger(mnemonicKey));
    // A null icon leaves SMALL_ICON unset by this method.
    if (icon != null) {
      action.putValue(
        Action.SMALL_ICON, icon);
    }
    return action;
  }
}
