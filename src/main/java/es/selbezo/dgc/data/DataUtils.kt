/*
 * Helpers that turn a list into a JSON array string with Gson and replace a null string with an
 * empty one.
 */
package es.selbezo.dgc.data

import com.google.gson.Gson
import com.google.gson.JsonArray

fun List<Any>.serializeAsJson(): String {
    val jsonArray = JsonArray()
    forEach { obj -> jsonArray.add(Gson().toJsonTree(obj)) }
    return jsonArray.toString()
}

fun checkNoNullString(value: String?) = value ?: ""
