/*
 * Builds a Kodein module for one activity: navigators and the two BLE managers are bound as
 * singletons, so each is created once per container, while each view model is bound as a provider
 * and wrapped in a ViewModelItem with its contract types and navigator. Every constructor argument
 * written as instance() is looked up by type from the container when the object is built. The BLE
 * managers get the activity's application rather than the activity.
 */
package es.selbezo.dgc.mobile.inject

import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.navigation.MainNavigator
import es.selbezo.dgc.mobile.navigation.SplashNavigator
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

/**
 * Inyección de modulos directamente relacionadas con la Activity correspondiente
 */
fun injectionActivityModule(activity: BaseActivity) = Kodein.Module("ActivityModule") {

    /**
     * Navigators
     */
    bind<SplashNavigator>() with singleton { SplashNavigator(instance(), instance()) }
    bind<MainNavigator>() with singleton { MainNavigator(instance()) }
    bind<HomeNavigator>() with singleton { HomeNavigator(instance(), instance()) }

    /**
     * ViewModels
     */
    bind<ViewModelItem<MainContract.MainState, MainContract.MainEvent, MainContract.MainEffect, MainNavigator>>() with provider {
        // Because this is a provider and not a singleton, every lookup runs this block again and
        // returns a new MainViewModel.
        ViewModelItem<MainContract.MainState, MainContract.MainEvent, MainContract.MainEffect, MainNavigator>(
            MainViewModel(instance(), instance())
        )
    }
    // The binding is keyed by all four generic type arguments, so the lookup must name the same
    // four types.
    bind<ViewModelItem<SplashContract.SplashState, SplashContract.SplashEvent, SplashContract.SplashEffect, SplashNavigator>>() with provider {
        ViewModelItem<SplashContract.SplashState, SplashContract.SplashEvent, SplashContract.SplashEffect, SplashNavigator>(
            SplashViewModel(
                instance(),
                instance(),
                instance()
            )
        )
    }
    // HomeViewModel's four dependencies are only looked up when a lookup runs this block.
    bind<ViewModelItem<HomeContract.HomeState, HomeContract.HomeEvent, HomeContract.HomeEffect, HomeNavigator>>() with provider {
        ViewModelItem<HomeContract.HomeState, HomeContract.HomeEvent, HomeContract.HomeEffect, HomeNavigator>(
            HomeViewModel(instance(), instance(), instance(), instance())
        )
    }

    /**
     * Manager BLE: advertiserManager como singleton
     */
    bind<BleAdvertiserManager>() with singleton { BleAdvertiserManager(activity.application) }

    /**
     * Manager BLE: serverManager como singleton
     */
    bind<BleServerManager>() with singleton { BleServerManager(activity.application, instance()) }
}
