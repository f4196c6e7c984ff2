package es.selbezo.dgc.mobile.ui.renta.citaprevia

import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.CitaPreviaState
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.babel.easymvvm.core.state.EmaState

class CitaPreviaViewModel(
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    private val preferencesManager: PreferencesManager
) : BaseToolbarsViewModel<CitaPreviaState, HomeNavigator.Navigation>(deleteLocalDataUseCase) {

    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
        // Nothing to do...
    }

    override fun createInitialViewState(): CitaPreviaState {
        return CitaPreviaState()
    }

    override fun onStart(inputState: EmaState<CitaPreviaState>): Boolean {

        // The language is read from preferences on each start, so a change of app language appears
        // the next time this screen starts.
        executeUseCase {
            updateViewState {
                it.copy(idiomaApp = preferencesManager.getLanguageApp())
            }
        }

        // Keep the base call, which produces the returned result.
        return super.onStart(inputState)
    }
}
