/*
 * Gathers the app's shared compile-time values in one package: separator characters, HTTP header
 * names and values, WebView error markers, notification keys, server result codes, dialog tags,
 * request codes, time spans and build environment names. Each is a top-level const val, so Kotlin
 * copies the literal into every place that uses it, and a changed value reaches callers only after
 * they are recompiled. The server result codes here are strings, not numbers, so they match
 * another value only by exact text. Several names share one value, so code that compares a single
 * field against them cannot tell those names apart.
 */
package es.selbezo.dgc.mobile

/*
* TERMINOS & BRACKETS & SLASHES
* */

const val UNDERSCORE = "_"
const val DOT = "."
const val COLONS = ":"
const val COMMA = ","
const val SINGLE_QUOTE = "'"
const val BRACKET_OPEN = "("
const val BRACKET_CLOSE = ")"
const val SLASH = "/"
const val CURLY_BRACKET_OPEN = "{"
const val CURLY_BRACKET_CLOSE = "}"

/*
* HEADERS
* */
const val COOKIE_NAME = "Cookie"
const val JSON_HEADER_NAME = "JSON"
const val JSON_HEADER_VALUE = "N"
/**
 * application/json is the standard JSON media type, so these two constants together make an Accept
 * header asking for JSON.
 */
const val ACCEPT_HEADER_NAME = "Accept"
const val ACCEPT_HEADER_VALUE = "application/json"
const val ACCEPT_LANGUAGE_HEADER_NAME = "Accept-Language"
/**
 * http.agent is the JVM system property from which HttpURLConnection takes its default User-Agent;
 * this constant holds only the property name.
 */
const val USER_AGENT_PARAMETER = "http.agent"
const val USER_AGENT_PREFIX = "APPMovil"
/**
 * TLSv1.2 is a standard protocol name accepted by SSLContext.getInstance in javax.net.ssl.
 */
const val TLS_VERSION = "TLSv1.2"

/*
* ERROR SSL EN WEBVIEW
* */
const val SSL_ERROR_CODE = -1
/**
 * net::ERR_SSL_CLIENT_AUTH_SIGNATURE_FAILED is a Chromium network error text. SSL_ERROR_TITLE is
 * the start of a data URI that carries inline HTML.
 */
const val SSL_ERROR_DESCRIPTION = "net::ERR_SSL_CLIENT_AUTH_SIGNATURE_FAILED"
const val SSL_ERROR_TITLE = "data:text/html"

/*
* JS
* */

const val JS_PREFIX = "NativeDriverToDeviceAndroid."

/*
* KEYS
* */
const val ACTION_PRESENTA_V1 = "PRESENTA_V1"
const val ACTION_PRESENTA_V2 = "PRESENTA_V2"
const val ACTION_PRESENTA_V3 = "PRESENTA_V3"
const val ACTION_PRESENTA_V4 = "PRESENTA_V4"
const val ACTION_PRESENTA_V5 = "PRESENTA_V5"
/**
 * ACTION_LIKE_PRESENTA is the shared prefix of the five PRESENTA_V constants above, so
 * "PRESENTA_V3".startsWith(ACTION_LIKE_PRESENTA) is true, while the same check on
 * "GESTIONAR_CERTIFICADOS" is false.
 */
const val ACTION_LIKE_PRESENTA = "PRESENTA_"
const val ACTION_GESTIONAR_CERTIFICADOS = "GESTIONAR_CERTIFICADOS"
const val ACTION_DECLARACIONES_PRESENTADAS = "DECLARACIONES_PRESENTADAS"
const val ACTION_ESTADO_TRAMITACION = "ESTADO_TRAMITACION"
const val ACTION_DECLARACIONES_ANTERIORES = "DECLARACIONES_ANTERIORES"
const val ACTION_DATOS_FISCALES = "DATOS_FISCALES"
const val ACTION_TWITTER_AEAT = "TWITTER_AEAT"
const val ACTION_YOUTUBE_AEAT = "YOUTUBE_AEAT"
const val ACTION_VALORAR_APP = "VALORAR_APP"
const val ACTION_PORTAFIRMAS_APP = "PORTAFIRMAS_APP"

