/*
 * Validates a www6 challenge PIN for the spouse and routes the result. Progress events bracket the
 * validation call. On status OK the dialog closes and the returned cookies are saved to
 * preferences with the spouse's NIF, copied into the view state and passed to
 * checkDomicilioRatificadoConyugeWww6 with the caller's other session data. On KO, code 3500
 * restarts the app and other codes go to the standard KO handler. Any other status goes to the
 * unknown-response handler, and exceptions become numeric single events.
 */
package es.selbezo.dgc.mobile.ui.renta.tramitacionborradorv2

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.DeclarationModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.RequestValidarPinModel
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.ui.dialog.DesafioWww6DialogFragment
import es.babel.easymvvm.core.state.EmaExtraData

internal suspend fun PartnerIdentificationV2ViewModel.validarDesafioWww6(
    codigo: String,
    pin: String,
    cookiesServicioWww12Conyuge: String,
    desafioWww6Dialog: DesafioWww6DialogFragment,
    nifConyuge: String,
    activeUser: UserModel,
    ejercicio: String,
    cookiesServicioWww6: String,
    cookiesServicioWww9: String,
    cookiesServicioWww12: String,
    isWww6Domain: Boolean,
    nifServicio: String,
    nombreServicio: String,
    apellidosServicio: String,
    datoContrasteServicio: String,
    tipoAutenticacionServicio: String
) {
    try {
        // Show loading
        sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))
        // Only the code, the PIN and the spouse's www12 cookies come from the caller; the other
        // request fields are fixed values.
        val requestValidacionPinModel =
            RequestValidarPinModel(
                codigo,
                pin,
                cookiesServicioWww12Conyuge,
                UserModel(), false, ""
            )
        val response = validarPinUseCase.execute(requestValidacionPinModel)
        // Hide loading
        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        // A null response throws here and lands in the catch block, which sends a second
        // hide-progress event and then code 23704.
        if (response!!.status == "OK") {
            desafioWww6Dialog.dismiss()
            val cookiesServicioWww6Conyuge = response.cookies
            // Saving happens before the view state update and the domicile check, and the check
            // also receives the new cookies directly as its last argument.
            savePreferencesUseCase.execute(
                ConyugePreferencesUpdate(
                    nifConyuge,
                    cookiesServicioWww6Conyuge
                )
            )
            updateViewState(false, CookiesStateUpdate(cookiesServicioWww6Conyuge))
            val isFiscal = "1"
            checkDomicilioRatificadoConyugeWww6(
                activeUser,
                isFiscal,
                DeclarationModel(), nifConyuge,
                ejercicio,
                cookiesServicioWww6,
                cookiesServicioWww9,
                cookiesServicioWww12,
                isWww6Domain,
                nifServicio,
                nombreServicio,
                apellidosServicio,
                datoContrasteServicio,
                tipoAutenticacionServicio,
                cookiesServicioWww6Conyuge)
        } else if (response.status == "KO") {
            if (response.codigo_error == "3500") {
                // The crashlytics flag only decides the boolean passed to the logger; the message
                // and the level are the same in both branches.
                if (response.crashlytics == "S") {
                    LogManager().log(PartnerIdentificationV2ViewModel::class.java.name,
                        response.codigo_error + ": " + response.mensaje,
                        true,
                        LoggerUtils.LogLevel.ERROR
                    )
                } else {
                    LogManager().log(PartnerIdentificationV2ViewModel::class.java.name,
                        response.codigo_error + ": " + response.mensaje,
                        false,
                        LoggerUtils.LogLevel.ERROR
                    )
                }
                // Code 3500 always ends in a restart event carrying the server message, whichever
                // logging branch ran.
                sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))
            } else {
                manageStandardKoResponse(response, PartnerIdentificationV2ViewModel::class.java.name)
            }
        } else {
            manageUnknownResponse(response, PartnerIdentificationV2ViewModel::class.java.name)
        }
    } catch (e: Exception) {
        // Hide loading
        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

        // Progress is hidden first so no spinner remains. Each known exception type gets its own
        // numeric event, and anything else falls to 23704.
        when (e) {
            is NoInternetException -> sendSingleEvent(EmaExtraData(23702, e.message))
            is TimeoutException -> sendSingleEvent(EmaExtraData(23701, e.message))
            is HostException -> sendSingleEvent(EmaExtraData(23703, e.message))
            else -> sendSingleEvent(EmaExtraData(23704, e.message))
        }
    }
}
