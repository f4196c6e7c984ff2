package es.selbezo.dgc.mobile.host

import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The program's start (README): launches the app as the device would, against the local server
 * stand-in, and prints each screen that comes up, those the app passes through included, until the
 * app waits for the user. The user's taps can be given in order with -Dtaps="Accept;Next" (the text
 * of each button to tap), and a link to open the app with by -DdeepLink=<url>.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    private val passed = mutableListOf<Pair<String, String>>()

    @Test
    fun start() {
        java.util.logging.LogManager.getLogManager().reset()
        println("local server: " + AppHost.startServer())
        AppHost.onScreen = { passed += describe(it) }
        val splash = AppHost.launch(System.getProperty("deepLink"))
        show(AppHost.topActivity(splash))
        for (tap in System.getProperty("taps", "").split(';').filter { it.isNotBlank() }) {
            println("\n-- tap \"$tap\"")
            AppHost.tap(AppHost.topActivity(splash), tap)
            show(AppHost.topActivity(splash))
        }
    }

    /** Prints the screens passed on the way, then the one that waits for the user. */
    private fun show(activity: FragmentActivity) {
        val now = describe(activity)
        if (passed.lastOrNull()?.first == now.first) passed.removeAt(passed.size - 1)
        passed.forEach { println(it.second) }
        passed.clear()
        println(now.second)
    }

    private fun describe(activity: FragmentActivity): Pair<String, String> {
        val screen = (listOf(activity) + AppHost.screens(activity)).joinToString(" > ") { it.javaClass.simpleName }
        return screen to (listOf("\n== $screen") + AppHost.visibleTexts(activity).map { "    $it" }).joinToString("\n")
    }
}
