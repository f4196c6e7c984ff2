package es.selbezo.dgc.mobile.ui.usermanagement.showreference

import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.ShowReferenceState
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.babel.easymvvm.core.state.EmaState

class ShowReferenceViewModel(
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    private val preferencesManager: PreferencesManager
) : BaseToolbarsViewModel<ShowReferenceState, HomeNavigator.Navigation>(deleteLocalDataUseCase) {

    override fun createInitialViewState(): ShowReferenceState {

        return ShowReferenceState()
    }

    override fun onStart(inputState: EmaState<ShowReferenceState>): Boolean {
        // The language is read on every start, so a later preference change reaches the screen.
        // copy() keeps name, nif and reference.
        executeUseCase {
            updateViewState {
                copy(
                    idiomaApp = preferencesManager.getLanguageApp()
                )
            }
        }
        // The base start logic still runs after the language update is scheduled, and its result
        // is returned unchanged.
        return super.onStart(inputState)
    }

    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {}
}
