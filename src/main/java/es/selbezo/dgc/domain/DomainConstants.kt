/*
 * Shared constants for the domain layer: storage key names, hash algorithm names, S/N flags, OK/KO
 * statuses, locale parts and dotted version strings.
 */
package es.selbezo.dgc.domain

const val FIREBASE_ID = "firebase_id"
const val DATABASE_KEY = "database_key"
const val DEFAULT_LANGUAGE = "es_ES"
/**
 * The Unix epoch written as an HTTP date.
 */
const val DATE_1970 = "Thu, 01 Jan 1970 00:00:00 GMT"
const val PREFIX_ENGLISH = "en"
const val SHA256 = "SHA-256"
const val SHA512 = "SHA-512"
const val YES = "S"
const val NO = "N"
const val STRING_EMPTY = ""
const val COUNTRY_CODE_SPAIN = "_ES"
const val COUNTRY_CODE_GB = "_GB"
const val LOGIN_COOKIES_CACHE_PATH = "login_cookies"
const val ID_DEVICE_KEY = "id_device_key"
const val PASSWORD_DEVICE_KEY = "pasword_device_key"
const val INITIALIZATION_VECTOR = "initialization_vector"
const val VERSION_ZERO = "0.00"
const val STATUS_OK = "OK"
const val STATUS_KO = "KO"
const val CONTROL_POINT_VERSION_MIGRACION_BUSCADOR_NOTICIAS = "7.00"
/**
 * Plain val because const cannot hold null; its inferred type is Nothing?.
 */
val NO_ENCRYPT = null
const val INT_ZERO = 0
const val INT_ONE = 1
const val INT_NEGATIVE = -1
const val INT_TWENTY = 20
