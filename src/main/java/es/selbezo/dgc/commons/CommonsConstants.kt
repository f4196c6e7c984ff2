/*
 * Holds the app's shared top-level constants: status strings, integer error and request codes,
 * cookie names, date-format patterns, delimiters, icon identifiers, deep-link parameter names and
 * fixed year values. There is no state or behaviour here. Every value is a const val, so Kotlin
 * inlines it at each use site, and code compiled elsewhere keeps the old value until it is
 * rebuilt. Most values are Strings even when they look numeric, which matters when comparing them
 * with parsed numbers.
 */
package es.selbezo.dgc.commons

//TODO: Agruparlas

// Estados de OK y KO
const val STATUS_OK = "OK"
const val STATUS_KO = "KO"

/**
 * These are Int codes 200 to 202, a different type from the String STATUS values, so they cannot
 * be compared with STATUS_OK or STATUS_KO.
 */
const val ZOOM_ERROR_INVALID_ARGUMENTS_FROM_DEEP_LINK = 200
const val ZOOM_ERROR_MEETING_STATUS_FAILED = 201
const val ZOOM_ERROR_INVALID_ARGUMENTS_FROM_WEB_VIEW = 202

// Inicialización
const val OBTENER_CYG = "cyg"

//Tipo de Autenticación
const val TIPO_AUTENTICACION_FECHA_NACIMENTO = "0"
/**
 * Authentication types are Strings, so a numeric type has to be turned into text before comparing;
 * for example, 10 must become "10".
 */
const val TIPO_AUTENTICACION_SOPORTE_O_FECHA_NIF = "10"

/**
 * A semicolon plus space separates name=value pairs in an HTTP Cookie request header, as in
 * "JSESSIONID=a; pin24=b".
 */
const val COOKIE_SEPARATOR = "; "

const val WEAK_AUTHENTICATION = "Continuar"

// Cookies de autenticación
const val COOKIE_JSESSIONID = "JSESSIONID"
/**
 * Cookie names are matched exactly and case-sensitively, so each base name and its V- or
 * H-suffixed variant are separate cookies.
 */
const val COOKIE_LOGIN_REFERENCE = "WWW12"
const val COOKIE_LOGIN_REFERENCEV = "WWW12V"
const val COOKIE_LOGIN_REFRENTA = "REFRENTA"
const val COOKIE_LOGIN_REFRENTAV = "REFRENTAV"
const val COOKIE_LOGIN_CLAVE = "pin24"
const val COOKIE_LOGIN_CLAVEH = "pin24H"
const val COOKIE_LOGIN_CLAVEV = "pin24V"

// Cookie aeat_id_usr_sede
const val COOKIE_AEAT_ID_USR_SEDE = "aeat_id_usr_sede"

// Cookie sgat_id_usr_sede
const val COOKIE_SGAT_ID_USR_SEDE = "sgat_id_usr_sede"

// Cookies adicionales
const val COOKIE_APP_MOVIL = "appmovil"
/**
 * These two names differ in letter case as well as suffix, so "idsadicionales" is not a prefix of
 * "idsAdicionalesDesafio".
 */
const val COOKIE_IDS_ADICIONALES = "idsadicionales"
const val COOKIE_IDS_ADICIONALES_DESAFIO = "idsAdicionalesDesafio"

// Errores
const val ERROR_NIF_AZUL = "X"

// Niveles de logger
/**
 * Verbose level.
 */
const val VERBOSE_LEVEL = "v"
/**
 * Debug level.
 */
const val DEBUG_LEVEL = "d"
/**
 * Info level.
 */
const val INFO_LEVEL = "i"
/**
 * Warn level.
 */
const val WARN_LEVEL = "w"
/**
 * Error level.
 */
const val ERROR_LEVEL = "e"

// Paquetes App
const val PAQUETE_TWITTER = "com.twitter.android"
/**
 * These are Android application IDs, the form taken by PackageManager lookups and explicit intent
 * targets.
 */
const val PAQUETE_YOUTUBE = "com.google.android.youtube"
const val PAQUETE_GOOGLE_PLAY = "com.android.vending"
const val PAQUETE_APP_GALLERY_HUAWEI = "com.huawei.appmarket"

// Formatos de Fechas
const val HOUR_FORMAT_HH_MM = "HH:mm"
/**
 * Pattern letters are case-sensitive: MM is month, mm is minute and HH is the hour from 0 to 23,
 * so 9:05 in the evening formats with HOUR_FORMAT_HH_MM as "21:05". MMM yields a locale-dependent
 * month abbreviation.
 */
