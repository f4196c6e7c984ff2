/*
 * Builds a fresh Kodein module around the given activity each time it is called; every binding in
 * it is a singleton, so each container holding the module creates each object at most once.
 */
package es.selbezo.dgc.mobile.inject

import android.app.Activity
import androidx.navigation.NavController
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.navigation.MainNavigator
import es.selbezo.dgc.mobile.navigation.SplashNavigator
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

/**
 * The activity-level bindings of this program: the hosting activity, its NavController and the
 * navigators that the screens ask for. ActivityModule.kt, of another program, stays out of the build.
 */
fun injectionActivityModule(activity: BaseActivity) = Kodein.Module("ActivityModule") {
    bind<Activity>() with singleton(creator = BaseActivitySingleton(activity))
    bind<NavController>() with singleton(creator = NavControllerSingleton(activity))

    // Each navigator's instance() arguments resolve only on its first retrieval, after which that
    // navigator is cached for the container's life.
    bind<SplashNavigator>() with singleton { SplashNavigator(instance(), instance()) }
    bind<MainNavigator>() with singleton { MainNavigator(instance()) }
    bind<HomeNavigator>() with singleton { HomeNavigator(instance(), instance()) }
}
