/*
 * Turns navigation requests from the main flow into navigation-graph actions. A caller passes a
 * Navigation value to navigate, which calls back into that value's navigateWith. Each subclass
 * casts the navigator to MainNavigator and calls the matching transition method with the state it
 * carries. That method picks one action id and passes the destination's state through
 * addInputState.
 */
package es.selbezo.dgc.mobile.navigation

import androidx.navigation.NavController

import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.state.CheckStateWalletState
import es.selbezo.dgc.mobile.state.LoadingIdentitiesState
import es.selbezo.dgc.mobile.state.ProceduresState
import es.selbezo.dgc.mobile.state.UnlockDeviceState
import es.babel.easymvvm.android.navigation.EmaNavigator
import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState

/**
 * The navController is the only state held here; every transition reaches it through
 * navigateWithAction.
 */
class MainNavigator(override val navController: NavController) : EmaNavigator<MainNavigator.Navigation> {
    /**
     * The state object decides which method runs, so this override needs no when branch and stays
     * the same as routes are added.
     */
    override fun navigate(navigationState: Navigation) {
        navigationState.navigateWith(this)
    }

    /**
     * Loading configuration can continue either to loading identities or to the wallet state
     * check; the caller chooses which.
     */
    fun loadingConfigurationToLoadingIdentities(state: LoadingIdentitiesState) {
        navigateWithAction(
            R.id.action_loadingConfigurationFragment_to_loadingIdentitiesFragment,
            addInputState(state)
        )
    }

    fun loadingConfigurationToCheckStateWallet(state: CheckStateWalletState) {
        navigateWithAction(
            R.id.action_loadingConfigurationFragment_to_checkStateWalletFragment,
            addInputState(state)
        )
    }

    fun loadingIdentitiesToProcedures(state: ProceduresState) {
        navigateWithAction(
            R.id.action_loadingIdentitiesFragment_to_proceduresFragment,
            addInputState(state)
        )
    }

    /**
     * Despedida has two exits, to procedures or to unlocking the device, and each takes its own
     * state type.
     */
    fun despedidaToProcedures(state: ProceduresState) {
        navigateWithAction(
            R.id.action_despedida_to_proceduresFragment,
            addInputState(state)
        )
    }

    fun despedidaToUnlockDevice(state: UnlockDeviceState) {
        navigateWithAction(
            R.id.action_despedida_to_unlockDeviceFragment,
            addInputState(state)
        )
    }

    /**
     * Sealed, so every route is a known subclass; each one wraps the state for its destination and
     * forwards it unchanged.
     */
    sealed class Navigation : EmaNavigationState {
        class LoadingConfigurationToLoadingIdentities(private val state: LoadingIdentitiesState) : Navigation() {
            /**
             * This must be given a MainNavigator, because the cast throws ClassCastException for
             * any other navigator type.
             */
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as MainNavigator).loadingConfigurationToLoadingIdentities(state)
            }
        }

        class LoadingConfigurationToCheckStateWallet(private val state: CheckStateWalletState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as MainNavigator).loadingConfigurationToCheckStateWallet(state)
            }
        }

        class LoadingIdentitiesToProcedures(private val state: ProceduresState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as MainNavigator).loadingIdentitiesToProcedures(state)
            }
        }

        class DespedidaToProcedures(private val state: ProceduresState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as MainNavigator).despedidaToProcedures(state)
            }
        }

        class DespedidaToUnlockDevice(private val state: UnlockDeviceState) : Navigation() {
            override fun navigateWith(navigator: EmaBaseNavigator<out EmaNavigationState>) {
                (navigator as MainNavigator).despedidaToUnlockDevice(state)
            }
        }
    }
}
