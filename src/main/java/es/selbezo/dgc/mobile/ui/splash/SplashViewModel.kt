/*
 * Runs the splash screen. On first start it clears stored client certificates and asks the view to
 * evaluate a deep link. startAfterEvaluateDeepLink then runs the start sequence: it reads
 * preferences, settles and announces the app language, and checks whether the app version changed.
 * For old saved versions it also refreshes each active notice's category from a web service and
 * stores it locally. It ends by navigating to legal advice, the news carousel or login, depending
 * on the legal-advice flag and the carousel result, with work run in executeUseCase blocks and
 * results sent as single events or navigation.
 */
package es.selbezo.dgc.mobile.ui.splash

import android.webkit.WebView

import com.babel.cdm.components.common.LoggerUtils
import com.google.gson.Gson

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.data.BuildConfig
import es.selbezo.dgc.domain.entities.NoticeModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.InternalServerException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.LegalAdviceModel
import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.model.RequestActualizaAvisoModel
import es.selbezo.dgc.domain.model.RequestAvisosModel
import es.selbezo.dgc.domain.model.RequestDownloadCarouselModel
import es.selbezo.dgc.domain.model.VersionModel
import es.selbezo.dgc.domain.usecase.ActualizaAvisoUseCase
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
import es.selbezo.dgc.domain.usecase.GetGeneralNoticesUseCase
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
import es.selbezo.dgc.domain.usecase.UpdateNoticeUseCase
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
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_IDIOMA_CAMBIADO
import es.selbezo.dgc.mobile.EVENT_OPEN_AND_EVALUATE_DEEP_LINK
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.base.BaseViewModel
import es.selbezo.dgc.mobile.navigation.SplashNavigator
import es.selbezo.dgc.mobile.state.CarouselNewsState
import es.selbezo.dgc.mobile.state.LegalAdviceState
import es.selbezo.dgc.mobile.state.SplashState
import es.babel.easymvvm.core.state.EmaExtraData

import java.util.Locale

/**
 * Most constructor arguments go straight to BaseViewModel; only the carousel, notices,
 * notice-update and notice-category use cases are kept as private properties here. Names such as
 * getPreferencesUseCase, savePreferencesUseCase and getValueFromKeyChainUseCase are plain
 * parameters, so when the methods below use them they must resolve to properties inherited from
 * BaseViewModel.
 */
