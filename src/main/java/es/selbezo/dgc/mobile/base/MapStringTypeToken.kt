package es.selbezo.dgc.mobile.base

import com.google.gson.reflect.TypeToken

/**
 * Clase para poder emplear con GSON clases genéricas refinadas
 */
class MapStringTypeToken : TypeToken<Map<String, String?>>()