const val KEY_TIMESTAMP = "timesptamp"
const val KEY_URL = "url"
const val KEY_TIPO_NOTIFICACION = "tipoNotificacion"
/**
 * KEY_TITULO and KEY_MENSAJE hold the same text as NOTICE_TITLE and NOTICE_MESSAGE further down,
 * so either pair reads the same entry from a map or bundle.
 */
const val KEY_TITULO = "titulo"
const val KEY_MENSAJE = "mensaje"
const val KEY_ACTIVITY_DATA = "keyActivityData"


const val CODE_SMS_ASKED = "26"
const val SMS = "SMS"
const val SHOW_DIALOG_HABILITAR_USUARIO = "90"
/**
 * Codes are compared as text, so "22" equals only that exact string; "022" or " 22" would not
 * match it.
 */
const val SERVER_ERROR_PIN_INCORRECTO = "22"
const val ERROR_REINICIAR_APP = "3500"
const val SERVER_ERROR_666_COOKIES_CADUCADAS = "666"
const val SERVER_ERROR_196_TITULAR_WRONG_REFERENCE = "196"
const val SERVER_ERROR_10001_COOKIES_CADUCADAS_CONYUGE = "10001"
const val SERVER_ERROR_195_TITULAR_EXPIRED_REFERENCE = "195"

const val SERVER_ERROR_OBTENE_CLAVE_MOVIL_ACTIVESE_APP = "902030"
/**
 * The numeric suffix of each CADUCADA name repeats the last two digits of its value, 902023 and
 * 902022.
 */
const val SERVER_ERROR_PETICION_CLAVE_MOVIL_CADUCADA_23 = "902023"
const val SERVER_ERROR_PETICION_CLAVE_MOVIL_CADUCADA_22 = "902022"
const val SERVER_ERROR_PETICION_CLAVE_MOVIL_ERROR_TECNICO = "902024"
const val SERVER_ERROR_PETICION_CLAVE_MOVIL_PENDIENTE = "902028"
const val SERVER_ERROR_PETICION_CLAVE_MOVIL_REQUIERE_REGISTRO = "902025"
const val SERVER_ERROR_PETICION_CLAVE_MOVIL_RECHAZADA = "902026"
const val SERVER_ERROR_PETICION_CLAVE_MOVIL_ACEPTADA_PERO_CADUCADA = "902020"

const val WRONG_REFERENCE_CODE_ERROR_4000 = "4000"
const val WRONG_REFERENCE_CODE_ERROR_77 = "77"
const val WRONG_REFERENCE_CODE_ERROR_79 = "79"
const val WRONG_REFERENCE_CODE_ERROR_76 = "76"
const val EXPIRED_REFERENCE_CODE_ERROR_95 = "95"
const val DISABLE_REQUEST_CODE_ERROR = "451"
const val MAX_DEVICES_NUMBER_CODE_ERROR = "2"
const val APP_NOT_UPDATED_CODE_ERROR = "500600"

/**
 * Appending one of these names to JS_PREFIX, which ends in a dot, gives for example
 * "NativeDriverToDeviceAndroid.callbackSuccess".
 */
const val ERROR_CALLBACK_METHOD = "callbackError"
const val SUCCESS_CALLBACK_METHOD = "callbackSuccess"
const val SHOW_POPUP_CODE = "showPopup"

/**
 * The minus sign is part of the text, so "-101" and "101" are different codes.
 */
const val ERROR_DECLARACION_MODIFICADA_A_POSTERIORI = "-101"
const val ERROR_DECLARACION_EN_UNIDAD_FAMILIAR_SIN_PRESENTAR = "-51"
const val ERROR_VALIDATE_IBAN = "-26"

/**
 * These three codes run consecutively from "1025" to "1027".
 */
