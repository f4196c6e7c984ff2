/*
 * Drives the app under Robolectric the way a device and its user would. startServer runs the
 * Python server and publishes its address in the aeat.server property, launch resets per-process
 * state and starts the splash activity, and settle pumps the main looper in step with wall-clock
 * time until the app goes quiet. While settle runs, startedActivity acts as the system for each
 * intent the app fires: it starts the app's own activities, grants permissions and collects
 * intents meant for other apps, and screenWatcher reports each new screen to onScreen.
 * visibleTexts, screens and tap then read and work the views. The shared state (started, outside,
 * lastLaunched) is reset by launch, so launch must come before the rest.
 */
package es.selbezo.dgc.mobile.host

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import es.selbezo.dgc.mobile.ui.splash.SplashActivity
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The device's part for this app under Robolectric: starts the local stand-in of the agency's
 * servers and points the app at it (the `aeat.server` setting), launches the manifest's launcher
 * activity as the device would, lets the app run until it waits for the user, and reads what the
 * screen shows.
 */
object AppHost {

    /**
     * The running server process, kept so the next startServer can destroy it before starting
     * another; null until the first call.
     */
    private var server: Process? = null

    /**
     * Controller of the latest launch; stopStarted and grant fall back to it when no later
     * activity applies, and each launch replaces it.
     */
    private var lastLaunched: ActivityController<SplashActivity>? = null

    /**
     * Starts `stubs/server/aeat_server.py` on a free port and points the app at it; each call starts
     * it afresh (the data file's state: a test's devices and wallets don't reach the next test),
     * from [data] in place of its data file when given.
     */
    fun startServer(data: File? = null): String {
        // The previous test's server is stopped first, so two never run at once and the new one
        // starts again from its data file.
        server?.destroy()
        val script = File("stubs/server/aeat_server.py").absoluteFile
        // Port 0 lets the server choose a free port, which it reports on its first stdout line;
        // with data given, "--data" and its path are appended after the port.
        val process = ProcessBuilder(listOf("python3", script.path, "--port", "0") + (data?.let { listOf("--data", it.path) } ?: listOf()))
            .redirectError(File("target/aeat-server.log"))
            .start()
        // Blocks until the server prints its first line; null means stdout closed before the
        // server listened, and its stderr is in the log file.
        val line = BufferedReader(InputStreamReader(process.inputStream)).readLine()
            ?: error("the local server did not start: see target/aeat-server.log")
        // The line is expected as "listening on <port>", so "listening on 41873" gives the
        // loopback URL with port 41873.
        val url = "http://127.0.0.1:" + line.removePrefix("listening on ").trim()
        // Kills the server when the JVM exits without another startServer call.
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        server = process
        // Set only once the server is listening; SecuredHttpClient reads this property each time
        // it builds a client, so clients built earlier keep their old routing.
        System.setProperty("aeat.server", url)
        return url
    }

