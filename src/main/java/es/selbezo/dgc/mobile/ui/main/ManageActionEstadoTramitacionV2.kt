/*
 * Asks the service for the active user's expedientes for one ejercicio and picks a screen from the
 * reply. More than one expediente opens the list screen, exactly one opens the detail screen, and
 * none opens the status screen with the reply's mensaje. A progress event is sent before the call,
 * and a hide event is sent after it or on any exception. vaciarPila picks the VaciarPila variant
 * of each navigation getter with an identical state. KO and other replies go to the shared
 * response handlers, and exceptions become error events.
 */
package es.selbezo.dgc.mobile.ui.main

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.model.requests.RequestConsultaExpedientes
import es.selbezo.dgc.domain.usecase.ApplyHashWithSHAUseCase
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.state.DeclaracionesPresentadasState
import es.selbezo.dgc.mobile.state.DetalleDeclaracionPresentadaState
import es.selbezo.dgc.mobile.state.EstadoTramitacionState
import es.babel.easymvvm.core.state.EmaExtraData

import org.bouncycastle.tls.TlsFatalAlert

/**
 * idElemento is used only in the no-expedientes branch, and the habilitado flags only decide
 * whether the request is sent.
 */
suspend fun AppViewModel<*, *>.manageActionEstadoTramitacionV2(
    activeUser: UserModel?,
    habilitadoClave: String,
    habilitadoRef: String,
    ejercicio: String,
    vaciarPila: Boolean,
    idioma: String,
    title: String,
    idElemento: String
) {
    // The name is nombre, a space, then apellido, so "X" and "Y" give "X Y". It is built before
    // the try, so a null activeUser throws here with no progress event and no error event.
    val nombreCompletoUsuarioActivo = activeUser!!.nombre.plus(" ").plus(activeUser.apellido)
    try {
        // show progress
        sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
        // Runs inside the try, so a failure while hashing referencia with SHA-512 is mapped by the
        // catch below like a network error.
        applyHashWithSHAUseCase.execute(
            ApplyHashWithSHAUseCase.Input(
                hashName = "SHA-512",
                term = activeUser.referencia
            )
        )
        val response: ResponseServiceModel?
        if(habilitadoClave == "S" || habilitadoRef == "S") {
            val requestConsultaExpedientes = RequestConsultaExpedientes(
                ejercicio = ejercicio
            )
            response = consultaExpedientesUseCase.execute(requestConsultaExpedientes)
        }
        else {
            response = null
        }
        // hide progress
        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        // Progress is already hidden before this branch, so every screen and handler below runs
        // with the spinner gone. Success needs both status "OK" and a non-null respuesta.
        if(response!!.status == "OK" && response.respuesta != null) {
            // The count picks the screen. For example, 3 expedientes open the list, 1 opens the
            // detail, and 0 falls to the last branch. expedientes itself must be non-null.
            if (response.respuesta!!.expedientes!!.size > 1) {
                // Both branches build the same DeclaracionesPresentadasState with the whole
                // expedientes list; only the navigation getter differs.
                if(vaciarPila) {
                    navigate(
                        getNavigationToDeclaracionesPresentadasVaciarPila(
                            DeclaracionesPresentadasState(
                                idiomaApp = idioma,
                                expedientes = response.respuesta!!.expedientes!!,
                                nombreCompletoUsuario = nombreCompletoUsuarioActivo,
                                ejercicio = ejercicio,
                                title = title,
                                activeUser = activeUser
                            )
                        )
                    )
                }
                else {
                    navigate(
                        getNavigationToDeclaracionesPresentadas(
                            DeclaracionesPresentadasState(
                                idiomaApp = idioma,
                                expedientes = response.respuesta!!.expedientes!!,
                                nombreCompletoUsuario = nombreCompletoUsuarioActivo,
                                ejercicio = ejercicio,
                                title = title,
                                activeUser = activeUser
                            )
                        )
                    )
                }
            }
            else if(response.respuesta!!.expedientes!!.size == 1) {
                // The detail state copies codigoExpediente, oficinaGestora, estado,
                // urlDeclaracion, fechaAlta and diferencias from the only expediente, and takes
                // nif from the active user.
                if(vaciarPila) {
                    navigate(
                        getNavigationToDetalleDeclaracionPresentadaVaciarPila(
                            DetalleDeclaracionPresentadaState(
                                idiomaApp = idioma,
                                nombreYapellidos = nombreCompletoUsuarioActivo,
                                nif = activeUser.nif,
                                expediente = response.respuesta!!.expedientes!![0].codigoExpediente,
                                organoGestor = response.respuesta!!.expedientes!![0].oficinaGestora,
                                estadoTramitacion = response.respuesta!!.expedientes!![0].estado,
                                urlDeclaracion = response.respuesta!!.expedientes!![0].urlDeclaracion,
                                fecha = response.respuesta!!.expedientes!![0].fechaAlta,
                                ejercicio = ejercicio,
                                title = title,
                                activeUser = activeUser,
                                diferencias = response.respuesta!!.expedientes!![0].diferencias
                            )
                        )
                    )
                }
                else {
                    navigate(
                        getNavigationToDetalleDeclaracionPresentada(
                            DetalleDeclaracionPresentadaState(
                                idiomaApp = idioma,
                                nombreYapellidos = nombreCompletoUsuarioActivo,
                                nif = activeUser.nif,
                                expediente = response.respuesta!!.expedientes!![0].codigoExpediente,
                                organoGestor = response.respuesta!!.expedientes!![0].oficinaGestora,
                                estadoTramitacion = response.respuesta!!.expedientes!![0].estado,
                                urlDeclaracion = response.respuesta!!.expedientes!![0].urlDeclaracion,
                                fecha = response.respuesta!!.expedientes!![0].fechaAlta,
                                ejercicio = ejercicio,
                                title = title,
                                activeUser = activeUser,
                                diferencias = response.respuesta!!.expedientes!![0].diferencias
                            )
                        )
                    )
                }
            }
            else {
                // Reached only when the list is empty, since larger sizes are handled above. The
                // screen shows respuesta.mensaje instead of any expediente data.
                if(vaciarPila) {
                    // reference is left empty, and accion is the constant "ESTADO_TRAMITACION",
                    // not a value from the response.
                    navigate(
                        getNavigationToEstadoTramitacionVaciarPila(
                            EstadoTramitacionState(
                                estadoTramitacion = response.respuesta!!.mensaje,
                                reference = "",
                                ejercicio = ejercicio,
                                idiomaApp = idioma,
                                title = title,
                                accion = "ESTADO_TRAMITACION",
                                activeUser = activeUser,
                                idElemento = idElemento
                            )
                        )
                    )
                }
                else {
                    navigate(
                        getNavigationToEstadoTramitacion(
                            EstadoTramitacionState(
                                estadoTramitacion = response.respuesta!!.mensaje,
                                reference = "",
                                ejercicio = ejercicio,
                                idiomaApp = idioma,
                                title = title,
                                accion = "ESTADO_TRAMITACION",
                                activeUser = activeUser,
                                idElemento = idElemento
                            )
                        )
                    )
                }
            }
        }
        else if(response.status == "KO") {
            // The class name passed is that of AppViewModel itself, not of the runtime subclass.
            manageStandardKoResponse(
                response = response,
                className = AppViewModel::class.java.name
            )
        }
        else {
            // Also covers an "OK" status whose respuesta is null, since that fails the first test
            // and is not "KO".
            manageUnknownResponse(
                response = response,
                className = AppViewModel::class.java.name
            )
        }
    }
    catch (e: Exception) {
        // hide progress
        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        // The progress event is hidden first so the spinner is not left showing. The first
        // matching type wins, and each known exception type sends its own fixed event code.
        when (e) {
            is TlsFatalAlert -> {
                sendSingleEvent(EmaExtraData(25305))
            }
            is NoInternetException -> {
                sendSingleEvent(EmaExtraData(25302))
            }
            is TimeoutException -> {
                sendSingleEvent(EmaExtraData(25301))
            }
            is HostException -> {
                sendSingleEvent(EmaExtraData(25303))
            }
            else -> {
                // Only this fallback attaches extra data, namely the exception message, which may
                // be null.
                sendSingleEvent(EmaExtraData(25304, e.message))
            }
        }
    }
}
