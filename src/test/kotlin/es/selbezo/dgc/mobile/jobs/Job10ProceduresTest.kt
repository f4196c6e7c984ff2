/*
 * Drives the app through its procedures menu under Robolectric and checks where each entry leads:
 * the embedded WebView on a given URL, an outside intent, or an access challenge dialog. The
 * private helpers build on each other. openSedeElement taps through the tabs and uses scrollTo to
 * bring rows below the fold into view. assertOpens checks the top screen's name and the URL the
 * shadow WebView last loaded, read through loadedUrl. Tests that need other server data write a
 * changed copy of the stub JSON under target and pass it to firstLaunchToMenu, so the stub file
 * itself is only read. Timed waits are passed by idling the main looper.
 */
package es.selbezo.dgc.mobile.jobs

import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import es.selbezo.dgc.mobile.R
import es.gob.jmulticard.jse.provider.DnieCard
import es.selbezo.dgc.mobile.host.AppHost
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 10: procedures of the menu opened in the embedded browser with the session cookies. */
@RunWith(RobolectricTestRunner::class)
class Job10ProceduresTest {

    /**
     * The URL that the Cl@ve payment element is expected to load, shared by the tests that reach
     * it with a PIN, an SMS or a mobile approval.
     */
    private val domiciliaciones = "https://www6.agenciatributaria.gob.es/wlpl/DOMI-JDIT/Domiciliaciones"

    /** Procedures tab, then the "Trámites en la Sede" submenu (scrolled to), then [element]. */
    private fun openSedeElement(app: JobSteps, element: String) {
        app.tap("Trámites")
        // The submenu row may sit below the visible part of the list, so it is scrolled into view
        // before the tap; the same is done for the element inside the submenu's own list.
        scrollTo(app, R.id.rvProcedures, "Trámites en la Sede")
        app.tap("Trámites en la Sede")
        scrollTo(app, R.id.rvMenu, element)
        app.tap(element)
    }

    /** Scrolls the list [listId] until [text] shows. */
    private fun scrollTo(app: JobSteps, listId: Int, text: String) {
        val list = app.activity.findViewById<RecyclerView>(listId)
        // Checks before each scroll, so a row already showing costs no scroll at all; if the text
        // never shows, the loop ends after the last position without failing here.
        for (i in 0 until list.adapter!!.itemCount) {
            if (text in app.texts) break
            list.scrollToPosition(i)
            AppHost.settle(100)
        }
    }

    /**
     * Finds the first WebView in the window's view tree and reads the URL its shadow last loaded;
     * it gives null when no WebView is present, and assertOpens then fails with a null actual
     * value.
     */
    private fun loadedUrl(app: JobSteps): String? =
        (AppHost.find(app.activity.window.decorView) { it is WebView } as WebView?)?.let { shadowOf(it).lastLoadedUrl }

    /** The embedded browser is on top, loading [url]. */
    private fun assertOpens(app: JobSteps, url: String) {
        // Screens are matched by name suffix, and the message is the current screen, so a failure
        // shows where the app ended up.
        assertTrue(app.screen, app.screen.endsWith("WebFragment"))
        assertEquals(url, loadedUrl(app))
    }

    /** The session cookies the browser holds for the agency's domain. */
    /** The server's data with the holder on the Cl@ve app without Cl@ve PIN: access is approved in the app. */
    private fun claveMovilWithoutPinData(): File = File("target/aeat_data_clave_movil.json").apply {
        // Copies the stub data into target with only the pin flag turned from true to false,
        // keeping the app registration and the acceptance value; replace leaves the text unchanged
        // unless the exact substring, spacing included, is found.
        writeText(File("stubs/server/aeat_data.json").readText()
            .replace("\"clave\": {\"registrado\": true, \"app\": true, \"pin\": true}, \"claveMovil\": \"acepta\"",
                "\"clave\": {\"registrado\": true, \"app\": true, \"pin\": false}, \"claveMovil\": \"acepta\""))
    }

    /**
     * Reads the cookies for the dotted domain; orEmpty turns a null result, when nothing is
     * stored, into an empty string, so the contains checks just return false.
     */
    private fun browserCookies(): String = CookieManager.getInstance().getCookie(".agenciatributaria.gob.es").orEmpty()