const val DATE_FORMAT_DD = "dd"
const val DATE_FORMAT_MMM_YYYY = "MMM yyyy"
const val DATE_FORMAT_DD_MM_YYYY = "dd-MM-yyyy"
const val DATE_FORMAT_DD_MM_YYYY_HHMM = "dd/MM/yyyy HH:mm"

const val DATE_FORMAT_YYYYMMDD = "yyyyMMdd"
const val DATE_FORMAT_YYYYMMDDHHMMss = "yyyyMMddHHmmss"
const val DATE_FORMAT_YYYYMMDDHHMMssSS = "yyyy-MM-dd HH:mm:ss.SS"

// URLs
const val URL_YOUTUBE = "http://www.youtube.com/user/examplechannel"
const val URL_TWITTER = "https://twitter.com/exampleaccount"
const val URL_AEAT_EN_GOOGLE_PLAY =
    "http://play.google.com/store/apps/details?id=es.selbezo.dgc.mobile"
const val URL_AEAT_EN_APP_GALLERY = "https://appgallery.huawei.com/app/CYOUR_APP_ID"

//Delimitador por defecto
const val DELIMITER_DOUBLE_SEMICOLON = ";;"
/**
 * The double delimiter contains the single one, so splitting on ";" turns each ";;" into an empty
 * field: "a;;b" gives "a", "", "b".
 */
const val DELIMITER_SEMICOLON = ";"
const val DELIMITER_EQUAL = "="

//RESPONSE MODE
const val RESPONSE_MODE = "json"

/**
 * Icon identifiers join a three-digit prefix to a name and must be matched exactly, hyphens
 * included, as in "003_aeat_vertical-big".
 */
const val ICON_000_AEAT_SIN_TEXTO = "000_aeat_sin_texto"
const val ICON_001_AEAT_VERTICAL = "001_aeat_vertical"
const val ICON_002_AEAT_HORIZONTAL = "002_aeat_horizontal"
const val ICON_003_AEAT_VERTICAL_BIG = "003_aeat_vertical-big"
const val ICON_004_AEAT_VERTICAL_SMALL = "004_aeat_vertical-small"
const val ICON_005_GOB_ESP_SIN_TEXTO = "005_gob_esp_sin_texto"
const val ICON_006_NOVEDADES_ADUANAS = "006_novedades_aduanas"
const val ICON_007_NOVEDADES_ESTADISTICAS = "007_novedades_estadisticas"
const val ICON_008_NOVEDADES_DESTACADAS = "008_novedades_destacadas"
const val ICON_009_NOVEDADES_PRENSA = "009_novedades_prensa"
const val ICON_010_WALLET = "010_wallet"
const val ICON_011_SINCRONIZA_WALLET = "011_sincroniza_wallet"
const val ICON_012_CAMBIO_DISPOSITIVO = "012_cambio_dispositivo"
const val ICON_013_EJERCICIOS_ANTERIORES = "013_ejercicios_anteriores"
const val ICON_014_2015 = "014_2015"
const val ICON_015_2016 = "015_2016"
const val ICON_016_2017 = "016_2017"
const val ICON_017_2018 = "017_2018"
const val ICON_018_RENTA_2020 = "018_renta_2020"
const val ICON_019_CLAVEPIN_BLANCO = "019_clavepin_blanco"
const val ICON_020_CLAVEPIN_COLOR = "020_clavepin_color"
const val ICON_021_CLAVEPIN_NEGRO = "021_clavepin_negro"
const val ICON_025_AYUDA = "025_ayuda"
const val ICON_026_BUSCAR = "026_buscar"
const val ICON_027_CALCULADORA = "027_calculadora"
const val ICON_028_CALENDARIO = "028_calendario"
const val ICON_029_CANDADO = "029_candado"
const val ICON_030_CASA = "030_casa"
const val ICON_034_CHEVRON_LEFT = "034_chevron_left"
const val ICON_037_COLABORAR = "037_colaborar"
const val ICON_038_TELEFONO = "038_telefono"
const val ICON_040_DIRECCION = "040_direccion"
const val ICON_041_DOC = "041_doc"
const val ICON_042_EDIFICIO = "042_edificio"
const val ICON_043_FAMILIA = "043_familia"
const val ICON_044_FICHA = "044_ficha"
const val ICON_046_FLECHAS_INTERCAMBIO = "046_flechas_intercambio"
const val ICON_047_FORMULARIO = "047_formulario"
const val ICON_048_FURGONETA = "048_furgoneta"
const val ICON_049_GOBIERNO = "049_gobierno"
const val ICON_050_HORARIO = "050_horario"
const val ICON_051_HTML = "051_html"
const val ICON_055_IMPUESTO = "055_impuesto"
const val ICON_056_IMPUESTO_IRPF = "056_impuesto_irpf"
const val ICON_057_IMPUESTO_IVA = "057_impuesto_iva"
const val ICON_058_IMPUESTO_SOCIEDADES = "058_impuesto_sociedades"
const val ICON_059_INFORMACION = "059_informacion"
const val ICON_060_INFORMACION_INSTITUCIONAL = "060_informacion-institucional"
const val ICON_061_INICIO = "061_inicio"
const val ICON_062_GESTIONES = "062_gestiones"
const val ICON_063_LIBROS = "063_libros"
const val ICON_065_AVISOS = "065_avisos"
const val ICON_066_MALETA = "066_maleta"
const val ICON_067_MALETIN = "067_maletin"
const val ICON_070_NIF = "070_nif"
const val ICON_071_PDF = "071_pdf"
const val ICON_072_PIZARRA = "072_pizarra"
const val ICON_073_PLUS = "073_plus"
const val ICON_075_PROGRAMA = "075_programa"
const val ICON_081_VIDEO = "081_video"
const val ICON_083_DISPOSITIVO_ACTIVO = "083_dispositivo_activo"
const val ICON_084_DISPOSITIVO_INTRODUCIR_CODIGO = "084_dispositivo_introducir_codigo"
const val ICON_085_CALL_MD = "085_call_md"
const val ICON_086_GRADE_MD = "086_grade_md"
const val ICON_087_CONTACT_MAIL_MD = "087_contact_mail_md"
const val ICON_088_QUESTION_ANSWER = "088_question_answer"
/**
 * This shares the 088 prefix with the entry above, so the prefix alone does not identify an icon.
 */
