// Stand-in for the EasyMVVM library (not served by any registry): a fragment screen with its own
// Kodein scope, its layout and its view model.
package es.babel.easymvvm.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import es.babel.easymvvm.android.viewmodel.EmaViewModel
import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaBaseState
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware

abstract class EmaFragment<S : EmaBaseState, VM : EmaViewModel<S, NS>, NS : EmaNavigationState> :
    Fragment(), EmaView<S, VM, NS>, KodeinAware {

    /** The activity's bindings, plus this fragment's module (whose bindings may say overrides = true). */
    override val kodein by Kodein.lazy {
        extend((activity as? KodeinAware ?: requireContext().applicationContext as KodeinAware).kodein, allowOverride = true)
        import(injectFragmentModule(this), allowOverride = true)
    }

    abstract fun injectFragmentModule(kodein: Kodein.MainBuilder): Kodein.Module

    /** True: the view model lives as long as this fragment; false: as long as its activity. */
    open val fragmentViewModelScope: Boolean = false

    @LayoutRes
    abstract fun getFragmentLayout(): Int

    /** Called once the view exists and the view model is bound. */
    abstract fun onInitialized(viewModel: VM)

    /** The seed, under the getter name the code calls it by (a member extension: no JVM clash). */
    fun EmaView<S, VM, NS>.getViewModelSeed(): VM = viewModelSeed

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override val inputState: S?
        get() = inputStateKey?.let { arguments?.getSerializable(it) as S? }

    override fun onViewModelInitalized(viewModel: VM) {
        onInitialized(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getFragmentLayout(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeViewModel(if (fragmentViewModelScope) this else requireActivity(), viewLifecycleOwner)
    }
}
