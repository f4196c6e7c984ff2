/*
 * Checks that the application's Kodein container can supply everything the screens ask for. It
 * first resolves the notification manager and the view model or navigator of the three activities.
 * It then finds every concrete EmaFragment class under the ui package, attaches each one to the
 * main activity and reads its view model seed and navigator. Failures are collected per screen, so
 * one run reports all of them.
 */
package es.selbezo.dgc.mobile.inject

import es.babel.easymvvm.android.ui.EmaFragment
import es.selbezo.dgc.domain.manager.NotificationManager
import es.selbezo.dgc.mobile.base.AEATApplication
import es.selbezo.dgc.mobile.ui.crash.CrashActivity
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.selbezo.dgc.mobile.ui.modal.ModalActivity
import java.io.File
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.kodein.di.generic.on
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InjectionTest {

    /** Every EmaFragment under ui/: the screens that take their view model and navigator from Kodein. */
    private fun screens(): List<Class<*>> {
        // Reads the compiled classes from the directory behind the ui package resource; File(URI)
        // needs a file: uri, so the classes must be plain files rather than entries in a jar.
        val root = File(javaClass.classLoader!!.getResource("es/selbezo/dgc/mobile/ui")!!.toURI())
        // Names containing '$' are nested or generated classes and are skipped. The path relative
        // to root becomes the class name under the ui package, so a/B.class becomes
        // es.selbezo.dgc.mobile.ui.a.B.
        return root.walk().filter { it.extension == "class" && '$' !in it.name }
            .map { it.relativeTo(root).path.removeSuffix(".class").replace(File.separatorChar, '.') }
            .map { Class.forName("es.selbezo.dgc.mobile.ui.$it", false, javaClass.classLoader) }
            .filter { EmaFragment::class.java.isAssignableFrom(it) && !Modifier.isAbstract(it.modifiers) }
            .toList()
    }

    @Test
    fun everyScreenGetsItsViewModelAndNavigatorFromTheApplicationContainer() {
        val app = RuntimeEnvironment.getApplication() as AEATApplication
        // As the messaging service asks for it: with itself as the lookup context.
        app.kodein.on(context = app).direct.instance<NotificationManager>()
        Robolectric.buildActivity(CrashActivity::class.java).create().get().viewModel
        Robolectric.buildActivity(ModalActivity::class.java).create().get().viewModelSeed
        val main = Robolectric.buildActivity(MainActivity::class.java).create().get()
        main.navigator

        val screens = screens()
        // Guards against a scan that finds nothing, which would otherwise let the check pass with
        // no screens.
        assertTrue(screens.size > 60)
        val failures = screens.mapNotNull { screen ->
            runCatching {
                val fragment = screen.getDeclaredConstructor().newInstance() as EmaFragment<*, *, *>
                // commitNow attaches the fragment synchronously, so it is part of the activity
                // before its properties are read.
                main.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
                fragment.viewModelSeed
                fragment.navigator
            }.exceptionOrNull()?.let { "${screen.simpleName}: $it" }
        }
        assertEquals(emptyList<String>(), failures)
    }
}
