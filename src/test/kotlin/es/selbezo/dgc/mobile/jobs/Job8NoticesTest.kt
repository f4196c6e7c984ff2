/*
 * Drives the app through Robolectric as a user would, to check notices: the general and personal
 * lists, subscribing to a news topic, deleting a notice, and push messages that become
 * notifications which open their notice. Each test starts with a first launch through JobSteps,
 * finds things by their visible text, and calls AppHost.settle after every action before looking
 * at the screen. Calls to the server are checked by searching target/aeat-server.log for the
 * service's name.
 */
package es.selbezo.dgc.mobile.jobs

import android.app.NotificationManager
import android.view.View
import android.widget.CompoundButton
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.firebase.AEATMessagingService
import es.selbezo.dgc.mobile.host.AppHost
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 8: notices (general and personal), their settings, and push messages. */
@RunWith(RobolectricTestRunner::class)
class Job8NoticesTest {

    /**
     * JUnit builds a new instance of this class for each test method, so every test gets its own
     * steps and its own splash controller.
     */
    private val s = JobSteps()

    /**
     * Each text must equal a whole entry of s.texts, not part of one; a failure names the missing
     * text and prints every visible text.
     */
    private fun shows(vararg texts: String) = texts.forEach { assertTrue("$it not in ${s.texts}", it in s.texts) }

    /** The user picks [title] in the notices screen's "more" menu (a popup window). */
    private fun menu(title: String) {
        s.activity.findViewById<View>(R.id.ivMore).performClick()
        AppHost.settle()
        // The popup gets its own window root outside the activity's decor view, so the roots of
        // all windows are read by reflection from the platform's private WindowManagerGlobal list.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        // The list is reversed so that the newest window, the popup just opened, is searched
        // first; firstNotNullOf throws if no window holds a ListView.
        val list = views.filterIsInstance<View>().reversed()
            .firstNotNullOf { root -> AppHost.find(root) { it is ListView } } as ListView
        // A row matches when its first TextView shows exactly title; only rows already laid out as
        // children are searched, and first throws if none matches.
        val pos = (0 until list.childCount).first { (AppHost.find(list.getChildAt(it)) { v -> v is TextView } as TextView).text == title }
        // performItemClick runs the list's item click listener as a tap on that row would, passing
        // the adapter's id for the position.
        list.performItemClick(list.getChildAt(pos), pos, list.adapter.getItemId(pos))
        AppHost.settle()
    }

    private fun longPress(text: String) {
        // Starts at the TextView showing exactly text (the !! fails the test if there is none) and
        // climbs its parents to the first long-clickable view, which takes the long press.
        var v: View = AppHost.find(s.activity.window.decorView) { it is TextView && it.text.toString() == text }!!
        while (!v.isLongClickable) v = v.parent as View
        v.performLongClick()
        AppHost.settle()
    }

