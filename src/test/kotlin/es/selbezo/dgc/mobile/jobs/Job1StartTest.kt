/*
 * Drives the first launch from a fresh splash activity, and the legal-notice opt-out across
 * relaunches, asserting on the current screen's class name and its visible texts. The first test
 * starts the server itself and walks the three news pages with Next before Continue. The second
 * reaches the menu through firstLaunchToMenu, then relaunches twice.
 */
package es.selbezo.dgc.mobile.jobs

import android.widget.CompoundButton
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 1: the first launch, from the launcher: legal notice, the server's news carousel, main menu. */
@RunWith(RobolectricTestRunner::class)
class Job1StartTest {

    @Test
    fun firstLaunchShowsLegalNoticeAndServerNewsThenMainMenu() {
        AppHost.startServer()
        // The splash activity is assigned by hand because this test launches through AppHost
        // instead of firstLaunchToMenu.
        val s = JobSteps().apply { splash = AppHost.launch() }
        assertEquals("LegalAdviceFragment", s.screen)
        s.tap("Accept")
        assertEquals("CarouselNewsFragment", s.screen)
        assertTrue(s.texts.toString(), "Renta 2024" in s.texts)
        s.tap("Next")
        assertTrue(s.texts.toString(), "Cartera de usuarios" in s.texts)
        s.tap("Next")
        assertTrue(s.texts.toString(), "Firma de documentos" in s.texts)
        s.tap("Continue")
        assertEquals("MainActivity", s.activity.javaClass.simpleName)
        assertEquals("ProceduresFragment", s.screen)
    }

    @Test
    fun legalNoticeShowsOnEachLaunchUntilDoNotShowAgainAndNewsOnlyWhenNew() {
        val s = JobSteps().firstLaunchToMenu().relaunch()
        assertEquals("LegalAdviceFragment", s.screen)
        s.activity.findViewById<CompoundButton>(R.id.smLegalNotShow).performClick()
        s.tap("Accept")
        assertEquals("ProceduresFragment", s.screen)
        // The second relaunch lands straight on the menu. The switch kept the choice and no news
        // is new, so neither the notice nor the carousel shows.
        s.relaunch()
        assertEquals("ProceduresFragment", s.screen)
    }
}
