/*
 * Contract for app settings: a whole PreferencesModel, the app language, an idTitular value that
 * can be saved and cleared, and string key-value entries read, written and deleted from JS.
 */
package es.selbezo.dgc.domain.manager

import es.selbezo.dgc.domain.model.PreferencesModel

interface PreferencesManager {

    fun savePreferences(preferencesModel: PreferencesModel)
    fun getPreferences(): PreferencesModel
    fun getLanguageApp(): String
    fun getIdTitular():String
    fun saveIdTitular(idTitular:String)
    fun clearIdTitular()
    fun savePreferencesFromJS(key: String, value: String)
    fun getPreferencesFromJS(key: String): String
    fun deletePreferencesFromJS(key: String)
}
