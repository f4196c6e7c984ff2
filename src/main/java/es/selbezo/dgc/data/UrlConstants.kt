/*
 * Holds the app's remote endpoints as top-level compile-time string constants, with no logic or
 * state of its own. Each const val is inlined into every use site, so a changed value only takes
 * effect in code recompiled against it. Most entries are complete absolute URLs on one domain but
 * spread across several numbered hosts, so an endpoint cannot be moved by editing only its path.
 * The short locale fragments and the per-locale carousel and menu files are the only values that
 * vary by language alone.
 */
package es.selbezo.dgc.data

/**
 * Both base addresses end with a slash, unlike the endpoint constants below, so joining a relative
 * fragment such as URL_INGLES after one leaves exactly one separator between base and fragment.
 */
const val URL_AEAT_INTERNET = "https://sede.agenciatributaria.gob.es/AEAT.internet/"

const val URL_AEAT_NUEVA_SEDE = "https://sede.agenciatributaria.gob.es/Sede/"

/**
 * Has no query string or trailing slash, so an exact string comparison against it fails for the
 * same address with parameters or a final slash added.
 */
const val URL_COOKIES_CADUCADAS_NO_VALIDAS = "https://www2.agenciatributaria.gob.es/wlpl/ADHT-AUTH/SesionCaducada"

/**
 * The Acceso entries share one servlet and differ only in the value of their info or ext
 * parameter; because the query already begins with ?, any extra parameter must be appended with &
 * instead.
 */
const val URL_POLITICA_PRIVACIDAD_APP =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/Acceso?info=POLITICA_PRIVACIDAD_AEAT"

const val URL_TERMINOS_SERVICIO_APP =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/Acceso?info=TERMINOS_SERVICIO_AEAT"

/**
 * Ends without a slash, unlike the two base addresses, so appending another path segment needs its
 * own leading slash.
 */
const val URL_FICTICIA_RENTA_WEB = "https://www9.agenciatributaria.gob.es/wlpl/RENTA-WEB"

const val URL_PRESENTAR_COMPLEMENTARIA =
    "https://www9.agenciatributaria.gob.es/wlpl/PARE-RW"

const val URL_SV_PORTAFIRMAS_APP =
    "https://www6.agenciatributaria.gob.es/wlpl/EXPE-APLI/portafirmas/SvPortafirmasApp"

const val URL_SOPORTE_APP_SV =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/SoporteAppSv?APP=AEAT"

const val URL_GESTIONAR_MI_USUARIO =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/Acceso?info=GESTIONAR_USUARIO_AEAT"

const val URL_ACCESIBILIDAD =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/Acceso?info=ACCESIBILIDAD_APP_AEAT"

/**
 * The plain and QR variants for obtaining and validating the mobile key sit on different hosts
 * (www12 versus www2) as well as different paths, so neither can be derived from the other by
 * adding a suffix.
 */
const val URL_OBTENER_CLAVE_MOVIL =
    "https://www12.agenciatributaria.gob.es/wlpl/MOVI-P24H/ObtenerClaveMovil"

const val URL_OBTENER_CLAVE_MOVIL_QR =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-P24H/ObtenerClaveMovilQR"

const val URL_VALIDAR_CLAVE_MOVIL =
    "https://www12.agenciatributaria.gob.es/wlpl/MOVI-P24H/ValidarClaveMovil"

const val URL_VALIDAR_CLAVE_MOVIL_QR =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-P24H/ValidarClaveMovilQR"

const val URL_GET_JWT =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/GetJwtSv"

const val URL_USUARIO_VERIFICA_TITULABLES =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/VerificaTitulablesSv"

const val URL_VALIDACION_REFERENCIA_SERVLET =
    "https://www9.agenciatributaria.gob.es/wlpl/DABJ-REN0/ValidacionReferenciaServlet"

const val URL_VERIFICA_ESTADO_WALLET =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/VerificaEstadoWalletSv"

const val URL_ELIMINAR_VINCULACION_TITULAR_DISPOSITIVO =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/EliminarVinculacionTitularDispositivoSv"

