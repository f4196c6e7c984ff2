// Stand-in for Google Analytics v3 for Android (the old libGoogleAnalyticsServices jar, served by
// no registry), used only by the older-version classes: trackers by id, events built as maps. No
// hit leaves the device: a tracker logs what it is given.
package com.google.analytics.tracking.android

import android.content.Context
import android.util.Log

class GoogleAnalytics private constructor() {
    private val trackers = HashMap<String, Tracker>()
    private var defaultTracker: Tracker? = null

    /** The tracker for [trackingId]; the first one asked for becomes the default. */
    fun getTracker(trackingId: String): Tracker =
        trackers.getOrPut(trackingId) { Tracker(trackingId) }.also { if (defaultTracker == null) defaultTracker = it }

    fun getDefaultTracker(): Tracker? = defaultTracker

    companion object {
        private var instance: GoogleAnalytics? = null

        @JvmStatic @Synchronized
        fun getInstance(context: Context): GoogleAnalytics = instance ?: GoogleAnalytics().also { instance = it }
    }
}

class Tracker(val trackingId: String) {
    fun send(params: Map<String, String>) {
        // Only writes the parameters to Log.d, unlike Google Analytics v3, whose Tracker.send
        // queues the hit for dispatch to Google's servers.
        Log.d("Tracker", "$trackingId $params")
    }
}

class MapBuilder private constructor() {
    private val params = LinkedHashMap<String, String>()

    private fun set(key: String, value: Any?) = apply { if (value != null) params[key] = value.toString() }

    fun build(): Map<String, String> = LinkedHashMap(params)

    companion object {
        @JvmStatic
        fun createEvent(category: String?, action: String?, label: String?, value: Long?): MapBuilder =
            MapBuilder().set("hitType", "event").set("category", category).set("action", action)
                .set("label", label).set("value", value)
    }
}
