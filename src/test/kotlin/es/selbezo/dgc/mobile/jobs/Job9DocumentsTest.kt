/*
 * Follows the signing flow under Robolectric, from the pending-signatures notice to the receipt
 * and the signed list, and checks that the notice is not restored after an activity recreate.
 * Three private extensions on JobSteps shorten the steps. click presses a view by id, and back
 * fires the back dispatcher; both settle afterwards. refused asserts that a message is shown and
 * then dismisses it with Accept.
 */
package es.selbezo.dgc.mobile.jobs

import android.view.View
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 9: sign documents (pending-signatures notice, sign one, receipt, pending and signed tabs). */
@RunWith(RobolectricTestRunner::class)
class Job9DocumentsTest {

    private fun JobSteps.click(id: Int) {
        activity.findViewById<View>(id).performClick()
        AppHost.settle()
    }

    private fun JobSteps.back() {
        activity.onBackPressedDispatcher.onBackPressed()
        AppHost.settle()
    }

    /**
     * The assertion runs first, so a missing message fails with the screen's texts before any
     * Accept tap.
     */
    private fun JobSteps.refused(message: String) {
        assertTrue(texts.toString(), message in texts)
        tap("Accept")
    }

    @Test
    fun pendingNoticeOpensTheDocumentWhichIsSignedOnlyOnceSeenAndAgreedAndThenListedAsSigned() {
        // The holder's only pending document opens straight from the notice.
        val app = JobSteps().firstLaunchToMenu().activateDevice("12345678Z", "15-06-2031", "123", signNow = true)
        assertTrue(app.screen, app.screen.endsWith("FirmarDocumentoFragment"))
        assertTrue(app.texts.toString(), "Solicitud de aplazamiento de deuda" in app.texts)

        // Signing before viewing is refused. Viewing opens an outside chooser, and signing without
        // the agreement switch is refused again. Only after smConforme is set does the signature
        // go through.
        app.click(R.id.mbFirmarDocumento)
        app.refused("For your security, before signing the document you must click on VIEW DOCUMENT to access the content of the document you are going to sign.")
        app.tap("View document")
        assertEquals("android.intent.action.CHOOSER", AppHost.outside.last().action)
        app.click(R.id.mbFirmarDocumento)
        app.refused("To be able to continue signing the document, you must mark \"OK\".")
        app.click(R.id.smConforme)
        app.click(R.id.mbFirmarDocumento)

        // The receipt, with the CSV the server gave the signature.
        assertTrue(app.screen, app.screen.endsWith("DocumentoFirmadoFragment"))
        // The CSV is the text right after its label; if the label is missing, indexOf gives -1,
        // this reads the first text instead, and the regex check then fails.
        val csv = app.texts[app.texts.indexOf("Secure Verification Code (CSV)") + 1]
        // Sixteen uppercase hexadecimal characters.
        assertTrue(csv, csv.matches(Regex("[0-9A-F]{16}")))

        // Back on the sign screen (agreement kept), a second signature is refused with the server's message.
        app.back()
        // Viewing again meets the first rule, and the switch is still on, so the refusal now comes
        // from the server.
        app.tap("View document")
        app.click(R.id.mbFirmarDocumento)
        app.refused("El documento ya está firmado.")

        app.back()
        assertTrue(app.texts.toString(), "You have no documents pending signature" in app.texts)
        app.tap("Signed")
        // Texts up to the Signed documents heading are dropped and the rest are filtered to the
        // two titles, so their order is checked too.
        val signed = app.texts.dropWhile { it != "Signed documents" }
        assertEquals(listOf("Solicitud de aplazamiento de deuda", "Alta en el censo de empresarios"), signed.filter { it.startsWith("Solicitud") || it.startsWith("Alta") })
        app.tap("Solicitud de aplazamiento de deuda")
        assertTrue(app.texts.toString(), csv in app.texts)
    }

    @Test
    fun pendingNoticeTurnedWithTheDeviceClosesOnTheUsersTab() {
        // The holder activates the device; the pending-signatures notice comes up.
        val app = JobSteps().firstLaunchToMenu().sendActivationPin("12345678Z", "15-06-2031", "123")
        app.tap("Continue")
        assertTrue(app.screen, app.screen.endsWith("TareasPendientesDialogFragment"))
        // recreate rebuilds the activity; the notice must not come back, and the Users tab must
        // show instead.
        app.activity.recreate()
        AppHost.settle()
        assertTrue(app.screen, app.screen.endsWith("UserWalletFragment"))
    }
}
