package oracle.jdevimpl.webservices;

import oracle.ide.util.ArrayResourceBundle;
import java.awt.Image;
import javax.swing.Icon;
import oracle.javatools.util.BundleLoader;

/**
 * Integer message keys used to look up the web services resource strings.
 */
public final class WebServicesArb extends ArrayResourceBundle {

   /**
    * Every key in this class is a distinct int, and together they fill 301 to 610 with no gap, so
    * the next free key is 611. Keys are grouped by the screen or feature that uses them, not by
    * number. Before adding one, search the whole class for the number, because a repeated value
    * would make two names select the same string. Each value is a compile-time constant, so it is
    * copied into every class that refers to it when that class is compiled. Renumbering a key has
    * no effect on those classes until they are compiled again.
    */
   public static final int UNEXPECTED_ERROR                        = 465;
   public static final int CLOSING_CONNECTIONS                     = 609;
   
   ///////////////
   // Wizard
   public static final int WIZARD_PAGE1_LABEL                      = 352;
   public static final int EMBEDDED_PROXY_WIZARD_LABEL             = 353;
   public static final int FILTER_NAME                             = 354;
   
   public static final int CHOOSE_A_WS_URL_TEXT                    = 355;
   public static final int CHOOSE_A_SCHEMA_URL_TEXT                = 356;

   // ////////////////////////////////
   //    Error and Warning titles
    public static final int WSI_REPORT_ERROR_TITLE = 305;  // See also WSI_REPORT_ALREADY_EXISTS_TITLE
    public static final int CONNECTION_ERROR_TITLE = 480;
    public static final int DB_ERROR_TITLE = 483;
    public static final int ACTIVE_PROJECT_NOT_FOUND_TITLE = 582;
   // END Error and Warning titles

   // ////////////////////////////////
   // Tags/messages for feedback
   public static final int STATUS_LABEL = 319;
   /**
    * This key, 588, is unrelated to STATUS_LABEL's 319, so neither number can be worked out from
    * the other.
    */
   public static final int STATUS_LABEL_MNEM = 588;
    /**
     * Wherever a _SHORT key has a full-form partner, the short key is exactly one below it. Here
     * the pair is 602 and 603. The same holds for 324/325, 326/327, 328/329, 341/342, 376/377,
     * 405/406, 408/409, 420/421, 457/458, 466/467, 560/561, 562/563, 565/566, 589/590 and 591/592.
     * A new pair that keeps this layout stays consistent with the rest.
     */
    public static final int CANNOT_READ_FILE_SHORT = 602;  // See also CANNOT_READ_FILE
    public static final int CANNOT_READ_FILE = 603;
   // END Tags/messages for feedback

   // ///////////////////////////////
   // Tags/labels for UI controls
   public static final int BROWSE_BUTTON_TEXT = 344;
   public static final int BROWSE_BUTTON_2_TEXT = 497;
   public static final int BROWSE_BUTTON_ALT_3_TEXT = 585;
   public static final int BROWSE_ALT_BUTTON_TEXT = 345;

   public static final int BROWSE_TOOLTIP_TEXT = 346;
   public static final int UDDI_BUTTON_TEXT = 347;
   public static final int UDDI_TOOLTIP_TEXT = 348;
   public static final int WSDL_URL_FIELD_TEXT = 349;
   public static final int CLASS_URL_FIELD_TEXT = 350;
   public static final int EMBEDDED_WSDL_URL_FIELD_TEXT = 351;
   
   
    // Publish panel
   public static final int TARGET_NAMESPACE                        = 587;
   public static final int WSI_REPORT_LOCATION_INVALID             = 306; // See also WSI_REPORT_ALREADY_EXISTS
   public static final int WSI_CHOOSE_LOG_FILE                     = 586;
   // Jax/rpc specific
   public static final int SOAP_SERVLET_URL                        = 334;
   public static final int TNS_LABEL                               = 417;
    /**
     * Its full-form partner, TARGET_NAMESPACE_INVALID (563), is declared much further down.
     * TARGET_NAMESPACE (587) is a separate key with no numeric link to either.
     */
    public static final int TARGET_NAMESPACE_INVALID_SHORT  = 562; // See also TARGET_NAMESPACE_INVALID
   public static final int EJB_APP_NAME = 453;
   public static final int CHOOSE_EJB_APP_NAME=454;
   public static final int CHOOSE_DB_CONN = 474;
   public static final int CHOOSE_DB_PACK = 475;

   // END Publish panel

   // ///////////////////////////////////////
   // Tags/labels for SOAP connection panel
   public static final int TEST_SOAP_CONNECTION = 318;
   public static final int TESTING_CONNECTION = 320;
   public static final int CONN_TEST_SUCCESS = 321;
   public static final int CONN_TEST_FAILED = 322;
   public static final int UNABLE_TO_CONNECT = 323;
   public static final int CONN_TO_APACHE_2X_SERVER = 331;
   public static final int CONN_TO_ORACLE_IAS20_SERVER = 332;
   public static final int CONNECTION_NAME = 333;
   /**
    * This constant and PASSWORD below hold only integer keys for label text, not any user's
    * credentials.
    */
   public static final int USERNAME = 335;
   public static final int PASSWORD = 336;
   public static final int CONN_AUTHENTICATION_DESC = 317;
   public static final int ONLY_STATELESS_EJBS = 337;
   //END Tags/labels for SOAP connection panel

   // ///////////////////////
   //   Feedback messages
   public static final int ACTIVE_PROJECT_NOT_FOUND = 581;
   
    public static final int WSI_CANNOT_WRITE_REPORT_TO = 304;
   
   // END: Feedback messages

    public static final int EJB_WIZARD_PAGE2_LABEL                  = 390;
    public static final int JAXRPC_WIZARD_PAGE2_LABEL               = 391;
    public static final int WEB_SERVICE_URI                         = 383;
    public static final int JAVA_PACKAGE_NAME                       = 384;
    public static final int WSDL_FILE_LOCATION                      = 385;
    public static final int DD_FILE_LOCATION                        = 386;
    public static final int PUBLISH_WIZARD_PAGE1_LABEL              = 387;
    public static final int PUBLISH_WIZARD_PAGE2_LABEL              = 388;
    public static final int PUBLISH_WIZARD_PAGE2_LABEL_READ_ONLY    = 389;
    public static final int AVAILABLE_METHODS                       = 392;
    public static final int METHODS_IN_INTERFACE                    = 393;
    public static final int AVAILABLE_UNITS                         = 395;
    public static final int PUBLISH_WIZARD_PAGE3_LABEL              = 396;
    public static final int CLASS_MUST_BE_PUBLIC                    = 400;
    public static final int CLASS_CONTAINS_SYNTAX_ERRORS            = 401;
    public static final int INVALID_URL_NO_PROTOCOL                = 402;
    public static final int INVALID_URL_SHORT                       = 403;
    public static final int NO_URI_SPECIFIED                        = 404;
    public static final int INVALID_URI_SHORT                       = 405;
    public static final int INVALID_URI                             = 406;
    public static final int INVALID_URI_JAVA                        = 407;
    public static final int NO_PACKAGE_SPECIFIED                    = 410;
    public static final int NO_METHODS_SELECTED                     = 412;
    public static final int NO_PROGRAM_UNITS_SELECTED               = 413;
    public static final int ENTER_SOAP_SERVLET_URL                  = 414;
    public static final int USING_PROXY_SERVER                      = 338;
    public static final int NOT_USING_PROXY_SERVER                  = 339;
    public static final int IMPORT_WSDL_URL                         = 360;
    public static final int PROXY_USES_COPIED_WSDL_URL              = 361;
    public static final int REFRESH_COPIED_WSDL                     = 362;
    public static final int WEB_SERVER_PORT_NO                      = 469;
    public static final int METHOD_RETURN_VALUE                     = 601;
    public static final int PARAMETER_POSITION                      = 499;
    public static final int NO_TIMEOUT_SPECIFIED_SHORT              = 408;
    public static final int NO_TIMEOUT_SPECIFIED                    = 409;
    public static final int CANT_PUBLISH_INTERFACES                 = 503;
    public static final int NO_PUBLISHABLE_METHODS_ON_CLASS         = 506;
    public static final int COULDNT_FIND_CLASS                      = 398;
    public static final int NO_SERVICE_INTERFACES                   = 501;
    public static final int CHOOSE_SERVICE_INTERFACE                = 500;
    public static final int NO_SERVICE_INTERFACE_SPECIFIED          = 579;
    public static final int COMPILATION_ERROR                       = 502;
    public static final int COULDNT_FIND_SERVICE_INTERFACE          = 399;
    public static final int SELECT_SEI_HINT_TEXT                    = 517;
    public static final int EDIT_SEI_HINT_TEXT                      = 518;
    public static final int NO_METHODS_ON_CLASS                     = 504;
    public static final int NO_METHODS_ON_SERVICE_INTERFACE         = 505;
    public static final int WSI_REPORT_PAGE_XML_LOCATION            = 301;
    public static final int WSI_REPORT_PAGE_HTML_LOCATION           = 302;
    public static final int WSI_SELECT_REPORT_LOCATION              = 303;
    public static final int WSI_XML_REPORT_LOCATION_MISSING         = 307;
    public static final int WSI_HTML_REPORT_LOCATION_MISSING        = 308;
    public static final int WSI_REPORT_ALREADY_EXISTS               = 309;
    public static final int WSI_REPORT_ALREADY_EXISTS_TITLE         = 310;
    public static final int CLASS_DOESNT_IMPLEMENT_ALL_METHODS      = 580;
    public static final int CLASS_MUST_BE_IN_PACKAGE                = 604;
    public static final int SERVICE_INTERFACE_MUST_BE_IN_PACKAGE    = 605;

    public static final int SP_PUBLISH_WIZARD_PAGE2_LABEL           = 394;
    /**
     * The two SP_PUBLISH_WIZARD_PAGE2 keys are 394 and 598, far apart. Code cannot reach the
     * no-methods variant by offsetting the first.
     */
    public static final int SP_PUBLISH_WIZARD_PAGE2_NO_METHODS_LABEL = 598;


    public static final int TIMEOUT                                 = 472;
    public static final int OPTIONS                                 = 447;


   public static final int WEB_SERVICE_CLASS                       = 382;


   public static final int JAVA_PROGRESS_GENERATING                = 568;
   public static final int JAVA_PROGRESS_COMPILING                 = 569;
   public static final int JAVA_PROGRESS_ASSEMBLING                = 570;
   public static final int UNDEFINED                               = 444;

   //////////////////////////////////////////////
   // SOAP Servlet Connection wizard
   public static final int SOAP_CONN_WIZARD_STEP_1_3 = 311;
   /**
    * The three SOAP connection wizard step keys take the consecutive values 311, 312 and 313.
    */
   public static final int SOAP_CONN_WIZARD_STEP_2_3 = 312;
   public static final int SOAP_CONN_WIZARD_STEP_3_3 = 313;
   public static final int DEFAULT_SOAP_CONN = 314;
   // END SOAP Servlet Connection wizard

   //////////////////////////////////////////////
   // SOAP Connection panel
   public static final int CONN_PAGE1_DESC = 315;
   public static final int CONN_WIZ_PAGE2_LABEL = 316;

   public static final int ENTER_SOAP_DETAILS_SHORT = 324;
   public static final int ENTER_SOAP_DETAILS = 325;
   public static final int PLEASE_USE_HTTP_SHORT = 326;
   public static final int PLEASE_USE_HTTP = 327;
   public static final int CONN_NAME_EXISTS_SHORT = 328;
   public static final int CONN_NAME_EXISTS = 329;
   public static final int CONN_WITH_SAME_URL_EXISTS = 330;
   // END SOAP Connection panel

   //////////////////////////////////////////////
   // WSDL dialog
   public static final int COULDNT_LOCATE_URL = 340;
   public static final int NOT_VALID_XML_SHORT = 341;
   public static final int NOT_VALID_XML = 342;
   public static final int UNKNOWN_WSDL_ERROR = 343;
   // END WSDL dialog


   // ////////////////////////////////////
   // Wizard strings
   public static final int SERVICE_NAME_LABEL = 357;
   public static final int SERVICE_PACKAGE_LABEL = 358;
   public static final int SERVICE_CLASS_LABEL = 359;
   public static final int GENERATION_OPTIONS = 363;
   public static final int GENERATE_STUBS = 364;
   public static final int GENERATE_SKELS = 365;
   public static final int NO_STUB_OR_SKEL = 366;
    public static final int PACK_NAME_INVALID = 367;
   public static final int STUBS = 368;
   public static final int SKELETONS = 369;
   public static final int GENERATE_MAIN_METHOD = 370;
   public static final int CLASSES_ALREADY_EXIST = 371;
    public static final int NO_SERVICES_FOUND = 372;
   public static final int NO_METHODS_FOUND = 373;
   public static final int DEFAULT_PACKAGE = 374;
   public static final int CLIENT_PREFIX = 375;
   public static final int READ_ONLY_FILES_SHORT = 376;
   public static final int READ_ONLY_FILES = 377;
   public static final int READ_ONLY_FILE = 378;
   public static final int XML_SCHEMA_TYPES_NOT_RECOGNISED = 379;
   public static final int SDO_SCHEMA_LOCATION_LABEL = 381;
    public static final int INVALID_CLASS_NAME                      = 397;
    public static final int ILLEGAL_PACKAGE_NAME                    = 411;
    public static final int VALIDATION_FAILED_SHORT                 = 511;
   // END Wizard strings

