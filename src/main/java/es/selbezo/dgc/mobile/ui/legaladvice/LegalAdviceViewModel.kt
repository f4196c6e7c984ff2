/*
 * Drives the legal-notice screen shown at startup. On first start it reads stored preferences,
 * sets the language to "es" if none is stored, and clears the accepted flag when the stored "don't
 * show" value is YES. The switch only changes an in-memory legalState; that value is saved when
 * the user accepts. Accepting also downloads the news carousel using the last saved
 * If-Modified-Since date, saves the returned date, and opens the carousel when slides arrive or
 * goes to login when none do. Server, timeout and host failures also lead to login, while a
 * no-internet failure sends a single event and stays on the screen.
 */
package es.selbezo.dgc.mobile.ui.legaladvice

import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.InternalServerException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.LegalAdviceModel
import es.selbezo.dgc.domain.model.RequestDownloadCarouselModel
import es.selbezo.dgc.domain.model.SlideModel
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.domain.usecase.AutenticaDniNieContrasteUseCase
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaExpedientesUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.DeleteCertificadoUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.DescargaSubmenuDinamicoUseCase
import es.selbezo.dgc.domain.usecase.DownloadCarouselUseCase
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.GetBrowserLoggedUrlUseCase
import es.selbezo.dgc.domain.usecase.GetCertificadosUseCase
import es.selbezo.dgc.domain.usecase.GetJwtUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionDebilUseCase
import es.selbezo.dgc.domain.usecase.InicioSesionReferenciaUseCase
import es.selbezo.dgc.domain.usecase.ObtenerClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.SelectorGuiadoUseCase
import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase
import es.selbezo.dgc.domain.usecase.ValidacionReferenciaServletUseCase
import es.selbezo.dgc.domain.usecase.ValidarClaveMovilUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinAdicionalesUseCase
import es.selbezo.dgc.domain.usecase.ValidarPinUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesAppMovilUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.SaveCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteLocalDataUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.domain.usecase.wallet.ObtenerPinUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.SplashNavigator
import es.selbezo.dgc.mobile.state.CarouselNewsState
import es.selbezo.dgc.mobile.state.LegalAdviceState
import es.selbezo.dgc.mobile.ui.main.MainActivityViewModel
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState

/**
 * Every constructor argument except preferencesManager and downloadCarouselUseCase is passed by
 * position to BaseToolbarsViewModel, so the order must match the base constructor. Members such as
 * getPreferencesUseCase and savePreferencesUseCase are used here only through the base class,
 * because plain constructor parameters cannot be reached from member functions.
 */
