package es.selbezo.dgc.mobile.host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The program's start (README): launches the app as the device would, against the local server
 * stand-in, and prints each screen that comes up until the app waits for the user. The user's
 * taps can be given in order with -Dtaps="Accept;Next" (the text of each button to tap), and a
 * link to open the app with by -DdeepLink=<url>.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        java.util.logging.LogManager.getLogManager().reset()
        println("local server: " + AppHost.startServer())
        val splash = AppHost.launch(System.getProperty("deepLink"))
        show(splash)
        for (tap in System.getProperty("taps", "").split(';').filter { it.isNotBlank() }) {
            println("\n-- tap \"$tap\"")
            AppHost.tap(AppHost.topActivity(splash), tap)
            show(splash)
        }
    }

    private fun show(splash: org.robolectric.android.controller.ActivityController<*>) {
        val activity = AppHost.topActivity(splash)
        println("\n== " + (listOf(activity) + AppHost.screens(activity)).joinToString(" > ") { it.javaClass.simpleName })
        AppHost.visibleTexts(activity).forEach { println("    $it") }
    }
}
