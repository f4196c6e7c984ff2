package es.selbezo.dgc.mobile.ui.usermanagement.referencelogin

import com.google.gson.reflect.TypeToken

/**
 * Gson type token for a map of strings to strings.
 * */
class StringMapTypeToken : TypeToken<Map<String, String>>()