    @Test
    fun noticesGeneralAndPersonal() {
        s.firstLaunchToMenu()
        s.tap("Notices")
        shows("You have 2 unread notices", "Add a user to go to their personal notices")
        s.tap("News notices")
        shows("Comienza la campaña de Renta 2024", "Pagos fraccionados del primer trimestre", "Other news alerts subscriptions available.")

        s.tap("Comienza la campaña de Renta 2024")
        assertTrue(s.screen.endsWith("GeneralNoticeDetailFragment"))
        shows("Desde el 2 de abril puede presentar su declaración desde la aplicación.")
        // Opening the detail must have sent an AcuseReciboSv call to the server.
        assertTrue("AcuseReciboSv" in File("target/aeat-server.log").readText())
        s.activity.onBackPressedDispatcher.onBackPressed()
        AppHost.settle()

        // The topic the device is not subscribed to: subscribe, the banner goes, its news come
        s.tap("SUBSCRIBE")
        s.tap("Accept")
        // The topic's switch sits further down the subscriptions list; scrolling to position 2
        // lays its row out so the view search can find it.
        s.activity.findViewById<RecyclerView>(R.id.rvPerfilSuscripcionDinamico).scrollToPosition(2)
        AppHost.settle()
        // The switch is found by its content description, which is the topic's name.
        AppHost.find(s.activity.window.decorView) { it is CompoundButton && it.contentDescription == "Novedades de Aduanas" }!!.performClick()
        AppHost.settle()
        shows("Subscription successfully modified.")
        s.activity.onBackPressedDispatcher.onBackPressed()
        AppHost.settle()
        assertFalse("Other news alerts subscriptions available." in s.texts)
        // Update reloads the list, and it now holds the news of the topic just subscribed.
        menu("Update")
        shows("Nuevo despacho centralizado")

        // Delete one notice: long press selects it, the bin deletes it
        longPress("Pagos fraccionados del primer trimestre")
        s.activity.findViewById<View>(R.id.ivDelete).performClick()
        AppHost.settle()
        s.tap("Delete")
        shows("The notice has been correctly deleted.")
        assertFalse("Pagos fraccionados del primer trimestre" in s.texts)
        s.activity.onBackPressedDispatcher.onBackPressed()
        AppHost.settle()
        shows("You have 1 unread notice") // one read, one deleted, one new

        // With a user stored: personal notices, one's detail, and the devices that get them
        s.activateDevice("12345678Z", "15-06-2031", "123")
        s.tap("Notices")
        shows("ANA GARCIA LOPEZ", "You have 2 unread notices")
        s.tap("ANA GARCIA LOPEZ")
        shows("Documento pendiente de firma", "Devolución en curso")
        s.tap("Devolución en curso")
        assertTrue(s.screen.endsWith("PersonalNoticeDetailFragment"))
        shows("Su declaración de 2023 está en tramitación.")
        s.activity.onBackPressedDispatcher.onBackPressed()
        AppHost.settle()
        // The menu item asks for confirmation with Accept before the settings screen opens; that
        // screen lists the devices that receive the user's alerts, among them one shown as
        // Robolectric.
        menu("Devices for personal alerts")
        s.tap("Accept")
        assertTrue(s.screen.endsWith("PersonalNoticesSettingsFragment"))
        shows("Personal alert settings", "Samsung Galaxy Tab", "Robolectric")
    }

    @Test
    fun pushTokenRegisteredAndNoticeOpened() {
        s.firstLaunchToMenu()
        // setupService creates the service and runs its onCreate, so the test can call its
        // messaging callbacks directly.
        val service = Robolectric.setupService(AEATMessagingService::class.java)
        service.onNewToken("token-8")
        AppHost.settle()
        // The new token must have reached the server's RegistroFirebaseIdSv and been answered with
        // 200.
        assertTrue("RegistroFirebaseIdSv -> 200" in File("target/aeat-server.log").readText())

        AppHost.home()
        // The message carries only data fields; tipoAviso "I" and an empty nif go with a general
        // notice.
        service.onMessageReceived(RemoteMessage.Builder("aeat@fcm").setData(mapOf(
            "tipoAviso" to "I", "idAviso" to "G-0009", "titulo" to "Nueva campaña", "mensaje" to "Ya puede consultar su borrador.",
            "paramUrl" to "", "fechaAviso" to "1735725600000", "nif" to "", "categoriaAviso" to "RENTA")).build())
        AppHost.settle()
        // single fails unless exactly one notification was posted; its title is the message's
        // titulo.
        val notification = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
            .allNotifications.single()
        assertEquals("Nueva campaña", notification.extras.getString("android.title"))

        // Sending the notification's content intent does what a tap on it would, and the notice
        // then opens in ModalActivity.
        notification.contentIntent.send()
        AppHost.settle()
        assertEquals("ModalActivity", s.activity.javaClass.simpleName)
        shows("Nueva campaña", "Ya puede consultar su borrador.")
    }

    @Test
    fun twoPushNoticesInTheBackgroundEachOpenTheirOwn() {
        s.firstLaunchToMenu()
        val service = Robolectric.setupService(AEATMessagingService::class.java)
        AppHost.home()
        // Two notices arrive while the app is in the background. Opening the first must show its
        // own message, Aviso G-0009, so each notification has to keep its own intent rather than
        // open the last notice received.
        for ((id, title) in listOf("G-0009" to "Nueva campaña", "G-0010" to "Cita previa")) {
            service.onMessageReceived(RemoteMessage.Builder("aeat@fcm").setData(mapOf(
                "tipoAviso" to "I", "idAviso" to id, "titulo" to title, "mensaje" to "Aviso $id",
                "paramUrl" to "", "fechaAviso" to "1735725600000", "nif" to "", "categoriaAviso" to "RENTA")).build())
        }
        AppHost.settle()
        // The notification is picked by its title; single fails if none or more than one has that
        // title.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getString("android.title") == "Nueva campaña" }.contentIntent.send()
        AppHost.settle()
        assertEquals("ModalActivity", s.activity.javaClass.simpleName)
        shows("Nueva campaña", "Aviso G-0009")
    }
}