const val ICON_088_QUESTION_ANSWER_MD = "088_question_answer_md"
const val ICON_089_CONTACT_PAGE_MD = "089_contact_page_md"
const val ICON_090_CONTACT_SUPPORT_MD = "090_contact_support_md"
const val ICON_091_PUBLIC_MD = "091_public_md"
const val ICON_092_CHAT_MD = "092_chat_md"
const val ICON_093_CONTACT_PHONE_MD = "093_contact_phone_md"
const val ICON_094_SUPPORT_AGENT_MD = "094_support_agent_md"
const val ICON_095_EURO = "095_euro"
const val ICON_096_INFO_MD = "096_info_md"
const val ICON_103_CALL_CENTER = "103_call_center"
const val ICON_105_LIBRO = "105_libro"
const val ICON_106_NOTIFICACION = "106_notificacion"
const val ICON_107_SOPORTE = "107_soporte"
const val ICON_108_SOPORTE_APP = "108_soporte_app"
const val ICON_109_APLAZAR_DEUDAS = "109_aplazar_deudas"
const val ICON_110_CONSULTAR_DEUDAS = "110_consultar_deudas"
const val ICON_111_PAGAR_DEUDAS = "111_pagar_deudas"
const val ICON_112_NOVEDADES_ANALISIS = "112_novedades_analisis"
const val ICON_114_CITA_PREVIA = "114_cita_previa"
const val ICON_115_REGISTRO_ELECTRONICO = "115_registro_electronico"
const val ICON_116_RENTA_2021 = "116_renta_2021"
const val ICON_117_2019 = "117_2019"
const val ICON_118_2020 = "118_2020"
const val ICON_119_2021 = "119_2021"
const val ICON_120_2022 = "120_2022"
const val ICON_121_SECURITY_MD = "121_security_md"
const val ICON_122_SUBASTAS = "122_subastas"
const val ICON_123_HUELLA = "123_huella"
const val ICON_124_CAMARA = "124_camara"
const val ICON_125_ASISTENCIA_DIGITAL = "125_asistencia_digital"
const val ICON_126_ARROBA_CLAVE = "126_arroba_clave"
const val ICON_127_RENTA_2022 = "127_renta_2022"
const val ICON_128_BALANZA = "128_balanza"
const val ICON_132_RENTA_2023 = "132_renta_2023"

/**
 * It is kept as a String because its 20 digits exceed Long.MAX_VALUE, which has 19, so toLong() on
 * it throws NumberFormatException.
 */
const val ITEN_MENU_COTEJO_DOCUMENTOS_ID = "20190709135700000000"
const val PARAM_CSV_DEEPKLINK_COTEJO_DOCUMENTOS_LOWERCASE = "csv"
/**
 * Both spellings are kept because query parameter lookups such as
 * android.net.Uri.getQueryParameter compare names case-sensitively.
 */
