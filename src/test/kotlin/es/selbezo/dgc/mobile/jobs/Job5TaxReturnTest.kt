package es.selbezo.dgc.mobile.jobs

import android.content.Intent
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 5: the income-tax return, from the main menu's Renta entry to the filed return's CSV. */
@RunWith(RobolectricTestRunner::class)
class Job5TaxReturnTest {

    private fun openRenta(nif: String, dniDate: String, pin: String): JobSteps {
        val s = JobSteps().firstLaunchToMenu().activateDevice(nif, dniDate, pin)
        s.tap("Trámites")
        s.tap("Renta 2024")
        return s
    }

    /** Summary, draft, a wrong IBAN refused, a new one saved, the PDF previewed, the return filed. */
    @Test
    fun fileTheReturnFromTheSummary() {
        val s = openRenta("12345678Z", "15-06-2031", "123")
        s.tap("Consultar y presentar la declaración")
        assertTrue(s.texts.containsAll(listOf("INDIVIDUAL TAX RETURN", "To be returned 345,67 €")))
        s.tap("INDIVIDUAL TAX RETURN")

        s.type(R.id.tietBankAccount, "ES33 0049 1500")
        s.tap("Save changes")
        assertTrue(s.texts.toString(), "The bank account must be spanish and contain 24 characters" in s.texts)

        s.type(R.id.tietBankAccount, "ES3300491500052710001234")
        s.tap("Save changes")
        assertTrue("Saved changes" in s.texts)
        s.tap("Accept")

        s.tap("PDF preview")
        assertEquals(Intent.ACTION_CHOOSER, AppHost.outside.last().action)

        s.tap("File tax return")
        s.tap("YES, FILE")
        assertTrue(s.screen.endsWith("DecalaracionPresentadaFragment"))
        assertTrue(s.texts.any { it.startsWith("The authenticity of this tax return can be verified using the Secure Verification Code (CSV)") })
    }
}
