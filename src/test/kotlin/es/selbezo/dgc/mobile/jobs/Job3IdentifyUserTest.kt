/*
 * Takes a user through identification and the ways to activate the device or add another user,
 * each ending with the Realm user table checked by NIF. Buttons found by label go through JobSteps
 * taps, and those found by id are clicked and then settled. Two clocks are used. The paused main
 * looper is advanced by idleFor for the minute before SMS is offered, while screens that wait on
 * the server's polls are awaited in real time. The electronic-ID test fakes NFC hardware and hands
 * a card to the reader from its own thread.
 */
package es.selbezo.dgc.mobile.jobs

import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import android.view.View
import android.widget.EditText
import es.gob.jmulticard.jse.provider.DnieCard
import es.selbezo.dgc.data.db.models.DbUserModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.host.AppHost
import io.realm.Realm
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
import org.robolectric.shadows.ShadowNfcAdapter

/** Job 3: identify or add a user, from the main menu, against the local server stand-in. */
@RunWith(RobolectricTestRunner::class)
class Job3IdentifyUserTest {

    /**
     * Opens the default Realm and closes it after reading. The NIFs come back sorted, so
     * assertions compare against sorted lists whatever the insertion order.
     */
    private fun storedNifs(): List<String> =
        Realm.getDefaultInstance().use { realm -> realm.where(DbUserModel::class.java).findAll().map { it.nif }.sorted() }

    /** The holder activates the device (Cl@ve PIN by SMS), unless [s] has; then Add user, the NIF and DNI date. */
    private fun addUser(nif: String, dniDate: String,
                        s: JobSteps = JobSteps().firstLaunchToMenu().activateDevice("12345678Z", "15-06-2031", "123")): JobSteps {
        s.tap("Add user")
        s.type(R.id.tietNif, nif)
        s.type(R.id.tietNifDate, dniDate)
        s.tap("Continue")
        return s
    }

    /**
     * The settle lets the click's effects reach the screen before the next assertion.
     */
    private fun click(s: JobSteps, id: Int) {
        s.activity.findViewById<View>(id).performClick()
        AppHost.settle()
    }

    /** The reference result names the user added; Continue leads to the Users tab, which lists them. */
    private fun assertAdded(s: JobSteps, name: String, vararg nifs: String) {
        assertTrue(s.texts.toString(), "The user $name has been added." in s.texts)
        s.tap("Continue")
        assertTrue(s.screen.endsWith("UserWalletFragment") && name in s.texts)
        // Both sides are sorted, so callers may list the NIFs in any order, but they must include
        // every user stored so far, the holder too.
        assertEquals(nifs.sorted(), storedNifs())
    }

