package es.selbezo.dgc.mobile.jobs

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.host.AppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 4: the user wallet (users, holder, devices, unlock, delete, farewell). */
@RunWith(RobolectricTestRunner::class)
class Job4UserWalletTest {

    private val s = JobSteps()

    private fun holderAna() = s.firstLaunchToMenu().activateDevice("12345678Z", "15-06-2031", "123")

    /** The Users tab: the active user's card comes after the other users' rows. */
    private fun usersShown() = s.texts.subList(1, 5)

    @Test
    fun usersTabListsHolderAndFamilySwitchesAndRemovesAUser() {
        holderAna().addUserByReference("87654321X", "02-11-2029", "L9M8N7")
        assertEquals(listOf("LUIS MARTIN SANZ", "<Sign in>", "ANA GARCIA LOPEZ", "<Manage my user>"), usersShown())

        s.tap("Sign in")
        assertTrue(s.texts.contains("You are going to log in with the user LUIS MARTIN SANZ"))
        s.tap("Sign in")
        assertTrue(s.screen, s.screen.endsWith("ProceduresFragment"))
        s.tap("Users")
        assertEquals(listOf("ANA GARCIA LOPEZ", "<Sign in>", "LUIS MARTIN SANZ", "<Manage my user>"), usersShown())

        // The holder can't be removed as a user (only the device disabled); the family member can.
        s.tap("ANA GARCIA LOPEZ")
        assertTrue(s.texts.containsAll(listOf("<Disable device>", "DNI: 12345678Z")))
        AppHost.screens(s.activity).last().requireView().findViewById<View>(R.id.ivClose).performClick()
        AppHost.settle()
        s.tap("Manage my user")
        s.tap("Delete user")
        s.tap("Delete user")
        // Back on the Users tab with the holder alone, not signed in (the removed user was the active one).
        assertEquals(listOf("Users", "ANA GARCIA LOPEZ", "<Sign in>", "<Add user>"), s.texts.subList(0, 4))
    }

    @Test
    fun linkedDevicesListedAndOneDeactivatedThenTheWalletDeletedFromItsSettings() {
        holderAna().addUserByReference("87654321X", "02-11-2029", "L9M8N7")
        s.tap("Manage my user")
        assertTrue(s.texts.toString(), s.texts.containsAll(listOf("Robolectric", "Titular: 12345678Z", "Samsung Galaxy Tab")))

        val list = s.activity.findViewById<RecyclerView>(R.id.rvDevicesList)
        val tablet = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvDeviceItemModel).text == "Samsung Galaxy Tab" }
        tablet.findViewById<View>(R.id.ibDeviceItemDelete).performClick()
        AppHost.settle()
        s.tap("Delete")
        assertTrue(s.texts.toString(), "User ANA GARCIA LOPEZ deleted from device Samsung Galaxy Tab" in s.texts)
        assertFalse(s.texts.toString(), "Samsung Galaxy Tab" in s.texts)

        s.activity.onBackPressedDispatcher.onBackPressed()
        s.activity.findViewById<View>(R.id.ivAjustesCartera).performClick()
        AppHost.settle()
        s.tap("Disable device")
        s.tap("Yes")
        assertTrue(s.texts.toString(), "Device disabled" in s.texts)
        assertTrue(s.texts.any { it.startsWith("You currently do not have any identified users on this device.") })
        // Back on the Users tab, with no holder card left.
        s.tap("Accept")
        assertTrue(s.screen, s.screen.endsWith("UserWalletFragment"))
        assertFalse(s.texts.toString(), "<Manage my user>" in s.texts)
    }

    @Test
    fun farewellThenUnlockOnlyWithAScreenLockAndAgainAfterARestart() {
        holderAna()
        s.tap("Settings")
        s.tap("Exit")
        assertTrue(s.texts.toString(), s.texts.first().startsWith("See you soon!"))

        // With no screen lock the app asks for one and stays on the unlock screen.
        s.tap("Access")
        assertTrue(s.screen.endsWith("UnlockDeviceFragment"))
        assertTrue(s.texts.any { it.startsWith("For your security, you need to protect your device") })
        s.tap("Accept")

        s.tapAndUnlock("Access")
        assertTrue(s.screen, s.screen.endsWith("ProceduresFragment"))

        // Started again with the wallet: the wallet check leads to the unlock prompt, then the menu.
        s.relaunch()
        s.tapAndUnlock("Accept")
        assertTrue(s.screen, s.screen.contains("ProceduresFragment"))
    }

    @Test
    fun wrongPinRefusedWithTheServersMessageThenTheRightOneActivatesTheDevice() {
        s.firstLaunchToMenu().sendActivationPin("12345678Z", "15-06-2031", "999")
        assertTrue(s.texts.toString(), "El PIN no es correcto o ha caducado. Solicite un nuevo PIN." in s.texts)
        assertTrue(s.screen.endsWith("ActivateDeviceFragment"))

        s.tap("Accept")
        s.type(R.id.tietPin, "123")
        s.activity.findViewById<View>(R.id.mbActivarDispositivo).performClick()
        AppHost.settle()
        assertTrue(s.screen, s.screen.endsWith("DeviceActivatedFragment"))
        assertTrue(s.texts.toString(), "This device has been activated for ANA GARCIA LOPEZ" in s.texts)
    }

    /** The holder's reference has expired: the wallet is disabled and its buttons do nothing for others. */
    @Test
    fun expiredHolderReferenceDisablesTheUsersTabButtons() {
        s.firstLaunchToMenu().sendActivationPin("11111111H", "01-01-2030", "654")
        s.tap("Accept")
        while (!s.screen.endsWith("UserWalletFragment")) {
            s.activity.onBackPressedDispatcher.onBackPressed()
            AppHost.settle()
        }
        s.tap("Cancel")
        s.tap("Add user")
        assertTrue(s.screen, s.screen.endsWith("UserWalletFragment"))
    }
}