    @Test
    fun clavePinElementOpensInTheBrowserWithTheSessionCookie() {
        // The test expects that, after this activation, opening the element puts a pin24H cookie
        // in the browser's store.
        val app = JobSteps().firstLaunchToMenu().activateDevice("12345678Z", "15-06-2031", "123")
        openSedeElement(app, "Domiciliar pagos (Cl@ve)")
        assertOpens(app, domiciliaciones)
        assertTrue(browserCookies(), browserCookies().contains("pin24H="))
    }

    @Test
    fun representationElementOffersTheAppUserAccessAndOpensWithTheReferenceSession() {
        val app = JobSteps().firstLaunchToMenu().activateDevice("12345678Z", "15-06-2031", "123")
        // This element first offers a choice of authentication; picking the reference-number
        // option opens the representation page on another host.
        openSedeElement(app, "Apoderamientos (usuario de la app)")
        assertTrue(app.screen, app.screen.endsWith("OptionsAutenticactionDialogFragment"))
        app.tap("APP user (reference number)")
        assertOpens(app, "https://www9.agenciatributaria.gob.es/wlpl/REPR-JDIT/Apoderamientos")
    }

    @Test
    fun spouseNotInTheAppIsIdentifiedByNieSupportNumberAndSmsPinAndHerReturnJoinsTheSummary() {
        // The spouse (CARMEN) has Cl@ve PIN here and is not a user of the app.
        val data = File("target/aeat_data_spouse_clave.json")
        // The spouse's entry in the stub JSON, with a %s slot for the clave flags; formatting it
        // twice gives the old and the new text, so replace must match the whole entry, newline and
        // indentation included. Registration and PIN go from false to true, while app stays false.
        val carmen = "\"clave\": {\"registrado\": %s},\n      \"iban\": \"ES3300491500052710001234\", \"nifConyuge\": \"87654321X\""
        data.writeText(File("stubs/server/aeat_data.json").readText()
            .replace(carmen.format("false, \"app\": false, \"pin\": false"), carmen.format("true, \"app\": false, \"pin\": true")))
        // Activation uses the NIF written as nifConyuge in the changed entry, so the active user
        // is the partner of that entry.
        val app = JobSteps().firstLaunchToMenu(data = data).activateDevice("87654321X", "02-11-2029", "456")
        app.tap("Trámites")
        app.tap("Renta 2024")
        app.tap("Consultar y presentar la declaración")
        app.tap("IDENTIFY SPOUSE")
        app.tap("WITH CL@VE PIN")
        // The challenge must show the spouse's NIE before its support-number field is filled
        // through the dialog rather than by tapping a text.
        assertTrue(app.screen, app.screen.endsWith("DesafioWww12ConyugeHijoDialogFragment") && "[DNI/NIE: X1234567L]" in app.texts)
        // Picks the most recently shown dialog that is still open; last throws
        // NoSuchElementException if none is showing.
        val nie = ShadowDialog.getShownDialogs().last { it.isShowing }
        nie.findViewById<EditText>(R.id.tietNifSupport).setText("E12345678")
        nie.findViewById<View>(R.id.mbContinue).performClick()
        AppHost.settle()
        // The phone ending differs from the one accessBySms expects for the device holder.
        assertTrue(app.texts.toString(), "Sent SMS with the PIN to the phone number ending in *****5566" in app.texts)
        val pin = ShadowDialog.getShownDialogs().last { it.isShowing }
        pin.findViewById<EditText>(R.id.tietPin).setText("789")
        pin.findViewById<View>(R.id.mbAcceder).performClick()
        AppHost.settle()
        assertTrue(app.screen, app.screen.endsWith("ResumenDeclaracionesFragment") && "Spouse X1234567L" in app.texts)
        // A change to her draft is saved for her.
        app.tap("Spouse X1234567L")
        // The typed IBAN is only checked through the Saved changes message that follows.
        app.type(R.id.tietBankAccount, "ES9121000418450200051332")
        app.tap("Save changes")
        assertTrue(app.texts.toString(), "Saved changes" in app.texts)
    }

    /**
     * On the Cl@ve notice that the active user's session lacks: once its minute has passed, access
     * by SMS and type [pin] in the challenge dialog.
     */
    private fun accessBySms(app: JobSteps, pin: String) {
        assertTrue(app.screen, app.screen.endsWith("ActivadoEnClavePinDialogFragment"))
        // Advances the main looper's clock by 61 seconds, one past the minute, before the SMS
        // option is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        AppHost.settle()
        app.tap("Access by SMS")
        // The SMS goes to the phone of the device's holder, whose weak session opened the challenge.
        assertTrue(app.texts.toString(), "Sent SMS with the PIN to the phone number ending in *****5678" in app.texts)
        // The PIN is typed straight into the topmost open dialog's field, then its access button
        // is pressed.
        val dialog = ShadowDialog.getShownDialogs().last { it.isShowing }
        dialog.findViewById<EditText>(R.id.tietPin).setText(pin)
        dialog.findViewById<View>(R.id.mbAcceder).performClick()
        AppHost.settle()
    }

