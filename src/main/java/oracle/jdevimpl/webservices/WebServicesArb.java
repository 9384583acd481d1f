package oracle.jdevimpl.webservices;

import oracle.ide.util.ArrayResourceBundle;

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
}