    // ////////////////////////////////////////////
    // XML Type Mapping table
    public static final int LONG_FORM_QNAME                   = 380;
    public static final int TYPE_MAPPINGS_TITLE               = 418;
    // END XML Type Mapping table

   // ///////////////////////////////////
   // Tooltip tags
   public static final int NEW_BUTTON_TEXT = 415;
   public static final int NEW_TOOLTIP_TEXT = 416;
   // END Tooltip tags

    public static final int INVOKE_STATICALLY                       = 419;
    public static final int NOT_ALL_METHODS_STATIC_SHORT            = 420;
    public static final int NOT_ALL_METHODS_STATIC                  = 421;
    public static final int SHOW_SUPERCLASS_METHS                   = 422;
    public static final int SCOPE                                   = 423;
    public static final int REQUEST                                 = 424;
    public static final int SESSION                                 = 425;
    public static final int APPLICATION                             = 426;
    public static final int TYPE_MAPPINGS                           = 427;
    public static final int WHY_NOT_TITLE                           = 428;
    public static final int WHY_NOT                                 = 429;
    public static final int SELECT_ALL                              = 430;
    public static final int DESELECT_ALL                            = 431;
    public static final int ORACLE_J2EE_WS                          = 432;
    public static final int JAX_RPC_WS                              = 433;
    public static final int SAVE_AS                                 = 434;
    public static final int JAVA_TYPE                               = 435;
    public static final int XML_SCHEMA_TYPE                         = 436;
    public static final int SERIALIZATION_SCHEME                    = 437;
    public static final int SERIALIZER                              = 438;
    public static final int DESERIALIZER                            = 439;
    public static final int USE_BUILT_IN                            = 440;
    public static final int USE_CUSTOM                              = 441;
    public static final int PRE_DEFINED                             = 442;
    public static final int USER_DEFINED                            = 443;

    public static final int CANT_PUBLISH_THIS                       = 445;

    public static final int WSDL_URL_MALFORMED                      = 448;
    public static final int DD_URL_MALFORMED                        = 449;
    public static final int INVALID_WEB_XML                         = 450;
    public static final int WSDL_NOT_DEFAULT_EXT                    = 451;
    public static final int DD_NOT_DEFAULT_EXT                      = 452;
    public static final int GENERATE_HTTP_AUTH_CODE                 = 455;
    public static final int GENERATE_PROXY_AUTH_CODE                = 456;
    public static final int TEMPURI_ORG_USED_SHORT                  = 457;
    public static final int TEMPURI_ORG_USED                        = 458;
    public static final int WEB_SERVICE_ALREADY_EXISTS              = 459;

    public static final int STATELESS                               = 470;
    public static final int STATEFUL                                = 471;

    /**
     * The two SP publish step keys are 476 and 479, not adjacent. SP_PUBLISH_WIZARD_PAGE1_LABEL
     * and SP_EDIT_WIZARD_PAGE1_LABEL take 477 and 478 between them.
     */
    public static final int SP_PUBLISH_WIZARD_STEP_2_4              = 476;
    public static final int SP_PUBLISH_WIZARD_PAGE1_LABEL           = 477;
    public static final int SP_EDIT_WIZARD_PAGE1_LABEL              = 478;
    public static final int SP_PUBLISH_WIZARD_STEP_3_4              = 479;

    public static final int DB_WEBSERVICE_GROUP_NAME                = 583;
    public static final int DB_WEBSERVICE_GROUP_DESCRIPTION         = 584;

    public static final int NO_CONNECTION_SUPPLIED                  = 482;
    public static final int PU_QUERY_ERROR                          = 484;
    public static final int DB_ACCESS_ERROR                         = 485;
    public static final int PKG_ACCESS_ERROR                        = 486;
    public static final int PKG_DOESNT_EXIST                        = 487;
    public static final int NO_PACKAGE_CHOSEN                       = 488;
    public static final int PACKAGE_INVALID                         = 489;
    public static final int PLSQL_TYPES_DONT_MAP                    = 490;
    public static final int SERVICE_NAME_ALREADY_USED               = 496;
    public static final int DEFAULT_SERVICE_NAME                    = 498;
    public static final int ILLEGAL_PLSQL_SERVICE_NAME              = 599;


    public static final int DEPLOYMENT_PLATFORM                     = 446;


    public static final int INVALID_METHOD_NAME                     = 507;
    public static final int INVALID_PARAMETER_NAME                  = 508;
    public static final int INVALID_PARAMETER_TYPE                  = 509;
    public static final int INVALID_RETURN_TYPE                     = 510;
    public static final int JAX_RPC_NOT_INSTALLED                   = 512;
    public static final int JAX_RPC_LIBS_MISSING                    = 513;
    public static final int METHOD_CANNOT_BE_DESELECTED             = 514;
    public static final int METHOD_CANNOT_BE_SELECTED               = 515;

    public static final int WS_NO_PORT_TYPE_SELECTED                = 516;
    public static final int CANNOT_FIND_ORIGINAL_WSDL               = 519;
    public static final int JMS_PUBLISH_WIZARD_TITLE_CREATE         = 520;
    public static final int JMS_PUBLISH_WIZARD_TITLE_EDIT           = 521;
    public static final int JMS_PUBLISH_WELC_TITLE                  = 522;
    public static final int JMS_PUBLISH_WELC_DESC                   = 523;
    /**
     * The JMS publish step keys take the consecutive values 524, 525 and 526. They sit inside the
     * 520–535 run of JMS wizard keys.
     */
    public static final int JMS_PUBLISH_WIZARD_STEP_2_5             = 524;
    public static final int JMS_PUBLISH_WIZARD_STEP_3_5             = 525;
    public static final int JMS_PUBLISH_WIZARD_STEP_4_5             = 526;
    public static final int JMS_PUBLISH_WIZARD_PAGE1_LABEL          = 527;
    public static final int JMS_EDIT_WIZARD_PAGE1_LABEL             = 528;
    public static final int JMS_PUBLISH_WIZARD_PAGE2_LABEL          = 529;
    public static final int JMS_PUBLISH_WIZARD_PAGE3_LABEL          = 530;
    public static final int JMS_PUBLISH_FINISH_TITLE                = 531;
    public static final int JMS_OPERATIONS_AVAILABLE                = 532;
    public static final int JMS_OPERATION_SEND                      = 533;
    public static final int JMS_OPERATION_RECEIVE                   = 534;
    public static final int JMS_OPERATION_BOTH                      = 535;
    public static final int DATA_CONTROL_PROXY_PREFIX               = 606;
    public static final int METHOD_RESULTS_RETURNED_IN_LIST         = 607;
    /**
     * This key, 608, is followed by 609 (CLOSING_CONNECTIONS, declared at the top of the class)
     * and 610 on the next line. Those three are the highest keys in use.
     */
    public static final int CANT_INVOKE_WIZARD                      = 608;
    public static final int JAXRPC_JAVA_PUBLISH_WIZARD_TITLE_CREATE = 610;
    public static final int SERVICE_HAS_SEND_OPERATION              = 536;
    public static final int CONNECTION_FACTORY                      = 537;
    public static final int DESTINATION                             = 538;
    public static final int DESTINATION_TYPE                        = 539;
    public static final int JMS_PRIORITY                            = 540;
    public static final int JMS_DELIVERY_MODE                       = 541;
    public static final int JMS_EXPIRATION                          = 542;
    public static final int JMS_TYPE                                = 543;
    public static final int SERVICE_HAS_RECEIVE_OPERATION           = 544;
    public static final int TYPE_TOPIC                              = 545;
    public static final int TYPE_QUEUE                              = 546;
    public static final int DEFAULT_VALUE                           = 547;
    public static final int DELIVERY_PERSISTENT                     = 548;
    public static final int DELIVERY_NONPERSISTENT                  = 549;

    public static final int NO_OPERATIONS_CHOSEN                    = 550;
    public static final int NO_CONNECTION_FACTORY_SPECIFIED         = 551;
    public static final int NO_DESTINATION_SPECIFIED                = 552;
    public static final int SEND_AND_REPLY_DESTINATION_THE_SAME     = 553;

    public static final int WSDL_DOCUMENT_DESCRIPTION               = 554;
    public static final int WSDL_DOCUMENT_NAME                      = 555;
    public static final int WSDL_DOCUMENT_DIRECTORY                 = 556;
    public static final int CHOOSE_DIRECTORY                        = 557;
    public static final int DOCUMENT_NAME_FIELD_LEFT_EMPTY          = 558;
    public static final int DIRECTORY_FIELD_LEFT_EMPTY              = 559;
    public static final int TARGET_NAMESPACE_LEFT_EMPTY_SHORT       = 560; // See also TARGET_NAMESPACE_LEFT_EMPTY
    public static final int TARGET_NAMESPACE_LEFT_EMPTY             = 561;
    public static final int TARGET_NAMESPACE_INVALID                = 563;
    public static final int WSDL_LOC_INVALID                        = 564;
    public static final int WSDL_ALREADY_EXISTS_SHORT               = 565;
    public static final int WSDL_ALREADY_EXISTS                     = 566;

    public static final int JAVA_PROGRESS_BAR_TITLE                 = 567;
    
    public static final int PLSQL_PROGRESS_BAR_TITLE                = 571;
    public static final int PLSQL_PROGRESS_GENERATING               = 572;
    public static final int PLSQL_PROGRESS_WRAPPERS                 = 573;
    public static final int PLSQL_PROGRESS_WSDL                     = 574;
    public static final int PLSQL_PROGRESS_WEB_XML                  = 575;
    public static final int PLSQL_PROGRESS_WAR                      = 576;

    public static final int WEBSERVICE_GROUP_DESCRIPTION            = 578;

    public static final int METHOD_SELECTION_CHANGES_AFFECT_OTHER_SERVICES_SHORT = 589;
    public static final int METHOD_SELECTION_CHANGES_AFFECT_OTHER_SERVICES       = 590;
    public static final int METHOD_TAGGING_CHANGES_AFFECT_OTHER_SERVICES_SHORT   = 591;
    public static final int METHOD_TAGGING_CHANGES_AFFECT_OTHER_SERVICES         = 592;
    public static final int NO_TAGGED_METHODS_PUBLISHABLE           = 593;
    public static final int APACHE_DEPLOYMENT_DESCRIPTOR            = 594;
    public static final int WSDL_DOCUMENT                           = 595;
    public static final int WEB_SERVICE_CONTAINER                   = 596;
    public static final int NO_VALID_PACKAGE_FOR_PROXY_CLASS        = 597;
    public static final int PARAMETERS_PASSED_AS_ATTACHMENTS        = 600;

   public static final int CONNECTION_ERROR_BODY                   = 481;
   public static final int FILES_ALREADY_EXIST_SHORT               = 460;
   public static final int DD_ALREADY_USED                         = 461;
   public static final int DD_WSDL_ALREADY_USED                    = 462;
   public static final int WSDL_ALREADY_USED                       = 463;
   public static final int OVERWRITE_EXISTING_WSDL                 = 464;
   public static final int NO_EJB_APP_FOUND_SHORT                  = 466;
   public static final int NO_EJB_APP_FOUND                        = 467;
   public static final int CHOOSE_APP_SERVER                       = 468;
   /**
    * The initializer on the following line belongs to this declaration, so its key is 494. The
    * same applies to the two wrapped declarations below (495 and 493).
    */
   public static final int PROGRAM_UNIT_REF_CURSOR_PARAMETER_UNSUPPORTED
                                                                   = 494;
   public static final int PROGRAM_UNIT_REF_CURSOR_J2EE_1_3_UNSUPPORTED
                                                                   = 495;
   public static final int WEBSERVICE_GROUP_NAME                   = 577;
   public static final int CHOOSE_TARGET_PROJECT                   = 473;
   public static final int PROGRAM_UNIT_PARAMETER_NAME_IS_JAVA_RESERVED
                                                                   = 493;

   public static final int IN_BFILES_NOT_ALLOWED                   = 491;
   public static final int OUT_XMLTYPE_NOT_ALLOWED                 = 492;

  private static final ArrayResourceBundle resources = (ArrayResourceBundle)BundleLoader.getBundle(WebServicesArb.class.getName(), WebServicesArb.class.getClassLoader());