    @Test
    fun withoutCookiesThePinBySmsChallengeRefusesAWrongPinThenGetsTheCookies() {
        // Two users, the holder and a second one added by reference code; the two Sign in taps, on
        // the row and then on the confirmation, make the second user active.
        val app = JobSteps().firstLaunchToMenu().activateDevice("12345678Z", "15-06-2031", "123")
            .addUserByReference("87654321X", "02-11-2029", "L9M8N7")
        // Signing in as the second user leaves no Cl@ve session cookie.
        app.tap("Sign in")
        app.tap("Sign in")
        openSedeElement(app, "Domiciliar pagos (Cl@ve)")
        // The wrong PIN 999 comes first: the server's message must show and, after Accept, there
        // must be neither a browser nor a pin24H cookie.
        accessBySms(app, "999")
        assertTrue(app.texts.toString(), "El PIN no es correcto o ha caducado. Solicite un nuevo PIN." in app.texts)
        app.tap("Accept")
        assertTrue(app.screen, !app.screen.contains("WebFragment") && !browserCookies().contains("pin24H="))
        // The refused try ends the access: the user closes the challenge and taps the element again.
        ShadowDialog.getShownDialogs().last { it.isShowing }.findViewById<View>(R.id.ivClose).performClick()
        AppHost.settle()
        // Tapped by text from the submenu still on screen once the dialog is closed, so
        // openSedeElement is not run again.
        app.tap("Domiciliar pagos (Cl@ve)")
        // The right PIN 123 then opens the page and leaves the pin24H cookie.
        accessBySms(app, "123")
        assertOpens(app, domiciliaciones)
        assertTrue(browserCookies(), browserCookies().contains("pin24H="))
    }

    @Test
    fun smsPinChallengeTurnedWithTheDeviceClosesAndTheElementAsksAgain() {
        val app = JobSteps().firstLaunchToMenu().activateDevice("12345678Z", "15-06-2031", "123")
            .addUserByReference("87654321X", "02-11-2029", "L9M8N7")
        app.tap("Sign in")
        app.tap("Sign in")
        openSedeElement(app, "Domiciliar pagos (Cl@ve)")
        // The same 61-second wait as in accessBySms, written inline so the test stops at the SMS
        // challenge before any PIN is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        AppHost.settle()
        app.tap("Access by SMS")
        assertTrue(app.screen, app.screen.endsWith("DesafioWww6ClavePinSmsDialogFragment"))
        // recreate destroys and rebuilds the activity as a rotation would; the challenge must not
        // come back, and a new tap on the element must start again from the Cl@ve notice.
        app.activity.recreate()
        AppHost.settle()
        assertTrue(app.screen, !app.screen.contains("DesafioWww6ClavePinSmsDialogFragment"))
        app.tap("Domiciliar pagos (Cl@ve)")
        assertTrue(app.screen, app.screen.endsWith("ActivadoEnClavePinDialogFragment"))
    }

    @Test
    fun theCloseButtonLeavesTheBrowserForTheMenu() {
        val app = JobSteps().firstLaunchToMenu().activateDevice("12345678Z", "15-06-2031", "123")
        openSedeElement(app, "Domiciliar pagos (Cl@ve)")
        assertOpens(app, domiciliaciones)
        // The close control is looked up by id anywhere in the window; !! fails the test with a
        // NullPointerException if it is missing.
        AppHost.find(app.activity.window.decorView) { it.id == R.id.ivClose }!!.performClick()
        AppHost.settle()
        assertTrue(app.screen, app.screen.endsWith("MenuFragment"))
    }