class SplashViewModel(
    getPreferencesUseCase: GetPreferencesUseCase,
    savePreferencesUseCase: SavePreferencesUseCase,
    deleteLocalDataUseCase: DeleteLocalDataUseCase,
    private val downloadCarouselUseCase: DownloadCarouselUseCase,
    private val getGeneralNoticesUseCase: GetGeneralNoticesUseCase,
    private val actualizaAvisoUseCaseUseCase: ActualizaAvisoUseCase,
    getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    private val updateNoticeUseCase: UpdateNoticeUseCase,
    deleteCookiesWww9UseCase: DeleteCookiesWww9UseCase,
    deleteCookiesWww6UseCase: DeleteCookiesWww6UseCase,
    deleteCookiesWww12UseCase: DeleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    inicioSesionReferenciaUseCase: InicioSesionReferenciaUseCase,
    applyHashWithSHAUseCase: ApplyHashWithSHAUseCase,
    saveCookiesWww9UseCase: SaveCookiesWww9UseCase,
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
) : BaseViewModel<SplashState, SplashNavigator.Navigation>(
    deleteLocalDataUseCase = deleteLocalDataUseCase,
    deleteCookiesWww9UseCase = deleteCookiesWww9UseCase,
    deleteCookiesWww6UseCase = deleteCookiesWww6UseCase,
    deleteCookiesWww12UseCase = deleteCookiesWww12UseCase,
    deleteCookiesSgatIdUsrSedeUseCase = deleteCookiesSgatIdUsrSedeUseCase,
    getPreferencesUseCase = getPreferencesUseCase,
    savePreferencesUseCase = savePreferencesUseCase,
    inicioSesionReferenciaUseCase = inicioSesionReferenciaUseCase,
    applyHashWithSHAUseCase = applyHashWithSHAUseCase,
    saveCookiesWww9UseCase = saveCookiesWww9UseCase,
    getValueFromKeyChainUseCase = getValueFromKeyChainUseCase,
    inicioSesionDebilUseCase = inicioSesionDebilUseCase,
    saveCookiesWww12UseCase = saveCookiesWww12UseCase,
    readCookiesWww6UseCase = readCookiesWww6UseCase,
    readCookiesWww9UseCase = readCookiesWww9UseCase,
    readCookiesWww12UseCase = readCookiesWww12UseCase,
    readCookiesSgatIdUsrSedeUseCase = readCookiesSgatIdUsrSedeUseCase,
    selectorGuiadoUseCase = selectorGuiadoUseCase,
    getTitularUseCase = getTitularUseCase,
    obtenerClaveMovilUseCase = obtenerClaveMovilUseCase,
    validarClaveMovilUseCase = validarClaveMovilUseCase,
    saveCookiesWww6UseCase = saveCookiesWww6UseCase,
    obtenerPinUseCase = obtenerPinUseCase,
    validarPinUseCase = validarPinUseCase,
    getCertificadosUseCase = getCertificadosUseCase,
    deleteCertificadoUseCase = deleteCertificadoUseCase,
    autenticaDniNieContrasteUseCase = autenticaDniNieContrasteUseCase,
    validarPinAdicionalesUseCase = validarPinAdicionalesUseCase,
    controlAccesoUseCase = controlAccesoUseCase,
    getUserByNifUseCase = getUserByNifUseCase,
    descargaSubmenuDinamicoUseCase = descargaSubmenuDinamicoUseCase,
    getBrowserLoggedUrlUseCase = getBrowserLoggedUrlUseCase,
    checkRatificacionDomicilioUseCase = checkRatificacionDomicilioUseCase,
    consultaExpedientesUseCase = consultaExpedientesUseCase,
    estadoCivilUseCase = estadoCivilUseCase,
    consultaPresentacionUseCase = consultaPresentacionUseCase,
    borradoresRentaUseCase = borradoresRentaUseCase,
    tieneSesPrevioUseCase = tieneSesPrevioUseCase,
    deleteUserFromDbUseCase = deleteUserFromDbUseCase,
    presentaDeclaracionRentaUseCase = presentaDeclaracionRentaUseCase,
    validacionReferenciaServletUseCase = validacionReferenciaServletUseCase,
    readCookiesAppMovilUseCase = readCookiesAppMovilUseCase,
    getJwtUseCase = getJwtUseCase
) {

    // The splash state starts as a default SplashState; this class never changes it and only emits
    // events and navigation.
    override fun createInitialViewState(): SplashState {
        return SplashState()
    }

    // statePreloaded is forwarded to the base class unchanged; retryConnection calls this with
    // false to repeat the whole sequence.
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        // Certificate clearing and the deep-link event run inside executeUseCase, so they go
        // through the same execution wrapper as the rest of the view model's work.
        executeUseCase {
            BaseActivity.clearCertificates()
            // Android's WebView.clearClientCertPreferences drops the client-certificate choices
            // WebView remembered; passing null means no completion callback is run.
            WebView.clearClientCertPreferences(null)
            // Nothing here starts the language, notice or carousel steps; the view reacts to this
            // event, and those steps live in startAfterEvaluateDeepLink.
            sendSingleEvent(EmaExtraData(EVENT_OPEN_AND_EVALUATE_DEEP_LINK))
        }
    }

    /**
     * Will evaluate the necessary initial operations of the application.
     * It sets the language, updates the notices after a version change
     * and downloads the carousel
     */
    fun startAfterEvaluateDeepLink() {
        // The sequence runs in order: language, version check, optional notice refresh, then one
        // navigation chosen by legalDontShow.
        executeUseCase {
            // Preferences are read once into this snapshot; later saves don't update it, so every
            // later decision uses the values as they stood when the sequence started.
            val preferences: PreferencesModel = getPreferencesUseCase.execute(Unit)
            // Method to assign application language
            var idiomaInicial = preferences.preferencesSystemModel.idiomaApp
            // An empty stored language means none was chosen yet. For example, on a device whose
            // locale language is "es", "es" is used and saved, and later runs reuse it.
            if (idiomaInicial == "") {
                idiomaInicial = Locale.getDefault().language
                savePreferencesUseCase.execute {
                    it.copy(preferencesSystemModel = preferences.preferencesSystemModel.copy(idiomaApp = idiomaInicial))
                }
            }
            // The chosen language is always announced, whether it came from preferences or from
            // the device locale.
            sendSingleEvent(EmaExtraData(EVENT_IDIOMA_CAMBIADO, idiomaInicial))
            // The carousel download later receives this stored date string; an empty value is
            // replaced with the epoch in HTTP-date format.
            var ifModifiedSinceDate = preferences.preferencesVersionModel.ifModifiedSinceDateCarousel
            if (ifModifiedSinceDate == "") {
                ifModifiedSinceDate = "Thu, 01 Jan 1970 00:00:00 GMT"
            }
            // The current version pairs the build's version code with a fixed name; an inequality
            // with the stored VersionModel counts as a version change.
            val lastAccessVersion = VersionModel(code = BuildConfig.VERSION_CODE, name = "8.20")
            // Checking against savedVersion decides whether to force the legal-advice screen and
            // whether the notice refresh below applies.
            val savedVersion = preferences.preferencesVersionModel.lastAccessVersion
            var legalDontShow = preferences.preferencesSystemModel.legalDontShow
            //Comprobación de si proceden avisos
            if (savedVersion != lastAccessVersion) {
                // The new version and an epoch carousel date are saved in their own executeUseCase
                // block. The local ifModifiedSinceDate read earlier stays unchanged, but after a
                // version change the carousel step is not reached on this run anyway.
                executeUseCase {
                    savePreferencesUseCase.execute {
                        it.copy(preferencesVersionModel = it.preferencesVersionModel.copy(lastAccessVersion = lastAccessVersion, ifModifiedSinceDateCarousel = "Thu, 01 Jan 1970 00:00:00 GMT"))
                    }
                }
                // After any version change legalDontShow becomes YES, so the final step always
                // goes to legal advice instead of the carousel, whatever the stored flag was.
                legalDontShow = LegalAdviceModel.YES
                // Only the first three characters of a longer saved name are kept before the
                // numeric comparison. Example: "7.10.1" becomes "7.1", and "6.50" (length 4) is
                // left as is.
                var saveVersionWithoutClassifier = savedVersion.name
                if (saveVersionWithoutClassifier != "0.00" && saveVersionWithoutClassifier.length > 4) {
                    saveVersionWithoutClassifier = savedVersion.name.substring(0,3)
                }
                // The notice refresh runs only for a real saved version below 7.0. Example: "6.5"
                // gives 6.5 < 7.0 and runs it; "7.1" skips it; "0.00" skips it outright.
                if (saveVersionWithoutClassifier != "0.00" && saveVersionWithoutClassifier.toDouble() < "7.00".toDouble()) {

                    // Any exception from the notice refresh is caught below and reported as an
                    // event; the method then carries on to the legal-advice navigation.
                    try {
                        // The progress indicator is shown before the notice calls and hidden after
                        // the web-service reply or in the catch block.
                        sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

                        // Leaving this block still goes on to the navigation below
                        run notices@{
                            //Obtenemos los avisos activos en la aplicación
                            val avisosActivos: List<NoticeModel> = getGeneralNoticesUseCase.execute(Unit)

                            //Transformamos los recibidos a datos válidos para la llamada
                            val avisosApp: List<RequestAvisosModel> = avisosActivos.map {
                                // Only each notice's id is sent to the service; the full
                                // NoticeModel objects are kept to be updated and saved afterwards.
                                RequestAvisosModel(idAviso = it.id_notice)
                            }

                            // With no active notices there is nothing to send, so the labelled
                            // block is left before any keychain read or web-service call.
                            if (avisosActivos.isEmpty()) {
                                return@notices
                            }

                            //Recuperamos los datos necesarios y llamamos al WS
                            val idDevice = getValueFromKeyChainUseCase.execute("id_device_key")
                            // The device id and password read from the keychain authenticate the
                            // notice request together.
                            val pass = getValueFromKeyChainUseCase.execute("pasword_device_key")
                            val gson = Gson()
                            // The service takes the notice ids as a single JSON string built by
                            // Gson from the RequestAvisosModel list, not as a structured list.
                            val avisos = gson.toJson(avisosApp)
                            val request = RequestActualizaAvisoModel(
                                id_dispositivo = idDevice,
                                password_dispositivo = pass,
                                avisos = avisos
                            )
                            // The web-service reply decides which local notices get a new
                            // category; a failure thrown here goes straight to the catch block.
                            val actualizaAvisosResponse = actualizaAvisoUseCaseUseCase.execute(request)

                            // Progress is hidden here on the normal path, before the reply's
                            // status is checked.
                            sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

                            // Any status other than "OK" leaves notices untouched and moves on to
                            // navigation.
                            if (actualizaAvisosResponse!!.status != "OK") {
                                return@notices
                            }

                            // Each local notice is matched by id against the reply's categorised
                            // notices; notices missing from the reply keep their current category
                            // and are not saved.
                            for(avActual in avisosActivos) {
                                // Entries in avisosConCategoria may be null, so the match uses a
                                // safe call and skips null entries.
                                val infoAvisodestacado = actualizaAvisosResponse.respuesta!!.avisosConCategoria!!.firstOrNull { it?.idAviso == avActual.id_notice }

                                if(infoAvisodestacado != null){
                                    // The category is written onto the in-memory NoticeModel
                                    // first, so the update below saves the new value.
                                    avActual.categoriaAviso = infoAvisodestacado.categoriaAviso

                                    //Lo actualizamos en la base de datos
                                    val resUpdate = updateNoticeUseCase.execute(avActual)
                                    if (resUpdate == "KO") {
                                        // The logged entry carries this class name, code "30214",
                                        // the flag true and ERROR level, so a failed local update
                                        // can be traced back to this loop.
                                        LogManager().log(
                                            SplashViewModel::class.java.name,
                                            "30214",
                                            true,
                                            LoggerUtils.LogLevel.ERROR
                                        )
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        //No surte efecto, se salta y sigue el flujo
                        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
                        // Each exception type is turned into an event with its own numeric code
                        // plus the exception message. No navigation happens here; the legal-advice
                        // navigation below still runs.
                        when (e) {
                            is NoInternetException -> {
                                // No-connection failures during the notice refresh send event
                                // 26502.
                                sendSingleEvent(
                                    EmaExtraData(
                                        26502,
                                        e.message
                                    )
                                )
                            }
                            is TimeoutException -> {
                                // Timeouts send event 26501.
                                sendSingleEvent(
                                    EmaExtraData(
                                        26501,
                                        e.message
                                    )
                                )
                            }
                            is HostException -> {
                                // Host errors send event 26503.
                                sendSingleEvent(
                                    EmaExtraData(
                                        26503,
                                        e.message
                                    )
                                )
                            }
                            else -> {
                                // Any other exception type, including failed non-null assertions
                                // on the reply, sends event 26504.
                                sendSingleEvent(
                                    EmaExtraData(
                                        26504,
                                        e.message
                                    )
                                )
                            }
                        }
                    }

                }
            }
            // Exactly one navigation follows for YES or NO; any other LegalAdviceModel value ends
            // the sequence without navigating.
            when (legalDontShow) {
                LegalAdviceModel.YES -> {
                    // The legal-advice screen gets the language chosen above in its initial state.
                    navigate(
                        SplashNavigator.Navigation.SplashToLegalAdvice(
                            LegalAdviceState(idiomaInicial)
                        )
                    )
                }
                LegalAdviceModel.NO -> {
                    // The carousel is asked for with the current language and the stored
                    // if-modified-since date, or the epoch when none was stored.
                    try {
                        val carouselResponse =
                            downloadCarouselUseCase.execute(
                                RequestDownloadCarouselModel(
                                    idiomaInicial,
                                    ifModifiedSinceDate
                                )
                            )
                        // Slides may be null; the three cases below treat non-empty, empty and
                        // null differently.
                        val carouselNewsArray = carouselResponse.slides
                        when {
                            // With slides present, the server's ifModifiedSince is stored, or the
                            // epoch if it sent none, and the carousel opens at index 0. For
                            // example, three slides give CarouselNewsState(0, language, those
                            // three slides).
                            carouselNewsArray?.isNotEmpty() == true -> {
                                // The date is saved before navigating, so the next start asks only
                                // for content newer than this reply.
                                savePreferencesUseCase.execute {
                                    it.copy(preferencesVersionModel = it.preferencesVersionModel.copy(ifModifiedSinceDateCarousel = carouselResponse.ifModifiedSince ?: "Thu, 01 Jan 1970 00:00:00 GMT"))
                                }
                                navigate(
                                    SplashNavigator.Navigation.SplashToCarouselNews(
                                        CarouselNewsState(
                                            0, idiomaInicial, carouselNewsArray ?: ArrayList()
                                        )
                                    )
                                )
                            }
                            // An empty slide list still stores the server's date, so an unchanged
                            // carousel is not re-fetched each start, then goes to login.
                            carouselNewsArray?.isEmpty() == true -> {
                                savePreferencesUseCase.execute {
                                    it.copy(preferencesVersionModel = it.preferencesVersionModel.copy(ifModifiedSinceDateCarousel = carouselResponse.ifModifiedSince ?: "Thu, 01 Jan 1970 00:00:00 GMT"))
                                }
                                // Only an empty list gets here; a null slide list goes to login
                                // through the else branch without storing any date.
                                navigate(SplashNavigator.Navigation.SplashToLogin)
                            }
                            else -> navigate(SplashNavigator.Navigation.SplashToLogin)
                        }
                    } catch (e: Exception) {
                        // Carousel failures never block the user except for lost connectivity;
                        // server, timeout, host and unknown errors all fall back to login.
                        when (e) {
                            is InternalServerException, is TimeoutException, is HostException, -> {
                                navigate(SplashNavigator.Navigation.SplashToLogin)
                            }
                            is NoInternetException -> {
                                // With no internet the view only receives event 25502 and no
                                // navigation happens, so the user stays on the splash screen;
                                // retryConnection can restart the sequence.
                                sendSingleEvent(EmaExtraData(25502))
                            }
                            else -> {
                                navigate(SplashNavigator.Navigation.SplashToLogin)
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Retries the splash start sequence by running onStartFirstTime again
     */
    fun retryConnection() {
        // Running onStartFirstTime again clears certificates and re-sends the deep-link event, so
        // the full start sequence restarts from the view's handling of that event.
        executeUseCase {
            onStartFirstTime(false)
        }
    }
}
