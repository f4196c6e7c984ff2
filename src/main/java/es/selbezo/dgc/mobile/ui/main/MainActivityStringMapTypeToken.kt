/*
 * Subclassing Gson's TypeToken keeps the Map<String, String> type for deserialization at runtime.
 */
package es.selbezo.dgc.mobile.ui.main

import com.google.gson.reflect.TypeToken

class MainActivityStringMapTypeToken : TypeToken<Map<String, String>>()
