/*
 * Drives the startup flow: splash, then optional legal advice and a news carousel, then another
 * activity. As in MainNavigator, a Navigation value's navigateWith casts the navigator to
 * SplashNavigator and calls one transition method. Routes whose action leads to mainActivity
 * navigate and then finish the hosting activity. Routes between fragments instead pass the
 * destination's state through addInputState.
 */
package es.selbezo.dgc.mobile.navigation

import android.app.Activity

import androidx.navigation.NavController

import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.state.CarouselNewsState
import es.selbezo.dgc.mobile.state.LegalAdviceState
import es.babel.easymvvm.android.navigation.EmaNavigator
import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

/**
 * The activity is kept alongside the controller only so that exits to mainActivity can close it.
 */
class SplashNavigator(
    override val navController: NavController,
    private val activity: Activity
): EmaNavigator<SplashNavigator.Navigation> {

    /**
     * The action is issued before finish runs; finishing removes this activity from the back
     * stack, so pressing back afterwards does not return to the splash screen.
     */
    fun splashToLogin() {
        navigateWithAction(R.id.action_splashFragment_to_mainActivity)
        activity.finish()
    }

    fun splashToCarouselNews(state: CarouselNewsState) {
        navigateWithAction(
            R.id.action_splashFragment_to_carouselNews,
            addInputState(state)
        )
    }

    /**
     * From legal advice the flow goes on either to mainActivity or to the carousel.
     */
    fun splashToLegalAdvice(state: LegalAdviceState) {
        navigateWithAction(
            R.id.action_splashFragment_to_legalAdviceFragment,
            addInputState(state)
        )
    }

    fun legalAdviceToLogin() {
        navigateWithAction(R.id.action_legalAdviceFragment_to_mainActivity)
        activity.finish()
    }

    fun legalAdviceToCarouselNews(state: CarouselNewsState) {
        navigateWithAction(
            R.id.action_legalAdviceFragment_to_carouselNewsFragment,
            addInputState(state)
        )
    }

    fun carouselNewsToMain() {
        navigateWithAction(R.id.action_carouselNewsFragment_to_mainActivity)
        activity.finish()
    }

    /**
     * Routes with no input are objects because there is nothing to carry; routes with input are
     * classes that hold the state for their destination.
     */
    sealed class Navigation: EmaNavigationState {
        object SplashToLogin: Navigation() {
            /**
             * This must be given a SplashNavigator, because the cast throws ClassCastException for
             * any other navigator.
             */
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as SplashNavigator).splashToLogin()
            }
        }

        class SplashToCarouselNews(private val state: CarouselNewsState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as SplashNavigator).splashToCarouselNews(state)
            }
        }

        class SplashToLegalAdvice(private val state: LegalAdviceState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as SplashNavigator).splashToLegalAdvice(state)
            }
        }

        object LegalAdviceToLogin: Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as SplashNavigator).legalAdviceToLogin()
            }
        }

        class LegalAdviceToCarouselNews(private val state: CarouselNewsState): Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as SplashNavigator).legalAdviceToCarouselNews(state)
            }
        }

        /**
         * This is the carousel's only exit, and like the other exits to mainActivity it finishes
         * the activity after navigating.
         */
        object CarouselNewsToMain: Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as SplashNavigator).carouselNewsToMain()
            }
        }
    }
}
