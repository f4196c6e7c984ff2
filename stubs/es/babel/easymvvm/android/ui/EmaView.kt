// Stand-in for the EasyMVVM library (not served by any registry): a screen (activity or fragment)
// bound to a view model: it shows the view model's states, single events and routes.
package es.babel.easymvvm.android.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import es.babel.easymvvm.android.navigation.EmaNavigator
import es.babel.easymvvm.android.viewmodel.EmaFactory
import es.babel.easymvvm.android.viewmodel.EmaViewModel
import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaBaseState
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState

interface EmaView<S : EmaBaseState, VM : EmaViewModel<S, NS>, NS : EmaNavigationState> {

    /** The view model to use when the owner's store holds none yet. */
    val viewModelSeed: VM

    val navigator: EmaNavigator<NS>

    /** The state this screen was opened with, or null to start from the view model's own. */
    val inputState: S?

    /** The key the input state travels under (see EmaNavigator.addInputState). */
    val inputStateKey: String? get() = null

    fun onViewModelInitalized(viewModel: VM)

    fun onStateNormal(data: S)

    fun onStateLoading(data: EmaExtraData)

    fun onStateError(error: Throwable)

    fun onSingleEvent(data: EmaExtraData)

    @Suppress("UNCHECKED_CAST")
    fun onNavigation(navigation: EmaNavigationState) {
        navigator.navigate(navigation as NS)
    }

    /** Binds an activity to its view model, kept in the activity's store. */
    fun initializeViewModel(fragmentActivity: FragmentActivity) {
        initializeViewModel(fragmentActivity, fragmentActivity)
    }

    /**
     * Gets the view model from [storeOwner] (the seed if the store has none), then, while [owner]
     * is started, starts it with the input state and hands its states, events and routes over.
     */
    fun initializeViewModel(storeOwner: ViewModelStoreOwner, owner: LifecycleOwner): VM {
        val viewModel = ViewModelProvider(storeOwner, EmaFactory(viewModelSeed))[viewModelSeed.javaClass]
        onViewModelInitalized(viewModel)
        // Added first, so the view model has its input state before the observers get the state.
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) viewModel.startFromView(inputState)
        })
        viewModel.observableState.observe(owner) { state ->
            when (state) {
                is EmaState.Normal -> onStateNormal(state.data)
                is EmaState.Error -> onStateError(state.error)
            }
        }
        viewModel.eventsData.observe(owner) {
            while (viewModel.pendingEvents.isNotEmpty()) onSingleEvent(viewModel.pendingEvents.removeFirst())
        }
        viewModel.routesData.observe(owner) {
            while (viewModel.pendingRoutes.isNotEmpty()) onNavigation(viewModel.pendingRoutes.removeFirst())
        }
        return viewModel
    }
}
