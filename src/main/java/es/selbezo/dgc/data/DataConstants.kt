/*
 * Shared compile-time constants: HTTP header and request parameter names, cookie file names, local
 * database column names, language codes, and algorithm names for keys, ciphers and TLS. Since each
 * is a const val, its value is inlined wherever it is used, so changing one means recompiling
 * every caller.
 */
package es.selbezo.dgc.data

const val USER_AGENT_PREFIX = "APPMovil"
const val USER_AGENT_HEADER_NAME = "User-Agent"
/**
 * "http.agent" is the standard JVM system property that holds the default HTTP User-Agent string.
 */
const val USER_AGENT_PARAMETER = "http.agent"

const val JSON_HEADER_NAME = "Accept"
const val JSON_HEADER_VALUE = "application/json"
const val ACCEPT_LANGUAGE_HEADER_NAME = "Accept-Language"
/**
 * This is the response header that carries cookies. The request header "Cookie" appears separately
 * as COOKIE_LANGUAGE_HEADER_NAME and PARAM_COOKIE.
 */
const val COOKIE_INTERCEPTOR = "Set-Cookie"

const val PREFIX_CATALAN = "ca"
const val PREFIX_ENGLISH = "en"
const val PREFIX_SPANISH = "es"
const val PREFIX_VALENCIAN = "va"
const val PREFIX_GALICIAN = "gl"
/**
 * A bare Long with no unit attached; the unit is decided where it is passed.
 */
const val TIMEOUT_RETROFIT = 190L

const val SHARED_PREFERENCES_FILENAME = "AEAT_SharedPreferences"
/**
 * "Cp1252" is a Java alias for the windows-1252 charset and is accepted by Charset.forName.
 */
const val CHARSET_FORNAME_CP1252 = "Cp1252"
const val FILE_COOKIES_WWW6 = "cookies_www6"
const val FILE_COOKIES_WWW9 = "cookies_www9"
const val FILE_COOKIES_WWW12 = "cookies_www12"
const val FILE_COOKIES_APP_MOVIL = "cookies_app_movil"
const val FILE_COOKIES_SGAT_ID_USR_SEDE = "cookies_sgat_id_usr_sede"
const val COOKIE_LANGUAGE_HEADER_NAME = "Cookie"
/**
 * Ends with "=", so appending a code forms a whole cookie pair, for example "sgat-language=" +
 * "es" gives "sgat-language=es".
 */
const val COOKIE_PREFIX_SGAT_LANGUAGE = "sgat-language="

const val PARAM_EJF = "ejf"
const val PARAM_DTS = "dts"
const val PARAM_EJERCICIO = "ejercicio"
const val PARAM_NIF = "nif"
const val PARAM_REFERENCIA = "referencia"
const val PARAM_MODELO = "modelo"
const val PARAM_TIPO_PAGO = "tipoPago"
/**
 * The uppercase keys are distinct strings from the lowercase PARAM_EJERCICIO and PARAM_NIF, so one
 * never matches the other.
 */
const val PARAM_EJERCICIO_MAYUSCULAS = "EJERCICIO"
const val PARAM_NIF_MAYUSCULAS = "NIF"

const val PARAM_ID_ELEMENTO = "idElemento"

const val PARAM_ACCION = "accion"
const val PARAM_AVISOS = "avisos"
const val PARAM_PERSONAS = "personas"
const val PARAM_TIME_SES = "timeSES"
const val PARAM_CODIGO_SERVICIO = "codigoServicio"
const val PARAM_ACCION_SES = "accionSES"
const val PARAM_APLICACION = "aplicacion"

const val TEMPORAL = "temporal"
const val APP = "S"
const val SO = "Android"
const val ERROR = "Error"
const val SLASH = "/"
const val EXTENSION_PDF = ".pdf"
const val SO_REDUCED = "A"
/**
 * Indexing by a nibble value from 0 to 15 gives its uppercase hex digit, for example index 10
 * gives 'A' and index 15 gives 'F'.
 */
const val HEX_CHARS = "0123456789ABCDEF"

const val COOKIE_ADICIONAL = "cookieAdicional"
const val PARAM_MODALIDAD = "modalidad"
const val PARAM_AZUL_MAYUSCULAS = "AZUL"

/**
 * A standard JCA SecretKeyFactory algorithm name. KEY_LENGTH, read as bits, is 128, which is 16
 * bytes and the AES-128 key size.
 */
const val KEY_FACTORY_ALGORITHM = "PBKDF2WithHmacSHA1"
/**
 * CBC mode needs a 16-byte IV. PKCS5 padding always adds padding up to the next multiple of 16
 * bytes, so 20 bytes of plaintext become 32 bytes and 16 bytes become 32.
 */
const val CIPHER_INSTANCE_PARAMETER = "AES/CBC/PKCS5PADDING"
const val AES_ALGORITHM = "AES"
/**
 * This is a name string used as a key, not the IV bytes themselves.
 */
const val INITIALIZATION_VECTOR = "initialization_vector"

/**
 * These are standard JCA names for a KeyStore type, a KeyManagerFactory algorithm and an
 * SSLContext protocol.
 */
const val KEYSTROE_TYPE_PKCS12 = "PKCS12"
const val KEY_MANAGER_ALGORITHM_X509 = "X509"
const val SSL_CONTEXT_PROTOCOL_TLS = "TLS"
const val ITERATION_COUNT = 1000
const val KEY_LENGTH = 128
const val INT_256 = 256
const val INT_2 = 2
const val INT_32 = 32
const val FOUR = 4
const val INT_ZERO = 0
/**
 * Status codes from 300 upward include 3xx redirection as well as 4xx and 5xx.
 */
