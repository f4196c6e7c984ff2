/*
 * Contract for handling notification data maps and registering a Firebase token.
 */
package es.selbezo.dgc.domain.manager

interface NotificationManager {
    fun handleNotification(notificationData: Map<String, String?>)
    fun registerFirebaseId(token: String)
}
