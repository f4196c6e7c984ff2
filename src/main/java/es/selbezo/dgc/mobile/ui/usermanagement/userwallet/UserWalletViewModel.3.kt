package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.manager.PreferencesManager
import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.model.RequestBajaUsuarioModel
import es.selbezo.dgc.domain.usecase.BajaUsuarioUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUsersFromDbUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.IdentifyUserState
import es.selbezo.dgc.mobile.state.UserWalletState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState

class UserWalletViewModel(
    private val getUsersFromDbUseCase: GetUsersFromDbUseCase,
    private val bajaUsuarioUserCase: BajaUsuarioUseCase,
    private val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    private val getPreferencesUseCase: GetPreferencesUseCase,
    private val getTitularUseCase: GetTitularUseCase,
    private val preferencesManager: PreferencesManager
) : AppViewModel<UserWalletState, HomeNavigator.Navigation>() {

    /**
     * This stays null until the use case started in onStartFirstTime completes.
     */
    var preferences: PreferencesModel? = null

    private var idioma: String? = null

    /**
     * Provide the initial view state
     */
    override fun createInitialViewState(): UserWalletState = UserWalletState()

    override fun onStart(inputState: EmaState<UserWalletState>): Boolean {
        executeUseCase {
            // This is re-read on every start, not only the first, so the language passed to the
            // identify screen follows the current app setting.
            idioma = preferencesManager.getLanguageApp()
        }
        return super.onStart(inputState)
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)

        executeUseCase {
            preferences = getPreferencesUseCase.execute(Unit)
        }
    }

    fun onAddUserClicked() {
        executeUseCase {
            val titularUserWithReference = getTitularUseCase.execute(Unit)

            // titularInfo is true only when a titular user was found.
            val identifyUserState = IdentifyUserState(certificateError = false, certificate = "", language = idioma, showNoInternetWarning = true, nif = "", soporte = "", titularInfo = titularUserWithReference != null)
            navigate(HomeNavigator.Navigation.GlobalToIdentifyUser(identifyUserState))
        }
    }

    fun getUserListAndUpdateView() {
        executeUseCase {
            val listUsersModel = getUsersFromDbUseCase.execute(Unit)
            updateViewState {
                userListStateUpdate(listUsersModel)
            }
        }
    }

    fun deleteUser() {
        executeUseCase {
            try {
                // A null response makes `!!` throw, and the catch below reports that as the
                // generic 20804 event.
                val responseModel = bajaUsuarioUserCase.execute(
                    RequestBajaUsuarioModel(
                        noMessage = "S",
                        gid = getValueFromKeyChainUseCase.execute("id_device_key"),
                        pid = getValueFromKeyChainUseCase.execute("pasword_device_key"),
                        userNif = getUserToDelete().nif
                    )
                )!!

                // Only an "OK" status removes the user locally, so a failed or unrecognised reply
                // leaves the local list unchanged.
                when {
                    responseModel.status == "OK" -> {
                        borrarUsuarioEnLocal()
                        // The third argument is true only when the response sets crashlytics to
                        // "S".
                        LogManager().log(
                            UserWalletViewModel::class.java.name,
                            "${responseModel.codigo_error}: ${responseModel.mensaje}",
                            responseModel.crashlytics == "S",
                            LoggerUtils.LogLevel.DEBUG
                        )
                        // A message event is sent only when the server marks it visible; the
                        // crashlytics flag picks between events 12 and 86.
                        if (responseModel.visible == "S") {
                            if (responseModel.crashlytics == "S")
                                sendSingleEvent(EmaExtraData(12, responseModel.mensaje))
                            else
                                sendSingleEvent(EmaExtraData(86, responseModel.mensaje))
                        }
                    }
                    responseModel.status == "KO" -> {
                        // Error "3500" gets its own event (76) and an ERROR log; every other KO
                        // code goes through the standard handler.
                        if (responseModel.codigo_error == "3500") {
                            LogManager().log(
                                UserWalletViewModel::class.java.name,
                                "${responseModel.codigo_error}: ${responseModel.mensaje}",
                                responseModel.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            sendSingleEvent(
                                EmaExtraData(
                                    76,
                                    responseModel.mensaje
                                )
                            )
                        } else {
                            manageStandardKoResponse(responseModel, UserWalletViewModel::class.java.name)
                        }
                    }
                    else -> {
                        // Any status other than "OK" or "KO", including null, is handled here.
                        manageUnknownResponse(responseModel, UserWalletViewModel::class.java.name)
                    }
                }
            } catch (e: Exception) {
                // Each connection failure maps to its own event code; any other exception falls
                // through to 20804.
                when (e) {
                    is NoInternetException -> sendSingleEvent(EmaExtraData(20802, e.message))
                    is TimeoutException -> sendSingleEvent(EmaExtraData(20801, e.message))
                    is HostException -> sendSingleEvent(EmaExtraData(20803, e.message))
                    else -> sendSingleEvent(EmaExtraData(20804, e.message))
                }
            }
        }
    }

}
