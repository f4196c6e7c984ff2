package es.selbezo.dgc.mobile.ui.usermanagement.helpnif

import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.HelpNifState
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.babel.easymvvm.core.state.EmaState

class HelpNifViewModel(
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    val preferencesManager: PreferencesManager
) : BaseToolbarsViewModel<HelpNifState, HomeNavigator.Navigation>(deleteLocalDataUseCase) {

    override fun createInitialViewState(): HelpNifState {
        return HelpNifState()
    }

    override fun onStart(inputState: EmaState<HelpNifState>): Boolean {
        // The language is read from preferences when the screen starts and copied into the state
        // that onNormal uses for all texts.
        executeUseCase {
            updateViewState {
                copy(idiomaApp = preferencesManager.languageApp)
            }
        }
        // The base class still handles the input state after the language update is queued.
        return super.onStart(inputState)
    }

    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
    }
}
