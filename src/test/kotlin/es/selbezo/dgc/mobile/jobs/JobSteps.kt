package es.selbezo.dgc.mobile.jobs

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputEditText
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.host.AppHost
import es.selbezo.dgc.mobile.ui.splash.SplashActivity
import java.time.Duration
import org.robolectric.Shadows.shadowOf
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

    /** On the add-user screen: the NIF and its DNI date (or support number for a NIE), then Continue. */
    private fun identify(nif: String, dniDate: String) {
        type(R.id.tietNif, nif)
        type(if (nif[0].isDigit()) R.id.tietNifDate else R.id.tietNifSupport, dniDate)
        tap("Continue")
    }

    /**
     * The first user activates this device (the only way the app adds a first user, the holder):
     * from the main menu, Users tab, Cl@ve Mobile, Continue to the add-user screen, NIF and DNI date,
     * then the Cl@ve PIN by SMS once the minute for the Cl@ve app has passed. Ends on the Users tab
     * (pending-signatures notice closed) with the user stored as holder and active user.
     */
    fun activateDevice(nif: String, dniDate: String, pin: String): JobSteps {
        tap("Users")
        tap("Cl@ve Mobile (includes Cl@ve PIN)")
        tap("Continue")
        identify(nif, dniDate)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        tap("Activate by SMS")
        type(R.id.tietPin, pin)
        activity.findViewById<View>(R.id.mbActivarDispositivo).performClick()
        AppHost.settle()
        tap("Continue")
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
}
