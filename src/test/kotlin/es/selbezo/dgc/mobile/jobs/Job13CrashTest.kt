/*
 * Checks under Robolectric that an exception escaping a background thread after the first launch
 * replaces the menu with the crash screen. That screen's report button sends an outside intent
 * naming the support address, and its restart button returns to the splash and the legal notice.
 */
package es.selbezo.dgc.mobile.jobs

import es.selbezo.dgc.mobile.host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 13: an unhandled error shows the crash screen, which reports it or starts the app again. */
@RunWith(RobolectricTestRunner::class)
class Job13CrashTest {

    @Test
    fun unhandledErrorShowsCrashScreenThatRestartsTheApp() {
        val s = JobSteps().firstLaunchToMenu()
        // join waits for the thread to end, and the uncaught-exception handler runs on that thread
        // before it ends, so the crash has been handled before settle runs.
        Thread { throw IllegalStateException("unhandled") }.apply { start(); join() }
        AppHost.settle()
        assertEquals("CrashActivity", s.activity.javaClass.simpleName)
        assertTrue(s.texts.toString(), "There was an unexpected problem" in s.texts)
        s.tap("Communicate incidence")
        assertTrue(AppHost.outside.last().dataString!!.contains("SoporteAppSv"))
        s.tap("Restart APP")
        assertEquals("SplashActivity", s.activity.javaClass.simpleName)
        assertEquals("LegalAdviceFragment", s.screen)
    }
}
