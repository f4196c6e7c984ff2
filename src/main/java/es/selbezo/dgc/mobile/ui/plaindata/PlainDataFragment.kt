/*
 * Shows the text from a PlainDataState in a single TextView. Its view model and navigator are
 * resolved through Kodein, and loading, error and event handling are left empty or passed to the
 * base fragment.
 */
package es.selbezo.dgc.mobile.ui.plaindata

import android.widget.TextView

import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.base.BaseToolbarsFragment
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.PlainDataState
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.coroutines.ExperimentalCoroutinesApi

import org.kodein.di.generic.instance

@ExperimentalCoroutinesApi
class PlainDataFragment :
    BaseToolbarsFragment<PlainDataState, PlainDataViewModel, HomeNavigator.Navigation>() {

    override val inputStateKey: String = PlainDataState::class.java.name
    /**
     * Both delegates resolve through Kodein on first access rather than when the fragment is
     * constructed.
     */
    override val viewModelSeed: PlainDataViewModel by instance()
    override val navigator: HomeNavigator by instance()
    override fun getFragmentLayout() = R.layout.fragment_plain_data

    override fun onInitializedWithToolbarsManagement(
        viewModel: PlainDataViewModel,
        mainToolbarViewModel: MainActivityViewModel
    ) {

    }

    override fun onNormal(data: PlainDataState) {
        // Each normal state replaces the whole text of tvPlainDataContent with data.text.
        view!!.findViewById<TextView>(R.id.tvPlainDataContent).text = data.text
    }

    override fun onLoading(data: EmaExtraData) {
    }

    override fun onError(error: Throwable): Boolean {
        return false
    }

    override fun onSingleEvent(data: EmaExtraData) {
        super.onSingleEvent(data)
    }
}
