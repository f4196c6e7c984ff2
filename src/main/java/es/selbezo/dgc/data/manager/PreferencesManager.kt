/*
 * Keeps app settings in a private SharedPreferences file. A whole PreferencesModel is stored as
 * one Gson JSON string under this class's canonical name, beside free string entries written by
 * key through the JS methods. The holder id and language helpers all read the model through
 * getPreferences, and the id setters rewrite the full model.
 */
package es.selbezo.dgc.data.manager

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import es.selbezo.dgc.domain.model.PreferencesModel

class PreferencesManager(context: Context): es.selbezo.dgc.domain.manager.PreferencesManager
{

    private val sharedPreferences : SharedPreferences = context.getSharedPreferences("AEAT_SharedPreferences", Context.MODE_PRIVATE)
    private val gson = Gson()

    override fun savePreferences(preferencesModel: PreferencesModel) {
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so a following getPreferences sees the new model.
        sharedPreferences.edit().putString(this::class.java.canonicalName, gson.toJson(preferencesModel)).apply()
    }

    override fun getPreferences(): PreferencesModel
    {
        val json = sharedPreferences.getString(this::class.java.canonicalName, null)
        val model: PreferencesModel? = if (json != null) {
            gson.fromJson(json, PreferencesModel::class.java)
        } else {
            null
        }
        // A missing entry yields a default PreferencesModel, so callers never receive null.
        return model ?: PreferencesModel()
    }

    override fun savePreferencesFromJS(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    override fun getPreferencesFromJS(key: String): String {
        return sharedPreferences.getString(key, "")!!
    }

    override fun deletePreferencesFromJS(key: String) {
        // Stores an empty string rather than removing the key, so getPreferencesFromJS then
        // returns an empty string, just as for a key never set.
        sharedPreferences.edit().putString(key, "").apply()
    }

    override  fun getIdTitular(): String
    {
        return getPreferences().preferencesSystemModel.nifTitular
    }

    override  fun saveIdTitular(idTitular: String)
    {
        // The system section comes from one read with nifTitular replaced, and a second read
        // supplies the remaining fields before the whole model is saved.
        val preferencesSystemModel = getPreferences().preferencesSystemModel.copy(nifTitular = idTitular)
        val preferencesModel = getPreferences().copy(preferencesSystemModel = preferencesSystemModel)
        savePreferences(preferencesModel)
    }

    override fun clearIdTitular()
    {
        val preferencesSystemModel = getPreferences().preferencesSystemModel.copy(nifTitular = "")
        val preferencesModel = getPreferences().copy(preferencesSystemModel = preferencesSystemModel)
        savePreferences(preferencesModel)
    }

    override fun getLanguageApp(): String {
        val language = getPreferences().preferencesSystemModel.idiomaApp
        // Example: a stored "fr" or "" returns "es", while "gl" is returned unchanged.
        return if(language == "" || (language != "es" && language != "ca" && language != "gl" && language != "va" && language != "en"))
        {
            "es"
        } else
        {
            language
        }
    }
}
