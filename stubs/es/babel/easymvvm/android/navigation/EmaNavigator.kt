// Stand-in for the EasyMVVM library (not served by any registry): a navigator that moves the
// activity's NavController and hands each destination its input state.
package es.babel.easymvvm.android.navigation

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import es.babel.easymvvm.core.navigator.EmaBaseNavigator
import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaBaseState
import java.io.Serializable

interface EmaNavigator<NS : EmaNavigationState> : EmaBaseNavigator<NS> {

    val navController: NavController

    /** The route picks the navigator method that carries it out. */
    override fun navigate(navigationState: NS) {
        navigationState.navigateWith(this)
    }

    fun navigateWithAction(actionID: Int, data: Bundle? = null, navOptions: NavOptions? = null) {
        navController.navigate(actionID, data, navOptions)
    }

    /** The state goes under its class name, the key the destination reads (its inputStateKey). */
    fun addInputState(state: EmaBaseState): Bundle =
        Bundle().apply { putSerializable(state.javaClass.name, state as Serializable) }

    fun navigateBack(): Boolean = navController.popBackStack()
}