const val URL_BAJA_DISPOSITIVO_SV =
    "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/BajaDispositivoSv"

const val URL_INFO_REFERENCIA =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/Acceso?info=INFO_REFERENCIA"

/**
 * These two use the ext parameter while most neighbouring Acceso entries use info; the parameter
 * name is part of the value, so when copying one entry to make another, check both the name and
 * the value.
 */
const val URL_INFO_DNIE =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/Acceso?ext=INFO_DNIE"

const val URL_INFO_CLAVE_MOVIL =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/Acceso?ext=INFO_CLAVE_MOVIL"

const val URL_INFO_CERTIFICADO =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/Acceso?info=INFO_CERTIFICADO"

/**
 * Both DNI entries reach the same GestionClave path on the same host and differ only in the ext
 * value.
 */
const val URL_DNI_3_0 =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-P24H/GestionClave?ext=DNI_30"

const val URL_DNI_4_0 =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-P24H/GestionClave?ext=DNI_40"

/**
 * Obtaining and validating the PIN share one host and path prefix, so moving that service means
 * editing this constant and URL_VALIDAR_PIN together.
 */
const val URL_OBTENER_PIN =
    "https://www12.agenciatributaria.gob.es/wlpl/OVCT-CXEW/ObtenerPin"

/**
 * The query is already percent-encoded (%2F for each slash inside ref), so running this value
 * through another URL-encoding step would turn each % into %25 and corrupt the ref parameter.
 */
const val URL_AUTENTICA_DNI_NIE_CONTRASTE =
    "https://www2.agenciatributaria.gob.es/wlpl/BUCV-JDIT/AutenticaDniNieContrasteh?ref=%2Fwlpl%2FMOVI-AEAT%2FAccesoW12Sv&msg=01"

const val URL_VALIDAR_PIN =
    "https://www12.agenciatributaria.gob.es/wlpl/OVCT-CXEW/ValidarPin"

const val URL_DASH_CORE_2020 =
    "https://www9.agenciatributaria.gob.es/wlpl/DASR-CORE/AccesoDR2020RVlt"

const val URL_LISTAR_EXPED_APP =
    "https://www9.agenciatributaria.gob.es/wlpl/DASR-CORE/ListarExpedAppVlt"

const val URL_INICIAL_1_SV =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/Inicial1Sv"

/**
 * Sits on www12 while the neighbouring session entries use www2, so the host cannot be inferred
 * from the MOVI-AEAT path prefix alone.
 */
const val URL_VALIDAR_PIN_ADICIONALES_SV =
    "https://www12.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ValidarPinAdicionalesSv"

const val URL_INICIO_SESION_REFERENCIA_SV =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/InicioSesionReferenciaSv"

const val URL_CONSULTA_BORRADOR_SV =
    "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ConsultaBorradorSv"

const val URL_CONSULTA_CASILLA_SV =
    "https://www12.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ConsultaCasillaSv"

const val URL_MODIFICA_BORRADOR_SV =
    "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ModificaBorradorSv"

const val URL_BORRADORES_RENTA_SV =
    "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/BorradoresRentaSv"

const val URL_BORRADOR_ADICIONAL_SV =
    "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/BorradorAdicionalSv"

const val URL_MODIFICA_DATOS_BORRADOR_SV =
    "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ModificaDatosBorradorSv"

const val URL_DECLARACIONES_SV =
    "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/DeclaracionesSv"

const val URL_ESTADO_CIVIL_SV =
    "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/EstadoCivilSv"

const val URL_PREVISUALIZA_DECLARACION_SV =
    "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/PrevisualizaDeclaracionSv"

const val URL_PREVISUALIZA_DECLARACION_PDF_DECLARACION_SV =
    "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/PrevisualizaPdfDeclaracionSv"

const val URL_PRESENTA_DECLARACION_SV =
    "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/PresentaDeclaracionSv"

const val URL_PRESENTA_DECLARACION_RENTA_SV =
    "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/PresentaDeclaracionRentaSv"

