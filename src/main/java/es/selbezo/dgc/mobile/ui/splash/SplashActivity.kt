/*
 * Launch screen built on BaseActivity's hooks: it supplies the splash graph id and an empty title,
 * then hides the toolbar once the base setup has run. setLocale rewrites the resource
 * configuration in place, and handleDeepLinkAndContinue copies the launch intent's data URI into
 * the shared deepLink field.
 */
package es.selbezo.dgc.mobile.ui.splash

import android.os.Bundle
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseActivity
import java.util.Locale

/**
 * Launcher activity. It hosts the splash navigation graph (splash, legal advice and news carousel)
 * until one of its routes starts the main activity.
 */
class SplashActivity : BaseActivity() {

    override fun createActivity(savedInstanceState: Bundle?) {
        super.createActivity(savedInstanceState)
        hideToolbar()
    }

    override fun getNavGraph(): Int = R.navigation.navigation_splash

    override fun getToolbarTitle(): String = ""

    /**
     * Applies the app language to this activity's resources, as MainActivity.setLocale does
     * without restarting.
     */
    fun setLocale(lang: String) {
        val res = resources
        val conf = res.configuration
        conf.setLocale(Locale(lang))
        res.updateConfiguration(conf, res.displayMetrics)
    }

    /**
     * Keeps the link the app was opened with (document check or video assistance) in
     * BaseActivity.deepLink, where the procedures screen evaluates it. A plain launch keeps no
     * link.
     */
    fun handleDeepLinkAndContinue() {
        // With no intent or no data the value is an empty string, so deepLink is never null after
        // this call.
        deepLink = intent?.data?.toString() ?: ""
    }
}
