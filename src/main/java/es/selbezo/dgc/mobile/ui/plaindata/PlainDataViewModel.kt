package es.selbezo.dgc.mobile.ui.plaindata

import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.PlainDataState
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class PlainDataViewModel(
    deleteLocalDataUseCase: DeleteLocalDataUseCase
) : BaseToolbarsViewModel<PlainDataState, HomeNavigator.Navigation>(deleteLocalDataUseCase) {

    /**
     * Starts from a default PlainDataState; the fragment shows its text as is.
     */
    override fun createInitialViewState() = PlainDataState()

    /**
     * This screen sets up no toolbars.
     */
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
    }
}