    @Test
    fun aPageLinkToAUrlTheAppDoesNotAllowGoesBackAndOpensOutside() {
        val app = JobSteps().firstLaunchToMenu().activateDevice("12345678Z", "15-06-2031", "123")
        openSedeElement(app, "Domiciliar pagos (Cl@ve)")
        val web = AppHost.find(app.activity.window.decorView) { it is WebView } as WebView
        val blocked = "https://sede.agenciatributaria.gob.es/wlpl/BLOQ-APP/Consulta"
        // Calls the page client's override hook directly with a URL the app does not allow; true
        // means the WebView does not load it itself, and the app must return to the menu and hand
        // the URL to the last outside intent.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, blocked))
        AppHost.settle()
        assertTrue(app.screen, app.screen.endsWith("MenuFragment"))
        assertEquals(blocked, AppHost.outside.last().dataString)
    }

    @Test
    fun theSessionExpiredPageDropsTheSessionAndClaveMobileApprovalGetsItAgain() {
        // The holder has the Cl@ve app without Cl@ve PIN: access is approved in the app.
        val app = JobSteps().firstLaunchToMenu(data = claveMovilWithoutPinData()).activateDevice("12345678Z", "15-06-2031", "123")
        openSedeElement(app, "Domiciliar pagos (Cl@ve)")
        val web = AppHost.find(app.activity.window.decorView) { it is WebView } as WebView
        // Fakes a navigation to the expired-session page; the return value is not checked, only
        // the dialog that follows.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://www2.agenciatributaria.gob.es/wlpl/ADHT-AUTH/SesionCaducada")
        AppHost.settle()
        assertTrue(app.texts.toString(), "For security, your session has expired after some time of inactivity. Please try again." in app.texts)
        app.tap("Accept")
        assertTrue(app.screen, app.screen.endsWith("ProceduresFragment"))
        openSedeElement(app, "Domiciliar pagos (Cl@ve)")
        // With the changed data, the new access is a mobile challenge showing a verification code.
        assertTrue(app.screen, app.screen.endsWith("DesafioWww6ClaveMovilDialogFragment") && "Verification code" in app.texts)
        // The app asks until the holder approves in the Cl@ve app.
        AppHost.settle(3000)
        assertOpens(app, domiciliaciones)
    }

    @Test
    fun claveMobileChallengeTurnedWithTheDeviceClosesAndTheElementAsksAgain() {
        val app = JobSteps().firstLaunchToMenu(data = claveMovilWithoutPinData()).activateDevice("12345678Z", "15-06-2031", "123")
        openSedeElement(app, "Domiciliar pagos (Cl@ve)")
        val web = AppHost.find(app.activity.window.decorView) { it is WebView } as WebView
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://www2.agenciatributaria.gob.es/wlpl/ADHT-AUTH/SesionCaducada")
        AppHost.settle()
        app.tap("Accept")
        openSedeElement(app, "Domiciliar pagos (Cl@ve)")
        assertTrue(app.screen, app.screen.endsWith("DesafioWww6ClaveMovilDialogFragment"))
        // The same rotation check as in the SMS test, here for the mobile challenge: after
        // recreate it is gone, and tapping the element opens it again at once.
        app.activity.recreate()
        AppHost.settle()
        assertTrue(app.screen, !app.screen.contains("DesafioWww6ClaveMovilDialogFragment"))
        app.tap("Domiciliar pagos (Cl@ve)")
        assertTrue(app.screen, app.screen.endsWith("DesafioWww6ClaveMovilDialogFragment"))
        AppHost.settle(3000)
        assertOpens(app, domiciliaciones)
    }

    @Test
    fun scrollingTheMenuDownAndBackKeepsTheFirstElementsSubtitle() {
        val app = JobSteps().firstLaunchToMenu()
        // Scrolls down until this row shows, then back to position 0, so the first element's
        // subtitle is checked on a row bound again after the scroll.
        scrollTo(app, R.id.rvProcedures, "Nueva función (requiere versión 9.0)")
        app.activity.findViewById<RecyclerView>(R.id.rvProcedures).scrollToPosition(0)
        AppHost.settle()
        assertTrue(app.texts.toString(), "Borrador, datos fiscales y declaración" in app.texts)
    }

    @Test
    fun informationTabListsTheSecondMenuSectionAndALinkOpensInTheBrowser() {
        val app = JobSteps().firstLaunchToMenu()
        app.tap("Información")
        assertTrue(app.texts.toString(), "Calendario del contribuyente" in app.texts)
        app.tap("Calendario del contribuyente")
        // This link leaves the app: its URL is the data of the last outside intent, not a WebView
        // load.
        assertEquals("https://sede.agenciatributaria.gob.es/Sede/en_gb/calendario-contribuyente.html", AppHost.outside.last().dataString)
    }

