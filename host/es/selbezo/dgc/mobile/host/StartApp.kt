package es.selbezo.dgc.mobile.host

import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The program's start (README): launches the app as the device would, against the local server
 * stand-in, and prints each screen that comes up, those the app passes through included, until the
 * app waits for the user. The user's taps can be given in order with -Dtaps="Accept;Next" (the text
 * of each button to tap; `field=value` types into the field of that id, `#id` taps the view of that
 * id, `wait N` lets N seconds pass), and a link to open the app with by -DdeepLink=<url>.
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
            val typed = Regex("([A-Za-z]\\w*)=(.*)").matchEntire(tap)
            val wait = Regex("wait (\\d+)").matchEntire(tap)
            val activity = AppHost.topActivity(splash)
            if (typed != null) {
                // The user types into the field whose id is the name before "=".
                val (field, value) = typed.destructured
                println("\n-- type \"$value\" into $field")
                val id = activity.resources.getIdentifier(field, "id", activity.packageName)
                activity.findViewById<android.widget.EditText>(id).setText(value)
                AppHost.settle()
                continue
            } else if (tap.startsWith("#")) {
                // The user taps the view of that id (a switch or button whose text others share).
                println("\n-- tap $tap")
                activity.findViewById<android.view.View>(activity.resources.getIdentifier(tap.drop(1), "id", activity.packageName)).performClick()
                AppHost.settle()
            } else if (wait != null) {
                // The user waits that many seconds.
                println("\n-- wait ${wait.groupValues[1]} s")
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(wait.groupValues[1].toLong()))
                AppHost.settle()
            } else {
                println("\n-- tap \"$tap\"")
                AppHost.tap(activity, tap)
            }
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
