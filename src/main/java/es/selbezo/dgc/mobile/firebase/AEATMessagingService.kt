/*
 * Receives Firebase Cloud Messaging callbacks and passes them to a NotificationManager resolved
 * through Kodein. A new registration token goes to registerFirebaseId, and the data map of each
 * incoming message goes to handleNotification after logging. The title and body of the
 * notification are only logged and are not forwarded.
 */
package es.selbezo.dgc.mobile.firebase

import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import es.selbezo.dgc.domain.manager.NotificationManager

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

class AEATMessagingService : FirebaseMessagingService(), KodeinAware {

    companion object {
        private const val LOG_TAG = "MessagingService"
    }

    /**
     * closestKodein looks up the container from the Android context, and notificationManager is
     * resolved on first access.
     */
    override val kodein: Kodein by closestKodein()

    private val notificationManager: NotificationManager by instance()

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        Log.d(LOG_TAG, "New token: $token")
        notificationManager.registerFirebaseId(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        Log.d(LOG_TAG, "From: ${remoteMessage.from}")

        remoteMessage.notification?.let {
            Log.d(LOG_TAG, "Message Notification Title: ${it.title}")
            Log.d(LOG_TAG, "Message Notification Body: ${it.body}")
        }

        Log.d(LOG_TAG, "Message data payload: " + remoteMessage.data)

        notificationManager.handleNotification(remoteMessage.data)
    }
}
