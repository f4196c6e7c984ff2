/*
 * Opens the encrypted preferences file named AeatCertificados, whose master key needs user
 * authentication. Every call to getInstance builds the key and the preferences again, stores them
 * in the field and returns them.
 */
package es.selbezo.dgc.data.manager

import android.content.Context
import android.content.SharedPreferences

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

object AeatCertificadosEncryptedSharedPreferencesSingleton{
  private lateinit var aeatCertificadosSharedPreferences: SharedPreferences

  fun getInstance(context: Context): SharedPreferences {
        // The key lives under its own alias, apart from the default key. It can only be used for 3
        // seconds after the user authenticates.
        val masterKey = MasterKey
            .Builder(context, "masterKeyWithAutenticationCert")
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .setUserAuthenticationRequired(true, 3)
            .build()

        aeatCertificadosSharedPreferences = EncryptedSharedPreferences.create(
            context,
            "AeatCertificados",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

        return aeatCertificadosSharedPreferences
    }

}