const val URL_RENOVACION_REFERENCIA_SV =
    "https://www12.agenciatributaria.gob.es/wlpl/MOVI-AEAT/RenovacionReferenciaSv"

/**
 * The four URL_ALTA_USUARIO_* entries share the MOVI-AEAT path prefix but use three hosts: www12
 * for the first two, then www6 and www1.
 */
const val URL_ALTA_USUARIO_CON_REFERENCIA_SV =
    "https://www12.agenciatributaria.gob.es/wlpl/MOVI-AEAT/AltaUsuarioConReferenciaSv"

const val URL_ALTA_USUARIO_CON_DATOS_FISCALES_SV =
    "https://www12.agenciatributaria.gob.es/wlpl/MOVI-AEAT/AltaUsuarioConDatosFiscalesSv"

const val URL_ALTA_USUARIO_CON_CLAVE_SV =
    "https://www6.agenciatributaria.gob.es/wlpl/MOVI-AEAT/AltaUsuarioConClaveSv"

const val URL_ALTA_USUARIO_CON_CERTIFICADO_SV =
    "https://www1.agenciatributaria.gob.es/wlpl/MOVI-AEAT/AltaUsuarioConCertificadoSv"

const val URL_INICIO_SESION_DEBIL =
    "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/InicioSesionDebilSv"

const val URL_IS_RATIFICADO_JSON =
    "https://www9.agenciatributaria.gob.es/wlpl/TOAG-JDIT/IsRatificadoJson"

const val URL_TIENE_SES_PREVIO_SV =
    "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/TieneSesPrevioSv"

const val URL_SELECTOR_GUIADO_SV =
    "https://www12.agenciatributaria.gob.es/wlpl/MOVI-AEAT/SelectorGuiadoSv"

const val URL_CONTROL_ACCESO_SV =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ControlAccesoSv"

const val URL_BAJA_USUARIO_SV =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/BajaUsuarioSv"

const val URL_GESTION_DISPOSITIVOS =
    "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/GestionCarteraIdentificadoSedeSv"

const val URL_CONSULTA_DISPOSITIVOS_SV =
    "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ConsultaDispositivosSv"

/**
 * These two are the only entries under the DFPA-D182 path; they differ only in the final servlet
 * name.
 */
const val URL_DATOS_FISCALES_CONYUGE_O_HIJO =
    "https://www9.agenciatributaria.gob.es/wlpl/DFPA-D182/SvVisDFUF"

const val URL_DATOS_FISCALES_2018_ADELANTE =
    "https://www9.agenciatributaria.gob.es/wlpl/DFPA-D182/SvVisDFNet"

const val URL_CONSULTA_PRESENTACION_SV =
    "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ConsultaPresentacionSv"

const val URL_SINCRONIZA_CARTERA_USUARIOS_SV =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/SincronizaCarteraUsuariosSv"

const val URL_EXPORTA_CARTERA_USUARIOS_SV =
    "https://www6.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ExportaCarteraUsuariosSv"

/**
 * The MOVI-PUSH entries are scattered through the list rather than grouped, but all of them sit on
 * www2, whereas MOVI-AEAT entries interleaved with them use www2 or www9; search by path prefix
 * when changing either service.
 */
const val URL_CONSULTA_SUSCRIPCIONES_SV =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-PUSH/ConsultaSuscripcionesSv"

const val URL_ALTA_NOVEDADES_SV =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-PUSH/AltaNovedadesSv"

const val URL_BAJA_NOVEDADES_SV =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-PUSH/BajaNovedadesSv"

const val URL_CONSULTA_ESTADO_AVISOS_SV =
    "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ConsultaEstadoAvisosSv"

const val URL_RECUPERA_AVISOS_NOVEDADES =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/RecuperaAvisosNovedadesSv"

const val URL_RECUPERA_AVISOS_PERSONALES =
    "https://www9.agenciatributaria.gob.es/wlpl/MOVI-AEAT/RecuperaAvisosPersonalesSv"

