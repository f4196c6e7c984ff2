/*
 * Asks consultaUrlRatificacionUseCase for a ratification URL tied to nifConyuge and ejercicio,
 * then acts on the reply's status. On "OK" with a URL, it reads the cookies again, hands them to
 * MainActivity and saves updated preferences before opening the URL. On "KO" or an unknown status,
 * it passes the reply to the shared error handlers. Any thrown exception becomes a single numeric
 * event. The progress indicator is shown before the call and hidden both after it returns and in
 * the catch, so it is hidden whether the call returns or throws.
 */
package es.selbezo.dgc.mobile.ui.renta.tramitacionborrador

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.model.requests.RequestConsultaUrlRatificacion
import es.selbezo.dgc.mobile.EVENT_HIDE_PROGRESS
import es.selbezo.dgc.mobile.EVENT_REINICIAR_APP
import es.selbezo.dgc.mobile.EVENT_SHOW_PROGRESS
import es.selbezo.dgc.mobile.ui.main.MainActivity
import es.babel.easymvvm.core.state.EmaExtraData

internal suspend fun PartnerIdentificationViewModel.goToRatificarDomicilioBlock(
    nifConyuge: String,
    ejercicio: String,
    cookiesServicioWww6: String,
    cookiesServicioWww9: String,
    cookiesServicioWww12: String,
    activeUser: UserModel,
    nifServicio: String,
    datoContrasteServicio: String,
    tipoAutenticacionServicio: String,
    activity: Activity,
    context: Context
) {
    try {
        sendSingleEvent(EmaExtraData(EVENT_SHOW_PROGRESS))

        // The second argument is a tag built from the inputs; for example, nifConyuge "A1" and
        // ejercicio "E9" give "GO_TO_TRAMITACION:A1:E9".
        val request = RequestConsultaUrlRatificacion(
            "2019",
            "GO_TO_TRAMITACION:${nifConyuge}:${ejercicio}",
            cookiesServicioWww6,
            cookiesServicioWww9,
            cookiesServicioWww12,
            false,
            activeUser,
            nifServicio,
            datoContrasteServicio,
            tipoAutenticacionServicio,
            false
        )

        // A null response makes the !! below throw, and the catch turns that into the 24504 event.
        val response: ResponseServiceModel? = consultaUrlRatificacionUseCase.execute(request)

        // Hiding here, before branching, means the OK, KO and unknown paths don't each have to
        // hide the indicator.
        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))

        when (response!!.status) {
            "OK" -> {
                // If respuesta or its urlRatificacion is null or empty, the OK branch does nothing
                // more.
                if (!response.respuesta?.urlRatificacion.isNullOrEmpty()) {
                    // The cookies are read again after the use case call, and these new values,
                    // with the active user's nif, go to MainActivity.
                    val newCookiesServicioWww6 = readCookiesWww6UseCase.execute(Unit)
                    val newCookiesServicioWww9 = readCookiesWww9UseCase.execute(Unit)
                    val newCookiesServicioWww12 = readCookiesWww12UseCase.execute(Unit)
                    (activity as MainActivity).preserveActualActiveUser(activeUser.nif, newCookiesServicioWww6, newCookiesServicioWww9, newCookiesServicioWww12)
                    // Preferences are read, passed through GoToRatificarPreferencesUpdate and
                    // written back in that order, so the saved model builds on the stored one.
                    val preferencesModel: PreferencesModel = (getPreferencesUseCase.execute(Unit) as PreferencesModel)
                    savePreferencesUseCase.execute(
                        GoToRatificarPreferencesUpdate(
                            GoToRatificarDomicilioCoroutine(nifConyuge, cookiesServicioWww6, cookiesServicioWww9, cookiesServicioWww12),
                            preferencesModel
                        )
                    )
                    // The emptiness check above ensures a non-empty URL here.
                    val url = response.respuesta?.urlRatificacion!!
                    abrirElementoDesdeNativo(
                        url,
                        context,
                        "C",
                        "partnerIdentification",
                        idiomaUtils.getRatificarDomicilioFiscal(idioma),
                        false,
                        ""
                    )
                }
            }
            "KO" -> {
                // Only error code "3500" logs and asks for an app restart; every other KO code
                // goes to manageStandardKoResponse.
                when (response.codigo_error) {
                    "3500" -> {
                        // The log is flagged for crash reporting only when the reply's crashlytics
                        // field equals "S".
                        LogManager().log(
                            PartnerIdentificationViewModel::class.java.name,
                            "${response.codigo_error}: ${response.mensaje}",
                            response.crashlytics == "S",
                            LoggerUtils.LogLevel.ERROR
                        )
                        sendSingleEvent(EmaExtraData(EVENT_REINICIAR_APP, response.mensaje))
                    }
                    else -> manageStandardKoResponse(response, PartnerIdentificationViewModel::class.java.name)
                }
            }
            else -> manageUnknownResponse(response, PartnerIdentificationViewModel::class.java.name)
        }

    } catch (ex: Exception) {
        // The exception may come before the earlier hide, so the indicator is hidden again here.
        sendSingleEvent(EmaExtraData(EVENT_HIDE_PROGRESS))
        // Each failure kind gets its own event code
        when (ex) {
            is NoInternetException -> sendSingleEvent(EmaExtraData(24502))
            is TimeoutException,
            -> sendSingleEvent(EmaExtraData(24501))
            is HostException -> sendSingleEvent(EmaExtraData(24503))
            else -> sendSingleEvent(EmaExtraData(24504))
        }
    }
}
