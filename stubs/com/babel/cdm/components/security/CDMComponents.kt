// Stand-in for the Babel CDM components library (not served by any registry): the shared logger and
// a secure storage that keeps its values in the app's private shared preferences.
package com.babel.cdm.components.security

import android.content.Context
import com.babel.cdm.components.common.Either
import com.babel.cdm.components.common.LoggerUtils

object CDMComponents {

    /** The application of this process (the platform knows it before Application.onCreate runs). */
    private val context: Context by lazy {
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
    }

    val loggerUtils = LoggerUtils()

    val securityUtils = SecurityUtils()

    class SecurityUtils {

        private val preferences by lazy { context.getSharedPreferences("cdm_secure_storage", Context.MODE_PRIVATE) }

        fun retrieveFromSecureStorage(key: String?): Either<Throwable, String> {
            val value = preferences.getString(key, null)
            return if (value != null) Either.Right(value) else Either.Left(NoSuchElementException("No value for $key"))
        }

        fun storeSecure(key: String?, value: String?): Either<Throwable, String> {
            if (key == null || value == null) return Either.Left(IllegalArgumentException("Key and value are required"))
            return if (preferences.edit().putString(key, value).commit()) Either.Right("Value stored")
            else Either.Left(IllegalStateException("Value not stored"))
        }
    }
}