const val URL_ACTUALIZA_AVISOS =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-PUSH/ActualizaAvisosSv"

const val URL_ACUSE_RECIBO_SV =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-PUSH/AcuseReciboSv"

const val URL_CONFIGURAR_REDIRECCION_EXTERNA_SV =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ConfigurarRedireccionExternaSv"

const val URL_REGISTRO_FIREBASE_ID_SV =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-PUSH/RegistroFirebaseIdSv"

const val URL_ELIMINAR_AVISOS_SV =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-PUSH/EliminarAvisosSv"

const val URL_CONSULTA_TAREAS_PENDIENTES_SV =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/ConsultaTareasPendientesSv"

const val URL_MAS_INFORMACION_FIRMAR_DOCUMENTO =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/Acceso?info=TRATAMIENTO_DATOS"

const val URL_DATOS_CENSALES =
    "https://www6.agenciatributaria.gob.es/wlpl/BUGC-JDIT/MdcAcceso"

const val URL_DATOS_PERSONALES =
    "https://www2.agenciatributaria.gob.es/wlpl/MOVI-JDIT/Acceso?info=DATOS_PERSONALES"

const val URL_DATOS_CERTIFICADO =
    "https://www1.agenciatributaria.gob.es/wlpl/MOVI-JDIT/DatosCertificado"

/**
 * Locale fragments are relative, lower-case and end in a slash, while the carousel and menu
 * folders below use an upper-case region (ca_es here versus ca_ES there, en_gb versus en_GB), so
 * one set cannot stand in for the other.
 */
const val URL_CATALAN = "ca_es/"
const val URL_VALENCIANO = "va_es/"
const val URL_INGLES = "en_gb/"
const val URL_GALLEGO = "gl_es/"

/**
 * The five carousel URLs are identical apart from the locale folder, one per language; adding a
 * language means adding a constant here and a matching one in the menu group, using the same
 * folder name in both.
 */
const val URL_CAROUSEL_ES = "https://www2.agenciatributaria.gob.es/static_files/common/internet/dep/aduanas/movi/aeat/carruseles/es_ES/novedades003A.json"
const val URL_CAROUSEL_CA = "https://www2.agenciatributaria.gob.es/static_files/common/internet/dep/aduanas/movi/aeat/carruseles/ca_ES/novedades003A.json"
const val URL_CAROUSEL_EN = "https://www2.agenciatributaria.gob.es/static_files/common/internet/dep/aduanas/movi/aeat/carruseles/en_GB/novedades003A.json"
const val URL_CAROUSEL_GL = "https://www2.agenciatributaria.gob.es/static_files/common/internet/dep/aduanas/movi/aeat/carruseles/gl_ES/novedades003A.json"
const val URL_CAROUSEL_VA = "https://www2.agenciatributaria.gob.es/static_files/common/internet/dep/aduanas/movi/aeat/carruseles/va_ES/novedades003A.json"

/**
 * Every menu URL repeats the file name AppMovilV8.json, and every carousel URL repeats
 * novedades003A.json, so a change of file name must be made in all five entries of that group or
 * the languages will load different files.
 */
const val URL_MENU_ES = "https://www2.agenciatributaria.gob.es/static_files/common/internet/dep/aduanas/movi/aeat/menus/es_ES/AppMovilV8.json"
const val URL_MENU_CA = "https://www2.agenciatributaria.gob.es/static_files/common/internet/dep/aduanas/movi/aeat/menus/ca_ES/AppMovilV8.json"
const val URL_MENU_EN = "https://www2.agenciatributaria.gob.es/static_files/common/internet/dep/aduanas/movi/aeat/menus/en_GB/AppMovilV8.json"
const val URL_MENU_GL = "https://www2.agenciatributaria.gob.es/static_files/common/internet/dep/aduanas/movi/aeat/menus/gl_ES/AppMovilV8.json"
const val URL_MENU_VA = "https://www2.agenciatributaria.gob.es/static_files/common/internet/dep/aduanas/movi/aeat/menus/va_ES/AppMovilV8.json"