const val SERVER_ERROR_1025_OTHER_DEVICE_ACTIVE = "1025"
const val SERVER_ERROR_1026_WALLET_WITHOUT_DEVICE = "1026"
const val SERVER_ERROR_1027_TITULAR_WITHOUT_WALLET = "1027"

const val SET_BIRTH_DAY_DNI_CODE_ERROR = "-8"
const val SET_BIRTH_DAY_NIE_CODE_ERROR = "-10"

const val NAVEGAR_A_AVISOS = "navegarAavisos"

const val JSON = "json"
/**
 * Cp1252 is a Java alias for the windows-1252 charset, accepted by Charset.forName.
 */
const val CHARSET_FORNAME_CP1252 = "Cp1252"

/**
 * The trailing equals sign lets a language code be appended directly; for example, appending "es"
 * gives "sgat-language=es".
 */
const val LANGUAGE_SGAT_COOKIE_PREFIX = "sgat-language="

const val TIEMPO_RESTANTE = "tiempoRestante"
const val RESULT = "resultado"

const val TYPE_NOTICES_PERSONAL = "P"
const val TYPE_NOTICES_GENERAL = "I"
/**
 * "A" is also the value of MENU_A_TYPE and SO_REDUCED, so these three constants cannot be told
 * apart by value alone.
 */
const val TYPE_NOTICES_NOT_PERSISTENT = "A"

const val NOTICE_RECEIVED_STATUS = "R"
const val NOTICE_READ_STATUS = "L"

const val PAY_TYPE_INGRESO_DOMICILIADO_CUENTA = "1"
const val PAY_TYPE_INGRESO_EN_BANCO = "2"

const val MODELO100 = "m100"

/*
* DEVICES
* */

const val ANDROID = "Android"
/**
 * SO and ANDROID both hold "Android", the same text as SO_REDUCED_AMPLIADO below.
 */
const val SO = "Android"
const val APP = "S"

/*
* NAMES
* */

const val NOMBRE = "nombre"
const val APELLIDOS = "apellidos"
/**
 * EXTENSION_PDF includes its leading dot while FOLDER_PDF has none, so "doc" + EXTENSION_PDF gives
 * "doc.pdf".
 */
const val EXTENSION_PDF = ".pdf"
const val FOLDER_PDF = "PDF"
const val NIF = "nif"
const val NOTICE_TITLE = "titulo"
const val NOTICE_MESSAGE = "mensaje"

const val PREFIJO_ELEMENTO_RATIFICACION = "GO_TO_TRAMITACION"

/*
* NUMBERS
* */
const val ONE_SECOND = 1000L
/**
 * 1800000 is 30 × 60 × 1000, half an hour in milliseconds, and THIRTY_MINUTES repeats it. Both are
 * Int, unlike the Long ONE_SECOND, so arithmetic that mixes them needs a conversion.
 */
const val HALF_HOUR_IN_MILIS = 1800000

const val THREE_SECONDS_DURATION = 3000L

/**
 * SNACK_BAR_DURATION is an Int, while THREE_SECONDS_DURATION is the Long 3000L; both hold 3000.
 */
const val SNACK_BAR_DURATION = 3000

const val THIRTY_MINUTES = 1800000

/*
* TIMES
* */

const val DISABLE_BUTTON_MILLISEC = 5000L

/*
* CODIGOS ACTIVITY RESULT
* */

const val REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS = 1

/*
* SCREENS
* */

/**
 * Valores para saber si el usuario está en la pestaña de declaraciones, operaciones o avisos.
 * */
const val MENU_A_TYPE = "A"
const val MENU_B_TYPE = "B"
const val MENU_C_TYPE = "C"
/**
 * Si el usuario ha solicitado un PIN
 * */
const val MENU_D_TYPE = "D"

/**
 * Si el usuario ha accedido a una web desde la pestaña de declaraciones
 * */
const val MENU_E_TYPE = "E"

/**
 * Sistema operativo en forma reducida y ampliada
 * */
