package es.selbezo.dgc.mobile.ui.main

import android.content.Context

import com.babel.cdm.components.common.LoggerUtils

import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.model.requests.RequestCheckRatificacionDomicilio
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesAppMovilUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.WebState
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData

import org.bouncycastle.tls.TlsFatalAlert

abstract class AppViewModel<T, NS: HomeNavigator.Navigation?, >(
    //USECASES - DOMAIN
    internal val getPreferencesUseCase: GetPreferencesUseCase,
    internal val readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    internal val checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    internal val savePreferencesUseCase: SavePreferencesUseCase,
    internal val readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    internal val readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase
): BaseToolbarsViewModel<T, HomeNavigator.Navigation?>() {

    /**
     * Must be set before a KO response with codes 20000, 20002, 20003 or 26418 to 26420 arrives,
     * or reading it throws UninitializedPropertyAccessException.
     */
    internal lateinit var idiomaUtils : IdiomaUtils

    /** Comprueba la ratificación del domicilio del hijo y abre la web o muestra el aviso que corresponda. */
    /* [iv]: El vector de inicializacion
        [sessionId]: Identificador de la sesion */
    fun paso9V5RatHijo(idioma: String,
                       activeUser: UserModel,
                       nifHijo: String,
                       ejercicio: String,
                       cookiesWww6Conyuge: String,
                       cookiesWww9Conyuge: String,
                       idAdicionales: String,
                       idElemento: String,
                       tipoOrigen: String,
                       context: Context,
                       habilitadoClave: String,
                       habilitadoCertificado: String,
                       habilitadoRef: String,
                       iv: String,
                       passphrase: String,
                       salt: String,
                       sessionId: String) {
        executeUseCase {
            // Any exception, including a failed !! below, lands in the catch block, which hides
            // the spinner again because the failure may come before it was hidden.
            try {
                // Muestra el spinner
                sendSingleEvent(EmaExtraData(2))
                val domicilio = RequestCheckRatificacionDomicilio(
                    "S",
                    ejercicio,
                    idElemento,
                    activeUser,
                    nifHijo,
                    cookiesWww6Conyuge,
                    cookiesWww9Conyuge,
                    nifHijo,
                    idAdicionales,
                    true)
                val respuesta = checkRatificacionDomicilioUseCase.execute(domicilio)
                // Oculta el spinner
                sendSingleEvent(EmaExtraData(3))
                // A null response only hides the spinner; no message or navigation follows.
                if (respuesta!=null) {
                    // Status matching is exact and case-sensitive: only "OK" and "KO" have
                    // branches, and any other value goes to manageUnknownResponse.
                    if (respuesta.status=="OK") {
                        // The message event is sent before the ratification check, so a visible
                        // message and a navigation to the web can both happen for one response.
                        if (respuesta.visible=="S") {
                            // crashlytics "S" picks event 12 over event 86 for the same message.
                            if (respuesta.crashlytics=="S") {
                                sendSingleEvent(
                                    EmaExtraData(12, respuesta.mensaje)
                                )
                            } else {
                                sendSingleEvent(
                                    EmaExtraData(86, respuesta.mensaje)
                                )
                            }
                        }
                        // A null respuesta.respuesta or domicilioRatificado throws here, so the
                        // catch block sends the generic event 26404 instead of leaving the flow
                        // silent.
                        if (respuesta.respuesta!!.domicilioRatificado!!) {
                            manageUnknownResponse(respuesta, AppViewModel::class.java.name)
                        } else {
                            // When the address is not ratified and there is no URL, nothing
                            // further happens after the optional message.
                            if (!respuesta.respuesta!!.url.isNullOrEmpty()) {
                                // Preferences are read before paso9RatDom is saved, and their
                                // lists feed the web state below.
                                val preferencias = getPreferencesUseCase.execute(Unit)
                                savePreferencesUseCase.execute { PreferencesModel(paso9RatDom = true) }
                                val sgatIdUsrSede = readCookiesSgatIdUsrSedeUseCase.execute(Unit)
                                val appMovil = readCookiesAppMovilUseCase.execute(Unit)
                                // A null listaBlanca or listaNegra makes the !! when building the
                                // state throw, which ends in the generic error event rather than
                                // navigating.
                                val cookiesWww9 = readCookiesWww9UseCase.execute(Unit)

                                //NAVIGATE
                                val state = WebState(
                                    idioma = idioma,
                                    txtPlanoWebTontibo = respuesta.respuesta!!.url as String,
                                    userModel = activeUser,
                                    mac = "",
                                    cookiesws9 = cookiesWww9,
                                    tokenAppTelematic = "",
                                    indicadorAdicionales = idAdicionales,
                                    cookiesUsrSede = sgatIdUsrSede,
                                    whiteList = preferencias.preferencesSystemModel.listaBlanca!!,
                                    blackList = preferencias.preferencesSystemModel.listaNegra!!,
                                    appMovil = appMovil
                                )
                                navigate(HomeNavigator.Navigation.GlobalToWeb(state))
                            }
                        }
                    } else if (respuesta.status=="KO") {
                        // A null codigo_error matches no listed code and falls to
                        // manageStandardKoResponse.
                        when (respuesta.codigo_error) {
                            "20000", "20002", "20003" -> {
                                // The code matched a literal here, so the !! on codigo_error
                                // holds, and it fills the "{0}" placeholder, e.g. "20002".
                                DialogManager().getBasicDialogNotCancelable(
                                    titulo = idiomaUtils.getAviso(idioma),
                                    mensaje =
                                        idiomaUtils.getParaContinuarSeVaAReiniciarLaTramitacion(
                                            idioma)
                                            .replace("{0}", respuesta.codigo_error!!),
                                    itemSiguiente = idiomaUtils.getAceptar(idioma),
                                    onClickSiguiente = {
                                            dialog, _ ->
                                        dialog.dismiss()
                                        executeUseCase {
                                            // iv, passphrase, salt and sessionId are not used in
                                            // this method except to be forwarded to the retries.
                                            this@AppViewModel.reintentarRatHijoAviso(
                                                this@AppViewModel,
                                                ejercicio,
                                                idioma,
                                                habilitadoRef,
                                                idElemento,
                                                habilitadoClave,
                                                habilitadoCertificado,
                                                tipoOrigen,
                                                context,
                                                activeUser,
                                                nifHijo,
                                                cookiesWww6Conyuge,
                                                iv,
                                                passphrase,
                                                salt,
                                                sessionId,
                                                idAdicionales
                                            )
                                        }
                                    }, null, null, null, null, context = context).show()
                            }
                            "3500" -> {
                                // The flag passed is true only when crashlytics is exactly "S";
                                // the logged text is "code: message", e.g. "3500: ...".
                                LogManager().log(AppViewModel::class.java.name, respuesta.codigo_error + ": " + respuesta.mensaje,
                                    respuesta.crashlytics == "S",
                                    LoggerUtils.LogLevel.ERROR)
                                sendSingleEvent(
                                    EmaExtraData(76, respuesta.mensaje)
                                )
                            }
                            "26418", "26419", "26420" -> {
                                //AVISO: Se ha caducado el número de referencia
                                val mensajeError = idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                                //TIP Reiniciar las preferencias del usuario
                                savePreferencesUseCase.execute { PreferencesModel() }
                                // Preferences are reset to defaults before the dialog is shown, so
                                // the reset applies even if the retry is never accepted.
                                DialogManager().getBasicDialog(
                                    titulo = idiomaUtils.getAviso(idioma),
                                    mensaje = mensajeError,
                                    itemSiguiente = idiomaUtils.getAceptar(idioma),
                                    onClickSiguiente = {
                                            dialog, _ ->
                                        dialog.dismiss()
                                        executeUseCase {
                                            // The retry runs in a new executeUseCase after the
                                            // dialog is dismissed, not in the current one.
                                            this@AppViewModel.reintentarRatHijoError(
                                                this@AppViewModel,
                                                ejercicio,
                                                idioma,
                                                habilitadoRef,
                                                idElemento,
                                                habilitadoClave,
                                                habilitadoCertificado,
                                                tipoOrigen,
                                                context,
                                                activeUser,
                                                nifHijo,
                                                cookiesWww6Conyuge,
                                                iv,
                                                passphrase,
                                                salt,
                                                sessionId,
                                                idAdicionales
                                            )
                                        }
                                    }, null, null, null, null, context = context).show()
                            }
                            else -> {
                                manageStandardKoResponse(respuesta,
                                    AppViewModel::class.java.name)
                            }
                        }
                    } else {
                        manageUnknownResponse(respuesta,
                            AppViewModel::class.java.name)
                    }
                }
            } catch (e: Exception) {
                // Oculta el spinner
                sendSingleEvent(EmaExtraData(3))
                // Mensaje de error según el tipo de fallo
                if (e is NoInternetException) {
                    sendSingleEvent(
                        EmaExtraData(26402)
                    )
                } else if (e is TimeoutException) {
                    sendSingleEvent(
                        EmaExtraData(26401)
                    )
                } else if (e is HostException) {
                    sendSingleEvent(
                        EmaExtraData(26403)
                    )
                } else if (e is TlsFatalAlert) {
                    sendSingleEvent(
                        EmaExtraData(26405)
                    )
                } else {
                    // Any exception type not matched above, including NullPointerException from
                    // !!, gets event 26404.
                    sendSingleEvent(EmaExtraData(26404))
                }
            }
        }
    }
}