  // Resource values, looked up by their position in this array.
  private static final Object[] contents = {"/oracle/jdevimpl/icons/images/j2ee/webServiceWizard.png",
      "/oracle/jdevimpl/icons/images/j2ee/WebServiceProxyIcon.gif",
      "/oracle/jdevimpl/icons/images/j2ee/webServiceIcon.png",
      "/oracle/jdevimpl/icons/images/j2ee/webServiceIcon.png",
      "/oracle/jdevimpl/icons/images/j2ee/webServiceIcon.png",
      "/oracle/jdevimpl/icons/images/j2ee/webMethodIcon.png",
      "/oracle/jdevimpl/icons/images/j2ee/wsdlDefinition.png",
      "/oracle/jdevimpl/icons/images/j2ee/WebServiceDescriptor.gif",
      "/oracle/jdevimpl/icons/images/j2ee/SOAPConnWizard.gif",
      "/oracle/jdevimpl/icons/images/j2ee/soapServer.png",
      "/oracle/jdevimpl/icons/images/j2ee/SOAPConnectionApache.gif",
      "/oracle/jdevimpl/icons/images/j2ee/soapConnectioniAS20.png",
      "/oracle/jdevimpl/icons/images/j2ee/PLSQLProcedureIcon.gif",
      "/oracle/jdevimpl/icons/images/j2ee/PLSQLFunctionIcon.gif", "Web Services", "PL/SQL Web Services",
      "Warning", "Web Service Properties...", "P", "Generate Web Service Stub/Skeleton",
      "Embedded OC4J Web Service Stub Wizard", "Create Java J2EE 1.3 Web Service",
      "Edit Java J2EE 1.3 Web Service", "Create PL/SQL J2EE 1.3 Web Service", "Edit PL/SQL J2EE 1.3 Web Service",
      "Create SOAP Server Connection", "Edit SOAP Server Connection",
      "You must enter class names for stub and skeleton generation.",
      "No stubs or skeletons were selected for generation.", "No stubs were selected for generation.",
      "No skeletons were selected for generation.",
      "The combination of methods and classes you have chosen to generate would result in some classes having multiple methods with identical signatures.",
      "Create Web Service...", "e", "Select Web Service Description", "Select Stubs/Skeletons to Generate",
      "Class", "Methods", "Endpoint", "Service Endpoint Interface", "Class Contains Errors",
      "You have chosen to generate a web service stub or skeleton to a class that contains parse errors. Generation cannot take place until these errors are corrected.",
      "Regenerating this web service stub or skeleton will overwrite any changes which you have made to the code. Do you wish to continue?",
      "New SOAP Server Connection...", "C", "Edit...", "E", "Go to WSDL", "W", "Go to SOAP Deployment Descriptor",
      "P", "Go to JSR-109 Mapping File", "M", "Delete Web Service", "L", "Regenerate Web Service", "N",
      "Regenerate Web Service from Source", "G", "Regenerate Web Service from WSDL", "L",
      "Show WSDL for Web Service Annotations", "S", "Create Client for Web Service Annotations", "C",
      "Delete Connection", "D", "Generate Web Service Proxy...", "X", "Regenerate Web Service Proxy", "X",
      "Refresh Connection", "R", "Unregister", "U", "Unregister Web Service?",
      "Are you sure that you want to unregister: ", "Service already exists",
      "A service with this URN already exists on this SOAP server. Do you want to unregister it and continue with registration?",
      "Delete Connection?", "Are you sure you want to delete connection \"{0}\"?",
      "New SOAP Server Connection...", "S", "Could not find WebServiceModel for ID: ",
      "Could not find WebServiceModel for class: ", "Could not find WebServiceModel for web service: ",
      "Delete Web Service?",
      "Do you wish to delete the web service {0}, and remove the relevant deployment descriptor entries?",
      "&About to delete the web service files below and remove the relevant web.xml entries.", "Delete Proxy?",
      "Do you wish to delete the proxy {0}?", "&About to delete the proxy files below.",
      "Publish as Web Service...", "W", "No Projects Open",
      "A project must be opened before Java code can be created from this WSDL document.",
      "You can only publish a PL/SQL package as a web service if a project has been opened in JDeveloper first.",
      "No Project Selected",
      "Before publishing a PL/SQL package as a web service, you must select a target project to add the service to.",
      "No Workspaces Defined",
      "Before publishing a PL/SQL package as a web service, you must create a workspace to add the service to.",
      "Model is read only - this method cannot be executed", "Model is not being edited", "Validate WSDL",
      "WSDL Validation Errors", "V", "Validating WSDL...\n", "Validating {0}\n", "Validate WSDL: 0 errors.\n",
      "Validate WSDL: has errors.\n", "Analyze WS-I Log File...", "Z", "WS-I Analyze Web Service Wizard",
      "Choose Test Assertion Documents", "Choose a WS-I Report Stylesheet", "WS-I Logger Settings",
      "Advanced Settings", "V", "&Specify Test Assertions Document:", "O&verride Default WS-I Report Stylesheet:",
      "Use Specific Configuration File", "Analyzer Configuration File:", "WS-I Home Not Set",
      "No directory has been set for the WS-I Analyzer Home in the preferences. Set this to the path of your WS-I tools reference implementation e.g. d:\\wsi-tools-1.0 or /home/username/wsi-tools-1.0",
      "Invalid WS-I Home Directory",
      "A invalid value has been specified for the WS-I Analyzer Home. Set this to the path of your WS-I tools reference implementation e.g. d:\\wsi-tools-1.0 or /home/username/wsi-tools-1.0",
      "A location for the test assertions document must be specified.",
      "An alternative WS-I report stylesheet is selected, but no location is specified.", "WS-I Analyzer Error",
      "An error occurred while writing the temporary WS-I analyzer configuration file.",
      "An error occurred while writing the temporary script required to run the WS-I analyzer.",
      "WS-I Analyzer failed with error code {0}. Analyzer output can be seen in the Web Service Log. The final few lines were:\n\n{1}",
      "Desupported Web Service Type",
      "This node represents a J2EE 1.3 or Oracle SOAP web service. Development of these types of service is no longer supported.",
      "Web Service creation could not continue because at least one unresolvable annotation has been detected in the chosen Java class: {0}.\n\nPlease resolve this and try again.",
      "Could not connect to the wsdl file at location {0}.\n\nThis file does not appear to exist.",
      "Connection Refused", "This operation is not available from the current context.", "Feature Unavailable",
      "This feature requires the project to be configured for Web Services.\n\nPlease repeat the operation and choose a Web Service configuration from the provided dialog.",
      "Project Not Configured for Web Services", "Web Services Deployment Profile Settings",
      "&Deploy to JAR file...", "Register With", "E", "&Preview...", "&Settings...", "Update Web Service",
      "Update Web Service Proxy", "SOAP Server", "Unregistering service: ", "Unregistering from SOAP Server: ",
      "Unregistration complete.", "Unregistration failed.", "Registering service: ",
      "Registering with SOAP Server: ", "Using deployment descriptor: ", "Unable to parse deployment descriptor.",
      "Registration failed.", "Registration complete.", "Connection Error",
      "An exception occurred whilst contacting the SOAP server. Use the Test Connection button in the SOAP Server Connection Wizard to verify that the SOAP server servlet URL points to a valid SOAP server endpoint.",
      "SOAP Connections", "Sources", "{0} Web service {1} has been started on the embedded server",
      "Generating Java Stubs...", "Generating Java Skeletons...", "Target Class: ", "WSDL URL: ",
      "Service method {0} has been renamed to {1} in the stub to avoid a name clash with a method of the same name in java.lang.Object.",
      "Generating RPC Style Method: ", "Generating Document Style Method: ",
      "Generating \"Wrapped\" Document Style Method: ", "Class {0} contains parse errors. Skipping.",
      "Class already exists. Removing...", "Generation complete.", "Generation aborted.", "Validation Error",
      "Generation Error", "Proxy Generation Error", "Proxy Generation has failed with the error below:",
      "Generated by the Oracle JDeveloper Web Services Stub/Skeleton Generator.",
      "Generated by the Oracle JDeveloper Web Services WSDL Generator",
      "Generated by the Oracle JDeveloper Web Services Interface Generator",
      "Generated by the Oracle JDeveloper Web Services Deployment Descriptor Generator",
      "Generated by the Oracle JDeveloper Web Services Java Generator", "Stub", "Embedded", "Skeleton",
      "Could not resolve type: ", "Generated Deployment Descriptor: {0}", "Oracle Application Server SOAP Server",
      "This Deployment Descriptor file is for use with the Oracle Application Server SOAP Server",
      "Generated WSDL document: ",
      "Warning: No endpoint URL was found. The stub cannot execute without a valid endpoint.", "Date Created:",
      "XML Schema version not supported.", "There was an error whilst processing the following WSDL imports:",
      "Note: One or more of the types described by the WSDL document was not understood. Refer to the help for a list of supported types.\nThe types that were not understood have been mapped to the \"UnknownType\" placeholder.\nUse the WSDL document which was used to generate this stub/skeleton to perform the type mapping manually.",
      "web.xml entries", "Generated by the Oracle JDeveloper Web Services WebXML Generator",
      "This interface lists the subset of public methods that you\nselected for inclusion in your web service's public interface.\nIt is referenced in the web.xml deployment descriptor for this service.\n\nThis file should not be edited.",
      "Generated by the Oracle JDeveloper PL/SQL Web Service Generator",
      "This class is a generated wrapper for the PL/SQL package {0}.\n\nDO NOT EDIT.", "WSDL URL:",
      "Generated Interface: ", "Generated Deployment Profile", "Add your own code here.",
      "The visibility of this method has been changed to package private, to stop it\nfrom interfering with runtime JavaBean serialization.",
      "The visibility and name of this method have been changed, in order to wrap the\njava.sql.Timestamp type with the SOAP-serializable java.util.Date type.",
      "Service Regeneration Confirmation", "WSDL File Not Found",
      "The WSDL file for the service could not be found. Generation aborted.", "No Operations in WSDL",
      "The WSDL document must contain operations before stub generation can occur.",
      "You can only generate a stub for this wsdl if a project has been opened in JDeveloper first.",
      "proxy_username", "proxy_password", "proxy_host", "Deletion Error",
      "Deletion of the service failed for the following reason:",
      "Welcome to the Generate Web Service Stub/Skeleton Wizard",
      "This will help you create stubs for calling web services and/or skeletons for implementing web services.\n\nYou will be asked to enter the URL of a WSDL document which describes a set of available services. You can then select the services which you want to generate and whether you want to generate stubs and/or skeletons.\nStubs that access web services on external application servers will be generated. If you want to generate a stub to access web services deployed to JDeveloper's embedded OC4J server, select the \"Generate Sample Java Client\" context menu item from the node of the web service for which you require a stub.",
      "Welcome to the Embedded OC4J Web Service Stub Wizard",
      "This wizard will help you create stubs for calling web services deployed to the Embedded OC4J Server.\n\nYou will be asked to choose a WSDL document from the current project, which describes a set of available services deployed to the Embedded OC4J Server.",
      "Welcome to the Create Java J2EE 1.3 Web Service Wizard.",
      "This wizard helps you to make methods on Java classes accessible as J2EE 1.3 web services. Once you have selected the class and methods you want to publish, it will generate a deployment descriptor and WSDL document that can be deployed to an application server.\n\n\nClick Next to continue.",
      "You have finished describing your Java web service",
      "When you click Finish, the wizard will create the web service.", "Finish",
      "Welcome to the Create PL/SQL J2EE 1.3 Web Service Wizard",
      "This wizard helps you to make PL/SQL stored procedures accessible as web services. Once you have selected the stored procedures you want to publish, it will generate a deployment descriptor and WSDL document that can be deployed to an application server.\n\n\nClick Next to continue.",
      "You have finished describing your PL/SQL web service",
      "Welcome to the Create SOAP Server Connection Wizard",
      "This wizard helps you construct a connection to a SOAP server. Through this connection you will be able to register SOAP web services. You will be asked for specific details about the server including its name and the URL of the SOAP servlet. You may then also choose to test that a connection can be established based on the entered information.",
      "Generation complete.",
      "Method {0}: This method is not public, so it cannot be published as a web service.",
      "Method {0}: The following parameter types do not have an XML Schema mapping and/or serializer specified:\n",
      "Method {0}: Cannot mix literal and encoded parameters. To transmit data with a literal encoding use a single org.w3c.dom.Element parameter.",
      "Method {0}: The following JavaBean parameters are missing a default no-argument constructor:\n",
      "Method {0}: The following JavaBean parameters have property descriptors using types that do not have an XML Schema mapping and/or serializer specified:\n",
      "Method {0}: This method attempts to use the following types to pass XML data. The only way to pass XML data is as the org.w3c.dom.Element type.\n",
      "Method {0}: This method doesn't include the mandatory java.rmi.RemoteException in its throws clause.",
      "Method {0}: This method includes a java.lang.RuntimeException in its throws clause.",
      "Create WSDL Document", "Welcome", "WSDL validation failed with the following exception:\n\n{0}",
      "Method {0}: Overloaded methods cannot be published in a web service.",
      "Overloaded program units cannot be published in a web service.", "Connection Not Found",
      "The database connection \"{0}\" could not be found.\n\nCheck that a connection named \"{0}\" is open in the Database Connections node of the navigator.",
      "The WSDL Document is ill defined or incomplete and cannot be used to generate a stub.",
      "Welcome to the WS-I Analyze Wizard",
      "The WS-I Analyzer may analyze three aspects of your webservices. These are : \n\n   Discovery\n   Description\n   Messages\n\nDepending on how you have invoked this Wizard one or more of these validation phases will be run. When analyzing a WSDL file only the description phase is run. When a logfile is analyzed both the messages and the correlating WSDL entries for the logfile's entries are analyzed.",
      "Could Not Invoke Wizard", "Service {0} could not be edited because of the following problem:\n\n{1}",
      "Proxy {0} could not be edited because of the following problem:\n\n{1}", "Create &Port Type",
      "Service Style:", "S", "D&ocument", "&RPC", "in", "return", "NewPortType", "NewOperation", "Operation",
      "NewMessage", "NewReturnMessage", "NewRole", "undefinedMessage", "Port", "Binding", "part",
      "Select J2EE Web Service Version", "Choose the J2EE web service version you wish to create.",
      "J2EE 1.&3 (Oracle) Web Service", "J2EE 1.&4 (JAX-RPC) Web Service", "Multiple J2EE Versions Detected",
      "Artifacts belonging to both J2EE 1.3 and J2EE 1.4 web services have been found in the project. This inconsistency typically arises when the source path of one project containing one version of web service is incorporated into the source path of another project.\n\nNo new web services can be created in this project until this inconsistency is removed.",
      "Incorrect J2EE Version",
      "A web service for an EJB 2.0 (or earlier version) stateless session bean cannot be created in a project which already contains a J2EE 1.4 web application deployment descriptor.",
      "Incorrect J2EE Version",
      "A web service for an EJB 2.1 stateless session bean cannot be created in a project which already contains a J2EE 1.3 web application deployment descriptor.",
      "Select Web Service Artifact Root",
      "The source path of this project contains more than one component. You must select the component that generated web service artifacts should be stored under.",
      "Available Path Components:", "Home &Location:", "Generated Log File URL", "Analyzer Profile File URL",
      "WS-I Analyze WSDL...", "Z", "Validate WSDL", "Report Output Locations", "Specify WSDL &Location:",
      "&Service Name:", "&Port Name:",
      "<HTML>Choose the WSDL document location you wish to test the entries found in your log file. Also choose a service location from the retrieved WSDL document and a port name to provide the analyzer with the necessary parameters for testing.</HTML>",
      "<HTML>Choose the WSDL elements you wish to analyze from those listed in the combo boxes below</HTML>",
      "You can only run the WS-I analyzer if a project has been opened in JDeveloper first.",
      "<HTML>Choose the locations to which the XML and HTML forms of the WS-I report will be written.</HTML>",
      "&XML Report Location:", "H&TML Report Location:", "Select Report Location",
      "The destination for the report file {0} is not writeable.", "WS-I Report Error",
      "The report location {0} is not a valid, writeable destination.",
      "A location must be given for the XML report file.", "A location must be given for the HTML report file.",
      "There is already a file at {0}. Do you want to overwrite this file with the new WS-I report?",
      "File Already Exists", "Connection", "Authentication", "Test", "SOAPServerConnection",
      "Enter a unique connection name and the URL of the SOAP servlet.",
      "Click Test Connection to determine if the information specified successfully establishes a connection with the SOAP server.",
      "If the SOAP server you are connecting to is behind a web server which requires basic HTTP authentication, enter the username and password. Otherwise leave these fields blank.",
      "&Test Connection", "Status:", "Testing connection...\n", "Connection test successful\n",
      "Connection test failed: unable to connect\n", "Unable to connect to ", "Connection Information Incomplete",
      "Enter a connection name and a SOAP servlet URL.", "HTTP Servlets Only",
      "Enter a SOAP servlet URL which uses the HTTP protocol.", "Connection Name Already In Use",
      "A connection with this name already exists.", "Connection with same SOAP Servlet URL already exists\n",
      "This is an Apache 2.2 SOAP Server, not an Oracle Application Server SOAP Server\n",
      "Connected to an Oracle Application Server SOAP Server\n", "&Connection Name:", "&SOAP Servlet URL:",
      "&Username:", "&Password:",
      "Only stateless session EJBs can be published to the \"Oracle J2EE Web Services\" platform",
      "Using Proxy Server:", "Not using Proxy Server",
      "Could not locate the WSDL document. Check that the proxy server is set (via Tools->Preferences) if you are behind a firewall.",
      "XML Parsing Error", "The WSDL document is not well-formed XML.",
      "Could not locate the specified WSDL document.", "B&rowse...", "Br&owse...",
      "Find a WSDL document using the URL Browser", "&UDDI...",
      "Find a WSDL document using the Find Web Services wizard", "WSDL Document UR&L:", "Annotated Class UR&L:",
      "&Choose the WSDL file to generate a stub from:",
      "Enter the WSDL document location and choose the files to be generated from it.",
      "The Embedded OC4J Web Service Stub Wizard can create Java stubs for calling a web service deployed to the Embedded OC4J Server.",
      "Web Service Description", "Select Web Service Description",
      "Select an SDO Schema for the data binding (default is the wsdl location).", "Service &Name:", "&Package:",
      "&Class Name:", "&Copy WSDL Into Project", "Proxy Uses &Copied WSDL",
      "&Refresh Copied WSDL from Original WSDL location", "Generation Options", "Generate &Client-Side Stubs",
      "Generate Server-Side S&keletons",
      "Select whether you want to generate stubs and/or skeletons from the WSDL document.",
      "The default package name contains invalid characters.", "Client-Side Stubs", "Server-Side Skeletons",
      "Generate &Main Method Into Stub",
      "The following classes already exist in the current project, and will be overwritten. Do you want to proceed with generation?\n\n",
      "No services found", "No methods found", "&Default Package:", "Client", "Read-Only Files Found",
      "Files at the following URLs cannot be modified:\n\n{0}", "The file at URL {0} cannot be modified.",
      "The following XML Schema types could not be mapped to Java types:\n", "{1} in namespace {0}\n",
      "S&DO Schema:", "&Java Class:", "Web &Service Name:", "&Java Package:", "WSDL Document &URL:",
      "&Deployment Descriptor File URL:",
      "Select the Java class you want to publish and a unique name for the webservice.",
      "Select at least one method for the web service to expose.",
      "This service was originally created from a WSDL document. The set of methods exposed cannot be changed here.",
      "The list below shows the methods in the EJB remote interface.",
      "Select the service interface to be exposed by the web service.", "A&vailable Methods:",
      "Interface &Methods:", "Select the program units which you want to expose.", "Available &Units:",
      "Choose the endpoint and target namespace that should appear in the WSDL file generated for the service.",
      "The class name supplied is invalid.", "Could not find the specified class.",
      "Could not find the specified service interface.", "The specified class must be public.",
      "Class {0} contains syntax errors.",
      "Invalid URL. Must start with a protocol (such as: http: https: file: ftp:).", "Invalid URL",
      "Provide a unique name for the web service.", "Invalid URI",
      "The web service name contains invalid characters.", "The web service name must begin with a letter.",
      "No Timeout Specified", "Provide a timeout value for the stateful service.",
      "Provide a package name for generated Java files.",
      "The package name entered is not a valid Java package name.",
      "No methods were selected. Select one or more methods to publish as a web service.",
      "No program units were selected. Select one or more program units to publish as a web service.",
      "Web &Service Endpoint:", "Ne&w...", "Create a new SOAP Server connection.", "Target Namespac&e:",
      "Type Mappings", "&Invoke Methods Statically", "Static Invocation Not Allowed",
      "Not all of the selected methods are static. You can only use static invocation if every method you want to publish is static.",
      "Sh&ow Superclass Methods", "S&cope:", "Request", "Session", "Application", "Type Mappings...", "Why Not?",
      "&Why Not?", "S&elect All", "&Deselect All", "Oracle J2EE Web Services", "JAX-RPC Web Services",
      "Save As...", "Java type:", "XML Schema type:", "Serialization scheme:", "Serializer:", "Deserializer:",
      "Use built in serializer/deserializer classes", "Use custom serializer/deserializer classes", "Pre-defined",
      "User-defined", "Undefined",
      "Oracle JDeveloper currently does not provide facilities for publishing:\n\n   Business Components for Java Application Modules\n\ndirectly as web services. You can however, publish Java classes and EJBs as web services using this wizard.\n\nApplication Modules can be published as Service Interface from the corresponding tab of the Application Module editor.",
      "&Deployment Platform:", "Options",
      "The URL which specifies the location of the WSDL document is malformed. Correct this URL and click Finish to complete the wizard.",
      "The URL which specifies the location of the Deployment Descriptor is malformed. Correct this URL and click Finish to complete the wizard.",
      "The web.xml file in the target project contains syntax errors. Correct these errors and then try again.",
      "You have selected to save the WSDL document without the default .wsdl extension. XML syntax highlighting and schema driven editing features will not be available. Are you sure you want to continue?",
      "You have selected to save the Deployment Descriptor without the default .dd extension. XML syntax highlighting will not be available. Are you sure you want to continue?",
      "&EJB Application Name:", "Choose the EJB Application Name...", "Generate Basic H&TTP Authentication Code",
      "Generate Basic &Proxy Authentication Code", "Domain \"tempuri.org\" Used",
      "The domain tempuri.org has been detected as part of the targetNamespace URI. Replace this with a URI prefix which is unique to your organization. Do you want to proceed with generation?",
      "A web service for the chosen class already exists in the current project, and will be overwritten. Do you want to proceed with generation?",
      "Files Already Exist",
      "Another web service in the current project uses a deployment Descriptor file at the location specified for this web service. The file will be overwritten by the web services generator. Do you want to proceed with generation?",
      "Another web service in the current project uses the deployment descriptor and WSDL files at the locations specified for this web service. The files will be overwritten by the web services generator. Do you want to proceed with generation?",
      "Another web service in the current project uses a WSDL file at the location specified for this web service. The file will be overwritten by the web services generator. Do you want to proceed with generation?",
      "Any changes you have made to the WSDL file since the last time it was generated will be lost. Do you want to proceed with generation?",
      "An unexpected error was encountered. Generation aborted.\n", "No EJB Applications Found",
      "No EJB application was found. Replace the DeploymentName value in the deployment descriptor file with the correct EJB application name before registering this web service.",
      "&Application Server Endpoint:", "Web Server &Port:", "State&less", "State&ful", "&Timeout (seconds):",
      "&Target Project:", "&Database Connection:", "Database &Package:", "Database Connection and Package",
      "Select the database package and the binding options for web service.",
      "Edit the package location and bindings of PL/SQL web service.", "Program Units", "Invalid Connection",
      "An error occurred while accessing a database connection.", "A database connection was not specified.",
      "Database Access Error",
      "An error occurred while querying information from the database. No information on available program units could be found.",
      "An error occurred while accessing the database. Generation aborted.",
      "An error occurred while accessing the package to be published.",
      "The package to be published could not be found on the database.",
      "No database package has been chosen to publish.",
      "The package you have chosen is listed as being invalid. Recompile the package in the database, correct any compilation errors, and then try again.",
      "The following types used by the program unit do not have an XML Schema mapping and/or serializer specified:\n",
      "The type BFILE cannot be published when used as an IN or IN-OUT parameter of a program unit.",
      "The type XMLTYPE cannot be published when used as an OUT or IN-OUT parameter of a program unit.",
      "The PL/SQL program unit has an argument named {0} which is a Java reserved word.\n\nA PL/SQL program unit which contains an argument name that is a Java reserved word cannot be published.\n\nNote: This is case insensitive as the argument name is always forced to lower case during the Java wrapper class generation. ",
      "REF CURSOR type arguments are unsupported due to a jdbc limitation. REF CURSOR types are only supported for use as the return type.",
      "REF CURSOR types not supported for J2EE 1.3 style web services.",
      "The name of this web service is already used by another web service in this project.", "Br&owse...",
      "MyWebService", "param{0}", "&Service Interface:",
      "The selected class cannot be published as a JAX-RPC service because it does not implement any service endpoint interfaces.",
      "Compilation errors were found in the target project of the web service. These must be fixed before a JAX-RPC web service can be generated. See the compiler log window for details.",
      "Interfaces cannot be directly published as web services.",
      "The selected class doesn't contain any methods.",
      "The selected service endpoint interface doesn't contain any methods.",
      "The selected class doesn't contain any public methods publishable in a web service.",
      "Method {0} cannot be published as it has an invalid name.",
      "Method {0} cannot be published as one of its parameters has an invalid name.",
      "Method {0} cannot be published as one of its parameters has an invalid type.",
      "Method {0} cannot be published as it has an invalid return type.", "Validation Failed",
      "The JAX-RPC extension is not installed. Either install the extension or choose a different deployment platform for the service.",
      "The JAX-RPC libraries cannot be found. Check that the location in the JAX-RPC Web Services preference panel points to a JAX-RPC enabled application server.",
      "This method cannot be deselected, because the interface which defines it is not updateable.",
      "This method cannot be selected, because the interface it must be added to is not updateable.",
      "Select a port type component to publish.", "Select the service endpoint interface for Web Service.",
      "Select the service endpoint interface for Web Service.",
      "The original WSDL location {0} not longer appears to exist", "Create JMS J2EE 1.3 Web Service",
      "Edit JMS J2EE 1.3 Web Service", "Welcome to the Create JMS J2EE 1.3 Web Service Wizard",
      "This wizard helps you to make JMS destinations accessible as web services. Once you have selected the destinations you want to make available, it will generate a deployment descriptor and WSDL document that can be deployed to an application server.\n\nClick Next to continue.",
      "Bindings", "Send Operation", "Receive Operation",
      "Enter a package location and the binding options for the web service.",
      "Edit the package location and binding options of the JMS web service.",
      "Choose the JMS objects to be used by the service for a send operation.",
      "Choose the JMS objects to be used by the service for a receive operation.",
      "You have finished describing your JMS web service", "&Available JMS operations:", "Send", "Receive",
      "Both", "&Service has send operation", "&Connection Factory:", "&Destination:", "Destination &Type:",
      "&Priority:", "Delivery &Mode:", "&Expiration:", "T&ype:", "&Service has receive operation", "Topic",
      "Queue", "Default", "Persistent", "Non-persistent", "The web service must expose at least one operation.",
      "A connection factory must be specified.", "A destination must be specified.",
      "The destination used to receive messages must be different to the one used to send messages.",
      "Create a new WSDL document", "&WSDL Name:", "&Directory Name:", "Choose Directory...",
      "You must specify a file name.", "You must specify a directory.", "No Target Namespace",
      "You must specify a target namespace.", "Invalid Target Namespace", "The target namespace URI is invalid.",
      "The WSDL document location URL is invalid.", "WSDL Already Exists",
      "WSDL document already exists. Overwrite?", "JAX-RPC Java Web Service Generator",
      "Generating JAX-RPC Java Web Service", "Compiling Project", "Assembling Web Service",
      "PL/SQL Web Service Generator", "Generating PL/SQL Web Service", "Generating Java Wrapper Classes",
      "Generating WSDL", "Updating web.xml File", "Generating Deployment Profile", "Web Services Development",
      "Develop and deploy web services, and use web services in your applications.",
      "A service interface has not been specified.",
      "The service class does not implement all methods on the selected service interface.",
      "There is currently no active project.\n\nGeneration of stub code for a service requires an active project.",
      "No Active Project", "Database Web Services Development", "Develop and deploy PL/SQL web services.",
      "Bro&wse...", "Choose WS-I Log File", "&Target Namespace:", "S", "Selected Methods Changed",
      "The changes you have made to the selected methods for this service will also affect other services which publish the same class, the next time they are regenerated.\n\nDo you want to continue?",
      "Class Will Be Updated",
      "The class published by this service has become writable since the last time it was generated, and the @webmethod comments in this class will be updated to be consistent with the methods published by this service. This change will affect other services which publish the same class, the next time they are generated.\n\nDo you want to continue?",
      "None of the public methods in this class containing @webmethod comments can be published in a web service.",
      "SOAP Deployment Descriptor", "WSDL", "Web Service Container",
      "A valid package name has not been specified for the class {0}.", "This package contains no program units.",
      "The service name chosen is a JPublisher reserved word, and cannot be used.",
      "The WSDL indicates that the following inputs and outputs must be sent as MIME\nattachments, which is not supported by JDeveloper web service stubs:\n",
      "Method return value", "Cannot Read File",
      "The persisted data for the node named {0} cannot be found on disk. This node will be removed from the project.",
      "Class {0} must be in a package before it can be published as a web service.",
      "Interface {0} must be in a package before it can be used as a service interface.", "P",
      "Method {0}: The return value of this method consists of multiple objects. These will be returned in a java.util.List object.",
      "Cannot Invoke Wizard", "Closing HTTP Analyzer Connections...", "Create Java Web Service",
      "Edit Java Web Service", "Welcome to the Create Java Web Service Wizard.",
      "This wizard helps you to make methods on Java classes accessible as web services. Once you have selected the class and methods you want to publish, it will generate deployment descriptors, a JAX-RPC mapping file, and a WSDL document that can be deployed to an application server.\n\n\nClick Next to continue.",
      "Select a unique name for the web service, and the style of service to generate.",
      "Edit the properties of the service related to the port type and the Java class or Stateless Session EJB which provides its implementation.",
      "Select the Java class or Stateless Session EJB you want to publish, and the J2EE and annotations options for web service.",
      "Edit web service name and select the generation option.", "Service Endpoint Interface",
      "Component &To Publish:", "&Web Service Name:", "Service Endpoint &Interface:",
      "&Autogenerate Service Endpoint Interface", "&Choose Service Endpoint Interface",
      "&Generate annotations into class", "SOAP &Version:", "SOAP 1.&1 Binding", "SOAP 1.&2 Binding",
      "WSI&F Binding", "&Java Binding", "EJ&B Binding", "J&MS Binding",
      "A service must have at least one binding.", "Confirm Binding Selections",
      "You have chosen to add a SOAP 1.2 binding to the service. At the moment, source code annotations can only be used to define SOAP 1.1 bindings. Any source code annotations you have defined will be ignored.\n\nDo you want to continue?",
      "Port Type &Name:", "Methods", "The endpoint interface for the service contains the methods below.",
      "Validating Methods", "Validating {0}", "Mapping",
      "You can optionally specify an already existing Mapping File or choose to create your own to control aspects of how the Java Web Service gets mapped to the corresponding WSDL elements after generation. These options will not be available if you have chosen to use web service annotations in your service, as the Java-to-WSDL mapping is controlled by the annotations.",
      "Specify the target namespaces which should be used in the WSDL document of the service. These options will not be available if you have chosen to use web service annotations in your service, as the Java-to-WSDL mapping is controlled by the annotations.",
      "Ma&pping File:", "&Create...", "Create Web Service", "S", "&Default Service Target Namespace:",
      "Default &Type Namespace:", "The default service target namespace URI is invalid.",
      "The default type namespace URI is invalid.",
      "No service endpoint interface has been selected. Please select a service endpoint interface to use.",
      "Please enter a name for the service endpoint interface.", "&Create One-way Operations From Void Methods",
      "Message Format",
      "<html>Use the controls on this page to choose the binding option and the settings that control the structure of the SOAP messages transmitted to and from the web service.</html>",
      "SOAP Message Fo&rmat:", "RPC/Literal", "RPC/Encoded", "Document/Literal", "Document/Wrapped",
      "Enable RE&ST Access to SOAP Ports",
      "<html>Binary data can be encoded using MIME or MTOM encoding styles.</html>",
      "<html>Binary data can be encoded using MIME, DIME or MTOM encoding styles.</html>",
      "<html>Binary encoding style for this service is MTOM. Enable MTOM to write MTOM annotation for this service.</html>",
      "Binary Data Enco&ding Style:", "MIME", "DIME", "MTOM", "Enable &MTOM", "Choose Service State",
      "Choose whether you want the service to be stateful, and if so, how you wish the state of the service to be managed.",
      "S&tateful service", "State Sc&ope:", "Call", "Session", "Endpoint", "S&ession Timeout (secs):",
      "The session timeout must be a value between 0 and {0}.", "&Recoverable state",
      "Configure Asynchronous Queue",
      "When the service is marked as being asychronous, you need to specify which JMS queue will be used.",
      "&Connection Factory", "&Queue", "State", "&Scope:", "S&ession Scope", "&Access Mode:", "&Protocol:",
      "Tim&eout (secs):", "S&ynchronized", "&Concurrent", "Callback &re-entry", "Session Li&fespan (days):",
      "The session maximum life time must be a value between 0 and {0}.", "Initiating Operations",
      "Terminating Operations", "Conversation Operations", "Stateless Operations", "Select Operation From List",
      "Add initiating operation", "Remove initiating operation", "Add terminating operation",
      "Remove terminating operation", "Is Stateful Service", "Session Li&fespan: ", "Session &Idle Time:",
      "Run As &Start User", "Single &Principal", "Start Operations", "Finish Operations",
      "Add conversation start operation", "Remove conversation start operation",
      "Add conversation finish operation", "Remove conversation finish operation",
      "Conversation start operation is required.", "Conversation finish operation is required.",
      "&Exclude Oneway operations from the Start operations",
      "To invoke the conversational Web Service from a stand-alone Java client, the start operation is required to be request-response, or in other words, it cannot be annotated with the @Oneway JWS annotation. The operation can return void. If you are going to invoke the Web Service only from client applications that run in WebLogic Server, then this requirement does not apply.",
      "WSIF Binding", "Java Binding", "EJB Binding", "JMS Binding",
      "You can optionally enter values to configure how the service implementation class is located by WSIF clients.",
      "C&lass Loader:", "Cla&ss Path:", "&Edit...", "Java Class Path",
      "In order to be accessible by clients, information on how to locate the EJB through JNDI must be supplied.",
      "&Initial Context Factory:", "JNDI Provider &URL:", "&JNDI Name:", "The JNDI provider URL is malformed.",
      "Additional Classes",
      "Use this step to specify any extra classes for which you wish to create XML schema definitions. The Find Subclasses button will search the project for subclasses of classes used as parameters or return types used by the service's operations.",
      "Additional &Classes:", "&Add...", "&Remove", "Fin&d Subclasses", "Finding Subclasses",
      "Finding subclasses of {0}", "Generate Web Service &Model for Fabric", "Generate &J2EE Artifacts",
      "Add Annotations to Im&plementation", "&Generate Annotations", "Add WSD&L", "Add &SEI",
      "Select a name for the web service and choose the style of web service to generate.",
      "Edit the name of the Java web service or the style of web service to generate.", "Generation Options",
      "Create Java Web Service from WSDL", "Welcome to the Create Java Web Service from WSDL Wizard.",
      "This wizard helps you to create the deployment descriptors and Java files necessary to implement a service that follows the contract defined in a WSDL document. You can choose how the WSDL document is mapped to Java classes.\n\n\nClick Next to continue.",
      "Select a WSDL document containing service descriptions, and then choose the service in the document that you want to create. You can also optionally select a mapping file for use when mapping from WSDL to Java.",
      "You have chosen a mapping file to help define mappings from WSDL to Java. Provide default mappings for any parts of the WSDL that are not explicitly mapped. You can also control how parameters and headers are mapped.",
      "Provide default mappings from WSDL namespaces to Java packages. You can also control how parameters and headers are mapped.",
      "You have finished creating your Java web service.",
      "The following implementation classes, service endpoint interfaces and methods will be generated when you click Finish.",
      "Class {0} implementing {1}", "Unsuitable Project Contents",
      "The project {0} already contains J2EE 1.3 (Oracle) web services, and J2EE 1.4 (JAX-RPC) web services cannot be added to it.\n\nPlease select another project.",
      "WSDL Requires Updating",
      "This service was originally created from a WSDL document. However, continuing with the 'OK' action of this editor may mean this WSDL document will be updated.\nAny policies advertised in the WSDL will also be lost during the regeneration.\n\nDo you wish to continue with this action?",
      "Conflict With WSDL Contract",
      "This service was originally created from a WSDL document which is referenced by the @WebService.wsdlLocation annotation. Changes you have made in the editor will break the contract defined by this WSDL document.\n\nDo you wish to continue with this action?",
      "&Java", "&EJB 3.0", "&Add Service Endpoint Interface", "Service Type:", "&Copy WSDL Locally",
      "WSDL Location:", "Choose a WSDL Location",
      "The chosen wsdl contains no SOAP 1.1 bindings and is therefor unsuitable for generation of a JAX-RPC web service for WLS.\n\nOnly SOAP 1.1 bindings are supported for generation of JAX-RPC web services for deployment to WLS.",
      "Action for WSDL Policies",
      "Weblogic policies are found in the supplied WSDL. Select the required option to instruct how to handle those policies in the service.",
      "&Remove the policies from the WSDL", "&Create policy annotations and remove the policies from the WSDL",
      "&Take no action",
      "Select this option to remove the WLS policies from the local WSDL document. You can setup policies later using the policy configuration page.",
      "Select this option to create Weblogic policy annotations for those policies found in the WSDL. This option will also remove the policies from the WSDL.",
      "This may cause errors during deployment of the service to the weblogic server. The server may not enforce the policies successfully if policies are attached to the service using policy annotations.",
      "Error occured while reading policies from the WSDL model.", "Action for WSDL Policies",
      "<html>No option selected to handle Weblogic policies found in the WSDL. This may cause errors during deployment of the service to the weblogic server. The server may not enforce the policies successfully.</html>",
      "Create Web Service Proxy", "Welcome to the Create Web Service Proxy Wizard.",
      "This wizard helps you to create Java classes that can be used to access web services.\n\nClick Next to continue.",
      "You have finished creating your proxy.",
      "The following service endpoint interfaces and methods will be generated when you click Finish.",
      "Select Web Service Description", "The proxy client will be generated for the given annotated class.",
      "The proxy client will be generated for the given WSDL.", "Web Service Description", "Port Endpoints",
      "Specify Default Mapping Options", "Specify Custom DataType Serializers",
      "If you wish, you can change the endpoint URLs that the proxy will use to access the ports of the service. This is useful if you want your proxy to run against a service on Integrated WLS, or a different external server.",
      "You have chosen a mapping file to help define mappings from WSDL to Java. Provide default mappings for any parts of the WSDL that are not explicitly mapped. You can also control how parameters and headers are mapped.",
      "Provide default mappings from WSDL namespaces to Java packages. You can also control how parameters and headers are mapped.",
      "&Package Name:", "&Callback Package Name:", "Root Package for &Generated Types:",
      "Select a WSDL document containing service descriptions, and then optionally select a mapping file for use when mapping from WSDL to Java.",
      "Select a WSDL document containing service descriptions.",
      "Optionally select a mapping file for use when mapping from WSDL to Java.", "Ser&vice Name:",
      "G&enerate Data Binding Classes", "Data Binding Styl&e:", "No Data Binding", "&Reuse Existing Type Classes",
      "Unwr&ap Wrapped Parameters", "Map Headers To Parame&ters", "Gene&rate Unreferenced Complex Types",
      "The URL which specifies the location of the mapping file is malformed.", "JAX-RPC Mapping Descriptor",
      "mypackage", "{0}.proxy", "{0}.types", "Interface {0} ({1})", "Br&owse...", "Brow&se...", "Brows&e...",
      "Ports", "Invalid WSDL", "Incomplete WSDL File",
      "The WSDL document supplied does not contain a service element that specifies the endpoints at which bindings are exposed. If you proceed to generate a proxy from this WSDL document, a default service element will be created that exposes each SOAP binding defined in the document.\n\nDo you want to continue?",
      "The WSDL document supplied does not contain a service element that specifies the endpoints at which bindings are exposed. If you proceed to generate a service from this WSDL document, a default service element will be created that exposes each SOAP binding defined in the document.\n\nDo you want to continue?",
      "The WSDL document supplied does not contain a service element that specifies the endpoints at which bindings are exposed.\n\nPlease choose a wsdl which contains a suitable service or edit this wsdl to provide a suitable service in order to proceed with the generation.",
      "No endpoint URL has been selected for port {0}.", "The endpoint URL {0} of port {1} is invalid.",
      "&Run against a service deployed to Integrated WLS",
      "Run against a service deployed to an &external server", "Port Na&me ", "&Asynchronous Web Service",
      "Endpoint URL", "Fetching WSDL", "Fetching WSDL document {0}", "Building Model",
      "Building model for service {0}", "The string {0} is not a valid URL.",
      "Selected WSDL document URL is invalid.", "No WSDL document could be found at {0}.",
      "No mapping file could be found at {0}.", "Authentication Required",
      "<html>You are required to provide authentication details in order to access the data at this URL. Enter your username and password below.</html>",
      "Username:", "Password:", "Asynchronous Methods",
      "You can choose to add methods to your proxy that allow clients to access the service in an asynchronous manner. This step allows you to choose the asynchronous methods to be added.",
      "&Don't generate any asynchronous methods",
      "Gen&erate asynchronous methods where specified by the JAX-WS binding",
      "Generate asynchronous methods for &all operations", "&Use supplied wsdl URL for wsdlLocation annotation",
      "The URL provided does not point to a wsdl file.\n\nPlease supply a URL to a WSDL document.",
      "Choose a JAX-RPC Mapping File", "&Add", "&Remove", "Cus&tom Mappings", "Custom Mappings", "XML Type",
      "Java Class", "Serializer Class",
      "<html>Here you can specify a mapping between the XML types and their corresponding Java Class type. You can also optionally specify a Serializer class for the mapping.</html>",
      "You must specify a Java class for each mapping", "You must specify a Qualified Name for each mapping",
      "Service Error", "Service not selected. This may cause errors during the generation process.",
      "Select Service", "Available Services",
      "The list below shows the services available in the selected WSDL document. Select the service which should be used.",
      "Bindin&g Files", "Binding Files",
      "Add JAX-WS and JAXB binding files to the list below to customize the generation of Java artifacts from the WSDL document of the service.",
      "&Selected Binding Files:", "Add &URL...", "Add Fil&e...", "&Remove", "JAX-WS and JAXB Binding Files",
      "The service appears to contain asynchronous features", "Gene&rate As Async", "Configure Keystore...",
      "&Ports:", "Security settings can only be applied to SOAP ports", "Authenticate Inbound Messages",
      "Specify Web Service Authentication Details", "Inbound Authentication",
      "Here you can specify the authentication method which clients must use in order to invoke the webservice. You may choose username/password, SAML token and X509 Certificates to secure your webservice.",
      "Verify Signed In&bound Message Body", "Specify Signature Verification Details", "Inbound Integrity",
      "Here you can specify that the signed body of an inbound web service message should be verified.",
      "Here you can specify that the outbound message body is to be digitally signed.",
      "Add Signature to Outbound Messages", "Outbound Integrity", "&Sign Outbound Messages",
      "&Encrypt Outbound Messages", "Encryption", "Outbound Message Encryption Details",
      "Here you can specify that outbound messages are to be encrypted. The supplied client's certificate from the inbound message or a specific key alias must be supplied in order to correctly encrypt the outbound message.",
      "Verify &Timestamp ", "&Decrypt Inbound Message Content", "Inbound Messages Decryption Details",
      "Decryption", "Here you can specify whether you want to decrypt the body of the incoming messages.",
      "Keystore Name", "Specify &Encryption Alias", "S&pecify Signature Alias", "Truststore", "Private Key ",
      "&Keystore Path:", "Key N&ame", "Si&gnature Key Alias:", "Signature Key P&assword",
      "Encryption Key Pa&ssword", "Encry&ption Key Alias:", "Confirm Key Password", "Keysto&re Password:",
      "Confirm Keystore Password", "Invalid Keystore Location ",
      "Port {0}: You must specify a keystore location to enable the security configuration you have chosen.",
      "Port {0}: The specified location for the Keystore is not part of your active project. The keystore and its location will be copied to the server upon deployment and will be relative to the application root directory in OC4J e.g. OC4J_HOME/applications/<your_app_name>",
      "Port {0}: The specified location for the Keystore does not exist on the file system.",
      "There is a problem opening the keystore. Please check the supplied password and whether the specified keystore is valid.",
      "The algorithm used to check the integrity of the keystore cannot be found ",
      "The certificates in the keystore could not be loaded", "The keystore has not been initialized",
      "A password must be specified for the given signing key",
      "A password must be specified for the given encryption key",
      "Port {0}: A signing key alias must be specified", "Port {0}: An encrypting key alias must be specified",
      "Expect &Username to Authenticate", "&Password Required", "A username must be specified for authentication",
      "A password must be specified for authentication", "Expect &X509 Certificate to Authenticate",
      "Use Password Digest", "Expect &Password as Digest Value", "Apply For &All Operations",
      "Authenticate Inbound Messages", "Authentication",
      "Here you can specify the authentication method which you wish to use in order to invoke the webservice. Choose username/password, X509 Certificates, SAML token or no authentication.  ",
      "Ver&ify Inbound Signed Request Body", "Inbound Integrity",
      "Here you can specify the signed body validation details for inbound web service messages. ",
      "Here you can specify that the body of outbound messages are to be digitally signed. ",
      "Outbound Integrity", "Si&gn Outbound Messages", "&Encrypt Outbound Messages", "Outbound Confidentiality",
      "Here you can specify details pertaining to the encryption of the outbound messages sent to the web service. ",
      "Add Timestamp to &Outbound Messages", "Require Encryption of Inbound Message Body",
      "Inbound Confidentiality", "Here you can specify that inbound messages are to be decrypted.",
      "Us&e Username to Authenticate", "Use &X509 to Authenticate", "&3DES", "&AES-128", "A&ES-256", "3DES",
      "AES-128", "AES-256", "You must specify at least one encryption algorithm.", "RSA-SHA&1", "R&SA-MD5",
      "&HMAC-SHA1", "DSA-SH&A1", "RSA-SHA1", "RSA-MD5", "HMAC-SHA1", "DSA-SHA1",
      "You must specify at least one signature algorithm.", "Algorith&m:", "Algo&rithm:",
      "Use &Client Supplied Certificate to Encrypt", "Specify &Default Username / Password",
      "Specify X509 location in Proxy Code", "Specify Keystore Location in Proxy Code", "Password T&ype:",
      "Non&ce Required in Token", "Creation Time Required in &Token", "Nonce Clockskew (seconds)", "Digest",
      "Plain Text", "No Password", "Use Public &Key To Encrypt", "Acceptable Signature Algorithms:",
      "Acceptable Decryption Algorithms:", "&Expiration Time (seconds):", "Creation Time &Required in Timestamp",
      "Signing Key Keystore", "Signature Key Alias", "Encryption Key A&lias:",
      "Authentication Certificate Keystore",
      "Here you can specify the credential store locations of the various keys required to implement the chosen security operations.",
      "&Use OC4J default global keystore", "Add N&once", "Add Creation Ti&me", "Secure Web Service", "S",
      "Edit Security Properties", "R", "Edit Policy Properties", "P", "Secure Web Service Wizard",
      "Secure Web Service Wizard", "Welcome to the Secure Web Service Wizard",
      "This wizard enables you to add WS-Security to your defined web service such as authentication, confidentiality and integrity.",
      "&Expiration Time (seconds):", "You must specify an Expiration Time", "Choose a Keystore File",
      "You've finished securing your Web Service",
      "When you click finish the wizard will apply the security settings you selected to your Web Service",
      "E&nable Security", "&No Authentication", "&Text Password", "X509 &Digital Certificate",
      "&Encrypt and Decrypt", "&Sign and Verify Signature", "Integrity and Confidentiality Options",
      "Authentication Options",
      "<HTML>Here you can enable global security settings. The default options can be modified by choosing the relevant sub category under the security node</HTML>",
      "SAM&L", "Secure Proxy", "P", "Edit Proxy Security Properties", "S", "Secure Web Service Wizard",
      "This wizard enables you to add WS-Security to your web service proxy such as authentication, confidentiality and integrity.",
      "You have finished describing your WS-Security settings for the proxy",
      "When you click Finish, the wizard will create the chosen security settings",
      "Secure Web Service Proxy Wizard", "Welcome to the Secure Web Service Proxy Wizard", "Authentication",
      "Inbound Integrity", "Outbound Integrity", "Encrypt", "Decrypt", "Edit Proxy Security Details",
      "<HTML>Configure OWSM policies for the web service client, if required.</HTML>",
      "<HTML>Configure OWSM policies for the web service client, if required.</HTML>",
      "Client Policy Configuration", "Client Policy Configuration", "Add JEE Client Policy Annotations...", "y",
      "Edit JEE Client Policy Annotations...", "s",
      "JSE client policies found in the deployment descriptor file. Would you like to copy them over to the JEE client policy injection target?",
      "Invalid policy URI \"{0}\"",
      "The configured policy store location at \"{0}\" is invalid. Application cannot read policies from this location. Check that the name is correct and the location exists.",
      "No policies found either in the configured policy store at \"{0}\" or in the policy model. ",
      "Unknwon Policies", "Following policies are not found in the policy store at \"{0}\".",
      "These policies should be either removed or a policy store that contains all the policies needs to be configured.",
      "Following policies are not found in the policy store. These policies should be either removed or a policy store that contains all these policies needs to be configured.",
      "Policy Store (def location):", "Policy Store (app override):", "Policy Store (application server):",
      "<HTML>Configure the policies for the service, if required. This list of valid policies is taken from application server connections associated with the current application.</HTML>",
      "Select Policy From List", "Client Overide Properties",
      "<HTML>In this page you can configure the override properties for the chosen policies.</HTML>",
      "There are no properties to override for the selected policies.", "No Override Properties",
      "Set Override Properties", "Getting Keys", "Getting Key Names...", "Getting JPS context... ",
      "Loading key names...  ", "Loading policies... ", "Show only the compatible client policies for selection.",
      "&Override Properties...",
      "The service WSDL of this proxy contains standard weblogic policies. It is therefore incorrect for the proxy to be configured with OWSM client policies.  ",
      "Credential Store Error", "Unable to find the credential store. ",
      "Unable to find the security credential map. ", "Add Credential Error",
      "Credential key cannot be a null or empty value.", "User name cannot be a null or empty value.",
      "Password cannot be a null or empty value.", "The given key is already mapped to a credential. ",
      "Error occurred while addiing the credential.", "Add Credential", "&User name:", "&Password:", "&Key:",
      "<HTML>Create a new password credential by supplying a user name, password and the key alias. The new credential will be added to the oracle.wsm.security credential map.</HTML>",
      "&New key...", "&Key password:",
      "Unable to find the keystore. Make sure keystore exists and configured in the JPS config file.",
      "Keystore Error", "Loading Policies", "Querying policies...", "Loading policies...  ",
      "Loading policies...  ", "Add security policy", "Remove security policy", "Add management policy",
      "Remove management policy", "Select WLS Policies",
      "In this page you can select the policies to attach to the service. ", "Select", "Policy URI", "Direction",
      "Attach To WSDL", "Select the policy direction", "Choose if policy needs to be advertised in the WSDL",
      "Select/unselect all policies", "&Add Custom Policies...", "Policy &Selection:", "Custom policy xml file",
      "Select Custom Policy Files", "Invalid Policy Files", "Custom Policies from the Class Path",
      "Policies are not loaded from the class path unless the system property \"weblogic.wsee.policy.LoadFromClassPathEnabled\" is set to \"true\" when starting weblogic. Also consider placing custom policies in WEB-INF/policies instead.",
      "Following policy files are outside of the service's source folder.\n Do you want to add them to the table?\n\n",
      "&Import WLS policies from the WSDL into the model", "Configure Policies",
      "<HTML>In this page you decide the security policy option to use for the web service. Based on the selection the apropriate policy configuration page will be shown.</HTML> ",
      "&OWSM Policies",
      "<HTML>Choose OWSM security and policy infrastructure option if you are developing WLS native JAX-WS web services and JAX-WS service clients that interact with SOA composites and ADF BC WS or ADF DC WS (which are running atop of Oracle JAX-WS/SOA WS Stack).</HTML>",
      "No Po&licies ", "&WLS Policies ",
      "<HTML>Choose the WLS policy option if you are developing purely WLS native JAX-WS web services and JAX-WS service clients.</HTML>",
      "Weblogic policies are found in the WSDL associated with the service. Adding policies using annotations to this service is not supported, as this will make the service to fail during deployment.",
      "Policies:", "Show &Descriptions", "Show Selected &Policies", "Policy XML Error",
      "Unable to read the XML document of the selected policy. Check if this policy is configured correctly in the policy store.",
      "Enable Reliability and Management", "Y", "Edit Reliability and Management", "Y",
      "Enable Reliability and Management", "Edit Reliability and Management",
      "Welcome to the Reliability and Management Wizard.",
      "This wizard helps you to specify reliable message delivery policies for a web service, along with configuring logging and monitoring settings for the service.\n\nClick Next to continue.",
      "&Reliable Messaging", "You have finished configuring reliability and management.",
      "When you click Finish, the wizard will update the web service with the new reliability and management settings.",
      "You have chosen not to enable any reliability or management features. The Finish button will not be enabled until at least one feature is enabled.",
      "Configure the reliable messaging settings for the service, if required.", "&Reliable messaging required",
      "Message repo&sitory:", "In-memory", "JDBC datasource", "Repositor&y location:", "&ACK interval (s):",
      "&Maximum age (s):", "Or&dering interval (s):", "Cl&eanup interval (s):", "ACK &limit:",
      "El&iminate duplicates", "&Guaranteed delivery",
      "A value must be supplied for the acknowledgement interval.",
      "The acknowledgement interval must be a value between 0 and {0}.",
      "A value must be supplied for the maximum message age.",
      "The maximum message age must be a value between 0 and {0}.",
      "A value must be supplied for the ordering interval.",
      "The ordering interval must be a value between 0 and {0}.",
      "A value must be supplied for the cleanup interval.",
      "The cleanup interval must be a value between 0 and {0}.",
      "A value must be supplied for the acknowledgement limit.",
      "The acknowledgement limit must be a value between 0 and {0}.", "&Auditing",
      "Choose whether you wish the request, response and fault messages related to operations of this service to be stored in an audit log.",
      "&Enable auditing", "&Operations:", "Store re&quests", "Store res&ponses", "Store faul&ts", "&Logging",
      "Define logging attributes from request, response and fault messages, which will be extracted and stored in log files.",
      "&Enable logging", "A&dd", "Re&move", "Logging a&ttributes:", "Attrib&ute name:", "Appears &in:",
      "&XPath to attribute:", "Define name&spaces...", "Request", "Response", "Fault", "Unnamed attribute",
      "XML Namespaces", "Prefix", "Namespace",
      "Define mappings from prefixes for use in XPath expressions to namespace URIs.", "&Mappings:", "&Add",
      "&Remove", "Deprecated Reliability", "Deprecated Security", "Enable Reliability", "E", "Edit Reliability",
      "E", "&Proxy Settings", "Operation &Settings", "Configure Reliability", "Edit Reliability",
      "Welcome to the Proxy Reliability Wizard.",
      "This wizard helps you to specify reliable message delivery policies for a proxy that communicates with a reliable web service.",
      "You have finished configuring your reliable proxy.",
      "When you click Finish, the wizard will update your proxy to use reliable messaging.",
      "Configure the reliable messaging settings for use with the proxy.", "&Enable Reliability",
      "Message &repository:", "In-memory", "JDBC connection", "JDBC datasource", "Repository Loca&tion:",
      "Retr&y limit:", "Retry inter&val (s):", "Poll &interval (s):", "Standalone &listener port:",
      "Asynchronous reply-to &URL:",
      "Configure the reliable messaging settings for the operations of the service.", "Expiry &time (s):",
      "Group &expiry time (s):", "Group ma&x idle time (s):", "&Reply pattern:", "Reply-to &URL", "Callback",
      "Response", "Poll", "The standalone listener port number is invalid.",
      "The listener port must be a number between 0 and {0}.", "A value must be supplied for the poll interval.",
      "The poll interval must be a number between 0 and {0}.", "The asynchronous reply-to URL is invalid.",
      "A value must be supplied for the retry interval.",
      "The retry interval must be a number between 0 and {0}.", "A value must be supplied for the retry limit.",
      "The retry limit must be a number between 0 and {0}.", "Create JMS Web Service", "Edit JMS Web Service",
      "Welcome to the Create JMS Web Service Wizard",
      "This wizard helps you to make JMS destinations accessible as web services. Once you have selected the destinations you want to make available, it will generate deployment descriptors, a JAX-RPC mapping file, and a WSDL document that can be deployed to an application server.\n\nClick Next to continue.",
      "Edit the name of the JMS web service and the style of web service to generate.",
      "&Generate Oracle JMS header properties", "&Send operation has reply", "Serialize message to &Java type:",
      "Top&ic Durable Subscription Name:", "Reply To Information",
      "Choose the JMS objects to be provided by the send operation for a reply.",
      "&Generate receive operation for reply", "&JAX-RPC Mapping File Editor", "&Webservices DD Editor",
      "MappingFile", "Create a new JAX-RPC mapping file", "Mapping File &Name:", "Mapping File &Directory:",
      "The mapping file document location URL is invalid.", "Mapping File Already Exists",
      "Mapping File document already exists. Overwrite?", "Create JAX-RPC Mapping File", "&WSDL Editor",
      "High&light Mode", "Swi&tch View", "Multiple Highlight Mode", "Switch View", "Search Document",
      "The WSDL editor cannot be displayed, the document is invalid. Check the displayed errors in the structure pane for more information",
      "Design", "&Design", "Schema", "&Schema", "Design", "&Design", "Request Response", "One Way",
      "Solicit Response", "Notification",
      "'name' is a required attribute of the wsdl:tOperation element and as such must have a non-empty value.",
      "'name' is a required attribute of the wsdl:tFault element and as such must have a non-empty value.",
      "Operation &Name *", "&Operation Type", "&Input", "Ou&tput", "&Add Fault", "&Fault Name *", "Fa&ult",
      "Create Operation", "Cannot resolve {0} in namespace {1}", "Cannot resolve {0} in portType {1}",
      "Cannot resolve namespace for prefix {0}", "Cannot find import for namespace {0}",
      "Element of type {0} should have a unique name in this container",
      "Drag from\nComponent Palette\nor use Create Icon\nor Drop a {1} to\ncreate a new {0}",
      "Drag from\nComponent Palette\nor use Create Icon\nto create a new {0}\nor {1}\nor Drop a {2} to\ncreate a new {0}",
      "Code Assists", "Name", "<none>", "<not ready>", "Artifacts", "Imports ", "Search Workspace...",
      "Artifacts in the Workspace",
      "Select one or more artifacts that are referenced across the current workspace to open in the code editor.",
      "&Artifacts", "Services", "Port Types", "Bindings / Partner Link Types", "Messages", "Add {0}",
      "Remove item", "Create Partner Link Type", "Create Partner Link Role", "Port Type", "Name", "First Role",
      "Second Role", "New Input/Output/Fault",
      "Create a new input/output/fault node under this operation to reference this schema element",
      "Create PL/SQL Web Service", "Edit PL/SQL Web Service", "Welcome to the Create PL/SQL Web Service Wizard",
      "This wizard allows you to make PL/SQL stored procedures and functions within a package accessible as web services. Once you have selected the stored procedures you want to publish, it will generate deployment descriptors, a JAX-RPC mapping file, and a WSDL document that can be deployed to an application server.\n\n\nClick Next to continue.",
      "Select a name for the JMS web service and choose the style of web service to generate.",
      "Choose the type mapping options you require for this web service.",
      "Add the user-defined type mappings you require for this web service.", "User &Defined Types:",
      "N&umeric Types:", "B&LOB and CLOB Types:", "Buil&t-in Types:",
      "&SQL and PL/SQL Datatype to Java Mappings:",
      "(Add each mapping on a new line with format: addtypemap=<sql opaque type>:<java wrapper class>)",
      "SQL and &PL/SQL User Type Map Options:",
      "(Add each mapping on a new line with format: addtypemap=<plsql type>:<java>:<sql type>:<sql2plsql>:<plsql2sql>)",
      "Database Connection and Package", "Program Units", "Type Mapping Options", "User Defined Type Mappings",
      "The chosen connection has no PL/SQL packages to publish.\n\nPlease choose another connection.",
      "&Automatically load any generated sql scripts for wrapper packages", "Query Program Units",
      "JDeveloper is querying the program units for the chosen database package.",
      "You have chosen to use a {0} message format.\n\nMessage formats that have the 'document' style will not work in a weblogic server if the PL/SQL program unit returns or inputs an array of objects as this will be converted to an array on the Java side, which, combined with the 'document' style, will cause problems when running on a Weblogic server.\n\nIt is recommended that an 'rpc' style is used for such PL/SQL program units.\n\nClick 'Confirm' to continue with your selected message format choice, or 'Cancel' to select an alternate message format.",
      "Unrecommended Message Format Detected", "Confirm", "Cancel",
      "Choose a project into which the web service will be generated.",
      "Choose a project into which the proxy will be generated.", "Target Project", "New P&roject...",
      "Java Web Service Editor", "JMS Web Service Editor", "PL/SQL Web Service Editor", "Class", "General",
      "Class {0}", "Session EJB {0}", "Details", "Methods", "Mapping Options", "State", "Security", "Policy",
      "Management", "DB Connection / Package", "Program Units", "Type Mapping Options",
      "User Defined Type Mappings", "Name", "Send Operation", "Reply To", "Receive Operation", "Auditing",
      "Logging", "Reliability", "Authentication", "Inbound Integrity", "Outbound Integrity",
      "Inbound Confidentiality", "Outbound Confidentiality", "Keystore Options", "Defined Handlers",
      "Defined Hand&lers:", "&Add...", "&Remove", "Han&dler Name:", "Handler &Class:", "Param&eter Name:",
      "Parameter &Value:", "A&dd...", "Re&move", "Defined Initialization Parameters", "SOAP Header&s",
      "SOAP Roles", "Header &Qualified Name", "Header &Local Name", "A&dd...", "A&dd...", "Re&move", "R&emove",
      "Provide Handler Details", "Details", "Roles", "Headers", "Init Params", "&Description", "R&ole Name:",
      "Nam&espace:", "&Local Name:", "Edit Handlers", "Edit Handlers and Custom Mappings", "T",
      "You must specify a name for the handler", "You must specify a class for the handler",
      "You must specify a parameter name", "You must specify a parameter value", "You must specify a role name",
      "You must specify a namespace for the header", "You must specify a local name for the header",
      "<html>Specify any handler classes you have which will deal with the web service message. The defined handlers may have associated initialization parameters, SOAP roles or SOAP headers.</html>",
      "The parameter name is already defined",
      "<html>Web service attachments are handled using MIME encoding by default. Specify below to override the default and have the web service handle attachments using DIME encoding.</html>",
      "<html>Web service attachments are handled using MIME encoding by default. Specify below to override the default and have the proxy class handle attachments using DIME encoding.</html>",
      "Use &DIME Encoding", "Generate Schema with &Qualified Elements", "Choose XML Schema Document",
      "Defined &Schemas", "Schema &Namespace", "Edit Schemas for Custom Type Mapping", "&Add...", "&Remove",
      "&Invalid Schemas...", "Invalid Schemas",
      "The schema documents in the list below are invalid. Click on a document URL to find out why the schema is invalid.",
      "U&se SAML Token", "Sender Vouches &Confirmation", "&Use Signature", "De&fault Subject Name",
      "Defaul&t Issuer Name", "Expect SAML To&ken ", "Enforce &Sender Vouches Confirmation",
      "En&force Holder Of Key Confirmation", "Verify Si&gnature", "SA&ML Details...", "SAML Details",
      "<html>Here you can specify details pertaining to the SAML Authentication Token sent by the Web Service Proxy</html>",
      "No &Authentication", "Review Selected Methods",
      "<html>The set of methods selected for inclusion in the service has been adjusted as a result of changes to other properties of the service. Please review the adjustments and click OK to accept the new set of methods.</html>",
      "&Selected Methods:", "Test Web Service", "T",
      "The Web Service Tester cannot be invoked, because the WSDL document of the selected service cannot be read.",
      "Unable To Invoke Tester", "Copy WSDL Locally...", "L", "Select Destination For WSDL",
      "An error has occured whilst trying to copy the WSDL locally", "Unable To Copy WSDL", "Property Name",
      "Value", "&Add", "&Remove",
      "Use the table below to enter name-value pairs that control the way that service artifacts will be generated.",
      "All custom properties must be given names.",
      "The custom property name {0} may not be used more than once.", "Custom Properties",
      "The custom property name {0} is invalid, because it is not a legal Java identifier.", "Name",
      "Target Namespace", "Fault Bean", "Endpoint Interface", "WSDL Location", "Service Name", "Service URI",
      "Port Name", "Context Path", "Document Style", "Document Style", "RPC Style", "Document Encoding",
      "Literal", "Encoded", "Parameter Style", "Bare Parameters", "Wrapped Parameters", "Binding Type",
      "SOAP 11 Binding", "SOAP 11 Binding with MTOM", "SOAP 12 Binding", "SOAP 12 Binding with MTOM",
      "HTTP Binding", "Operation Action", "Operation Name", "Result Name", "Result Target Namespace",
      "One Way Operation", "Exclude", "Result Part Name", "Result in Header", "In Header", "Mode", "In Parameter",
      "Out Parameter", "In/Out Parameter", "Part Name", "Web Fault", "Web Service SEI",
      "Web Service Asynchronous", "Web Service Bean Class", "Web Service Param {0}", "<default>",
      "JMS Connection Factory", "Queue", "Portable Web Service Bean Class", "Portable Web Service SEI",
      "Service Mode", "Payload", "Message", "Policies", "Security", "&MTOM", "R&eliability", "&Addressing",
      "Management", "Availa&ble:", "Sele&cted:", "Security Policies", "Selected Security Policies",
      "Available Security Policies", "Management Policies", "Selected Management Policies",
      "Available Management Policies", "No Management Policies", "{0} Management Policies",
      "No Security Policies", "{0} Security Policies", "No Policies Selected", "{0} Policies Selected",
      "Single Policy", "Multiple Policies", "Secure with OWSM Policies", "Secure with WLS Policies",
      "Enable MTOM", "Threshold Value", "Enable Addressing", "Is Header Required", "WS-A Action Input",
      "WS-A Action Output", "WS-A Action Fault", "No FaultAction", "{0} FaultActions", "Start", "Finish",
      "Continue", "Message \"{0}\" is not referenced", "PortType \"{0}\" is not referenced",
      "Operation \"{0}\" is not referenced", "Binding \"{0}\" is not referenced", "Message Encoding",
      "Binding Name", "Format Type Mapping",
      "Here you can select the data type to the associated with each of the type name.",
      "Select the port type and the binding choices.",
      "There are no port types defined in the WSDL document to create bindings for. ", "Invalid WSDL Document",
      "The WSDL document contains both SOAP1.1 and SOAP1.2 bindings. Mixing of SOAP bindings in a WSDL document is not allowed. ",
      "/oracle/jdevimpl/webservices/wsdl/xquery/NewSoap11Binding.xq",
      "/oracle/jdevimpl/webservices/wsdl/xquery/NewSoap12Binding.xq",
      "/oracle/jdevimpl/webservices/wsdl/xquery/NewWsifJcaBinding.xq",
      "/oracle/jdevimpl/webservices/wsdl/xquery/NewWsifJmsBinding.xq",
      "/oracle/jdevimpl/webservices/wsdl/xquery/NewWsifJavaBinding.xq",
      "/oracle/jdevimpl/webservices/wsdl/xquery/NewWsifEjbBinding.xq",
      "/oracle/jdevimpl/webservices/wsdl/xquery/NewCustomBinding.xq",
      "/oracle/jdevimpl/webservices/wsdl/xquery/FormatTypeProvider.xq", "Service name", "Service type",
      "Service platform", "Document", "Rpc", "Literal", "Encoded", "Message format", "Is annotated", "Yes", "No",
      "Security enabled", "Reliability enabled", "Logging enabled", "Auditing enabled", "Has policies",
      "Port types", "Bindings", "Partner Link Types", "Ports", "Basic Profile compliant", "Service from WSDL",
      "WSDL file", "Name", "Value", "Service Summary", "No Active Application",
      "There is no current active application. There must be an active application to add the project to.",
      "The value given for the wsdlLocation attribute {0} is  not found on classpath or resource path for the project.",
      "The value given for the wsdlLocation attribute {0} does not exist.",
      "It is invalid to use Stateful EJB as a web service. ",
      "The value given for the serviceName attribute {0} does not match the service-name-pattern name in the handler chain xml file {1}.",
      "The value given for the portName attribute {0} does not match the port-name-pattern name in the handler chain xml file {1}.",
      "The @{0} annotation is only supported for the primary class of the Java file.",
      "The handler chain xml file {0} does not exist in the file system.",
      "The handler chain xml url {0} is invalid.", "The handler chain xml url cannot be a null value. ",
      "Value of parameter {0} is invalid. Sample formats, \"30 minutes\", \"12 days\".", "Service", "Callback",
      "Proxy", "WSDL Binding {0} in {1}", "WSDL Message {0} in {1}", "WSDL Operation {0} in {1}",
      "WSDL Port Type {0} in {1}", "WSDL Port {0} in {1}", "Incorrect namespace definition for {0}",
      "Incorrect namespace definition for {0}, is {1} shoould be {2}",
      "Upgrade Web Service to WLS JAX-RPC Configuration", "J",
      "This action will reconfigure the current project to the WLS JAX-RPC stack and convert each JAX-RPC service contained in the project to be compatible with the WLS JAX-RPC stack by adding the web logic descriptors required to successfully deploy and run each service on a WLS instance.\n\nAny settings in each service model that are compatible with WLS will be carried forward into the converted service. However, any settings in each service model that are not compatible with the WLS JAX_RPC stack will be ignored. The latter includes the Oracle proprietary WS-Security and WS-Management settings, WSIF Bindings, standard SOAP 1.2 Bindings, REST access, state and custom data-type serializers.\n\nDo you want to continue with this upgrade?",
      "Confirm Uprade", "Upgrade to WLS JAX-RPC Client Configuration", "J",
      "This action will reconfigure the current project to the WLS JAX-RPC stack and convert each JAX-RPC client contained in the project to be compatible with the WLS JAX-RPC client stack.\n\nAny settings in each client model that are compatible with WLS will be carried forward into the converted client. However, any settings in each client model that are not compatible with the WLS JAX_RPC stack will be ignored. The latter includes the Oracle proprietary WS-Security and WS-Management settings.\n\nDo you want to continue with this upgrade?",
      "Confirm Uprade", "You have finished describing your TopLink web service provider.",
      "Create TopLink DB Web Service Provider", "Welcome to the Create TopLink Web Service Provider Wizard",
      "This wizard allows you to use TopLink tools to build a web service provider which can be deployed to access a database for its Stored procedures and functions, provide a sql query, or perform CRUD operations on a table. Once you have decided what you want to publish, it will generate a Web Service Provider, and a WSDL document that can be deployed to an application server.\n\n\nClick Next to continue.",
      "Choose the style of web service provider to generate.", "Generate PL/SQL Web Service Provider",
      "Generate SQL Query Web Service Provider", "Generate Table CRUD Service Provider",
      "Choose Generation Option", "Database Connection and Package", "Database Connection and Table",
      "Database Connection", "Program Units", "SQL Query", "Enter a SQL query for the service.", "&SQL Query:",
      "The chosen connection has no Tables to publish.\n\nPlease choose another connection.", "Database &Table:",
      "TopLinkPlSqlProvider", "TopLinkSqlQueryProvider", "TopLinkTableProvider", "SQL Script",
      "Select a SQL script file.", "&Import SQL Script", "Couldn't read the selected SQl script file.",
      "File I/O Error", "No SQL query found. Please enter a SQL query",
      "Invalid SQL query. SQL query must begin with 'SELECT '",
      "Too many sql queries. Only one sql query can be supported.",
      "JDeveloper has detected that this project already contains a TopLink web service provider.\n\nContinuing with the TopLink web service provider wizard will generate a new TopLink web service provider which will replace the one that currently exists.\n\nDo you wish to continue?",
      "Project contains TopLink Provider", "{0} types not supported for TopLink web service providers.",
      "The type {0} not supported for TopLink web service providers when used as an OUT or IN/OUT parameter of a program unit.",
      "The type {0} not supported for TopLink web service providers when used as an return type of a program unit.",
      "No connection has been selected.\n\nPlease choose an existing connection or create a new connection.",
      "Select whether the result of the call is expected to be a collection of rows, and/or of simple xml format.",
      "Collection of rows expected?", "Format will be simple xml?", "Sundries", "Web Service Modification",
      "Binding Drag and Drop Operation", "Message Drag and Drop Operation", "Port Type Drag and Drop Operation",
      "Schema Drag and Drop Operation", "Create Endpoint Publisher for Web Service", "P", "Web Services",
      "The following endpoints have been detected in the WSDL. This page is for information only and cannot be edited as the user has elected not to copy the WSDL locally.",
      "Select WSDL", "Choose a WSDL file.", "Select", "Add Transactional", "Flow Type", "Version", "Enable",
      "@Transactional annotation cannot be attached to an interface. Service implementation class required. ",
      "@Transactional annotation cannot be attached to an @Oneway method.",
      "@Transactional annotation cannot be attached to a class constructor.",
      "@Transactional annotation cannot be attached to a private method of a class.",
      "@Transactional annotations used in a class and its methods must have the same version.",
      "@Transactional value {0} is not compatible with the EJB @TransactionAttribute {1}.", "l",
      "The transactional value of 'version' used in weblogic-webservice.xml for port and operations must be the same.",
      "The transactional value of {0} used in annotation is different to the value in weblogic-webservice.xml.",
      "Incorrect transactional values found in weblogic-webservice.xml."};

  public static String format(int resIndex, Object[] arguments) {
    return resources.formatImpl(resIndex, arguments);
  }

  public static String format(int resIndex, Object argument0) {
    return resources.formatImpl(resIndex, argument0);
  }

  public static String format(int resIndex, Object argument0, Object argument1) {
    return resources.formatImpl(resIndex, argument0, argument1);
  }

  public static String format(int resIndex, Object argument0, Object argument1,
                              Object argument2) {
    return resources.formatImpl(resIndex, argument0, argument1, argument2);
  }

  public static javax.swing.Icon getIcon(int resIndex) {
    return resources.getIconImpl(resIndex);
  }

  public static java.awt.Image getImage(int resIndex) {
    return resources.getImageImpl(resIndex);
  }

  public static char getMnemonic(int resIndex) {
    return resources.getMnemonicImpl(resIndex);
  }

  public static final ArrayResourceBundle getInstance() {
    return resources;
  }

  protected Object[] getContents() {
    return contents;
  }

  public static String getString(int resIndex) {
    return resources.getStringImpl(resIndex);
  }

  public static Integer getInteger(int resIndex) {
    return resources.getIntegerImpl(resIndex);
  }
}
