package oracle.jdevimpl.webservices;

import oracle.ide.util.ArrayResourceBundle;

// Message-key constants for web service security, proxy security, policy handling,
// credential store, and reliable messaging settings.
public final class WebServicesArb_en extends ArrayResourceBundle {
    /**
     * Every key is written as a literal minus 29, so this first one is 920 - 29 = 891. Each
     * following line is one higher. These are static final ints with constant initializers, so the
     * Java compiler inlines them into every class that reads them. Changing or shifting a value
     * has no effect on such a class until that class is recompiled. The one-step sequence is also
     * what keeps the keys distinct: if two lines gave the same result, both names would reach the
     * same entry.
     */
    public static final int SERVER_SIGN_RESPONSE_DETAILS_HINT = 920 - 29;
    public static final int SERVER_SIGN_RESPONSE_DETAILS = 921 - 29;
    public static final int EDIT_RESPONSE_SIGNATURE = 922 - 29;
    public static final int SERVER_SIGN_RESPONSE = 923 - 29;
    public static final int SERVER_ENCRYPT_RESPONSE = 924 - 29;
    public static final int EDIT_ENCRYPT_RESPONSE = 925 - 29;
    public static final int SERVER_ENCRYPT_RESPONSE_DETAILS = 926 - 29;
    public static final int SERVER_ENCRYPT_RESPONSE_DETAILS_HINT = 927 - 29;
    public static final int VERIFY_TIMESTAMP = 928 - 29;
    public static final int SERVER_DECRYPT_CONTENTS = 929 - 29;
    public static final int SERVER_DECRYPT_CONTENT_DETAILS = 930 - 29;
    public static final int EDIT_DECRYPT_CONTENT = 931 - 29;
    public static final int SERVER_DECRYPT_CONTENTS_HINT = 932 - 29;
    /**
     * The keystore and alias labels start here at 933 - 29 = 904.
     */
    public static final int KEYSTORE_NAME = 933 - 29;
    public static final int SPECIFY_ENCRYPTION_ALIAS = 934 - 29;
    public static final int SPECIFY_SIGNATURE_ALIAS = 935 - 29;
    public static final int TRUSTSTORE = 936 - 29;
    public static final int PRIVATE_KEY_STORE = 937 - 29;
    public static final int KEYSTORE_LOCATION = 938 - 29;
    public static final int KEY_NAME = 939 - 29;
    public static final int SIGN_KEY_ALIAS = 940 - 29;
    public static final int SIGN_KEY_PASSWORD = 941 - 29;
    public static final int ENCRYPT_KEY_PASSWORD = 942 - 29;
    public static final int ENCRYPT_KEY_ALIAS = 943 - 29;
    public static final int KEY_PASSWORD_CONFIRM = 944 - 29;
    public static final int KEYSTORE_PASSWORD = 945 - 29;
    public static final int KEYSTORE_PASSWORD_CONFIRM = 946 - 29;
    /**
     * Keystore validation messages run from 947 - 29 = 918 through 958 - 29 = 929. Separate
     * messages exist for the server and proxy keystore locations, and separate ones for the
     * missing signing and encryption alias and password.
     */
    public static final int INVALID_KEYSTORE_LOCATION_TITLE = 947 - 29;
    public static final int KEYSTORE_NOT_SPECIFIED = 948 - 29;
    public static final int INVALID_SERVER_KEYSTORE_LOCATION = 949 - 29;
    public static final int INVALID_PROXY_KEYSTORE_LOCATION = 950 - 29;
    public static final int KEYSTORE_DATA_PROBLEM = 951 - 29;
    public static final int KEYSTORE_ALG_PROBLEM = 952 - 29;
    public static final int KEYSTORE_CERT_PROBLEM = 953 - 29;
    public static final int KEYSTORE_INIT_PROBLEM = 954 - 29;
    public static final int KEYSTORE_NO_SIGN_PASSWORD = 955 - 29;
    public static final int KEYSTORE_NO_ENC_PASSWORD = 956 - 29;
    public static final int KEYSTORE_NO_SIGN_ALIAS = 957 - 29;
    public static final int KEYSTORE_NO_ENC_ALIAS = 958 - 29;
    /**
     * Username and X509 token keys start at 959 - 29 = 930. The two NO_PROXY keys cover a missing
     * username and a missing password separately.
     */
    public static final int USERNAME_TOKEN = 959 - 29;
    public static final int PASSWORD_REQUIRED = 960 - 29;
    public static final int NO_PROXY_USERNAME = 961 - 29;
    public static final int NO_PROXY_PASSWORD = 962 - 29;
    public static final int X509_TOKEN = 963 - 29;
    public static final int DIGEST_PASSWORD = 964 - 29;
    public static final int EXPECT_DIGEST_PASSWORD = 965 - 29;
    public static final int APPLY_SETTINGS_FOR_PORT = 966 - 29;
    public static final int PROXY_AUTHENTICATION = 967 - 29;
    public static final int PROXY_AUTHENTICATION_DETAILS = 968 - 29;
    public static final int PROXY_AUTHENTICATION_DETAILS_HINT = 969 - 29;
    public static final int PROXY_VERIFY_SIGNED_CONTENT = 970 - 29;
    public static final int PROXY_SIGNED_CONTENT_DETAILS = 971 - 29;
    public static final int PROXY_SIGNED_CONTENT_DETAILS_HINT = 972 - 29;
    public static final int PROXY_SIGN_REQUEST_DETAILS_HINT = 973 - 29;
    public static final int PROXY_SIGN_REQUEST_DETAILS = 974 - 29;
    public static final int PROXY_SIGN_REQUEST = 975 - 29;
    public static final int PROXY_ENCRYPT_REQUEST = 976 - 29;
    public static final int PROXY_ENCRYPT_REQUEST_DETAILS = 977 - 29;
    public static final int PROXY_ENCRYPT_REQUEST_DETAILS_HINT = 978 - 29;
    public static final int ADD_TIMESTAMP = 979 - 29;
    public static final int PROXY_DECRYPT_CONTENTS = 980 - 29;
    public static final int PROXY_DECRYPT_CONTENT_DETAILS = 981 - 29;
    public static final int PROXY_DECRYPT_CONTENTS_HINT = 982 - 29;
    public static final int SEND_USERNAME_TOKEN = 983 - 29;
    public static final int SEND_X509_TOKEN = 984 - 29;
    /**
     * The encryption algorithm keys start at 985 - 29 = 956. The three COMBO_ENC keys after them
     * list the same algorithms in the same order: 3DES, AES-128, AES-256. So each plain key and
     * its COMBO counterpart are exactly three apart, for example 956 and 959. That spacing holds
     * only while both lists gain or lose entries together.
     */
    public static final int ENC_ALGORITHM_3DES = 985 - 29;
    public static final int ENC_ALGORITHM_AES_128 = 986 - 29;
    public static final int ENC_ALGORITHM_AES_256 = 987 - 29;
    public static final int COMBO_ENC_ALGORITHM_3DES = 988 - 29;
    public static final int COMBO_ENC_ALGORITHM_AES_128 = 989 - 29;
    public static final int COMBO_ENC_ALGORITHM_AES_256 = 990 - 29;
    public static final int VALIDATE_ENC_ALGORITHM = 991 - 29;
    /**
     * Signature algorithms follow the same pattern. RSA_SHA1 is 992 - 29 = 963 and its COMBO key
     * is 996 - 29 = 967. They are four apart because four algorithms are listed.
     */
    public static final int SIG_ALGORITHM_RSA_SHA1 = 992 - 29;
    public static final int SIG_ALGORITHM_RSA_MD5 = 993 - 29;
    public static final int SIG_ALGORITHM_HMAC_SHA1 = 994 - 29;
    public static final int SIG_ALGORITHM_DSA_SHA1 = 995 - 29;
    public static final int COMBO_SIG_ALGORITHM_RSA_SHA1 = 996 - 29;
    public static final int COMBO_SIG_ALGORITHM_RSA_MD5 = 997 - 29;
    public static final int COMBO_SIG_ALGORITHM_HMAC_SHA1 = 998 - 29;
    public static final int COMBO_SIG_ALGORITHM_DSA_SHA1 = 999 - 29;
    public static final int VALIDATE_SIGN_ALGORITHM = 1000 - 29;
    public static final int SIGNATURE_ALGORITHM = 1001 - 29;
    public static final int ENCRYPTION_ALGORITHM = 1002 - 29;
    public static final int USE_SUPPLIED_X509_CERT = 1003 - 29;
    public static final int PROXY_SPECIFY_VALUES = 1004 - 29;
    public static final int PROXY_SPECIFY_X509 = 1005 - 29;
    public static final int PROXY_SPECIFY_KEYSTORE = 1006 - 29;
    public static final int PASSWORD_TYPE = 1007 - 29;
    public static final int NONCE_REQUIRED = 1008 - 29;
    public static final int CREATION_TIME_REQUIRED = 1009 - 29;
    public static final int NONCE_CLOCKSKEW = 1010 - 29;
    public static final int DIGEST = 1011 - 29;
    public static final int PLAIN_TEXT = 1012 - 29;
    public static final int NO_PASSWORD = 1013 - 29;
    public static final int SPECIFY_KEYSTORE = 1014 - 29;
    public static final int ACCEPTABLE_SIGNATURE_ALGORITHM = 1015 - 29;
    public static final int ACCEPTABLE_DECRYPTION_ALGORITHM = 1016 - 29;
    public static final int SERVER_TIMEOUT = 1017 - 29;
    public static final int SIG_CREATION_TIME_REQUIRED = 1018 - 29;
    public static final int SIGNING_KEY_KEYSTORE = 1019 - 29;
    public static final int SIGNING_KEY_ALIAS = 1020 - 29;
    public static final int ENCRYPTION_KEY_ALIAS = 1021 - 29;
    public static final int AUTH_KEY_KEYSTORE = 1022 - 29;
    public static final int KEYSTORE_LOCATIONS_HINT = 1023 - 29;
    public static final int KEYSTORE_USE_OC4J_DEFAULT = 1024 - 29;
    public static final int ADD_NONCE_TO_TOKEN = 1025 - 29;
    public static final int ADD_CREATION_TIME_TO_TOKEN = 1026 - 29;
    /**
     * Each key ending in _MNEM directly follows the key whose name it extends, so each pair
     * differs by one. For example, SECURE_SERVICE is 1027 - 29 = 998 and SECURE_SERVICE_MNEM is
     * 999. Inserting a line between a pair would split it.
     */
    public static final int SECURE_SERVICE = 1027 - 29;
    public static final int SECURE_SERVICE_MNEM = 1028 - 29;
    public static final int EDIT_WS_SECURITY = 1029 - 29;
    public static final int EDIT_WS_SECURITY_MNEM = 1030 - 29;
    public static final int EDIT_WS_POLICY = 1031 - 29;
    public static final int EDIT_WS_POLICY_MNEM = 1032 - 29;
    public static final int SECURE_WEBSERVICE_WIZARD_TITLE = 1033 - 29;
    public static final int SECURE_WELC_TITLE = 1034 - 29;
    public static final int SECURE_WELC_WELC = 1035 - 29;
    public static final int SECURE_WELC_DESC = 1036 - 29;
    public static final int TIMESTAMP_EXPIRATION_TIME = 1037 - 29;
    public static final int NO_EXPIRATION_TIME = 1038 - 29;
    public static final int CHOOSE_KEYSTORE_FILE = 1039 - 29;
    public static final int SECURE_FINISH_TITLE = 1040 - 29;
    public static final int SECURE_FINSIH_DESC = 1041 - 29;
    public static final int EDIT_OPTIONS_PANEL_ENABLE_SEC = 1042 - 29;
    public static final int EDIT_OPTIONS_PANEL_NO_AUTH = 1043 - 29;
    public static final int EDIT_OPTIONS_PANEL_TEXT_AUTH = 1044 - 29;
    public static final int EDIT_OPTIONS_PANEL_X509 = 1045 - 29;
    public static final int EDIT_OPTIONS_PANEL_ENCRYPT = 1046 - 29;
    public static final int EDIT_OPTIONS_PANEL_SIGN = 1047 - 29;
    public static final int EDIT_OPTIONS_INTEG_CONF_LABEL = 1048 - 29;
    public static final int EDIT_OPTIONS_AUTH_LABEL = 1049 - 29;
    public static final int EDIT_OPTIONS_HINT_LABEL = 1050 - 29;
    public static final int EDIT_OPTIONS_PANEL_SAML = 1051 - 29;
    public static final int SECURE_PROXY = 1052 - 29;
    public static final int SECURE_PROXY_MNEM = 1053 - 29;
    public static final int EDIT_PROXY_SECURITY = 1054 - 29;
    public static final int EDIT_PROXY_SECURITY_MNEM = 1055 - 29;
    public static final int PROXY_SECURE_WELC_TITLE = 1056 - 29;
    public static final int PROXY_SECURE_WELC_DESC = 1057 - 29;
    public static final int SECURE_PROXY_FINISH_TITLE = 1058 - 29;
    public static final int SECURE_PROXY_WIZARD_FINISH_DESC = 1059 - 29;
    public static final int SECURE_WEBSERVICE_PROXY_WIZARD_TITLE = 1060 - 29;
    public static final int SECURE_WEBSERVICE_PROXY_WIZARD_WELC = 1061 - 29;
    public static final int EDIT_PROXY_AUTHENTICATION = 1062 - 29;
    public static final int EDIT_PROXY_SIGNED_CONTENT = 1063 - 29;
    public static final int EDIT_PROXY_REQUEST_SIGNATURE = 1064 - 29;
    public static final int EDIT_PROXY_ENCRYPT_REQUEST = 1065 - 29;
    public static final int EDIT_PROXY_DECRYPT_RESPONSE = 1066 - 29;
    public static final int PROXY_WIZARD_TITLE_EDIT_SECURITY = 1067 - 29;
    /**
     * Policy client keys begin at 1068 - 29 = 1039. The JSE and JEE hint labels are adjacent, at
     * 1039 and 1040.
     */
    public static final int POLICY_CLIENT_JSE_HINT_LABEL = 1068 - 29;
    public static final int POLICY_CLIENT_JEE_HINT_LABEL = 1069 - 29;
    public static final int POLICY_CLIENT_TITLE = 1070 - 29;
    public static final int POLICY_CLIENT_JEE_TITLE = 1071 - 29;
    public static final int JEE_CLIENT_ADD_POLICY = 1072 - 29;
    public static final int JEE_CLIENT_ADD_POLICY_MNEM = 1073 - 29;
    public static final int JEE_CLIENT_EDIT_POLICY = 1074 - 29;
    public static final int JEE_CLIENT_EDIT_POLICY_MNEM = 1075 - 29;
    public static final int JEE_CLIENT_COPY_JSE_POLICIES_MSG = 1076 - 29;
    public static final int POLICY_VALIDATION_PROBLEM_WITH_URI = 1077 - 29;
    public static final int POLICY_STORE_LOCATION_INVALID = 1078 - 29;
    public static final int POLICY_STORE_NO_POLICIES = 1079 - 29;
    public static final int POLICY_STRAY_POLICIES_TITLE = 1080 - 29;
    public static final int POLICY_STRAY_POLICIES_START_MSG = 1081 - 29;
    public static final int POLICY_STRAY_POLICIES_END_MSG = 1082 - 29;
    public static final int POLICY_STRAY_POLICIES_MSG = 1083 - 29;
    public static final int POLICY_STORE_LOCATION_DEFAULT = 1084 - 29;
    public static final int POLICY_STORE_LOCATION_OVERRIDE = 1085 - 29;
    public static final int POLICY_STORE_LOCATION_APP_SERVER = 1086 - 29;
    public static final int POLICY_HINT_LABEL = 1087 - 29;
    public static final int POLICY_PICKER_TITLE = 1088 - 29;
    public static final int POLICY_CLIENT_OVERRIDE = 1089 - 29;
    public static final int POLICY_CLIENT_OVERRIDE_HINT_LABEL = 1090 - 29;
    public static final int POLICY_CLIENT_NO_PROPERTIES = 1091 - 29;
    public static final int POLICY_CLIENT_NO_PROPERTIES_TITLE = 1092 - 29;
    public static final int POLICY_CLIENT_OVERRIDE_PROPERTIES_TITLE = 1093 - 29;
    public static final int POLICY_CLIENT_PAGE_LOAD_PROGRESS_TITLE = 1094 - 29;
    /**
     * The four progress messages for the client policy page run from 1095 - 29 = 1066 to 1098 - 29
     * = 1069, in the same order as the steps their names give: start, context, credentials,
     * policies.
     */
    public static final int POLICY_CLIENT_PAGE_PROGRESS_START_MSG = 1095 - 29;
    public static final int POLICY_CLIENT_PAGE_PROGRESS_JPS_CONTEXT_MSG = 1096 - 29;
    public static final int POLICY_CLIENT_PAGE_PROGRESS_CRED_LOAD_MSG = 1097 - 29;
    public static final int POLICY_CLIENT_PAGE_PROGRESS_POLICY_LOAD_MSG = 1098 - 29;
    public static final int POLICY_CLIENT_COMPAT_CHECK = 1099 - 29;
    public static final int POLICY_CLIENT_OVERRIDE_BUTTON_LABEL = 1100 - 29;
    public static final int POLICY_CLIENT_DISABLED_MESSAGE = 1101 - 29;
    /**
     * Credential store error keys run from 1102 - 29 = 1073 through 1110 - 29 = 1081. There is one
     * key each for an invalid key, username and password, and one for a duplicate key.
     */
    public static final int CREDSTORE_ERROR_TITLE = 1102 - 29;
    public static final int CREDSTORE_NO_CREDSTORE = 1103 - 29;
    public static final int CREDSTORE_NO_CREDMAP = 1104 - 29;
    public static final int CREDSTORE_ADD_ERROR_TITLE = 1105 - 29;
    public static final int CREDSTORE_INVALID_KEY = 1106 - 29;
    public static final int CREDSTORE_INVALID_USERNAME = 1107 - 29;
    public static final int CREDSTORE_INVALID_PASSWORD = 1108 - 29;
    public static final int CREDSTORE_DUPLICATE_KEY = 1109 - 29;
    public static final int CREDSTORE_ADD_CREDENTIAL_ERROR = 1110 - 29;
    /**
     * The add-credential dialog labels follow at 1111 - 29 = 1082 through 1116 - 29 = 1087.
     */
    public static final int ADD_CREDENTIAL_DIALOG_TITLE = 1111 - 29;
    public static final int ADD_CREDENTIAL_USERNAME_LABEL = 1112 - 29;
    public static final int ADD_CREDENTIAL_PASSWORD_LABEL = 1113 - 29;
    public static final int ADD_CREDENTIAL_KEY_LABEL = 1114 - 29;
    public static final int ADD_CREDENTIAL_HINT_LABEL = 1115 - 29;
    public static final int ADD_CREDENTIAL_BUTTON_LABEL = 1116 - 29;
    /**
     * KEYSTORE_KEY_PASSWORD is 1117 - 29 = 1088, well away from the other keystore keys at 904
     * through 929. Keys are not grouped by name prefix, so a shared prefix says nothing about a
     * numeric range.
     */
    public static final int KEYSTORE_KEY_PASSWORD = 1117 - 29;
    public static final int KEYSTORE_NOT_FOUND_MSG = 1118 - 29;
    public static final int KEYSTORE_NOT_FOUND_TITLE = 1119 - 29;
    public static final int POLICY_PAGE_LOAD_PROGRESS_TITLE = 1120 - 29;
    /**
     * These progress messages for the policy page, 1121 - 29 = 1092 to 1123 - 29 = 1094, are
     * distinct from the client page ones at 1066 to 1069.
     */
    public static final int POLICY_PAGE_PROGRESS_START_MSG = 1121 - 29;
    public static final int POLICY_PAGE_PROGRESS_LOAD_MSG = 1122 - 29;
    public static final int POLICY_PAGE_PROGRESS_POLICY_LOAD_MSG = 1123 - 29;
    public static final int POLICY_ADD_SECURITY_TOOLTIP = 1124 - 29;
    public static final int POLICY_DELETE_SECURITY_TOOLTIP = 1125 - 29;
    public static final int POLICY_ADD_MGMT_TOOLTIP = 1126 - 29;
    public static final int POLICY_DELETE_MGMT_TOOLTIP = 1127 - 29;
    /**
     * WLS policy editor keys run from 1128 - 29 = 1099 through 1145 - 29 = 1116. Column headers
     * come first, then tooltips, then titles and messages.
     */
    public static final int WLS_POLICY_EDITOR_TITLE = 1128 - 29;
    public static final int WLS_POLICY_EDITOR_HINT_TEXT = 1129 - 29;
    public static final int WLS_POLICY_EDITOR_SELECTION_COL_HEADER = 1130 - 29;
    public static final int WLS_POLICY_EDITOR_URI_COL_HEADER = 1131 - 29;
    public static final int WLS_POLICY_EDITOR_DIRECTION_COL_HEADER = 1132 - 29;
    public static final int WLS_POLICY_EDITOR_ATTACH_TO_WSDL_COL_HEADER = 1133 - 29;
    public static final int WLS_POLICY_EDITOR_DIRECTION_COL_TOOLTIP = 1134 - 29;
    public static final int WLS_POLICY_EDITOR_ATTCH_TO_WSDL_COL_TOOLTIP = 1135 - 29;
    public static final int WLS_POLICY_EDITOR_SELECTION_COL_TOOLTIP = 1136 - 29;
    public static final int WLS_POLICY_EDITOR_CUSTOM_BUTTTON_LABEL = 1137 - 29;
    public static final int WLS_POLICY_EDITOR_POLICY_TABLE_LABEL = 1138 - 29;
    public static final int WLS_POLICY_EDITOR_CUSTOM_POLICY_FILTER_NAME = 1139 - 29;
    public static final int WLS_POLICY_EDITOR_CUSTOM_POLICY_TITLE = 1140 - 29;
    public static final int WLS_POLICY_EDITOR_INVALID_URLS_TITLE = 1141 - 29;
    public static final int WLS_POLICY_EDITOR_CLASSPATH_TITLE = 1142 - 29;
    public static final int WLS_POLICY_EDITOR_CLASSPATH_MSG = 1143 - 29;
    public static final int WLS_POLICY_EDITOR_INVALID_URLS_MSG = 1144 - 29;
    public static final int WLS_POLICY_EDITOR_IMPORT_CHECKBOX_LABEL = 1145 - 29;
    /**
     * Policy chooser keys start at 1146 - 29 = 1117. The OWSM and WLS options each take two keys,
     * an option and its detail, with the no-policy option between them.
     */
    public static final int POLICY_CHOOSER_DIALOG_TITLE = 1146 - 29;
    public static final int POLICY_CHOOSER_DIALOG_HINT_TEXT = 1147 - 29;
    public static final int POLICY_CHOOSER_OWSM_OPTION = 1148 - 29;
    public static final int POLICY_CHOOSER_OWSM_OPTION_DETAIL = 1149 - 29;
    public static final int POLICY_CHOOSER_NO_OPTION = 1150 - 29;
    public static final int POLICY_CHOOSER_WLS_OPTION = 1151 - 29;
    public static final int POLICY_CHOOSER_WLS_OPTION_DETAIL = 1152 - 29;
    public static final int WLS_POLICY_NOT_ADDED_WITH_GOLDEN_WSDL = 1153 - 29;
    public static final int POLICIES = 1154 - 29;
    public static final int SHOW_ALL_DESCRIPTIONS = 1155 - 29;
    public static final int SHOW_SELECTED_POLICIES = 1156 - 29;
    public static final int NO_POLICY_XML_TITLE = 1157 - 29;
    public static final int NO_POLICY_XML_MESSAGE = 1158 - 29;
    /**
     * Service management menu keys start at 1159 - 29 = 1130, with each _MNEM key one above its
     * label.
     */
    public static final int WS_ADD_SERVICE_MANAGEMENT = 1159 - 29;
    public static final int WS_ADD_SERVICE_MANAGEMENT_MNEM = 1160 - 29;
    public static final int WS_EDIT_SERVICE_MANAGEMENT = 1161 - 29;
    public static final int WS_EDIT_SERVICE_MANAGEMENT_MNEM = 1162 - 29;
    public static final int MANAGEMENT_WIZARD_TITLE = 1163 - 29;
    public static final int MANAGEMENT_WIZARD_EDIT_TITLE = 1164 - 29;
    public static final int MANAGEMENT_WELC_TITLE = 1165 - 29;
    public static final int MANAGEMENT_WELC_DESC = 1166 - 29;
    /**
     * Reliable messaging labels start at 1167 - 29 = 1138. The interval and limit labels run from
     * 1177 - 29 = 1148 to 1181 - 29 = 1152.
     */
    public static final int RELIABILITY_DETAILS = 1167 - 29;
    public static final int MANAGEMENT_FINISH_TITLE = 1168 - 29;
    public static final int MANAGEMENT_FINISH_DESC = 1169 - 29;
    public static final int MANAGEMENT_FINISH_NOTHING_SELECTED_DESC = 1170 - 29;
    public static final int RELIABILITY_HINT_LABEL = 1171 - 29;
    public static final int RELIABLE_MESSAGING_USED = 1172 - 29;
    public static final int MESSAGE_STORE = 1173 - 29;
    public static final int IN_MEMORY_MESSAGE_STORE = 1174 - 29;
    public static final int JNDI_MESSAGE_STORE = 1175 - 29;
    public static final int MESSAGE_STORE_JNDI_LOCATION = 1176 - 29;
    public static final int ACK_INTERVAL = 1177 - 29;
    public static final int MAX_AGE = 1178 - 29;
    public static final int ORDERING_INTERVAL = 1179 - 29;
    public static final int CLEANUP_INTERVAL = 1180 - 29;
    public static final int ACK_LIMIT = 1181 - 29;
    public static final int ELIMINATE_DUPLICATES = 1182 - 29;
    public static final int GUARANTEED_DELIVERY = 1183 - 29;
    /**
     * The WSRM validation messages come in pairs: a missing value, then an out-of-range value. The
     * ack interval pair is 1184 - 29 = 1155 and 1156, max age is 1157 and 1158, and ordering
     * interval is 1159 and 1160.
     */
    public static final int WSRM_NO_ACK_INTERVAL_SPECIFIED = 1184 - 29;
    public static final int WSRM_ACK_INTERVAL_OUT_OF_RANGE = 1185 - 29;
    public static final int WSRM_NO_MAX_AGE_SPECIFIED = 1186 - 29;
    public static final int WSRM_MAX_AGE_OUT_OF_RANGE = 1187 - 29;
    public static final int WSRM_NO_ORDERING_INTERVAL_SPECIFIED = 1188 - 29;
    /**
     * This is the last key: 1189 - 29 = 1160. The block therefore covers 891 through 1160, which
     * is 270 keys with no gaps. A key appended after this one would follow the pattern as 1190 -
     * 29 = 1161.
     */
    public static final int WSRM_ORDERING_INTERVAL_OUT_OF_RANGE = 1189 - 29;
}
