/*
 * Runs the cold-start configuration and checks either the visible texts or the chain of screens
 * recorded through AppHost.onScreen. Server behaviour is varied by copying the stub data with one
 * config key changed and starting the server on that copy. Connectivity is cut by clearing
 * Robolectric's active network before launch and restoring it before the retry.
 */
package es.selbezo.dgc.mobile.jobs

import android.content.Context
import android.net.ConnectivityManager
import es.selbezo.dgc.mobile.host.AppHost
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 2: the start-up configuration on each cold start, to the main menu built from the server's menu. */
@RunWith(RobolectricTestRunner::class)
class Job2ConfigurationTest {

    private val passed = mutableListOf<String>()

    /**
     * Clears earlier records and installs a hook that appends each screen change as one string of
     * the nested fragment names joined with " > ". Call it just before the launch to be watched.
     */
    private fun watchScreens() {
        passed.clear()
        AppHost.onScreen = { passed += AppHost.screens(it).joinToString(" > ") { f -> f.javaClass.simpleName } }
    }

    @Test
    fun startRegistersDeviceAndBuildsMenuFromServer() {
        watchScreens()
        val s = JobSteps().firstLaunchToMenu()
        // Each recorded entry is a whole joined chain, so these names match only entries where the
        // chain held that one fragment.
        assertTrue(passed.toString(), passed.containsAll(listOf("LoadingConfigurationFragment", "LoadingIdentitiesFragment")))
        assertTrue(s.texts.toString(), s.texts.containsAll(listOf("Renta 2024", "Borrador, datos fiscales y declaración", "Renta 2023: estado de tramitación", "Notices", "Users", "Settings")))
    }

    @Test
    fun storedUsersAreCheckedAgainstTheWalletThenTheDeviceIsUnlocked() {
        val s = JobSteps().firstLaunchToMenu().activateDevice("12345678Z", "15-06-2031", "123")
        // Watching starts after the first launch and activation, so only the relaunch's screens
        // are recorded.
        watchScreens()
        s.relaunch()
        s.tap("Accept")
        assertTrue(passed.toString(), "CheckStateWalletFragment" in passed)
        assertEquals("UnlockDeviceFragment", s.screen)
    }

    /** Launches against the server with [key] of its configuration set to [value], through the news to the configuration. */
    private fun launchWithServerConfig(key: String, value: Any): JobSteps {
        // The stub file is read fresh each time, and the changed copy is written under target with
        // the key in its name. Each key gets its own file and the stub stays as it was.
        val data = JSONObject(File("stubs/server/aeat_data.json").readText())
        data.getJSONObject("config").put(key, value)
        AppHost.startServer(File("target/server-$key.json").apply { writeText(data.toString()) })
        val s = JobSteps().apply { splash = AppHost.launch() }
        s.tap("Accept")
        // Taps Next until a text reads <Continue>, so the number of news pages needs no fixing
        // here.
        while ("<Continue>" !in s.texts) s.tap("Next")
        s.tap("Continue")
        return s
    }

    @Test
    fun obsoleteVersionShowsUpdateDialogAndGoesNoFurther() {
        val s = launchWithServerConfig("versionesObsoletas", JSONArray(listOf("8.20")))
        assertTrue(s.texts.toString(), "Hay una nueva versión de la aplicación. Actualícela para continuar." in s.texts)
        s.tap("Update")
        assertEquals("LoadingConfigurationFragment", s.screen)
        assertEquals("com.android.vending", AppHost.outside.last().`package`)
    }

    @Test
    fun serviceInMaintenanceShowsItsMessageAndAcceptStartsTheConfigurationAgain() {
        val s = launchWithServerConfig("mantenimiento", "Servicio en mantenimiento. Inténtelo más tarde.")
        val first = s.activity
        assertTrue(s.texts.toString(), "Servicio en mantenimiento. Inténtelo más tarde." in s.texts)
        s.tap("Accept")
        // Accept on the maintenance message brings a new activity, shown by the reference
        // inequality. The configuration then runs again into the same message.
        assertTrue(s.activity !== first)
        assertEquals("LoadingConfigurationFragment", s.screen)
        assertTrue(s.texts.toString(), "Servicio en mantenimiento. Inténtelo más tarde." in s.texts)
    }

    @Test
    fun noInternetShowsItsPanelAndRetryGoesOn() {
        AppHost.startServer()
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetworkInfo
        // The current network is kept before clearing so it can be put back for the retry.
        shadowOf(cm).setActiveNetworkInfo(null)
        val s = JobSteps().apply { splash = AppHost.launch() }
        s.tap("Accept")
        assertTrue(s.texts.toString(), "You have no Internet connection" in s.texts)
        s.tap("Accept")
        shadowOf(cm).setActiveNetworkInfo(network)
        s.tap("Retry")
        assertEquals("CarouselNewsFragment", s.screen)
    }

    @Test
    fun noInternetDialogTurnedWithTheDeviceKeepsItsTextsAndCloses() {
        AppHost.startServer()
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetworkInfo
        shadowOf(cm).setActiveNetworkInfo(null)
        val s = JobSteps().apply { splash = AppHost.launch() }
        s.tap("Accept")
        // recreate plays the device being turned; after settle the dialog must be back with its
        // texts.
        s.splash.recreate()
        AppHost.settle()
        assertTrue(s.texts.toString(), "You have no Internet connection" in s.texts)
        s.tap("Accept")
        shadowOf(cm).setActiveNetworkInfo(network)
        s.tap("Accept")
        assertEquals("CarouselNewsFragment", s.screen)
    }
}
