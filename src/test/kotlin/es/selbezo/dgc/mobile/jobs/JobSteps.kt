package es.selbezo.dgc.mobile.jobs

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.host.AppHost
import es.selbezo.dgc.mobile.ui.splash.SplashActivity
import java.io.File
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.android.controller.ActivityController

/** The steps a user takes that several jobs' tests share, each through the app as it starts. */
class JobSteps {

    lateinit var splash: ActivityController<SplashActivity>

    val activity: FragmentActivity get() = AppHost.topActivity(splash)

    val texts: List<String> get() = AppHost.visibleTexts(activity)

    val screen: String get() = AppHost.screens(activity).joinToString(" > ") { it.javaClass.simpleName }

    fun tap(text: String) = AppHost.tap(activity, text)

    /**
     * First launch (by the icon, or by [deepLink]): the legal notice is accepted and the news
     * carousel gone through, to the main menu; the server answers from [data] when given.
     */
    fun firstLaunchToMenu(deepLink: String? = null, data: java.io.File? = null): JobSteps {
        AppHost.startServer(data)
        splash = AppHost.launch(deepLink)
        tap("Accept")
        while ("Continue" !in texts.map { it.trim('<', '>') }) tap("Next")
        tap("Continue")
        check(screen.endsWith("ProceduresFragment")) { "not at the main menu: $screen $texts" }
        return this
    }

    /** The user leaves the app (its screens close) and starts it again from its icon. */
    fun relaunch(): JobSteps {
        while (true) { (AppHost.currentActivity() ?: break).finish(); AppHost.settle() }
        splash.get().finish()
        splash = AppHost.launch()
        return this
    }

    /** Types [value] into the field [id] of the screen on top. */
    fun type(id: Int, value: String) {
        activity.findViewById<TextInputEditText>(id).setText(value)
        AppHost.settle()
    }

    /** The user taps [text] and passes the unlock prompt the app then shows (the device has a screen lock). */
    fun tapAndUnlock(text: String) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setIsDeviceSecure(true)
        tap(text)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        AppHost.settle()
    }

    /** In the system's file picker that the app opened, the user picks [file] (a document of that name). */
    fun pickFile(file: File) {
        val app = RuntimeEnvironment.getApplication()
        val document = File(app.cacheDir, file.name).apply { writeBytes(file.readBytes()) }
        val uri = androidx.core.content.FileProvider.getUriForFile(app, "es.selbezo.dgc.mobile.provider", document)
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { document.inputStream() }
        val request = AppHost.outside.last { it.action == Intent.ACTION_GET_CONTENT }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(uri))
        AppHost.settle()
    }

    /** On the add-user screen: the NIF and its DNI date (or support number for a NIE), then Continue. */
    private fun identify(nif: String, dniDate: String) {
        type(R.id.tietNif, nif)
        type(if (nif[0].isDigit()) R.id.tietNifDate else R.id.tietNifSupport, dniDate)
        tap("Continue")
    }

    /** The activation steps of [activateDevice] up to the PIN sent; ends on the screen the server's answer leads to. */
    fun sendActivationPin(nif: String, dniDate: String, pin: String): JobSteps {
        tap("Users")
        tap("Cl@ve Mobile (includes Cl@ve PIN)")
        tap("Continue")
        identify(nif, dniDate)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        tap("Activate by SMS")
        type(R.id.tietPin, pin)
        activity.findViewById<View>(R.id.mbActivarDispositivo).performClick()
        AppHost.settle()
        return this
    }

    /**
     * The first user activates this device (the only way the app adds a first user, the holder):
     * from the main menu, Users tab, Cl@ve Mobile, Continue to the add-user screen, NIF and DNI date,
     * then the Cl@ve PIN by SMS once the minute for the Cl@ve app has passed. Ends on the Users tab
     * (pending-signatures notice closed) with the user stored as holder and active user; with
     * [signNow], the notice's "Access to sign" is tapped instead (and the steps end there).
     */
    fun activateDevice(nif: String, dniDate: String, pin: String, signNow: Boolean = false): JobSteps {
        sendActivationPin(nif, dniDate, pin)
        tap("Continue")
        if (signNow) return apply { tap("Access to sign") }
        if ("<I'll do it another time>" in texts) tap("I'll do it another time")
        check(screen.endsWith("UserWalletFragment")) { "not at the Users tab: $screen $texts" }
        return this
    }

    /**
     * With a holder on the device: Users tab, Add user, NIF and DNI date, then the reference number.
     * Ends on the Users tab with the user stored (the reference result page passed with Continue).
     */
    fun addUserByReference(nif: String, dniDate: String, reference: String): JobSteps {
        tap("Users")
        tap("Add user")
        identify(nif, dniDate)
        type(R.id.tietReference, reference)
        activity.findViewById<View>(R.id.mbLogin).performClick()
        AppHost.settle()
        tap("Continue")
        check(screen.endsWith("UserWalletFragment")) { "not at the Users tab: $screen $texts" }
        return this
    }

    companion object {
        /** A copy of the server stand-in's data, with [change] made to it, for [firstLaunchToMenu]. */
        fun serverData(change: (JsonObject) -> Unit): File {
            val data = JsonParser.parseString(File("stubs/server/aeat_data.json").readText()).asJsonObject.also(change)
            return File.createTempFile("aeat_data", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        }
    }
}