const val HTTP_ERROR_CODES_START = 300

const val MASTER_KEY_WITH_AUTHENTICATION_CERT = "masterKeyWithAutenticationCert"

const val KEYCHAIN_FILE_AEAT_CERTIFICADOS = "Aeat_Certificados"
const val KEYCHAIN_FILE_CLAVE_CERTIFICADOS = "AeatCertificados"
const val CODE_ERROR_SSL = "6270459"
const val CODE_ERROR_ADD_TO_CALENDAR = "6270460"
const val HEX_FORMAT = 15

const val DIRECCION_CORREO = "support@helpdesk.example"

const val COOKIE_TOKEN_EXTERIORES_HEADER_NAME = "token-exteriores"

const val TYPE_NOTICES_GENERAL = "I"
const val TYPE_NOTICES_PERSONAL = "P"

/**
 * Same spelling as the standard HTTP Date header name.
 */
const val DATE_FIELD = "Date"

const val CONTENT_MENU_PATH = "content_menu"

/**
 * DB_USER_ID and DB_NOTICE_ID are both "id", and DB_USER_NIF and DB_NOTICE_NIF are both "nif", so
 * these values alone cannot tell the user and notice columns apart.
 */
const val DB_USER_ID = "id"
const val DB_USER_NAME = "nombre"
const val DB_USER_SURNAME = "apellido"
const val DB_USER_NIF = "nif"

const val DB_NOTICE_ID = "id"
const val DB_NOTICE_TITLE = "titulo"
const val DB_NOTICE_NOTICE_ID = "id_aviso"
const val DB_NOTICE_NIF = "nif"
const val DB_NOTICE_URL = "url"
const val DB_NOTICE_READ = "leido"
const val DB_NOTICE_TEXT = "texto"
const val DB_NOTICE_TIMESTAMP = "timestamp"
const val DB_NOTICE_TYPE = "tipo"

const val PARAM_PIN = "pin"
const val PARAM_MODO = "modo"
const val PARAM_EXPEDIENTE_MAYUSCULAS = "EXPEDIENTE"
const val PARAM_SOPORTE_MAYUSCULAS = "SOPORTE"
const val PARAM_NIF_CONYUGE = "nifConyuge"
const val PARAM_IBAN = "iban"
const val PARAM_HASH = "hash"
const val PARAM_FECHA_MAYUSCULAS = "FECHA"
const val PARAM_FECHA_NIE_MAYUSCULAS = "FECHANIE"
const val PARAM_FORMATO = "formato"
const val PARAM_NIF_TITULAR = "nif_titular"
const val PARAM_APP_MAYUSCULAS = "APP"
const val PARAM_HASH_REFERENCIA_TITULAR = "hashReferenciaTitular"
const val PARAM_HASH_REFERENCIA = "hashReferencia"
const val PARAM_TOKEN_CLAVE_MOVIL = "tokenClaveMovil"

const val PARAM_CODIGO = "codigo"

const val PARAM_TIPO_AVISO = "tipoAviso"
const val PARAM_ESTADO = "estado"

const val PARAM_ASIGNACION_SOCIAL = "asignacion_social"
const val PARAM_ASIGNACION_IGLESIA = "asignacion_iglesia"
const val PARAM_SUSCRIPCION = "suscripcion"
/**
 * A standard HTTP conditional request header; a server answers 304 Not Modified when the resource
 * is unchanged since the given date.
 */
const val PARAM_IF_MODIFIED_SINCE = "If-Modified-Since"
const val PARAM_REGISTRO = "registro"
const val PARAM_TITULAR = "titular"
const val PARAM_OBTENER = "obtener"
const val PARAM_INDICADOR_NOTIFICACION = "indicadorNotificacion"
const val PARAM_CASILLA = "casilla"
const val PARAM_FORZADO = "forzado"
const val PARAM_FORZAR_INDIVIDUAL = "forzarIndividual"
const val PARAM_METODO = "metodo"
const val PARAM_IDENTIFICADORES = "identificadores"
const val PARAM_ID_DISPOSITIVO = "id_dispositivo"

const val PARAM_PASSWORD_DISPOSITIVO = "password_dispositivo"
const val PARAM_ID_APP = "id_app"
const val PARAM_SISTEMA_OPERATIVO = "sistema_operativo"
const val PARAM_VERSION_APP = "version_app"
const val PARAM_VERSION_OS = "version_os"
const val PARAM_VERSION_COMPILACION = "version_compilation"
const val PARAM_BOTON_AUTENTICACION_DEBIL = "botonAutenticacionDebil"
const val PARAM_HASH_REFERENCIA_CADUCADA = "hashReferencia_caducada"
const val PARAM_REFERENCE_HASH = "referenceHash"
const val PARAM_FRACCIONADO = "fraccionado"
const val PARAM_F_ESTADO = "fEstado"
const val PARAM_CUAL_TITULAR = "cualTitular"
const val PARAM_ALTA_TITULAR = "altaTitular"
const val PARAM_HNR12 = "hnr12"
/**
 * The value is the short "ts", not the constant's name.
 */
const val PARAM_TIMESTAMP_ALTA = "ts"
const val PARAM_NIF_ADICIONAL = "nifAdicional"
/**
 * Same value as COOKIE_LANGUAGE_HEADER_NAME.
 */
const val PARAM_COOKIE = "Cookie"
