/*
 * Tests of the settings screens, driven through JobSteps. They cover the outside intent for
 * notification settings, the about and privacy pages, and switching the app language, which
 * changes the tab texts the later taps must use. They also cover the farewell screen after exit
 * and the certificate store, which refuses a file without a certificate name and a wrong password,
 * lists each holder once installed, and deletes them. Dialog fields are reached through inDialog,
 * and back goes through the activity's back dispatcher so the app's own back handling runs.
 */
package es.selbezo.dgc.mobile.jobs

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.host.AppHost
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Settings: language, software certificates, about, privacy, exit (the farewell screen). */
@RunWith(RobolectricTestRunner::class)
class Job11SettingsTest {

    private val certificate = File("src/test/resources/jobs/ana.p12")

    /**
     * Searches every showing dialog for the view, so it works when more than one is open;
     * firstNotNullOf throws when none has it, which fails the test at that step.
     */
    private fun <T : View> inDialog(id: Int): T =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOf { it.findViewById<T>(id) }

    /**
     * An extension on JobSteps so the steps read like the others; it uses the shared certificate
     * file unless another is given.
     */
    private fun JobSteps.importCertificate(password: String, file: File = certificate) {
        tap("Add certificate")
        pickFile(file)
        inDialog<EditText>(R.id.tietPassword).setText(password)
        tap("Install certificate")
    }

    private fun JobSteps.back() {
        // Goes through the dispatcher so the registered back callbacks run as they would for the
        // system back button, then lets the resulting navigation finish.
        activity.onBackPressedDispatcher.onBackPressed()
        AppHost.settle()
    }

    @Test
    fun notificationsAboutPrivacyLanguageAndExit() {
        val s = JobSteps().firstLaunchToMenu()
        s.tap("Settings")
        s.tap("Push notifications")
        // The notification option leaves the app, so only the intent's action is checked.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", AppHost.outside.last().action)
        s.tap("About")
        assertTrue(s.texts.toString(), s.texts.containsAll(listOf("8.20", "232", "Robolectric")))
        s.back()
        s.tap("Terms and conditions")
        s.tap("Privacy policy")
        val page = AppHost.find(s.activity.window.decorView) { it is WebView } as WebView
        // The privacy page opens in a WebView whose last loaded URL ends with this query
        // parameter.
        assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.endsWith("info=POLITICA_PRIVACIDAD_AEAT"))
        s.back()
        // Two backs, one out of the privacy page and one out of terms, lead back to the settings
        // list.
        s.back()
        s.tap("APP language")
        s.tap("Castellano")
        s.tap("Accept")
        // Accepting the language returns to the procedures list, and from here on the texts are in
        // Spanish.
        assertEquals("ProceduresFragment", s.screen)
        assertTrue(s.texts.toString(), s.texts.containsAll(listOf("Gestiones", "Renta 2024", "Avisos", "Ajustes")))
        s.tap("Ajustes")
        s.tap("Salir")
        assertTrue(s.texts.toString(), "¡Hasta pronto! Cuando lo desee puede volver a acceder a la APP Agencia Tributaria" in s.texts)
        s.tap("Acceder")
        assertEquals("ProceduresFragment", s.screen)
    }

    @Test
    fun certificateImportedListedAndDeletedOtherFilesAndWrongPasswordRefused() {
        val s = JobSteps().firstLaunchToMenu()
        s.tap("Settings")
        s.tapAndUnlock("My electronic certificates")
        s.tap("Add certificate")
        // The file has the same bytes as a valid certificate but a .txt name, so it is refused by
        // its name alone.
        s.pickFile(File("target/certificate.txt").apply { writeBytes(certificate.readBytes()) })
        assertTrue(s.texts.toString(), "The selected file cannot be imported. Please select a .pfx or .p12 certificate." in s.texts)
        s.tap("Accept")
        // Each refusal leaves the certificate screen, so the screen is opened again before the
        // next try.
        s.tapAndUnlock("My electronic certificates")
        s.importCertificate("wrong")
        assertTrue(s.texts.toString(), s.texts.any { it.startsWith("A problem has occurred. Please verify that the password") })
        s.tap("Accept")
        s.tapAndUnlock("My electronic certificates")
        s.importCertificate("secreto1")
        assertTrue(s.texts.toString(), "The electronic certificate has been correctly installed on the Tax Agency APP" in s.texts)
        s.tap("Accept")
        // A second holder's certificate, self-made as ana.p12 is (keytool), is added beside the first.
        val second = File("target/luis.p12").apply { delete() }
        // Uses the keytool of the running JDK; waitFor blocks until the keystore is written,
        // before it is imported.
        ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-keyalg", "RSA", "-alias", "luis",
            "-storetype", "PKCS12", "-keystore", second.path, "-storepass", "secreto2",
            "-dname", "CN=PEREZ RUIZ LUIS - 87654321X, SERIALNUMBER=IDCES-87654321X, GIVENNAME=LUIS, SURNAME=PEREZ RUIZ, C=ES").start().waitFor()
        s.tapAndUnlock("My electronic certificates")
        assertTrue(s.texts.toString(), "GARCIA LOPEZ ANA - 12345678Z" in s.texts)
        s.importCertificate("secreto2", second)
        assertTrue(s.texts.toString(), "The electronic certificate has been correctly installed on the Tax Agency APP" in s.texts)
        s.tap("Accept")
        s.tapAndUnlock("My electronic certificates")
        val holders = listOf("GARCIA LOPEZ ANA - 12345678Z", "PEREZ RUIZ LUIS - 87654321X")
        assertTrue(s.texts.toString(), s.texts.containsAll(holders))
        s.tap("DELETE")
        // One DELETE per installed certificate; after both, only the entry for adding a
        // certificate is left.
        s.tap("DELETE")
        assertFalse(s.texts.toString(), s.texts.any { it in holders })
        assertTrue(s.texts.toString(), "<Add certificate>" in s.texts)
    }

    @Test
    fun languageChangeWithoutInternetShowsTheNoInternetDialog() {
        val s = JobSteps().firstLaunchToMenu()
        s.tap("Settings")
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the device report no connection, so the language change
        // shows the notice instead.
        shadowOf(cm).setActiveNetworkInfo(null)
        s.tap("APP language")
        s.tap("Galego")
        s.tap("Accept")
        assertTrue(s.texts.toString(), "You have no Internet connection" in s.texts)
    }
}