class LegalAdviceViewModel(
    getPreferencesUseCase: GetPreferencesUseCase,
    savePreferencesUseCase: SavePreferencesUseCase,
    preferencesManager: PreferencesManager,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    downloadCarouselUseCase: DownloadCarouselUseCase,
    deleteCookiesWww9UseCase: DeleteCookiesWww9UseCase,
    deleteCookiesWww6UseCase: DeleteCookiesWww6UseCase,
    deleteCookiesWww12UseCase: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    inicioSesionDebilUseCase: InicioSesionDebilUseCase,
    saveCookiesWww12UseCase: SaveCookiesWww12UseCase,
    readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    readCookiesWww12UseCase: ReadCookiesWww12UseCase,
    selectorGuiadoUseCase: SelectorGuiadoUseCase,
    getTitularUseCase: GetTitularUseCase,
    obtenerClaveMovilUseCase: ObtenerClaveMovilUseCase,
    validarClaveMovilUseCase: ValidarClaveMovilUseCase,
    saveCookiesWww6UseCase: SaveCookiesWww6UseCase,
    obtenerPinUseCase: ObtenerPinUseCase,
    validarPinUseCase: ValidarPinUseCase,
    getCertificadosUseCase: GetCertificadosUseCase,
    deleteCertificadoUseCase: DeleteCertificadoUseCase,
    autenticaDniNieContrasteUseCase: AutenticaDniNieContrasteUseCase,
    validarPinAdicionalesUseCase: ValidarPinAdicionalesUseCase,
    borradoresRentaUseCase: BorradoresRentaUseCase,
    checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    consultaExpedientesUseCase: ConsultaExpedientesUseCase,
    consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    controlAccesoUseCase: ControlAccesoUseCase,
    deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    descargaSubmenuDinamicoUseCase: DescargaSubmenuDinamicoUseCase,
    estadoCivilUseCase: EstadoCivilUseCase,
    getBrowserLoggedUrlUseCase: GetBrowserLoggedUrlUseCase,
    getUserByNifUseCase: GetUserByNifUseCase,
    presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
    readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    tieneSesPrevioUseCase: TieneSesPrevioUseCase,
    validacionReferenciaServletUseCase: ValidacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase,
    getJwtUseCase: GetJwtUseCase
) : BaseToolbarsViewModel<LegalAdviceState, SplashNavigator.Navigation>(
    deleteLocalDataUseCase, deleteCookiesWww9UseCase, deleteCookiesWww6UseCase,
    deleteCookiesWww12UseCase, deleteCookiesSgatIdUsrSedeUseCase, getPreferencesUseCase,
    savePreferencesUseCase, inicioSesionReferenciaUseCase, applyHashWithSHAUseCase,
    saveCookiesWww9UseCase, getValueFromKeyChainUseCase, inicioSesionDebilUseCase,
    saveCookiesWww12UseCase, readCookiesWww9UseCase, readCookiesWww12UseCase,
    selectorGuiadoUseCase, getTitularUseCase, obtenerClaveMovilUseCase,
    validarClaveMovilUseCase, saveCookiesWww6UseCase, obtenerPinUseCase, validarPinUseCase,
    getCertificadosUseCase, deleteCertificadoUseCase, autenticaDniNieContrasteUseCase,
    validarPinAdicionalesUseCase, borradoresRentaUseCase, checkRatificacionDomicilioUseCase,
    consultaExpedientesUseCase, consultaPresentacionUseCase, controlAccesoUseCase,
    deleteUserFromDbUseCase, descargaSubmenuDinamicoUseCase, estadoCivilUseCase,
    getBrowserLoggedUrlUseCase, getUserByNifUseCase, presentaDeclaracionRentaUseCase,
    readCookiesSgatIdUsrSedeUseCase, readCookiesWww6UseCase, tieneSesPrevioUseCase,
    validacionReferenciaServletUseCase, readCookiesAppMovilUseCase, getJwtUseCase
) {
    // Holds the choice that onAcceptClicked saves as legalDontShow. It starts as NO, is replaced
    // by the stored value in useCaseGetPreferences, and is changed by the switch.
    private var legalState: LegalAdviceModel = LegalAdviceModel.NO
    // Declared internal, so other code in the same module can read preferences through this view
    // model.
    internal val preferencesManager: PreferencesManager = preferencesManager
    private val downloadCarouselUseCase: DownloadCarouselUseCase = downloadCarouselUseCase

    override fun createInitialViewState(): LegalAdviceState {
        return LegalAdviceState()
    }

    // Hides the toolbar while this screen is shown.
    override fun onConfigureToolbars(mainActivityVm: MainActivityViewModel) {
        mainActivityVm.onActionShowToolbar(false)
    }

    // Loads preferences only on the first start, not on every later restart.
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        useCaseGetPreferences()
    }

    // Runs on every start, so a language change made elsewhere reaches the view state on return.
    // The language is passed as the first field of the state copy, and the base result is returned
    // unchanged.
    override fun onStart(inputState: EmaState<LegalAdviceState>): Boolean {
        executeUseCase {
            updateViewState { copy(preferencesManager.getLanguageApp()) }
        }
        return super.onStart(inputState)
    }

    // Reads preferences once and makes up to two saves, one to default the language and one to
    // reset acceptance.
    private fun useCaseGetPreferences() {
        executeUseCase {
            val preferencesModel = getPreferencesUseCase.execute(Unit)
            // An empty stored language is saved as "es". The local preferencesModel still holds
            // the empty value, but nothing later in this block reads it.
            if (preferencesModel.preferencesSystemModel.idiomaApp.isEmpty()) {
                savePreferencesUseCase.execute {
                    it.copy(
                        preferencesSystemModel = it.preferencesSystemModel.copy(
                            idiomaApp = "es"
                        )
                    )
                }
            }
            // The stored flag becomes the starting value that the switch later changes.
            legalState = preferencesModel.preferencesSystemModel.legalDontShow
            // A stored YES means acceptance is cleared: legalAccepted is saved as false, so it
            // stays false until the user accepts again.
            if (LegalAdviceModel.YES == legalState) {
                executeUseCase {
                    savePreferencesUseCase.execute {
                        it.copy(
                            preferencesSystemModel = it.preferencesSystemModel.copy(
                                legalAccepted = false
                            )
                        )
                    }
                }
            }
        }
    }

    // Saves whatever legalState holds when accept is pressed, whether it came from storage or from
    // the switch.
    private fun legalTypeAcceptedStateMachine() {
        changePrivacyPreferences(legalState)
    }

    // Saves both fields in one update. legalAccepted is always set to true, whichever flag value
    // is passed.
    private fun changePrivacyPreferences(legalStateModel: LegalAdviceModel) {
        executeUseCase {
            savePreferencesUseCase.execute {
                it.copy(
                    preferencesSystemModel = it.preferencesSystemModel.copy(
                        legalDontShow = legalStateModel,
                        legalAccepted = true
                    )
                )
            }
        }
    }

    fun onAcceptClicked(idioma: String) {
        executeUseCase {
            try {
                legalTypeAcceptedStateMachine()
                // Preferences are read again here to get the carousel's last If-Modified-Since
                // date.
                val preferencesModel = getPreferencesUseCase.execute(Unit)
                val ifModifiedSinceDateNew: String =
                    preferencesModel.preferencesVersionModel.ifModifiedSinceDateCarousel
                // An empty saved date is replaced by the epoch in HTTP date format, the earliest
                // possible If-Modified-Since value.
                val ifModifiedSinceDate = if (ifModifiedSinceDateNew == "") {
                    "Thu, 01 Jan 1970 00:00:00 GMT"
                } else {
                    ifModifiedSinceDateNew
                }
                val requestDownloadCarouselModel = RequestDownloadCarouselModel(
                    language = idioma,
                    ifModifiedSince = ifModifiedSinceDate
                )
                val carouselModel =
                    downloadCarouselUseCase.execute(requestDownloadCarouselModel)
                // If slides is null, the NullPointerException is caught below and falls into the
                // else branch, which leads to login.
                val slideModels = carouselModel.slides!!
                // A list size is never negative, so this condition always holds and the returned
                // date is saved after every successful download. If the response has no
                // ifModifiedSince, the epoch is saved, so the next request sends the epoch again.
                if (slideModels.size >= 0) {
                    savePreferencesUseCase.execute {
                        it.copy(
                            preferencesVersionModel = it.preferencesVersionModel.copy(
                                ifModifiedSinceDateCarousel = carouselModel.ifModifiedSince
                                    ?: "Thu, 01 Jan 1970 00:00:00 GMT"
                            )
                        )
                    }
                }
                // Both branches pass through goToNextFragment, which makes the final choice
                // between carousel and login from whether the list is empty.
                if (slideModels.isEmpty()) {
                    goToNextFragment(ArrayList(), idioma)
                } else {
                    goToNextFragment(slideModels, idioma)
                }
            } catch (exception: Exception) {
                // Every caught exception ends in navigation except NoInternetException, which
                // keeps the user on this screen.
                when (exception) {
                    is InternalServerException, is TimeoutException, is HostException -> {
                        goToNextFragment(ArrayList(), idioma)
                    }

                    is NoInternetException -> {
                        // Sends a one-time event with a fixed code instead of navigating, so the
                        // user can tap accept again.
                        sendSingleEvent(EmaExtraData(25502))
                    }

                    else -> {
                        // Any other failure, including the NullPointerException from the non-null
                        // assertion above, goes to login with no slides.
                        goToNextFragment(ArrayList(), idioma)
                    }
                }
            }
        }
    }

    // The mapping is inverted: a checked switch stores NO and an unchecked one stores YES. Nothing
    // is saved until onAcceptClicked runs.
    fun onSwitchButtonClicked(isChecked: Boolean) {
        legalState = if (isChecked) {
            LegalAdviceModel.NO
        } else {
            LegalAdviceModel.YES
        }
    }

    // Saves YES immediately and leaves legalAccepted unchanged. On the next first start,
    // useCaseGetPreferences reads that YES and resets legalAccepted to false.
    fun clearDontShow() {
        executeUseCase {
            savePreferencesUseCase.execute {
                it.copy(
                    preferencesSystemModel = it.preferencesSystemModel.copy(
                        legalDontShow = LegalAdviceModel.YES
                    )
                )
            }
        }
    }

    // A non-empty list opens the carousel with the chosen language and the slides. An empty list
    // goes straight to login, so every caller can pass an empty ArrayList to skip the carousel.
    private fun goToNextFragment(slideModels: List<SlideModel>, idioma: String) {
        executeUseCase {
            if (slideModels.isNotEmpty()) {
                val carouselNewsState = CarouselNewsState(idiomaApp = idioma, slides = slideModels)
                navigate(SplashNavigator.Navigation.LegalAdviceToCarouselNews(carouselNewsState))
            } else {
                navigate(SplashNavigator.Navigation.LegalAdviceToLogin)
            }
        }
    }
}