    @Test
    fun electronicIdReadOverNfcRefusesAWrongCanThenOpensTheCertificateProcedure() {
        val device = RuntimeEnvironment.getApplication()
        // The feature is declared before launch, and the adapter is enabled below, so
        // NfcAdapter.getDefaultAdapter returns an adapter the app can put into reader mode.
        shadowOf(device.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val app = JobSteps().firstLaunchToMenu().activateDevice("12345678Z", "15-06-2031", "123")
        val nfc = shadowOf(NfcAdapter.getDefaultAdapter(device))
        nfc.setEnabled(true)
        // The holder's card, on the reader.
        val tagId = byteArrayOf(1, 2, 3, 4)
        // Registers a card for this tag id; later in the test, CAN 654321 is refused and CAN
        // 123456 reads.
        DnieCard.insert(tagId, DnieCard("123456", "1234", "12345678Z", "ANA", "GARCIA LOPEZ"))
        // Tag has no public constructor, so the hidden static createMockTag is called by
        // reflection with the id, a one-entry tech list, one extras bundle and a handle of 0.
        val tag = Tag::class.java.getMethod("createMockTag", ByteArray::class.java, IntArray::class.java,
            Array<Bundle>::class.java, Long::class.javaPrimitiveType).invoke(null, tagId, intArrayOf(3), arrayOf(Bundle()), 0L) as Tag
        // Makes one reading attempt from the submenu: it taps the certificate element and the
        // electronic ID option, types the CAN, checks that reader mode is on, then hands the tag
        // to the adapter as if the card had touched the reader.
        fun readCard(can: String) {
            app.tap("Certificados tributarios (certificado electrónico)")
            app.tap("Electronic ID")
            app.tap("Continue")
            val dialog = ShadowDialog.getShownDialogs().last { it.isShowing }
            dialog.findViewById<EditText>(R.id.tietAccesoConNfcCan).setText(can)
            dialog.findViewById<View>(R.id.mbAccesoConNfcCan).performClick()
            AppHost.settle()
            assertTrue(app.screen, app.screen.contains("LeerDnieDialogFragment") && nfc.isInReaderMode)
            nfc.dispatchTagDiscovered(tag)
            AppHost.settle()
        }
        // The submenu is opened only once; each readCard call starts from it, the retry after
        // Accept included.
        app.tap("Trámites")
        scrollTo(app, R.id.rvProcedures, "Trámites en la Sede")
        app.tap("Trámites en la Sede")
        readCard("654321")
        assertTrue(app.texts.toString(), "The DNIe could not be read correctly with the provided CAN. Please enter the CAN again and try again." in app.texts)
        app.tap("Accept")
        readCard("123456")
        assertOpens(app, "https://www1.agenciatributaria.gob.es/wlpl/CERT-JDIT/CertificadosTributarios")
    }

    @Test
    fun softwareCertificateImportedFromTheAccessDialogOpensTheCertificateProcedure() {
        val app = JobSteps().firstLaunchToMenu().activateDevice("12345678Z", "15-06-2031", "123")
        openSedeElement(app, "Certificados tributarios (certificado electrónico)")
        app.tapAndUnlock("Electronic certificate")
        app.tap("Add certificate")
        // The picked PKCS#12 file is installed with the password typed into the topmost open
        // dialog.
        app.pickFile(File("src/test/resources/jobs/ana.p12"))
        ShadowDialog.getShownDialogs().last { it.isShowing }.findViewById<EditText>(R.id.tietPassword).setText("secreto1")
        app.tap("Install certificate")
        assertOpens(app, "https://www1.agenciatributaria.gob.es/wlpl/CERT-JDIT/CertificadosTributarios")
    }

    @Test
    fun browserElementOpensOutsideWithTheAppSessionLogin() {
        val app = JobSteps().firstLaunchToMenu().activateDevice("12345678Z", "15-06-2031", "123")
        openSedeElement(app, "Consultar deudas en el navegador")
        // orEmpty keeps the assertion message non-null; the check asks only for the external login
        // URL with a session id and a cipher parameter, not for their values.
        val url = AppHost.outside.last().dataString.orEmpty()
        assertTrue(url, url.startsWith("https://www2.agenciatributaria.gob.es/wlpl/MOVI-AEAT/InicioSesionNavegadorExternoApp?sesion_id=") &&
            url.contains("&cipher="))
    }
}
