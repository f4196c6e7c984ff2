// Stand-in for the Babel CDM components library (not served by any registry): a leveled logger on
// android.util.Log that drops messages below its level.
package com.babel.cdm.components.common

import android.util.Log

class LoggerUtils {

    enum class LogLevel { DEBUG, INFO, WARN, ERROR }

    var level: LogLevel = LogLevel.DEBUG

    fun logD(tag: String, msg: String) { if (level <= LogLevel.DEBUG) Log.d(tag, msg) }

    fun logI(tag: String, msg: String) { if (level <= LogLevel.INFO) Log.i(tag, msg) }

    fun logW(tag: String, msg: String) { if (level <= LogLevel.WARN) Log.w(tag, msg) }

    fun logE(tag: String, msg: String) { if (level <= LogLevel.ERROR) Log.e(tag, msg) }
}
