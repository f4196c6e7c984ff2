package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.requests.RequestEstadoCivil
import es.selbezo.dgc.domain.usecase.EstadoCivilUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.babel.easymvvm.core.state.EmaExtraData
import org.bouncycastle.tls.TlsFatalAlert

/**
 * Base for screens that run the civil-status step. Progress and failures reach the view only as
 * single events carrying numeric codes.
 */
abstract class AppViewModel<T, NS : HomeNavigator.Navigation>(
        private val getPreferencesUseCase: GetPreferencesUseCase,
        private val getUserByNifUseCase: GetUserByNifUseCase,
        private val estadoCivilUseCase: EstadoCivilUseCase,
        private val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
        private val savePreferencesUseCase: SavePreferencesUseCase
) :
    BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    // Requests the user's civil status and continues with the spouse steps
    // depending on whether a spouse NIF is returned and already known.
    fun paso3V4V5(
        idioma: String,
        tipoOrigen: String,
        context: Context,
        ejercicio: String,
        activeUser: UserModel,
        cookiesWww6Conyuge: String,
        cookiesWww9Conyuge: String,
        idElemento: String,
        habilitadoClave: String,
        habilitadoCertificado: String,
        habilitadoRef: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        // Event 2 is sent first, and event 3 follows it on every path, including failures, because
        // of the finally block.
        executeUseCase {
            try {
                sendSingleEvent(EmaExtraData(2))
                val id_device_key = getValueFromKeyChainUseCase.execute("id_device_key")
                val pasword_device_key = getValueFromKeyChainUseCase.execute("pasword_device_key")

                val estadoCivil =
                    estadoCivilUseCase.execute(
                        RequestEstadoCivil(
                            ejercicio,
                            id_device_key,
                            pasword_device_key,
                            activeUser
                        )
                    )
                sendSingleEvent(EmaExtraData(3))

                // A null result makes the !! throw, which the catch below reports as 24104. A
                // status other than OK or a null respuesta sends nothing beyond the final event 3.
                if (estadoCivil!!.status == "OK" && estadoCivil.respuesta != null) {
                    val respuesta = estadoCivil.respuesta!!
                    val nifConyuge = respuesta.nifConyuge
                    // A null or empty spouse NIF goes to paso9V4 with the spouse fields set to
                    // null or "".
                    if (!nifConyuge.isNullOrEmpty()) {
                        // The spouse NIF is stored before any later step runs, so it stays saved
                        // even if those steps throw.
                        savePreferencesUseCase.execute { preferences ->
                            preferences.preferencesActiveUserModel.nifConyuge = nifConyuge
                        }
                        // If a stored user matches the spouse NIF, paso5V4V5 gets that user and
                        // the spouse cookies.
                        val userByNif = getUserByNifUseCase.execute(nifConyuge)
                        if (userByNif != null) {
                            paso5V4V5(
                                idioma = idioma,
                                activeUser = activeUser,
                                nif = nifConyuge,
                                ejercicio = ejercicio,
                                cookies = cookiesWww6Conyuge,
                                cookies2 = cookiesWww9Conyuge,
                                userByNif = userByNif,
                                context = context,
                                idElemento = idElemento,
                                tipoOrigen = tipoOrigen,
                                habilitadoClave = habilitadoClave,
                                habilitadoCertificado = habilitadoCertificado,
                                habilitadoRef = habilitadoRef,
                                iv = iv,
                                passphrase = passphrase,
                                salt = salt,
                                sessionId = sessionId
                            )
                        } else {
                            val preferences = getPreferencesUseCase.execute(Unit)
                            // Stored idadicionales count only when seHaIdentificadoConyuge is
                            // true. Otherwise the value is forced to "", which sends the flow to
                            // paso7V4V5.
                            var idAdicionales = if(preferences.preferencesActiveUserModel.seHaIdentificadoConyuge) {
                                preferences.preferencesActiveUserModel.idadicionales
                            }else {""}
                            // A non-empty stored value is passed as the ticket to paso6V4V5.
                            if(idAdicionales != ""){
                                paso6V4V5(
                                    idioma = idioma,
                                    activeUser  = activeUser,
                                    nif  = nifConyuge,
                                    ejercicio  = ejercicio,
                                    cookies  = cookiesWww6Conyuge,
                                    cookies2  = cookiesWww9Conyuge,
                                    ticket = idAdicionales,
                                    idElemento  = idElemento,
                                    tipoOrigen =  tipoOrigen,
                                    context = context,
                                    direcionOrigen = habilitadoClave,
                                    direcionOrigen2 = habilitadoCertificado,
                                    direcionOrigen3 = habilitadoRef,
                                    iv = iv,
                                    passphrase = passphrase,
                                    salt = salt,
                                    sessionId = sessionId)

                            }else{
                                // idAdicionales is always "" in this branch.
                                paso7V4V5(
                                    idioma,
                                    context,
                                    activeUser,
                                    nifConyuge,
                                    ejercicio,
                                    idadicionales =  idAdicionales,
                                    idElemento =  idElemento,
                                    tipoOrigen =  tipoOrigen,
                                    direcionOrigen = habilitadoClave,
                                    direcionOrigen2 = habilitadoCertificado,
                                    direcionOrigen3 = habilitadoRef,
                                    iv = iv,
                                    passphrase = passphrase,
                                    salt = salt,
                                    sessionId = sessionId
                                )
                            }

                        }
                    } else {
                        // Only the www6 cookies are passed here. The www9 cookies are not used on
                        // this path.
                        paso9V4(
                            idioma,
                            ejercicio,
                            null,
                            "",
                            null,
                            "",
                            activeUser,
                            idElemento,
                            tipoOrigen,
                            cookiesWww6Conyuge,
                            context,
                            direcionOrigen = habilitadoClave,
                            direcionOrigen2 = habilitadoCertificado,
                            direcionOrigen3 = habilitadoRef,
                            iv = iv,
                            passphrase = passphrase,
                            salt = salt,
                            sessionId = sessionId
                        )
                    }
                }
            } catch (e: Exception) {
                // Each listed exception type gets its own event code. Anything else, including the
                // NullPointerException from the !! above, falls through to 24104.
                when (e) {
                    is NoInternetException -> {
                        sendSingleEvent(EmaExtraData(24102))
                    }
                    is TimeoutException -> {
                        sendSingleEvent(EmaExtraData(24101))
                    }
                    is HostException -> {
                        sendSingleEvent(EmaExtraData(24103))
                    }
                    is TlsFatalAlert -> {
                            sendSingleEvent(EmaExtraData(24105))
                    }
                    else -> {
                        sendSingleEvent(EmaExtraData(24104))
                    }
                }
            } finally {
                // This runs after success too, so on the success path event 3 is sent twice.
                sendSingleEvent(EmaExtraData(3))
            }
        }
    }

}
