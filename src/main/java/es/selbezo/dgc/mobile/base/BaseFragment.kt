/*
 * Base class for screens built on the EmaFragment MVVM framework, binding each fragment to a view
 * model and a navigation state type. Framework state callbacks are forwarded to the abstract
 * onLoading and onNormal hooks that subclasses implement, and Kodein bindings come from
 * generateFragmentModule built for this fragment. Every navigation, whether from the view model or
 * from the public navigate method, passes through onNavigation, which lets the framework handle it
 * first and then hides the soft keyboard.
 */
package es.selbezo.dgc.mobile.base

import android.content.Context
import android.view.inputmethod.InputMethodManager
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.SessionException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.mobile.inject.generateFragmentModule
import es.babel.easymvvm.android.ui.EmaFragment
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaBaseState
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.Kodein

abstract class BaseFragment<S : EmaBaseState, VM : BaseViewModel<S, NS>, NS : EmaNavigationState> :
    EmaFragment<S, VM, NS>() {

    override val fragmentViewModelScope = true

    override fun injectFragmentModule(kodein: Kodein.MainBuilder): Kodein.Module {
        return generateFragmentModule(this)
    }

    /**
     * The loading extra data is handed unchanged to the subclass's onLoading, so subclasses never
     * override the framework callback directly.
     */
    override fun onStateLoading(data: EmaExtraData) {
        onLoading(data)
    }

    /**
     * The normal state is passed as is to onNormal.
     */
    override fun onStateNormal(data: S) {
        onNormal(data)
    }

    override fun onStateError(error: Throwable) {
    }

    protected open fun onNoInternetException(
        error: NoInternetException,
        onAcceptListener: ((EmaDialogProvider) -> Unit)? = null
    ) {
    }

    protected open fun onSessionException(error: SessionException) {
    }

    protected open fun onTimeoutException(
        error: TimeoutException,
        onAcceptListener: ((EmaDialogProvider) -> Unit)? = null
    ) {
    }

    protected open fun onBadRequestException(
        error: Throwable,
        onAcceptListener: ((EmaDialogProvider) -> Unit)? = null
    ) {
    }

    protected open fun onInternalServerException(
        error: Throwable,
        onAcceptListener: ((EmaDialogProvider) -> Unit)? = null
    ) {
    }

    abstract fun onError(error: Throwable): Boolean

    abstract fun onLoading(data: EmaExtraData)

    abstract fun onNormal(data: S)

    // Screens route from their own dialogs the way their view models do.
    fun navigate(navigation: EmaNavigationState) = onNavigation(navigation)

    /**
     * super runs first so the framework performs the navigation; keyboard hiding follows, and is
     * skipped when context is null because the fragment is not attached.
     */
    override fun onNavigation(navigation: EmaNavigationState) {
        super.onNavigation(navigation)
        // Hide the soft keyboard whenever a navigation happens
        context?.let { context ->
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // view is null before the view is created or after it is destroyed, so nothing is
            // hidden then; flag 0 requests no special hide behaviour.
            view?.let { view -> imm.hideSoftInputFromWindow(view.windowToken, 0) }
        }
    }

}
