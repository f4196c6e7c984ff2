package es.selbezo.dgc.mobile.ui.privacy

import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.TermsOfServiceState
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.babel.easymvvm.core.state.EmaState

class TermsOfServiceViewModel(
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    private val preferencesManager: PreferencesManager
) :
    BaseToolbarsViewModel<TermsOfServiceState, HomeNavigator.Navigation>(deleteLocalDataUseCase) {
    override fun createInitialViewState() = TermsOfServiceState()

    /**
     * The language is read inside executeUseCase and copied into state, which triggers the
     * fragment's onNormal. The base onStart result is returned without waiting for that update.
     */
    override fun onStart(inputState: EmaState<TermsOfServiceState>): Boolean{
        executeUseCase {
            updateViewState {
                it.copy(idiomaApp = preferencesManager.getLanguageApp())
            }
        }
        return super.onStart(inputState)
    }

    /**
     * Left empty because the fragment builds its own toolbar in onNormal.
     */
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
    }
}