const val SO_REDUCED = "A"
/**
 * SO_REDUCED_AMPLIADO's "Android" matches SO and ANDROID, and SO_REDUCED's "A" matches
 * MENU_A_TYPE.
 */
const val SO_REDUCED_AMPLIADO = "Android"

/**
 * Resquest para las webView.
 * */
const val NFC_FROM_USER_IDENTIFICATION = 12352
/**
 * The eleven values in this group, from 12347 to 12358, are all different. Where two of them come
 * back through the same result callback, they must stay different to be told apart.
 */
const val NFC_FROM_SESSION_ACCES_WS = 12353
const val NFC_FROM_SESSION_ACCES_APERTURA_WEB_VIEW = 12354
const val APERTURA_WEB_VIEW = 12351
const val NAVEGACION_WEB_VIEW = 12356
const val NFC_FROM_SESSION_ACCES_NAVEGACION_WEB_VIEW = 12357
const val FLUJO_CENTRALIZADO_ACCESO_CERTIFICADO_SOFTWARE_SESION = 12358
const val OPEN_FILE_FROM_GET_DEVICES = 12355
const val OPEN_FILE_FROM_AJUSTES_FRAGMENT = 12349
const val OPEN_FILE_FROM_USER_IDENTIFICATION_FRAGMENT = 12347
const val OPEN_FILE_FROM_ACTION_B_GESTIONAR_CERTIFICADOS = 12350

/**
 * Tipos de declaración para saber si el identificador es individual o combinado
 * */
const val TYPE_DECLARATION_COMBINED = "1"
/**
 * Declaration types are the digits "1" to "4" as text, and "1" and "2" are the same strings as the
 * PAY_TYPE codes.
 */
const val TYPE_DECLARATION_INDIVIDUAL = "2"
const val TYPE_DECLARATION_INDIVIDUAL_CONYUGE = "3"
const val TYPE_DECLARATION_INDIVIDUAL_HIJO = "4"

/**
* Extensiones de ficheros
* */
const val FILE_EXTENSION_TYPE_P12 = ".p12"
/**
 * .p12 and .pfx are both extensions for PKCS#12 files, the format named by KEYSTORE_TYPE_PKCS12,
 * which KeyStore.getInstance accepts.
 */
const val FILE_EXTENSION_TYPE_PFX = ".pfx"
const val KEYSTORE_TYPE_PKCS12 = "PKCS12"

/*
* BUILD CONFIG
* */
const val DESA_BUILDCONFIG = "desa"
/**
 * The lowercase values name build configurations, while PRE and PRO hold uppercase long forms, so
 * "pre" and "PREPRODUCCION" are separate strings.
 */
const val PRE_BUILDCONFIG = "pre"
const val PRO_BUILDCONFIG = "pro"
const val PRE = "PREPRODUCCION"
const val PRO = "PRODUCCION"
const val PREFIX = "AEAT"

/*
* ALTERNATIVAS DE PRESENTACIÓN
* */

const val RENOVAR_REFERENCIA_CONYUGE_O_HIJO_PRESENTA_V3 = "RENOVAR_REFERENCIA_CONYUGE_O_HIJO_PRESENTA_V3"
/**
 * Unlike its neighbours, this value is a numeric code, "111", rather than a copy of its own name.
 */
