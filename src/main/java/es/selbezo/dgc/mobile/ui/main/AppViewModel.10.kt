package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.requests.RequestControlAcceso
import es.selbezo.dgc.domain.usecase.ControlAccesoUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.babel.easymvvm.core.state.EmaExtraData

abstract class AppViewModel<T, NS : HomeNavigator.Navigation> constructor(
    private val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    private val controlAccesoUseCase: ControlAccesoUseCase,
    private val getTitularUseCase: GetTitularUseCase
) : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    // Checks the element's service code against the access control service.
    // Returns false when the service rejects it or the check fails.
    private suspend fun checkCodigoServicio(element: ElementModel): Boolean {
        // Stays true unless a KO status or an exception sets it false, so an empty service code,
        // OK, or an unrecognised status all pass the check.
        var salida = true
        try {
            // A null or empty service code skips the remote check and sends no events.
            if (!element.codigoServicio.isNullOrEmpty()) {
                sendSingleEvent(EmaExtraData(2))
                // 1. Obtengo el id y la contraseña del dispositivo para enviarlos en la petición
                val idDevice = getValueFromKeyChainUseCase.execute("id_device_key")
                val passwordDevice =
                    getValueFromKeyChainUseCase.execute("pasword_device_key")
                val ctrUserInfo = getTitularUseCase.execute(Unit)
                // Missing titular data is sent as empty strings.
                val requestControlAcceso = RequestControlAcceso(
                    idDevice,
                    passwordDevice,
                    ctrUserInfo?.nif ?: "",
                    ctrUserInfo?.hashReferencia ?: "",
                    element.codigoServicio ?: "",
                    element.ejercicio ?: ""
                )
                // 2. Step:Validar servicio
                val response = controlAccesoUseCase.execute(requestControlAcceso)
                // The catch block also sends event 3, so it follows event 2 on the failure path
                // too.
                sendSingleEvent(EmaExtraData(3))
                // 3. Step:Procesar respuesta
                if (response!!.status == "OK") {
                    // 4. Control de los diferentes mensajes y errores recibidos
                    if (response.visible == "S") {
                        // An OK response with a visible message still passes; the crashlytics flag
                        // only picks the event code.
                        if (response.crashlytics == "S") {
                            sendSingleEvent(
                                EmaExtraData(
                                    12,
                                    response.mensaje
                                )
                            )
                        } else {
                            sendSingleEvent(
                                EmaExtraData(
                                    86,
                                    response.mensaje
                                )
                            )
                        }
                    }
                } else if (response.status == "KO") {
                    // This error code gets its own event with the server message instead of the
                    // standard KO handling; both branches reject.
                    if (response.codigo_error == "500600") {
                        sendSingleEvent(
                            EmaExtraData(
                                45,
                                response.mensaje
                            )
                        )
                        salida = false
                    } else {
                        manageStandardKoResponse(
                            response = response,
                            stackTrace = AppViewModel::class.java.name
                        )
                        salida = false
                    }
                } else {
                    // Unrecognised status values are reported but do not set salida to false.
                    manageUnknownResponse(response = response, stackTrace = AppViewModel::class.java.name)

                }
            }
        } catch (ex: Exception) {
            // Error
            sendSingleEvent(EmaExtraData(3))
            sendSingleEvent(
                EmaExtraData(
                    24404,
                    ex.message
                )
            )
            // Any exception, including a null response hitting the !! check, rejects the element.
            salida = false
        }
        return salida
    }

}
