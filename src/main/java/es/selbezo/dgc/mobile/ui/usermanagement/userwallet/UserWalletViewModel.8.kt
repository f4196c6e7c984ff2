package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import android.webkit.WebView
import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.domain.model.requests.RequestEliminarVinculacionTitularDispositivo
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.wallet.DeleteWalletUseCase
import es.selbezo.dgc.mobile.base.BaseActivity
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.UserWalletState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData

class UserWalletViewModel(
    private val deleteCookiesWww9: DeleteCookiesWww9UseCase,
    private val deleteCookiesWww6: DeleteCookiesWww6UseCase,
    private val deleteCookiesWww12: DeleteCookiesWww12UseCase,
    private val deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase,
    private val savePreferencesUseCase: SavePreferencesUseCase,
    private val deleteWalletUseCase: DeleteWalletUseCase
) : AppViewModel<UserWalletState, HomeNavigator.Navigation>() {

    companion object {
        private const val KO_CODE_COOKIES_NOT_ERASED = "3500"
        private const val KO_CODE_CERTIFICADO_NO_VALIDO = "195"
    }

    lateinit var idiomaUtils: IdiomaUtils

    private var idioma: String? = null

    /**
     * Unlinks the holder from this device and reports the outcome as single events. forzado goes
     * into the request unchanged, and titular is used only for the success message.
     */
    fun deleteTitular(forzado: String?, titular: UserWithReferenceModel) {
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(2))

                // Client certificates are cleared before the server call, so they are gone
                // whatever the response or exception.
                BaseActivity.clearCertificates()
                WebView.clearClientCertPreferences(null)

                // A null response throws here and ends up in the catch block below as event 23804.
                val response = deleteWalletUseCase.execute(
                    RequestEliminarVinculacionTitularDispositivo(forzado)
                )!!

                // Status is matched exactly against "OK" and "KO". Any other value, including
                // null, goes to manageUnknownResponse.
                if (response.status == "OK") {

                    // The server message is shown only when visible is "S". The crashlytics flag
                    // then picks between event 12 and event 86.
                    if (response.visible == "S") {
                        if (response.crashlytics == "S") {
                            sendSingleEvent(
                                EmaExtraData(
                                    12,
                                    response.mensaje,
                                )
                            )
                        } else {
                            sendSingleEvent(
                                EmaExtraData(
                                    86,
                                    response.mensaje,
                                )
                            )
                        }
                    }

                    // "{0}" in the localized text is replaced with the holder's printable name.
                    val mensajeTitularEliminado = idiomaUtils.getMensajeWalletDispositivoDesactivado(
                        idioma
                    )
                        .replace("{0}", titular.getNombrePrintable())

                    sendSingleEvent(
                        EmaExtraData(
                            56,
                            mensajeTitularEliminado,
                        )
                    )
                } else if (response.status == "KO") {
                    when (response.codigo_error) {
                        KO_CODE_COOKIES_NOT_ERASED -> {
                            // The crashlytics flag from the response becomes the boolean flag for
                            // this log call.
                            LogManager().log(
                                UserWalletViewModel::class.java.name,
                                "${response.codigo_error}: ${response.mensaje}",
                                response.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(
                                EmaExtraData(
                                    76,
                                    response.mensaje,
                                )
                            )
                        }
                        KO_CODE_CERTIFICADO_NO_VALIDO -> {
                            sendSingleEvent(
                                EmaExtraData(
                                    73,
                                )
                            )
                        }
                        else -> manageStandardKoResponse(
                            response,
                            UserWalletViewModel::class.java.name
                        )
                    }
                } else {
                    manageUnknownResponse(
                        response,
                        UserWalletViewModel::class.java.name
                    )
                }

                // Event 3 is sent after every handled status, including KO, and also in the catch
                // block.
                sendSingleEvent(
                    EmaExtraData(3)
                )

                updateViewState { this }

                // The user list is reloaded even after a KO or unknown status. Only an exception
                // skips this and event 6.
                getUserListAndUpdateView()

                sendSingleEvent(
                    EmaExtraData(6)
                )
            } catch (exception: Exception) {
                sendSingleEvent(
                    EmaExtraData(3)
                )

                sendSingleEvent(
                    EmaExtraData(
                        23804,
                        exception.message
                    )
                )
            }
        }
    }

    /**
     * Deletes the session cookies in a fixed order, then saves preferences.
     */
    fun clearServiceUser() {
        executeUseCase {
            // Stops at the first cookie deletion that fails
            var deleteError = false
            if (deleteCookiesWww9.execute(Unit) == "KO") {
                deleteError = true
            }
            if (!deleteError && deleteCookiesWww6.execute(Unit) == "KO") {
                deleteError = true
            }
            if (!deleteError && deleteCookiesWww12.execute(Unit) == "KO") {
                deleteError = true
            }
            if (!deleteError && deleteCookiesSgatIdUsrSedeUseCase.execute(Unit) == "KO") {
                deleteError = true
            }

            // A single event is sent, whichever deletion failed.
            if (deleteError) {
                sendSingleEvent(EmaExtraData(60307))
            }

            // Preferences are saved even when a cookie deletion failed. The lambda returns its
            // input unchanged.
            savePreferencesUseCase.execute { it }
        }
    }


}
