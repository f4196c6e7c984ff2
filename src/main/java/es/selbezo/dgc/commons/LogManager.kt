/*
 * Routes app log messages to the shared CDMComponents logger and, when asked, to Firebase
 * Crashlytics, and reports screen views to Firebase Analytics. Each logging call first sets the
 * shared logger's level to the message's level, so that level stays changed for later callers.
 */
package es.selbezo.dgc.commons

import android.app.Activity
import com.babel.cdm.components.common.LoggerUtils
import com.babel.cdm.components.security.CDMComponents
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

class LogManager {

    fun log(tag: String, message: String, toCrashlytics: Boolean, logLevel: LoggerUtils.LogLevel) {
        CDMComponents.loggerUtils.level = logLevel

        // Levels other than these four are written nowhere locally, but can still reach
        // Crashlytics below.
        when (logLevel) {
            LoggerUtils.LogLevel.DEBUG -> CDMComponents.loggerUtils.logD(tag, message)
            LoggerUtils.LogLevel.WARN -> CDMComponents.loggerUtils.logW(tag, message)
            LoggerUtils.LogLevel.ERROR -> CDMComponents.loggerUtils.logE(tag, message)
            LoggerUtils.LogLevel.INFO -> CDMComponents.loggerUtils.logI(tag, message)
            else -> {}
        }

        if (toCrashlytics) {
            val crashInstance = FirebaseCrashlytics.getInstance()
            crashInstance.log(message)
            // Recording a synthetic Exception makes the message appear as a non-fatal issue, not
            // just as a log line attached to a later report.
            crashInstance.recordException(Exception(message))
        }
    }

    fun logFromJs(tag: String, message: String, toCrashlytics: Boolean, level: String) {

        // "v" is logged as DEBUG. Any other code string logs nothing locally.
        when (level) {
            "d" -> {
                CDMComponents.loggerUtils.level = LoggerUtils.LogLevel.DEBUG
                CDMComponents.loggerUtils.logD(tag, message)
            }
            "v" -> {
                CDMComponents.loggerUtils.level = LoggerUtils.LogLevel.DEBUG
                CDMComponents.loggerUtils.logD(tag, message)
            }
            "w" -> {
                CDMComponents.loggerUtils.level = LoggerUtils.LogLevel.WARN
                CDMComponents.loggerUtils.logW(tag, message)
            }
            "e" -> {
                CDMComponents.loggerUtils.level = LoggerUtils.LogLevel.ERROR
                CDMComponents.loggerUtils.logE(tag, message)
            }
            "i" -> {
                CDMComponents.loggerUtils.level = LoggerUtils.LogLevel.INFO
                CDMComponents.loggerUtils.logI(tag, message)
            }
        }

        // Unlike log, only a Crashlytics log line is added here, with no recorded exception.
        if (toCrashlytics) {
            val crashInstance = FirebaseCrashlytics.getInstance()
            crashInstance.log(message)
        }
    }

    fun traceScreenView(act : Activity, screenName: String) {

        var firebaseAnalytics : FirebaseAnalytics = FirebaseAnalytics.getInstance(act);
        // The null argument leaves the screen class unset.
        firebaseAnalytics.setCurrentScreen(act,screenName,null);

    }
}
