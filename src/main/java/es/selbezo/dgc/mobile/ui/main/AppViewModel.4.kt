package es.selbezo.dgc.mobile.ui.main

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.RequestBajaUsuarioModel
import es.selbezo.dgc.domain.usecase.BajaUsuarioUseCase
import es.selbezo.dgc.domain.usecase.DeleteUserFromDbUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww12UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.DeleteCookiesWww9UseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.babel.easymvvm.core.state.EmaExtraData

abstract class AppViewModel<T, NS : HomeNavigator.Navigation>(
    val getPreferencesUseCase: GetPreferencesUseCase,
    private val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    val savePreferencesUseCase: SavePreferencesUseCase,
    private val deleteUserFromDbUseCase: DeleteUserFromDbUseCase,
    private val bajaUsuarioUserCase: BajaUsuarioUseCase,
    private val deleteCookiesWww9: DeleteCookiesWww9UseCase,
    private val deleteCookiesWww6: DeleteCookiesWww6UseCase,
    private val deleteCookiesWww12: DeleteCookiesWww12UseCase,
    private val deleteCookiesSgatIdUsrSedeUseCase: DeleteCookiesSgatIdUsrSedeUseCase
) : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    /**
     * Must be assigned before deleteUserGlobal runs. If it is not, the access throws
     * UninitializedPropertyAccessException, which the catch block there reports as event 20804.
     */
    lateinit var userToDelete: UserModel

    // Unregisters the user on the server and, on success, removes it locally as well
    fun deleteUserGlobal() {
        executeUseCase {
            try {
                val requestBajaUser = RequestBajaUsuarioModel(
                    "S",
                    getValueFromKeyChainUseCase.execute("id_device_key"),
                    getValueFromKeyChainUseCase.execute("pasword_device_key"),
                    userToDelete.nif
                )
                // A null response throws NullPointerException here, which falls to the else branch
                // of the catch and emits 20804.
                val responseServiceModel =  bajaUsuarioUserCase.execute(requestBajaUser)!!
                if(responseServiceModel.status == "OK") {
                    borrarUsuarioEnLocalGlobal()
                    LogManager().log(
                        AppViewModel::class.java.name,
                        "${responseServiceModel.codigo_error}: ${responseServiceModel.mensaje}",
                        responseServiceModel.crashlytics == "S",
                        LoggerUtils.LogLevel.DEBUG
                    )
                    if(responseServiceModel.visible == "S"){
                        // The crashlytics flag picks which event carries the server message, 12
                        // when "S" and 86 otherwise.
                        if (responseServiceModel.crashlytics == "S") {
                            sendSingleEvent(EmaExtraData(12, responseServiceModel.mensaje))
                        } else{
                            sendSingleEvent(EmaExtraData(86, responseServiceModel.mensaje))
                        }
                    }
                }else if (responseServiceModel.status == "KO"){
                    // Code "3500" gets its own event 76. Every other KO code goes to the standard
                    // handling.
                    if(responseServiceModel.codigo_error == "3500") {
                        LogManager().log(
                            AppViewModel::class.java.name,
                            "${responseServiceModel.codigo_error}: ${responseServiceModel.mensaje}",
                            responseServiceModel.crashlytics == "S",
                            LoggerUtils.LogLevel.ERROR
                        )
                        sendSingleEvent(EmaExtraData(76, responseServiceModel.mensaje))
                    } else {
                        manageStandardKoResponse(
                            responseServiceModel,
                            AppViewModel::class.java.name
                        )
                    }
                }else{
                    manageUnknownResponse(responseServiceModel, AppViewModel::class.java.name)
                }
                // Events 6 and 40 are sent after OK, KO and unknown statuses alike, but not when
                // an exception is caught.
                sendSingleEvent(EmaExtraData(6))
                sendSingleEvent(EmaExtraData(40, userToDelete))
            } catch (e: Exception) {
                // Each known network exception type maps to its own event code. Anything else
                // becomes 20804.
                when (e) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(20802, e.message))
                    }

                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(20801, e.message))
                    }

                    is HostException -> {
                        sendSingleEvent(EmaExtraData(20803, e.message))
                    }

                    else -> {
                        sendSingleEvent(EmaExtraData(20804, e.message))
                    }
                }
            }
        }
    }

    // Clears the cookies and preferences of the active user when it is the one being deleted,
    // then removes the user from the local database
    private fun borrarUsuarioEnLocalGlobal(){
        executeUseCase {
            val preferencesModel = getPreferencesUseCase.execute(Unit)
            // Cookies and preferences belong only to the active user, so they are touched only
            // when that user is the one being deleted.
            if (preferencesModel.preferencesActiveUserModel.activeUserNif == userToDelete.nif) {
                // The deletions are chained, so the first "KO" skips every later one. Any result
                // other than "KO" counts as success.
                var cookiesOk =
                    deleteCookiesWww9.execute(Unit) != "KO"
                if (cookiesOk) {
                    cookiesOk =
                        deleteCookiesWww6.execute(Unit) != "KO"
                }
                if (cookiesOk) {
                    cookiesOk =
                        deleteCookiesWww12.execute(Unit) != "KO"
                }
                if (cookiesOk) {
                    cookiesOk =
                        deleteCookiesSgatIdUsrSedeUseCase.execute(Unit) != "KO"
                }
                if (!cookiesOk) {
                    LogManager().log(
                        AppViewModel::class.java.name,
                        "60307",
                        true,
                        LoggerUtils.LogLevel.ERROR
                    )
                    sendSingleEvent(EmaExtraData(60307))
                }
                // Saves the preferences without the deleted active user
                savePreferencesUseCase.execute {
                    // The active user is cleared even when a cookie deletion failed, so failure
                    // 60307 does not keep the deleted user active.
                    preferencesModel.preferencesActiveUserModel.activeUserNif = ""
                    preferencesModel
                }
            }
            // Runs for every user, whether or not it was the active one and whatever the cookie
            // outcome.
            val response = deleteUserFromDbUseCase.execute(userToDelete)
            // Only an exact "OK" navigates away. Any other result leaves the screen in place and
            // reports 30107.
            if (response == "OK") {
                irACarteraUsuarios()
            } else {
                LogManager().log(
                    AppViewModel::class.java.name,
                    "30107",
                    true,
                    LoggerUtils.LogLevel.ERROR
                )
                sendSingleEvent(EmaExtraData(30107))
            }
        }
    }


}
