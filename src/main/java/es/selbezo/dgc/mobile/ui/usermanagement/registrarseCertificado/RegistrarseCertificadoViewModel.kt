package es.selbezo.dgc.mobile.ui.usermanagement.registrarseCertificado

import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.RegistrarseCertificadoState
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.babel.easymvvm.core.state.EmaState

/**
 * ViewModel for the screen. State: [RegistrarseCertificadoState]
 *
 */
class RegistrarseCertificadoViewModel(
    deleteLocalDataUseCase: DeleteLocalDataUseCase, private val preferencesManager: PreferencesManager
) :
    BaseToolbarsViewModel<RegistrarseCertificadoState, HomeNavigator.Navigation>(deleteLocalDataUseCase) {

    override fun createInitialViewState(): RegistrarseCertificadoState = RegistrarseCertificadoState()

    override fun onStart(inputState: EmaState<RegistrarseCertificadoState>): Boolean {
        // The language is passed as the first positional argument of copy, so reordering the
        // state's constructor parameters changes which field receives it.
        executeUseCase {
            updateViewState {
                copy(preferencesManager.languageApp)
            }
        }

        return super.onStart(inputState)
    }

    /**
     * Left empty because the fragment configures its own toolbar in setTitle.
     */
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {

    }

}
