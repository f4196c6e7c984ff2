/*
 * Loads the user and their registered devices into the devices screen state, and turns service and
 * network failures into single events. It resolves the user first, either the one passed in or the
 * one whose NIF is stored in preferences, and shows the user's name and NIF. Then it queries
 * devices with credentials from the keychain, and it applies the list only when the status is OK
 * and the list is non-empty.
 */
package es.selbezo.dgc.mobile.ui.ren0.dispositivos

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.RequestConsultaDispositivosModel
import es.babel.easymvvm.core.state.EmaExtraData
import es.selbezo.dgc.mobile.EVENT_GO_BACK
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP

class GetDevicesAndUpdateView(
    private val activeUser: UserModel?,
    private val viewModel: GetDevicesViewModel,
) {

    suspend fun execute() {

        // A null user or a null response hits !!, which throws a NullPointerException that the
        // generic branch below turns into event 21704.
        try {
            
            //Si llega un usuario hay que mostrar su información en pantalla
            val user = activeUser ?: viewModel.getUserByNifUseCase.execute(viewModel.getPreferencesUseCase.execute(Unit).preferencesActiveUserModel.activeUserNif)!!

            //Nombre y apellido va a estar compuesto por son separados y con espacio entre ambos
            var name = ""
            // For example, nombre "Ana" and apellido "Ruiz" give "Ana Ruiz", while an empty nombre
            // leaves a leading space, as in " Ruiz".
            if (user.nombre.isNotEmpty()) {
                name = user.nombre
            }
            if (user.apellido.isNotEmpty()) {
                name += " " + user.apellido
            }

            // Name and NIF are set before the device call, so they stay in state even when that
            // call fails.
            viewModel.updateViewState(
                changeStateFunction = SetUserNameAndNif(
                    userName = name,
                    userNif = user.nif
                )
            )

            // This id is read separately from the one sent in the request, and SetDevicesList
            // stores it as actualDeviceId beside the list.
            val actualDeviceId = viewModel.getValueFromKeyChainUseCase.execute("id_device_key")
            val response = viewModel.consultaDispositivosUseCase.execute(
                RequestConsultaDispositivosModel(
                    idDispositivo = viewModel.getValueFromKeyChainUseCase.execute("id_device_key"),
                    passwordDispositivo = viewModel.getValueFromKeyChainUseCase.execute("pasword_device_key")
                )
            )!!

            // The status is compared to the exact strings "OK" and "KO", and any other value goes
            // to manageUnknownResponse.
            if (response.status == "OK") {

                // An OK response with a null or empty list leaves the previous list in state
                // untouched.
                if(!response.respuesta!!.dispositivos.isNullOrEmpty())
                    viewModel.updateViewState(
                        changeStateFunction = SetDevicesList(response, actualDeviceId)
                    )

            } else if (response.status == "KO") {

                // Error 3500: se registra y se notifica con su mensaje
                if (response.codigo_error == "3500") {
                    // The error is sent to Crashlytics only when the response's crashlytics flag
                    // is "S".
                    LogManager().log(
                        GetDevicesViewModel::class.java.name,
                        message = response.codigo_error + ": " + response.mensaje,
                        toCrashlytics = response.crashlytics == "S",
                        logLevel = LoggerUtils.LogLevel.ERROR
                    )
                    viewModel.sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))
                } else{
                    // KO Standard
                    viewModel.manageStandardKoResponse(response, GetDevicesViewModel::class.java.name)
                }

                // This check runs after either KO branch, so visible "S" adds a go-back event on
                // top of the error handling.
                if(response.visible == "S") {
                    viewModel.sendSingleEvent(EmaExtraData(EVENT_GO_BACK))
                }

            } else {
                viewModel.manageUnknownResponse(response, GetDevicesViewModel::class.java.name)
            }

        } catch (communicationException: Exception) {
                // NoInternetException, TimeoutException and HostException map to 21702, 21701 and
                // 21703, and any other exception maps to 21704, each with its message.
                when (communicationException) {

                    is NoInternetException -> {
                        viewModel.sendSingleEvent(EmaExtraData(21702, communicationException.message))
                    }

                    is TimeoutException -> {
                        viewModel.sendSingleEvent(EmaExtraData(21701, communicationException.message))
                    }

                    is HostException -> {
                        viewModel.sendSingleEvent(EmaExtraData(21703, communicationException.message))
                    }

                    else -> {
                        viewModel.sendSingleEvent(EmaExtraData(21704, communicationException.message))
                    }
                }
            }
    }
}
