package es.selbezo.dgc.mobile.jobs

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.host.AppHost
import es.selbezo.dgc.mobile.state.WebState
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

    /** Summary, draft, a wrong IBAN refused, a new one saved, the PDF previewed, the return filed and then seen as filed. */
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

        // The server keeps the filed state: opening the return again shows the "already filed" dialog.
        s.tap("RETURN TO THE INCOME TAX MENU")
        s.tap("Consultar y presentar la declaración")
        assertTrue(s.screen.endsWith("DeclaracionPteUdFamiliarDialogFragment"))
        assertTrue("It has been detected that there is a return filed for Renta 2024 for the taxpayer ANA GARCIA LOPEZ (12345678Z)." in s.texts)

        // The classic single-screen draft (TramitacionBorradorV2) lists the filed return instead of the draft.
        s.activity.supportFragmentManager.fragments.last().requireView().findViewById<View>(R.id.ivClose).performClick()
        AppHost.settle()
        s.tap("Borrador (tramitación clásica)")
        assertTrue(s.screen, s.screen.endsWith("TramitacionBorradorV2Fragment"))
        assertTrue(s.texts.toString(), "This is the tax return ANA GARCIA LOPEZ already filed in 2020:" in s.texts)

        // So does the older single-screen draft (TramitacionBorrador), the last entry of the Renta menu.
        s.activity.onBackPressed()
        AppHost.settle()
        val menu = s.activity.findViewById<RecyclerView>(R.id.rvMenu)
        menu.scrollToPosition(menu.adapter!!.itemCount - 1)
        AppHost.settle()
        s.tap("Borrador (versión anterior)")
        assertTrue(s.screen, s.screen.endsWith("TramitacionBorradorFragment"))
        assertTrue(s.texts.toString(), "The following tax returns have already been filed for Tax Year 2024:" in s.texts)
    }

    /** The older single-screen draft of a return not yet filed: past its notice, the PDF is previewed and the return filed. */
    @Test
    fun olderDraftPreviewedAndFiled() {
        val s = openRenta("12345678Z", "15-06-2031", "123")
        val menu = s.activity.findViewById<RecyclerView>(R.id.rvMenu)
        menu.scrollToPosition(menu.adapter!!.itemCount - 1)
        AppHost.settle()
        s.tap("Borrador (versión anterior)")
        s.tap("Cancel")
        s.tap("Preview PDF")
        assertEquals(Intent.ACTION_CHOOSER, AppHost.outside.last().action)
        s.tap("File tax return")
        s.tap("File tax return")
        assertTrue(s.screen, s.screen.endsWith("DeclarationSubmittedFragment"))
    }

    /** The payment form changed and saved; a holder whose address is not ratified is taken to the ratification page before filing. */
    @Test
    fun paymentFormSavedThenAddressRatifiedBeforeFiling() {
        val s = openRenta("44444444A", "20-03-2031", "246")
        s.tap("Consultar y presentar la declaración")
        s.tap("INDIVIDUAL TAX RETURN")
        s.tap("Change form of income")
        s.tap("Payment not in installments")
        s.tap("Document to enter the Bank / Box")
        s.tap("Save changes")
        s.tap("Save changes")
        assertTrue(s.texts.toString(), s.texts.containsAll(listOf("Saved changes", "Document to enter the Bank / Box: 120,00 €")))
        s.tap("Accept")
        s.tap("File tax return")
        val web = s.activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()
        assertEquals("WebFragment", web.javaClass.simpleName)
        assertEquals("https://sede.agenciatributaria.gob.es/Sede/procedimientoini/G322.shtml?ejercicio=2024",
            (web.arguments!!.get(WebState::class.java.name) as WebState).url)
    }

    /** A payment form picked and then discarded is not saved along with a later change. */
    @Test
    fun discardedPaymentFormIsNotSaved() {
        val s = openRenta("44444444A", "20-03-2031", "246")
        s.tap("Consultar y presentar la declaración")
        s.tap("INDIVIDUAL TAX RETURN")
        s.tap("Change form of income")
        s.tap("Payment not in installments")
        s.tap("Document to enter the Bank / Box")
        s.tap("Save changes")
        s.tap("Discard changes")
        s.activity.findViewById<View>(R.id.smCatholicChurch).performClick()
        AppHost.settle()
        s.tap("Save changes")
        assertTrue(s.texts.toString(), s.texts.containsAll(listOf("Saved changes", "Direct debit of the amount to be deposited: 120,00 €")))
    }

    /**
     * With spouse and child in the wallet, the summary lists the family's drafts (the holder's has no
     * notices), the spouse's fiscal data opens from hers, a change to hers is saved and previewed, and
     * a member's is filed for the family.
     */
    @Test
    fun familyDraftsInTheSummary() {
        val file = JobSteps.serverData { data ->
            data.getAsJsonArray("usuarios").map { it.asJsonObject }.first { it["nif"].asString == "87654321X" }
                .getAsJsonObject("borradores").getAsJsonObject("2024").add("mensajes", JsonArray())
        }
        val s = JobSteps().firstLaunchToMenu(data = file).activateDevice("87654321X", "02-11-2029", "456")
            .addUserByReference("X1234567L", "E12345678", "C4R5M6")
            .addUserByReference("22222222J", "30-09-2030", "L7U8C9")
        s.tap("Trámites")
        s.tap("Renta 2024")
        s.tap("Consultar y presentar la declaración")
        assertTrue(s.texts.toString(), s.texts.containsAll(listOf("Filer 87654321X", "To be paid 1.234,56 €", "Spouse X1234567L")))

        // The spouse's draft leads to her fiscal data for the year, then back to the summary.
        s.tap("Spouse X1234567L")
        s.tap("See tax information")
        assertEquals("DatosFiscalesFragment", s.screen)
        assertTrue(s.texts.toString(), s.texts.map { it.replace('\u00a0', ' ').trim() }.containsAll(listOf("CARMEN SANZ RUIZ", "X1234567L", "Year: 2024", "Rendimientos del trabajo")))
        s.activity.onBackPressedDispatcher.onBackPressed()
        AppHost.settle()
        // Her draft's change is saved for her, the spouse identified when the summary opened.
        s.type(R.id.tietBankAccount, "ES9121000418450200051332")
        s.tap("Save changes")
        assertTrue(s.texts.toString(), "Saved changes" in s.texts)
        s.tap("Accept")
        s.tap("PDF preview")
        assertEquals(Intent.ACTION_CHOOSER, AppHost.outside.last().action)
        s.activity.onBackPressedDispatcher.onBackPressed()
        AppHost.settle()
        s.tap("1st Child 22222222J")
        assertTrue(s.texts.toString(), "LUCIA MARTIN SANZ (22222222J)" in s.texts)
        s.tap("File tax return")
        s.tap("YES, FILE")
        assertTrue(s.texts.toString(), "<CONTINUE WITH PROCEDURE>" in s.texts)
    }
}
