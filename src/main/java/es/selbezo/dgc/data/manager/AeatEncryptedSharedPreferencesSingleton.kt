/*
 * Creates, on the first call, an encrypted preferences file named Aeat_Certificados protected by
 * the default master key. Later calls return that same instance.
 */
package es.selbezo.dgc.data.manager

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

object AeatEncryptedSharedPreferencesSingleton {
    private lateinit var aeatSharedPreferences: SharedPreferences

    fun getInstance(context: Context): SharedPreferences {

        // Aeat SharedPreferences
        if (!AeatEncryptedSharedPreferencesSingleton::aeatSharedPreferences.isInitialized ){
            val masterKey = MasterKey
                    .Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build()

            // Key names are encrypted with AES256_SIV, which is deterministic, so the same name
            // always maps to the same stored entry. Values use AES256_GCM.
            aeatSharedPreferences = EncryptedSharedPreferences.create(
                    context,
                    "Aeat_Certificados",
                    masterKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }

        return aeatSharedPreferences
    }
}
