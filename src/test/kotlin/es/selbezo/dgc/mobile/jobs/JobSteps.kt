package es.selbezo.dgc.mobile.jobs

import androidx.fragment.app.FragmentActivity
import es.selbezo.dgc.mobile.host.AppHost
import es.selbezo.dgc.mobile.ui.splash.SplashActivity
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
     * carousel gone through, to the main menu.
     */
    fun firstLaunchToMenu(deepLink: String? = null): JobSteps {
        AppHost.startServer()
        splash = AppHost.launch(deepLink)
        tap("Accept")
        while ("Continue" !in texts.map { it.trim('<', '>') }) tap("Next")
        tap("Continue")
        check(screen.endsWith("ProceduresFragment")) { "not at the main menu: $screen $texts" }
        return this
    }
}
