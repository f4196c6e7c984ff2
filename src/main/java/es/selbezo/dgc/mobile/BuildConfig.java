package es.selbezo.dgc.mobile;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "es.selbezo.dgc.mobile";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "pro";

  public static final int VERSION_CODE = 232;

  public static final String VERSION_NAME = "8.20";

  public static final String URL_BASE_AEAT_WWW1 = "https://www1.agenciatributaria.gob.es/";

  public static final String URL_BASE_AEAT_WWW12 = "https://www12.agenciatributaria.gob.es/";

  public static final String URL_BASE_AEAT_WWW6 = "https://www6.agenciatributaria.gob.es/";

  public static final String URL_BASE_AEAT_WWW9 = "https://www9.agenciatributaria.gob.es/";

  public static final String PAQUETE_CLAVE_PIN = "es.selbezo.pin24h";

  public static final String CLAVE_MOVIL_PACKAGE_NAME_BY_VARIANT = "es.selbezo.pin24h";

  public static final String IDENTIFICADOR_MENU_NOTIFICACIONES = "20221111102703000000";

  public static final String URL_FECHA_HORA = "https://sede.agenciatributaria.gob.es/Sede/Calendario_fecha_y_hora_oficial.html";

  public static final String URL_LANGUAGE_POLICY = "https://sede.agenciatributaria.gob.es/Sede/condiciones-uso-sede-electronica/politica-linguistica/politica-linguistica.html";

  public static final String URL_HELP_DNI = "https://sede.agenciatributaria.gob.es/Sede/ayuda/consultas-informaticas/firma-digital-sistema-clave-pin-tecnica/incidencias-tecnicas-clave-pin/obtencion-fecha-dni.html";

  public static final String URL_HELP_NIE = "https://sede.agenciatributaria.gob.es/Sede/ayuda/consultas-informaticas/firma-digital-sistema-clave-pin-tecnica/incidencias-tecnicas-clave-pin/introduzca-soporte-valido.html";

  public static final String URL_SECURITY_NOTICE = "https://sede.agenciatributaria.gob.es/Sede/condiciones-uso-sede-electronica/aviso-seguridad.html";

  public static final String URL_BROWSER_LOGED = "https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/InicioSesionNavegadorExternoApp?";

  public static final long ACTIVAR_REENVIAR_PIN_DURATION = 60000L;

  public static final String[] BLACK_LIST = new String[] {};

  public static final String[] WHITE_LIST = new String[] {
    "catdit.selbezo.es",
    "www.selbezo.es",
    "www.agenciatributaria.es",
    "www.agenciatributaria.gob.es",
    "www1.agenciatributaria.gob.es",
    "www2.agenciatributaria.gob.es",
    "www6.agenciatributaria.gob.es",
    "www9.agenciatributaria.gob.es",
    "www12.agenciatributaria.gob.es",
    "sede.agenciatributaria.gob.es"
    };

  public static final Boolean IGNORE_SSL_ERROR = Boolean.parseBoolean("false");
}