    /** The Cl@ve app is not answered: the minute passes and the PIN by SMS is offered. */
    private fun waitForSms() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))

    /** Waits, in real time, for the screen that asks the server every 3 seconds to move on. */
    private fun waitForScreen(s: JobSteps, name: String) {
        // Gives up after twenty seconds without failing, and the caller's next assertion then
        // reports the screen reached.
        val end = System.currentTimeMillis() + 20000
        while (!s.screen.endsWith(name) && System.currentTimeMillis() < end) { Thread.sleep(500); AppHost.settle() }
    }

    @Test
    fun addsUserByReferenceNumber() {
        val s = addUser("87654321X", "02-11-2029")
        // Before a reference is entered only the holder is stored; the NIF and date step alone
        // adds nothing.
        assertEquals(listOf("12345678Z"), storedNifs())
        s.type(R.id.tietReference, "L9M8N7")
        click(s, R.id.mbLogin)
        assertTrue("L9M8N7" in s.texts)
        assertAdded(s, "LUIS MARTIN SANZ", "12345678Z", "87654321X")
    }

    @Test
    fun emptyFieldWrongNifAndRefusedReferenceShowTheMessageAndStoreNothing() {
        val s = JobSteps().firstLaunchToMenu().activateDevice("12345678Z", "15-06-2031", "123")
        s.tap("Add user")
        s.tap("Continue")
        assertTrue(s.texts.toString(), "DNI/NIE cannot be empty" in s.texts)
        s.type(R.id.tietNif, "87654321A")
        s.type(R.id.tietNifDate, "02-11-2029")
        s.tap("Continue")
        assertTrue(s.texts.toString(), "Enter valid Tax ID" in s.texts)
        s.type(R.id.tietNif, "87654321X")
        s.tap("Continue")
        s.type(R.id.tietReference, "ZZZZZZ")
        click(s, R.id.mbLogin)
        assertTrue(s.texts.toString(), "Please enter a correct reference number" in s.texts)
        // All three refusals leave the holder as the only stored user.
        assertEquals(listOf("12345678Z"), storedNifs())
    }

    @Test
    fun withoutReferenceAddsByIbanDigitsByBoxAmountAndByClavePinSms() {
        val s = addUser("87654321X", "02-11-2029")
        s.tap("I don't have a reference number")
        s.tap("Exercise box")
        s.type(R.id.tietIban, "01234")
        click(s, R.id.mbGetReference)
        assertAdded(s, "LUIS MARTIN SANZ", "12345678Z", "87654321X")

        // The same JobSteps is passed back in, so the activated device is reused instead of
        // starting from a new first launch.
        addUser("22222222J", "30-09-2030", s)
        s.tap("I don't have a reference number")
        s.tap("Exercise box")
        s.type(R.id.tietField, "1204,75")
        click(s, R.id.mbGetReference)
        assertAdded(s, "LUCIA MARTIN SANZ", "12345678Z", "22222222J", "87654321X")

        addUser("11111111H", "01-01-2030", s)
        s.tap("I don't have a reference number")
        s.tap("Cl@ve Mobile (includes Cl@ve PIN)")
        assertTrue("11111111H is not active in the Cl@ve APP." in s.texts)
        // Looper time is virtual, so this returns at once; 61 seconds is just past the minute.
        waitForSms()
        s.tap("SMS PIN")
        assertTrue(s.texts.any { it.startsWith("Sent SMS with the PIN to the phone number ending in") })
        s.type(R.id.tietPin, "654")
        click(s, R.id.mbGetReference)
        assertAdded(s, "PEDRO RUIZ GIL", "11111111H", "12345678Z", "22222222J", "87654321X")
    }

    @Test
    fun addsWithClaveMovilOnceTheAppConfirms() {
        val s = addUser("22222222J", "30-09-2030")
        s.tap("I don't have a reference number")
        s.tap("Cl@ve Mobile (includes Cl@ve PIN)")
        assertTrue(s.screen.endsWith("ActivateDeviceClaveMovilFragment") && "Verification code" in s.texts)
        // No looper time is advanced here. The move to the result depends on the server answering
        // the polls.
        waitForScreen(s, "GetReferenceResultFragment")
        assertAdded(s, "LUCIA MARTIN SANZ", "12345678Z", "22222222J")
    }

    @Test
    fun activatesDeviceWithClaveMovilQr() {
        val s = JobSteps().firstLaunchToMenu()
        s.tap("Users")
        s.tap("Cl@ve Mobile (includes Cl@ve PIN)")
        s.tap("Access with the Cl@ve APP")
        // The app button sends an outside intent with a clavemovil URI, and the activation then
        // arrives by polling.
        assertTrue(AppHost.outside.last().data.toString().startsWith("clavemovil://autenticar"))
        waitForScreen(s, "DeviceActivatedFragment")
        assertTrue(s.texts.toString(), "This device has been activated for ANA GARCIA LOPEZ" in s.texts)
        assertEquals(listOf("12345678Z"), storedNifs())
    }

    @Test
    fun activatesDeviceWithSoftwareCertificate() {
        val s = JobSteps().firstLaunchToMenu()
        s.tap("Users")
        s.tapAndUnlock("Electronic certificate")
        s.tap("Add certificate")
        s.pickFile(File("src/test/resources/jobs/ana.p12"))
        // The password field is found in the first dialog Robolectric still shows that holds it.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOf { it.findViewById<EditText>(R.id.tietPassword) }
            .setText("secreto1")
        s.tap("Install certificate")
        assertTrue(s.texts.toString(), "This device has been activated for ANA GARCIA LOPEZ" in s.texts)
        assertEquals(listOf("12345678Z"), storedNifs())
    }

    @Test
    fun activatesDeviceWithElectronicId() {
        val s = JobSteps().firstLaunchToMenu()
        val app = RuntimeEnvironment.getApplication()
        // These three settings fake a reader that exists, is declared as a system feature and is
        // enabled.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        ShadowNfcAdapter.setNfcHardwareExists(true)
        val nfc = NfcAdapter.getDefaultAdapter(app)
        shadowOf(nfc).setEnabled(true)
        s.tap("Users")
        s.tap("Electronic ID")
        s.tap("Continue")
        // The CAN dialog is taken as the last fragment in the activity's manager.
        val dialog = s.activity.supportFragmentManager.fragments.last().requireView()
        dialog.findViewById<EditText>(R.id.tietAccesoConNfcCan).setText("123456")
        dialog.findViewById<View>(R.id.mbAccesoConNfcCan).performClick()
        AppHost.settle()
        assertTrue(s.texts.toString(), "Read ID" in s.texts)
        val tag = ShadowNfcAdapter.createMockTag()
        // The mock tag's id is registered with a DnieCard whose first value matches the CAN typed
        // above.
        DnieCard.insert(tag.id, DnieCard("123456", "1234", "12345678Z", "ANA", "GARCIA LOPEZ"))
        // The card is read on the thread of the device's NFC service, which calls the reader back.
        Thread { shadowOf(nfc).dispatchTagDiscovered(tag) }.start()
        waitForScreen(s, "DeviceActivatedFragment")
        assertTrue(s.texts.toString(), "This device has been activated for ANA GARCIA LOPEZ" in s.texts)
        assertEquals(listOf("12345678Z"), storedNifs())
    }

    @Test
    fun expiredReferenceIsRenewed() {
        val s = addUser("11111111H", "01-01-2030")
        s.type(R.id.tietReference, "P0E1D2")
        click(s, R.id.mbLogin)
        // Renewing with the NIF date replaces the expired reference, so the old one is no longer
        // shown when the user is added.
        assertTrue("The reference number has expired" in s.texts)
        s.tap("Renew")
        s.type(R.id.tietNIFDate, "01-01-2030")
        s.tap("Renew")
        assertTrue("P0E1D2" !in s.texts)
        assertAdded(s, "PEDRO RUIZ GIL", "11111111H", "12345678Z")
    }
}
