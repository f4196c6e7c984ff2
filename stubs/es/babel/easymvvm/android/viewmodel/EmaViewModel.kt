// Stand-in for the EasyMVVM library (not served by any registry): a view model that holds a screen
// state, sends single events and navigation routes to its view, and runs use cases in coroutines.
package es.babel.easymvvm.android.viewmodel

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class EmaViewModel<S, NS : EmaNavigationState> : ViewModel() {

    abstract fun createInitialViewState(): S

    private var started = false
    private var inputStateGiven = false

    // Made on first use, so createInitialViewState may read the subclass's own fields.
    private var viewState: S? = null
    private val state: S
        get() = viewState ?: createInitialViewState().also { viewState = it }

    private val stateData by lazy { MutableLiveData<EmaState<S>>(EmaState.Normal(state)) }

    /** The state the view shows; a new value reaches onStateNormal, or onStateError. */
    val observableState: LiveData<EmaState<S>> get() = stateData

    // Events and routes wait here until the view is started, then each is handed over once.
    internal val pendingEvents = ArrayDeque<EmaExtraData>()
    internal val pendingRoutes = ArrayDeque<NS>()
    internal val eventsData = MutableLiveData(Unit)
    internal val routesData = MutableLiveData(Unit)

    /** Called by the view each time it starts, with the input state it was opened with, if any. */
    internal fun startFromView(input: S?) {
        if (!started) inputStateGiven = input != null
        // A view that starts again sees the state as it is now, changes made without telling it included.
        else if (stateData.value?.data !== state) stateData.value = EmaState.Normal(state)
        onStart(EmaState.Normal(input ?: state))
    }

    /**
     * Called on every start of the view. The first time, the input state becomes the screen state
     * and [onStartFirstTime] runs. Returns true on that first start only.
     */
    open fun onStart(inputState: EmaState<S>): Boolean {
        if (started) return false
        started = true
        updateViewState { inputState.data }
        onStartFirstTime(inputStateGiven)
        return true
    }

    /** [statePreloaded]: the view handed over an input state. */
    open fun onStartFirstTime(statePreloaded: Boolean) {}

    private var notifying = false

    /**
     * With [notifyView] false the state changes without the view being told. A state set again,
     * unchanged, while the view is being given that very state (a field's watcher writing back
     * what the view has just put in the field) is not sent again.
     */
    fun updateViewState(notifyView: Boolean = true, changeStateFunction: S.() -> S) {
        val newState = changeStateFunction(state)
        viewState = newState
        if (notifyView) onMain {
            if (notifying && (stateData.value as? EmaState.Normal)?.data == newState) return@onMain
            val was = notifying
            notifying = true
            try { stateData.value = EmaState.Normal(newState) } finally { notifying = was }
        }
    }

    fun sendSingleEvent(newEvent: EmaExtraData) {
        onMain { pendingEvents.addLast(newEvent); eventsData.value = Unit }
    }

    fun navigate(navigationState: NS) {
        onMain { pendingRoutes.addLast(navigationState); routesData.value = Unit }
    }

    /** Runs [action] on the main thread after the current call returns. */
    fun executeUseCase(action: suspend CoroutineScope.() -> Unit): Job = executeUseCase(true, action = action)

    /**
     * Runs [action] on the main thread, or [actionOnIO] on the I/O threads. An error thrown from
     * the block is logged and, when [notifyError], shown to the view as an error state.
     */
    fun executeUseCase(
        notifyError: Boolean = true,
        actionOnIO: (suspend CoroutineScope.() -> Unit)? = null,
        action: suspend CoroutineScope.() -> Unit = {}
    ): Job = viewModelScope.launch(if (actionOnIO != null) Dispatchers.IO else Dispatchers.Main) {
        try {
            (actionOnIO ?: action)()
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            Log.e(javaClass.simpleName, "Use case failed", t)
            if (notifyError) onMain { stateData.value = EmaState.Error(state, t) }
        }
    }

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }
}
