/*
 * initialize installs the handler and keeps the default handler that was set before it. On an
 * uncaught exception the handler starts the crash activity in a new task with the throwable as an
 * extra, then kills its own process. The crash activity reads the throwable back with
 * getThrowableFromIntent under the same key.
 */
package es.selbezo.dgc.mobile.utils

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Process

/**
 * Uncaught-exception handler that replaces the system crash with the app's crash screen: it starts
 * the given activity with the throwable in the intent and ends the failed process.
 */
class GlobalExceptionHandler private constructor(
    private val application: Application,
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
    private val activityToBeLaunched: Class<out Activity>
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            // The Application context has no task, so NEW_TASK is required; CLEAR_TASK drops the
            // existing back stack so that the crash screen is left alone.
            application.startActivity(
                Intent(application, activityToBeLaunched)
                    .putExtra(INTENT_DATA_NAME, throwable)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        } catch (e: Exception) {
            // The crash screen could not be started: the system handles the crash as usual.
            defaultHandler?.uncaughtException(thread, throwable)
            return
        }
        // The process ends right after the start request, so the crash screen runs in a new
        // process.
        Process.killProcess(Process.myPid())
    }

    companion object {
        private const val INTENT_DATA_NAME = "CrashData"

        /**
         * A second call wraps the first handler, which then becomes the chained default.
         */
        fun initialize(application: Application, activityToBeLaunched: Class<out Activity>) {
            Thread.setDefaultUncaughtExceptionHandler(
                GlobalExceptionHandler(application, Thread.getDefaultUncaughtExceptionHandler(), activityToBeLaunched)
            )
        }

        /**
         * The throwable the crash screen was started with, or null when it was opened without one.
         */
        fun getThrowableFromIntent(intent: Intent): Throwable? =
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(INTENT_DATA_NAME) as? Throwable
    }
}
