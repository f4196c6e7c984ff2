/*
 * Checks the read-only tax views from the Trámites menu for the holder, and for a second user who
 * has filed nothing: fiscal data with drill-down, the processing status of filed returns, and
 * declarations by year. PDFs are checked by unwrapping the chooser intent the app sends to the
 * view intent inside it. Its content URI is then mapped back to a file under the app's own
 * directories and read. Each path resets java.util.logging first, which removes every logger's
 * handlers.
 */
package es.selbezo.dgc.mobile.jobs

import android.content.Intent
import es.selbezo.dgc.mobile.host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Jobs 6 and 7: with the holder stored, the tax entries of the main menu show her fiscal data for
 * the year (grouped, one item's detail, the note), the processing status of her files with the
 * filed declaration's PDF, and her declarations of earlier years and of a year with none filed.
 */
@RunWith(RobolectricTestRunner::class)
class Job6FiscalDataTest {

    private fun holderAtMenu(): JobSteps {
        java.util.logging.LogManager.getLogManager().reset()
        val s = JobSteps().firstLaunchToMenu().activateDevice("12345678Z", "15-06-2031", "123")
        s.tap("Trámites")
        return s
    }

    /** What the screen shows, a no-break space read as a space. */
    private fun shown(s: JobSteps) = s.texts.map { it.replace('\u00a0', ' ') }

    private fun back(s: JobSteps) {
        s.activity.onBackPressedDispatcher.onBackPressed()
        AppHost.settle()
    }

    /** The PDF the app last handed to a viewer: the chooser's intent, its file read through the app's FileProvider. */
    private fun pdfHandedToViewer(): String {
        val chooser = AppHost.outside.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The file behind the content URI, by the provider's paths (res/xml/provider_paths.xml)
        val app = RuntimeEnvironment.getApplication()
        // A path such as /cache/docs/a.pdf splits into root "cache" and path "docs/a.pdf", and the
        // root picks the directory.
        val (root, path) = view.data!!.path!!.removePrefix("/").split('/', limit = 2)
        // A root not in the map gives null, and java.io.File then takes the path alone.
        val dir = mapOf("files" to app.filesDir, "cache" to app.cacheDir, "external_files" to app.getExternalFilesDir(null))[root]
        // ISO-8859-1 maps each byte to one char, so binary content survives and the %PDF header
        // and marker can be searched as text.
        return String(java.io.File(dir, path).readBytes(), Charsets.ISO_8859_1)
    }

    @Test
    fun fiscalDataOfTheYearWithAnItemsDetailAndTheNote() {
        val s = holderAtMenu()
        s.tap("Renta 2024")
        s.tap("Datos fiscales")
        assertEquals("DatosFiscalesFragment", s.screen)
        assertTrue(shown(s).containsAll(listOf("ANA GARCIA LOPEZ", "12345678Z", "Year: 2024", "Rendimientos del trabajo")))

        // A group with two banks expands to its rows: the second bank's opens its detail
        s.tap("Cuentas bancarias")
        // The bank group must be expanded before a bank's row can be tapped.
        s.tap("BANCO SANTANDER")
        assertEquals("DetalleDatosFiscalesFragment", s.screen)
        assertTrue(shown(s).containsAll(listOf("Cuentas bancarias", "Entidad", "BANCO SANTANDER", "Intereses", "35,10")))

        back(s)
        s.tap("SEE NOTE")
        assertTrue(s.screen.endsWith("VerNotaDatosFiscalesDialogFragment"))
        assertTrue("Los datos fiscales son los que constan en la Agencia Tributaria a la fecha de la consulta." in s.texts)
    }

    @Test
    fun processingStatusOfTheFilesThenAFilesDetailAndItsFiledDeclaration() {
        val s = holderAtMenu()
        s.tap("Renta 2023: estado de tramitación")
        assertEquals("DeclaracionesPresentadasFragment", s.screen)
        assertTrue(shown(s).containsAll(listOf("202310012345678A", "10/05/2024", "202310012349999C", "20/06/2024")))

        s.tap("202310012349999C")
        assertEquals("DetalleDeclaracionPresentadaFragment", s.screen)
        assertTrue(shown(s).containsAll(listOf("File: 202310012349999C", "Processing status: En tramitación",
            "Deducción por maternidad no acreditada")))

        s.tap("See tax return filed")
        val pdf = pdfHandedToViewer()
        // The file must open with the PDF header and hold the marker string expected for this
        // declaration.
        assertTrue(pdf.startsWith("%PDF") && "B8N2R5T7V1X3Z6Q9" in pdf)

        // A complementary return opens in the browser, signed in with the session the app keeps
        s.tap("Present Complementary")
        val browser = AppHost.outside.last()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // Only the prefix is compared; the query after the question mark is not checked.
        assertTrue(browser.dataString!!.startsWith("https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/InicioSesionNavegadorExternoApp?"))
    }

    @Test
    fun declarationsOfEarlierYearsWithTheirPdfThenAYearWithNoneFiled() {
        val s = holderAtMenu()
        s.tap("Declaraciones de años anteriores")
        assertEquals("VerDeclaracionesFragment", s.screen)
        s.tap("Year 2022")
        // The row labelled with the filing time opens that declaration's PDF through the same
        // chooser.
        s.tap("20/04/2023 18:02")
        val pdf = pdfHandedToViewer()
        assertTrue(pdf.startsWith("%PDF") && "C2D4F6H8J1L3N5P7" in pdf)

        // Her 2024 declaration, where none was filed that year: the year with its "no return" line
        back(s)
        s.tap("Renta 2024")
        s.tap("Declaración presentada")
        assertEquals("VerDeclaracionesFragment", s.screen)
        assertTrue(shown(s).containsAll(listOf("Year 2024", "No tax return filed")))
        // that line has no file to open: a tap on it leaves the screen as it is
        s.tap("No tax return filed")
        assertEquals("VerDeclaracionesFragment", s.screen)
    }

    @Test
    fun aUserWithNothingFiledSeesTheEmptyMessages() {
        java.util.logging.LogManager.getLogManager().reset()
        val s = JobSteps().firstLaunchToMenu().activateDevice("12345678Z", "15-06-2031", "123")
            .addUserByReference("X1234567L", "E12345678", "C4R5M6")
        // Two Sign in taps: one on the added user's row and one to confirm the switch, as in the
        // wallet tests.
        s.tap("Sign in")
        s.tap("Sign in")
        s.tap("Trámites")
        s.tap("Declaraciones de años anteriores")
        assertTrue(shown(s).containsAll(listOf("CARMEN SANZ RUIZ", "X1234567L", "No tax return filed")))

        back(s)
        s.tap("Renta 2023: estado de tramitación")
        // For this user the status entry opens EstadoTramitacionFragment, not the list of filed
        // returns.
        assertEquals("EstadoTramitacionFragment", s.screen)
        assertTrue(shown(s).containsAll(listOf("No constan declaraciones presentadas del ejercicio 2023.", "Year: 2023")))
    }
}