const val VALIDAR_REFERENCIA_SERVLET_EXISTEN_IDSADICIONALES = "111"
const val RENOVAR_REFERENCIA_CONYUGE_O_HIJO_PRESENTA_V4 = "RENOVAR_REFERENCIA_CONYUGE_O_HIJO_PRESENTA_V4"
const val RENOVAR_REFERENCIA_CONYUGE_O_HIJO_PRESENTA_V5 = "RENOVAR_REFERENCIA_CONYUGE_O_HIJO_PRESENTA_V5"
const val ANIADIR_CONYUGE_O_HIJO_PRESENTA_V3 = "ANIADIR_CONYUGE_O_HIJO_PRESENTA_V3"
const val ANIADIR_CONYUGE_O_HIJO_PRESENTA_V4 = "ANIADIR_CONYUGE_O_HIJO_PRESENTA_V4"
const val ANIADIR_CONYUGE_O_HIJO_PRESENTA_V5 = "ANIADIR_CONYUGE_O_HIJO_PRESENTA_V5"
const val PASO_ORIGEN_PASO_11_V4 = "PASO_ORIGEN_PASO_11_V4"
const val PASO_ORIGEN_PASO_9_4_V5_IDEN_HIJO = "PASO_ORIGEN_PASO_9_4_V5_IDEN_HIJO"
const val SEGUIR_PASO_6 = "SEGUIR_PASO_6"
const val SEGUIR_PASO_10_4_1 = "SEGUIR_PASO_10_4_1"
const val SEGUIR_PASO_9_4_V5_RAT_HIJO = "SEGUIR_PASO_9_4_V5_RAT_HIJO"
const val RENOVAR_REFERENCIA_HIJO_PASO_9_4_V5 = "RENOVAR_REFERENCIA_HIJO_PASO_9_4_V5"
const val ANIADIR_HIJO_PRESENTA_PASO_9_4_V5 = "ANIADIR_HIJO_PRESENTA_PASO_9_4_V5"

/*
* HUAWEI ID MANAGER
* */
const val HUAWEI = "HUAWEI"

/*
* FRAGMENTS
* */
const val NO_REGISTRADO_EN_CLAVE_DIALOG_FRAGMENT = "NoRegistradoEnClaveDialogFragment"
/**
 * Fragment tags are plain strings, and every value in this list differs from the others, so no two
 * dialogs here share a tag.
 */
const val CONYUGE_NO_REGISTRADO_CLAVE_PIN = "ConyugeNoRegistradoClavePinDialogFragment"
const val NO_ACTIVADO_EN_CLAVE_DIALOG_FRAGMENT = "NoActivadoEnClaveDialogFragment"
const val ACTIVADO_EN_CLAVE_PIN_DIALOG_FRAGMENT = "ActivadoEnClavePinDialogFragment"
const val ACTIVAR_APP_CLAVE_DIALOG_FRAGMENT = "ActivarAppClaveDialogFragment"
const val SHOW_REFERENCE_DIALOG_FRAGMENT = "ShowReferenceDialogFragment"
const val DECLARACION_PRESENTADA_DETECTADA_FRAGMENT = "DeclaracionPresentadaDetectadaFragment"
const val DECLARACION_PTE_UD_FAMILIAR_DIALOG_FRAGMENT = "DeclaracionPteUdFamiliarDialogFragment"
const val OPTIONS_DIALOG_FRAGMENT = "OptionsDialogFragment"
const val OPTIONS_AUTHENTICATION_DIALOG_FRAGMENT = "OptionsAuthenticationDialogFragment"
const val OPTIONS_IDENTIFICAR_CONYUGE_DIALOG_FRAGMENT = "OptionsIdentificarConyugeDialogFragment"
const val LEER_DNIE_DIALOG_FRAGMENT = "LeerDnieDialogFragment"
const val NO_INTERNET_CONNECTION_DIALOG_FRAGMENT = "NoInternetConnectionDialogFragment"
const val ACCESO_CON_NFC_DIALOG_FRAGMENT = "AccesoConNfcDialogFragment"
const val ACCESS_DIALOG_FRAGMENT = "AccessDialogFragment"
const val CONFIGURATION_DEVICE_DIALOG_FRAGMENT = "ConfigurationDeviceDialogFragment"
const val CONFIRMAR_PRESENTACION_DIALOG_FRAGMENT = "ConfirmarPresentacionDialogFragment"
const val DESAFIO_WWW12_CONYUGE_HIJO_DIALOG_FRAGMENT = "DesafioWww12ConyugeHijoDialogFragment"
const val DESAFIO_WWW6_CLAVE_MOVIL_DIALOG_FRAGMENT = "DesafioWww6ClaveMovilDialogFragment"
const val DESAFIO_WWW6_CLAVE_PIN_SMS_DIALOG_FRAGMENT = "DesafioWww6ClavePinSmsDialogFragment"
const val DESAFIO_WWW6_DIALOG_FRAGMENT = "DesafioWww6DialogFragment"
const val FORMA_INGRESO_DIALOG_FRAGMENT = "FormaIngresoDialogFragment"
const val HELP_WALLET_DIALOG_FRAGMENT = "HelpWalletDialogFragment"
const val MODAL_AVISO_DIALOG_FRAGMENT = "ModalAvisoDialogFragment"
const val MODAL_WEBVIEW_DIALOG_FRAGMENT = "WebViewDialogFragment"
const val PASSWORD_CERTIFICADO_DIALOG_FRAGMENT = "PasswordCertifocadoDialogFragment"
const val SELECCION_CERTIFICADO_DIALOG_FRAGMENT = "SeleccionCertifocadoDialogFragment"
const val TAREAS_PENDIENTES_DIALOG_FRAGMENT = "TareasPendientesDialogFragment"
const val VER_NOTA_DATOS_FISCALES_DIALOG_FRAGMENT = "VerNotaDatosFiscalesDialogFragment"
/**
 * -1 is the same value as DialogInterface.BUTTON_POSITIVE and Activity.RESULT_OK on Android.
 */
