package es.selbezo.dgc.mobile.host

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The program's start (README): launches the app as the device would, against the local server
 * stand-in, and prints each screen that comes up until the app waits for the user.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        println("local server: " + AppHost.startServer())
        val splash = AppHost.launch(System.getProperty("deepLink"))
        var last = ""
        repeat(20) {
            val activity = AppHost.topActivity(splash)
            val screen = activity.javaClass.simpleName + " > " + AppHost.screens(activity).joinToString(" > ") { it.javaClass.simpleName }
            val texts = AppHost.visibleTexts(activity)
            val shown = screen + "\n" + texts.joinToString("\n") { "    $it" }
            if (shown != last) println("\n== $shown")
            last = shown
            AppHost.settle()
        }
    }
}
