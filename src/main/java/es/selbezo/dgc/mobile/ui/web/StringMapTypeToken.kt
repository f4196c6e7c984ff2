package es.selbezo.dgc.mobile.ui.web

import com.google.gson.reflect.TypeToken

/** Gson type token for a map of string keys to string values. */
class StringMapTypeToken : TypeToken<Map<String, String>>()