const val POPUP_CODE_ACCEPT = -1

/**
 * ACTUALIZA_CODIGO's "27" directly follows CODE_SMS_ASKED's "26"; both are compared as text.
 */
const val ACTUALIZA_CODIGO = "27"

/*
* PIN
* */

const val RESPONSE_OBTENER_PIN_USUARIO = "RESPONSE_OBTENER_PIN_USUARIO"
const val RESPONSE_OBTENER_PIN_MOVIL = "RESPONSE_OBTENER_PIN_MOVIL"
const val RESPONSE_OBTENER_PIN_COOKIES = "RESPONSE_OBTENER_PIN_COOKIES"
const val RESPONSE_OBTENER_PIN_COOKIES_WWW9 = "RESPONSE_OBTENER_PIN_COOKIES_WWW9"
const val RESPONSE_OBTENER_PIN_CODIGO = "RESPONSE_OBTENER_PIN_CODIGO"
const val RESPONSE_OBTENER_PIN_CANAL = "RESPONSE_OBTENER_PIN_CANAL"
const val RESPONSE_OBTENER_PIN_MENSAJE = "RESPONSE_OBTENER_PIN_MENSAJE"

/*
* ERROR OBTENER PIN
* */

const val CODE_TIMEOUT_OBTENER_PIN = "23601"
/**
 * The four OBTENER_PIN codes run consecutively from "23601" to "23604", one for each kind of
 * failure named.
 */
const val CODE_NO_INTERNET_OBTENER_PIN = "23602"
const val CODE_NO_HOST_OBTENER_PIN = "23603"
const val CODE_OTRAS_EXCEPCIONES_OBTENER_PIN = "23604"

/*
* CÓDIGOS ERROR EN PRESENTA 5 PASO 9
* */

// Borrador tiene a un cónyuge y se quiere añadir el I del otro cónyuge
const val ERROR_BORRADOR_CONYUGE_BORRADOR_ADICIONAL_CONYUGE_O_HIJO_NO_RATIFICADO = "-93"

// Borrador tiene a un cónyuge, se añade el I del otro cónyuge, se ratifica el titular y se quiere ratificar el otro cónyuge.
const val ERROR_BORRADOR_CONYUGE_BORRADOR_ADICIONAL_CONYUGE_O_HIJO_IDENTIFICADO_NO_RATIFICADO = "-102"

/**
 * Valores para el debouncer
 * */

const val DEBOUNCE_DURATION = 300L
/**
 * DEBOUNCE_DURATION's 300L is three tenths of ONE_SECOND_DURATION, which repeats ONE_SECOND's
 * value of 1000L.
 */
const val ONE_SECOND_DURATION = 1000L