const val PARAM_CSV_DEEPKLINK_COTEJO_DOCUMENTOS_UPPERCASE = "CSV"
/**
 * It starts with "&" and ends with "=", so it goes after an existing parameter and right before
 * the value: "?x=1" plus this plus "ABC" gives "?x=1&CSV=ABC".
 */
const val QUERYSTRING_CSV_DEEPKLINK_COTEJO_DOCUMENTOS_UPPERCASE = "&CSV="
const val DEEPKLINK_OPEN_ITEN_MENU_COTEJO_DOCUMENTOS = "/Sede/DescargaAEATAPP.html"
const val QRCODE = "qrcode"

// Declaraciones Renta
const val DECLARACION_CONJUNTA = 0
const val DECLARACION_INDIVIDUAL_PRIMER_DECLARANTE = 1
const val DECLARACION_INDIVIDUAL_CONYUGE = 2
const val DECLARACION_INDIVIDUAL_PRIMER_HIJO = 3
const val DECLARACION_INDIVIDUAL_SEGUNDO_HIJO = 4
const val DECLARACION_INDIVIDUAL_TERCER_HIJO = 5
const val DECLARACION_INDIVIDUAL_CUARTO_HIJO = 6

// Códigos de verificación
const val CODIGO_VERIFICACION_WITHOUT_VALUE = "---"

// Números y letras
const val YES = "S"
/**
 * These are single-letter flags compared case-sensitively, so "s" or "n" matches neither.
 */
const val NO = "N"


const val SHOW_NO_ICON = 0
const val SHOW_ACTIVE_USER_ICON = 1

/**
 * An empty JSON object literal, which parses to an object with no keys rather than to null.
 */
const val JSON_EMPTY = "{}"
const val STRING_EMPTY = ""

// Codigos de tributos
const val AEAT = "AEAT"

// Estados de los documentos firmados
const val DOCUMENTOS_FIRMADOS = "F"
const val DOCUMENTOS_PENDIENTES = "P"

// Otras constantes String
const val DOMAIN = "Domain"

// Request code de los permisos
const val REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE = 2
/**
 * Request codes must stay distinct so that a permission result callback can tell the three
 * requests apart by requestCode.
 */
const val REQUEST_PERMISSION_SHARE_DOWNLOADED_FILE = 3
const val REQUEST_PERMISSION_POST_NOTIFICATIONS = 4

//Version Base de datos
const val DATABASE_SCHEMA_VERSION_0 = 0L
const val DATABASE_SCHEMA_VERSION_1 = 1L

// Obtener Pin
const val OBTENER_PIN_RESPONSE_CANAL_SMS = "SMS"
/**
 * The request and response sides each have their own constant even though both hold "SMS", so
 * changing one leaves the other as it is.
 */
const val OBTENER_PIN_PARAM_CANAL_SMS = "SMS"

//Códigos de país
const val COUNTRY_CODE_SPAIN = "_ES"
/**
 * The values include a leading underscore, so a bare two-letter code such as "ES" does not equal
 * COUNTRY_CODE_SPAIN.
 */
const val COUNTRY_CODE_GB = "_GB"

//Páginas Nativas de Zoom con borde propio
const val ID_PAGINA_NATIVA_REGISTRO_CERTIFICADO = "registroCertificado"

/**
 * This is an Int while the EJERCICIO_* values are Strings, so a year must be converted before
 * comparing: EJERCICIO_2022.toInt() > 2020 is true and EJERCICIO_2018.toInt() > 2020 is false.
 */
const val LIMIT_EJERCICIO_TO_SENT_RENTA_WEB = 2020

//Datos de prueba
const val NIF_PRUEBA = "444455555"
const val NIF_PRUEBA2 = "666666777"

const val EJERCICIO_2018 = "2018"
const val EJERCICIO_2019 = "2019"
const val EJERCICIO_2020 = "2020"
const val EJERCICIO_2022 = "2022"
const val EJERCICIO_2023 = "2023"

// Huawei
const val AEAT_HUAWEI_APP_ID = "YOUR_APP_ID"

// Paquetes
const val CLAVE_MOVIL_PACKAGE_NAME = "es.selbezo.pin24h"

const val ACCESS_TYPE_VALUE = "R"

const val PARAM_DEEPKLINK_NOMBRE_MOSTRAR = "nombreMostrar"
const val PARAM_DEEPKLINK_MEETING_ID = "meetingId"
/**
 * Deep-link parameter names are case-sensitive keys and must match the incoming link exactly, for
 * example meetingId rather than meetingid.
 */
const val PARAM_DEEPKLINK_MEETING_PASS = "meetingPass"