    /**
     * Launches the launcher activity with the intent a tap on the icon (or on [deepLink]) gives;
     * activities of an earlier launch (an earlier test) are stopped, and they and its outside intents forgotten.
     * As on the device, a link reaches the app only when the manifest's filters route it there.
     */
    fun launch(deepLink: String? = null): ActivityController<SplashActivity> {
        val intent = if (deepLink == null) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).also {
                // Resolves the link through the package manager as the system would, and fails the
                // launch unless it lands on SplashActivity, so a link the manifest does not route
                // makes the run fail instead of opening the splash anyway.
                check(it.resolveActivity(org.robolectric.RuntimeEnvironment.getApplication().packageManager)?.className == SplashActivity::class.java.name) {
                    "no activity of the app answers $deepLink"
                }
            }
        }
        // A device has been up for a while when the user taps the icon (the app's click debounce
        // measures from boot).
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMinutes(5))
        // Providers and the key store are put in place before the splash activity is created, in
        // the same order as a device where the process start comes first.
        startProviders()
        DeviceKeyStore.install()
        // A launch is a new process of the app: its encrypted preferences (the certificate store)
        // are opened afresh from this device's files, and no certificate or electronic ID read by
        // an earlier test's launch stays in memory.
        Class.forName("es.selbezo.dgc.data.manager.AeatEncryptedSharedPreferencesSingleton")
            .getDeclaredField("aeatSharedPreferences").apply { isAccessible = true }.set(null, null)
        // These static fields hold the certificates chosen in an earlier launch; clearing them
        // makes each launch start with none chosen.
        es.selbezo.dgc.mobile.base.BaseActivity.certificadoNfc = null
        es.selbezo.dgc.mobile.base.BaseActivity.certificadoSoftware = null
        // A launch starts the app anew: the activities and intents of an earlier launch (an earlier
        // test in this process) are stopped and gone, so the process counts as in the background.
        stopStarted()
        started.clear()
        outside.clear()
        // Builds the splash with the launch intent and registers screenWatcher; settle then runs
        // it, starting any activities it asks for, until it waits for input.
        val controller = start(SplashActivity::class.java, intent)
        lastLaunched = controller
        settle()
        return controller
    }

    /**
     * Runs the main looper while the app works, its clock keeping pace with real time (the app's
     * use cases run on background threads and post back; its timers fire when their time comes),
     * until the main thread has had nothing to do for [quietMs], or [timeoutMs] has passed.
     */
    fun settle(quietMs: Long = 600, timeoutMs: Long = 20000) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + timeoutMs
        var quietSince = System.currentTimeMillis()
        var last = quietSince
        // Each pass moves the looper's clock by the real time since the previous pass, so the
        // app's timers fire at the pace they would on a device.
        while (System.currentTimeMillis() < end) {
            val now = System.currentTimeMillis()
            // At least 1 ms so the clock always moves; with the 20 ms sleep below, a step is
            // usually a little over 20 ms.
            val step = maxOf(1L, now - last)
            last = now
            val next = looper.nextScheduledTaskTime.toMillis()
            // Work is due when messages are queued or a delayed one falls within this step; the
            // code treats a next time of 0 as nothing scheduled. A task 300 ms ahead resets the
            // quiet period when it comes due, so it runs before settle returns; one 2 s ahead does
            // not, because 600 quiet ms pass first.
            val due = !looper.isIdle || (next != 0L && next <= android.os.SystemClock.uptimeMillis() + step)
            looper.idleFor(java.time.Duration.ofMillis(step))
            // startedActivity runs only on passes where nothing was due, because the || stops
            // early, so intents the app fired are handled once the looper has a quiet pass.
            if (due || startedActivity()) quietSince = now
            else if (now - quietSince > quietMs) return
            // Leaves real time for background threads to finish and post back to the main thread.
            Thread.sleep(20)
        }
    }

    /** Told of each screen that comes up while the app runs, as it comes (the start command prints them). */
    var onScreen: ((FragmentActivity) -> Unit)? = null

    /**
     * Comma-joined class names of the activity and its visible fragments as last reported, so a
     * fragment resuming on an unchanged screen causes no repeat report.
     */
    private var shownScreen = ""

    /**
     * Registered recursively in start, so resumes of nested fragments, such as those inside the
     * navigation host or dialog fragments, also trigger a check.
     */
    private val screenWatcher = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            val activity = f.activity ?: return
            val screen = (listOf(activity) + screens(activity)).joinToString { it.javaClass.name }
            if (screen != shownScreen) { shownScreen = screen; onScreen?.invoke(activity) }
        }
    }

    /** Builds and starts an activity of the app, watching the screens it shows. */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent): ActivityController<T> =
        Robolectric.buildActivity(cls, intent)
            .also { (it.get() as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(screenWatcher, true) }
            .setup()

    /**
     * Controllers of the app's activities started after the splash, in start order.
     * currentActivity, topActivity and grant take the last non-finishing one as the top. Only
     * launch clears it.
     */
    private val started = mutableListOf<ActivityController<out Activity>>()

    /**
     * The user leaves the app with the Home key: its activities still started (finished ones too,
     * which Robolectric leaves started) are paused and stopped.
     */
    fun home() {
        stopStarted()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the process counts as stopped 0.7 s later
        // settle then runs whatever the app posted in reaction to being stopped.
        settle()
    }

    /**
     * Only activities at least STARTED are paused and stopped, pause before stop as the lifecycle
     * requires, so a second call changes nothing. Activities that are not FragmentActivity fail
     * the check and are skipped.
     */
    private fun stopStarted() {
        (listOfNotNull(lastLaunched) + started)
            .filter { (it.get() as? FragmentActivity)?.lifecycle?.currentState?.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED) == true }
            .forEach { it.pause().stop() }
    }

    /** Intents the app handed to other apps (browser, viewer, settings…), newest last. */
    val outside = mutableListOf<Intent>()

    /** Starts, as the device would, each activity of this app that the app asked for. */
    private fun startedActivity(): Boolean {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        var any = false
        // Drains the queue of intents the app passed to startActivity, returning whether there
        // were any.
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: return any
            any = true
            // An explicit component is used as given; an implicit intent is resolved through the
            // installed manifests, giving null when nothing answers.
            val component = next.component ?: next.resolveActivity(app.packageManager)
            // A permission request starts no activity: grant answers it at once as if the user
            // allowed it, and the loop moves to the next intent.
            if (next.action == "android.content.pm.action.REQUEST_PERMISSIONS") { grant(next); continue }
            // After the screen lock is set, this intent still goes on to the package check below.
            if (next.action == android.provider.Settings.ACTION_SECURITY_SETTINGS) {
                // In the security settings the user sets a screen lock.
                shadowOf(app.getSystemService(android.app.KeyguardManager::class.java)).setIsDeviceSecure(true)
            }
            // Intents for other packages, or ones nothing resolves, are only recorded in outside;
            // the app gets no result for them.
            if (component == null || component.packageName != app.packageName) { outside += next; continue }
            val cls = Class.forName(component.className).asSubclass(Activity::class.java)
            // The new activity is created and resumed at once and added to started, where it
            // becomes the top activity.
            started += start(cls, next)
        }
    }

    /**
     * Creates the content providers of the merged manifest (Firebase's initialiser, androidx
     * start-up, the file provider…), as the device does when the app's process starts, and gives
     * the device its id.
     */
    private fun startProviders() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // The same device id is set on every launch, so runs see the same value.
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val info = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS)
        // Each provider in the merged manifest is built with its no-argument constructor;
        // attachInfo also runs its onCreate.
        for (provider in info.providers.orEmpty()) {
            val instance = Class.forName(provider.name).getDeclaredConstructor().newInstance() as android.content.ContentProvider
            instance.attachInfo(app, provider)
            // An authority attribute may list several authorities separated by ';', and each is
            // registered to the same instance.
            for (authority in provider.authority.split(';')) {
                org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(authority, instance)
            }
        }
    }

    /** The user allows what the app asks for in the system's permission dialog. */
    private fun grant(request: Intent) {
        // Without permission names there is nothing to grant, and no result is sent.
        val permissions = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES") ?: return
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*permissions)
        // The results array is all zeros, and PERMISSION_GRANTED is 0, so every requested
        // permission reads as granted.
        val result = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(permissions.size))
        // The answer goes to the topmost non-finishing started activity, else to the splash; with
        // neither, nothing is delivered.
        val requester = started.map { it.get() }.lastOrNull { !it.isFinishing } ?: lastLaunched?.get() ?: return
        // Delivered as the reply to this very request intent, so it matches the activity's pending
        // request.
        shadowOf(requester).receiveResult(request, Activity.RESULT_OK, result)
    }

    /** The activity on top: the last one started that is not finishing. */
    fun currentActivity(): FragmentActivity? =
        started.map { it.get() }.lastOrNull { !it.isFinishing } as FragmentActivity?
            ?: org.robolectric.shadows.ShadowActivityThread::class.java.let { null }

    /**
     * Same rule as currentActivity, but it falls back to the given splash so an activity is always
     * returned; the cast throws if the top activity is not a FragmentActivity.
     */
    fun topActivity(splash: ActivityController<*>): FragmentActivity =
        (started.map { it.get() }.lastOrNull { !it.isFinishing } ?: splash.get()) as FragmentActivity

    /** The fragment on screen in the activity's navigation host, and any dialog fragment above it. */
    fun screens(activity: FragmentActivity): List<Fragment> {
        val result = mutableListOf<Fragment>()
        fun walk(fm: FragmentManager) {
            for (f in fm.fragments) {
                // A removed or hidden fragment is skipped together with its children, so only what
                // is on screen is listed, parents before children.
                if (!f.isAdded || f.isHidden) continue
                // The navigation host is searched but not listed, so its current destination
                // stands for it.
                if (f !is NavHostFragment) result += f
                walk(f.childFragmentManager)
            }
        }
        walk(activity.supportFragmentManager)
        return result
    }

    /** The texts a user sees on the activity's window and on its dialogs, in order. */
    fun visibleTexts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // An invisible or gone view hides its whole subtree, so the walk stops there.
            if (v.visibility != View.VISIBLE) return
            // Order matters: EditText and Button extend TextView, and CompoundButton extends
            // Button, so the more specific forms come first. A checked switch labelled Remember
            // gives "(x) Remember"; an empty field with hint Name gives "[Name: ]".
            when (v) {
                is EditText -> out += "[" + (v.hint ?: "") + ": " + v.text + "]"
                is CompoundButton -> out += (if (v.isChecked) "(x) " else "( ) ") + v.text
                is Button -> if (v.text.isNotBlank()) out += "<" + v.text + ">"
                is TextView -> if (v.text.isNotBlank()) out += v.text.toString()
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        // Dialogs come after the window, in the order Robolectric recorded them, and dismissed
        // ones are skipped.
        for (d in ShadowDialog.getShownDialogs()) if (d.isShowing) d.window?.decorView?.let { walk(it) }
        return out
    }

    /** Taps the first visible view whose text is [text] (on the screen or on a dialog). */
    fun tap(activity: Activity, text: String) {
        // The user waits up to 30 s for the text to appear before the tap fails.
        val end = System.currentTimeMillis() + 30000
        while (true) {
            val roots = listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }
            // Roots are searched newest dialog first and the activity's window last, since a
            // dialog covers the screen.
            for (root in roots.reversed()) {
                // Matches the whole text exactly; buttons are TextViews, so they match too.
                val v = find(root) { it is TextView && it.text.toString() == text }
                if (v != null) { click(v); settle(); return }
            }
            // When nothing matches, a list that can still scroll moves down and the search
            // repeats; waiting starts only when no list can scroll further.
            if (scrollDown(roots)) continue
            // The app may still be at work (a server polled every few seconds): the user waits for the text
            if (System.currentTimeMillis() > end) break
            // A shorter settle, quiet after 1 s and at most 2 s, before the next search.
            settle(1000, 2000)
        }
        // The error lists everything visible, to show what the screen held instead.
        error("nothing shows \"$text\": " + visibleTexts(activity))
    }

    /** Swipes up a list that holds more rows than the screen shows (as a user looking for an item would); false when none can. */
    private fun scrollDown(roots: List<View>): Boolean {
        for (root in roots.reversed()) {
            // Takes the first list, newest root first, that can still scroll down;
            // canScrollVertically(1) turns false at the end, so repeated calls stop.
            val list = find(root) { (it is RecyclerView || it is android.widget.AbsListView) && it.canScrollVertically(1) } ?: continue
            // Half the list's height per swipe, at least 1 px so a list not yet laid out still
            // moves.
            if (list is android.widget.AbsListView) list.scrollListBy(maxOf(1, list.height / 2)) else list.scrollBy(0, maxOf(1, list.height / 2))
            // A short settle so the newly shown rows are bound before the search runs again.
            settle(100)
            return true
        }
        return false
    }

    /** A tap on [v]: on a row of a list (an adapter's view), the list's item click; else the view's own. */
    private fun click(v: View) {
        var row: View = v
        // Climbs to the first clickable ancestor but stops below an AdapterView, so a row of a
        // list is reached even when the row itself is not clickable.
        while (!row.isClickable && row.parent is View && row.parent !is android.widget.AdapterView<*>) row = row.parent as View
        val list = row.parent as? android.widget.AdapterView<*>
        // A row inside an AdapterView that is not clickable gets the list's item click, with the
        // position and id the adapter reports; RecyclerView is not an AdapterView, so its rows
        // take the other branch.
        if (!row.isClickable && list != null) {
            val position = list.getPositionForView(row)
            list.performItemClick(row, position, list.getItemIdAtPosition(position))
        } else clickable(v).performClick()
    }

    /** The view that takes a tap on [v]: itself or the nearest clickable view around it. */
    private fun clickable(v: View): View {
        var view: View = v
        while (!view.isClickable && view.parent is View) view = view.parent as View
        // With no clickable ancestor, the view itself gets performClick.
        return if (view.isClickable) view else v
    }

    /**
     * Depth-first, parent before children, and the first match wins; invisible subtrees are
     * neither tested nor searched.
     */
    fun find(v: View, test: (View) -> Boolean): View? {
        if (v.visibility != View.VISIBLE) return null
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), test)?.let { return it }
        return null
    }
}
