// Stand-in for Google Cloud Messaging (play-services-gcm, served by no registry), used only by the
// older-version classes: there is no push service here, so a registration gets an id made on the
// device, and a message's type is read from the intent that brought it.
package com.google.android.gms.gcm

import android.content.Context
import android.content.Intent
import java.io.IOException
import java.util.UUID

class GoogleCloudMessaging private constructor(private val context: Context) {

    /** A registration id for [senderIds]: the same one for the same senders on this install. */
    @Throws(IOException::class)
    fun register(vararg senderIds: String): String {
        if (senderIds.isEmpty()) throw IOException("no sender id")
        val prefs = context.getSharedPreferences("gcm_stand_in", Context.MODE_PRIVATE)
        val key = senderIds.joinToString(",")
        // The id is a random UUID kept in the app's preferences, unlike play-services-gcm, whose
        // register asks the GCM servers for one.
        return prefs.getString(key, null) ?: UUID.randomUUID().toString().also { prefs.edit().putString(key, it).apply() }
    }

    /** The message's type (its "message_type" extra); a message without one is a plain message. */
    fun getMessageType(intent: Intent): String = intent.getStringExtra("message_type") ?: MESSAGE_TYPE_MESSAGE

    companion object {
        const val MESSAGE_TYPE_MESSAGE = "gcm"
        const val MESSAGE_TYPE_DELETED = "deleted_messages"
        const val MESSAGE_TYPE_SEND_ERROR = "send_error"

        @JvmStatic
        fun getInstance(context: Context) = GoogleCloudMessaging(context.applicationContext ?: context)
    }
}
