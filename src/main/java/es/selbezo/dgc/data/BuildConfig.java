package es.selbezo.dgc.data;

import es.selbezo.dgc.domain.model.EnvironmentCompileType;

import okhttp3.logging.HttpLoggingInterceptor;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "es.selbezo.dgc.data";

  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "pro";

  public static final String VERSION_NAME = "8.20";

  public static final Integer VERSION_CODE = Integer.parseInt("232");

  public static final EnvironmentCompileType FLAVOR_TYPE = EnvironmentCompileType.PRO;

  public static final String FLAVOUR_NAME = "PRO";

  public static final String CAROUSEL = "novedades003A.json";

  public static final HttpLoggingInterceptor.Level HTTP_LOG_LEVEL = HttpLoggingInterceptor.Level.NONE;

  public static final Boolean IGNORE_SECURE_HTTP = Boolean.parseBoolean("false");

  public static final String TOKEN_EXTERIORES = null;

  public static final String MENU = "AppMovilV8.json";

  public static final String URL_AEAT_PORTAL = "https://www.agenciatributaria.gob.es/";

  public static final String URL_AEAT_PORTAL_NUEVO = "https://sede.agenciatributaria.gob.es/";

  public static final String URL_AEAT_W1 = "https://www1.agenciatributaria.gob.es/";

  public static final String URL_AEAT_W2 = "https://www2.agenciatributaria.gob.es/";

  public static final String URL_AEAT_W9 = "https://www9.agenciatributaria.gob.es/";

  public static final String URL_AEAT_W6 = "https://www6.agenciatributaria.gob.es/";

  public static final String URL_AEAT_W12 = "https://www12.agenciatributaria.gob.es/";
}
