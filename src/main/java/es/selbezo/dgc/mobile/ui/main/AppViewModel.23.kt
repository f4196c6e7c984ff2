package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.TipoAutenticacionObtenerCookiesIdsAdicionales
import es.selbezo.dgc.domain.model.requests.RequestCheckRatificacionDomicilio
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesAppMovilUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesSgatIdUsrSedeUseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww6UseCase
import es.selbezo.dgc.domain.usecase.cookiesmanagement.ReadCookiesWww9UseCase
import es.selbezo.dgc.domain.usecase.ratificacionDomicilio.CheckRatificacionDomicilioUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.WebState
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import javax.inject.Inject

abstract class AppViewModel<T, NS : HomeNavigator.Navigation>(
    internal val getPreferencesUseCase: GetPreferencesUseCase,
    internal val readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    internal val checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    internal val savePreferencesUseCase: SavePreferencesUseCase,
    internal val readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    internal val readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    internal val readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase
) : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {
    /**
     * Injected after construction, so it is unset until injection runs. It is read only in the KO
     * dialog branches, and reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var idiomaUtils: IdiomaUtils

    /**
     * Obtains the additional cookie ids and, depending on [accion], continues with step 6 or checks
     * the address ratification before showing the step 10.4.1 dialog or opening the web view.
     */
    suspend fun paso8_2(
        idioma: String?,
        activeUser: UserModel?,
        nifConyuge: String?,
        idadicionales: String?,
        ejercicio: String?,
        idElemento: String?,
        tipoOrigen: String?,
        accion: String?,
        cualTitular: Int,
        timeSES: String?,
        declaraciones: List<DeclaracionModel>?,
        context: Context?,
        declaracion: DeclaracionModel?,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        payType: String?,
        iv: String?,
        passphrase: String?,
        salt: String?,
        sessionId: String?
    ) {
        // The !! makes a null activeUser throw here, before any cookie is read or any event is
        // sent.
        val flujoCentralizadoObtenerCookiesIdsAdicionalesModel = flujoCentralizadoObtenerCookiesIdsAdicionales(
            null,
            nifConyuge,
            activeUser!!,
            cualTitular,
            TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_CLAVE_PIN
        )
        val cookiesIdsAdicionales = flujoCentralizadoObtenerCookiesIdsAdicionalesModel.cookiesIdsAdicionales
        // An empty cookie-id string ends the flow with no event, dialog or navigation.
        if (cookiesIdsAdicionales == "") {
            return
        }
        // Step 6 gets empty strings for its fifth and sixth arguments and reuses the cookie ids
        // obtained above.
        if (accion == "SEGUIR_PASO_6") {
            paso6(
                idioma,
                activeUser,
                nifConyuge,
                ejercicio,
                "",
                "",
                cookiesIdsAdicionales,
                idElemento,
                tipoOrigen,
                context,
                habilitadoClave,
                habilitadoCertificado,
                habilitadoRef,
                iv,
                passphrase,
                salt,
                sessionId
            )
            return
        }
        // Any other value of accion, null included, ends the flow here.
        if (accion != "SEGUIR_PASO_10_4_1") {
            return
        }
        val www6Cookies = if (activeUser == null) "" else readCookiesWww6UseCase.execute(Unit)
        val www9Cookies = if (activeUser == null) "" else readCookiesWww9UseCase.execute(Unit)
        val pedidoRatificacion = true
        // Holder 0 or 2 first asks the service about the address ratification, and holders 3 to 6
        // go straight to the 10.4.1 dialog. Any other value does nothing.
        when (cualTitular) {
            0, 2 -> {
                val request = RequestCheckRatificacionDomicilio(
                    "S",
                    ejercicio,
                    idElemento,
                    null,
                    nifConyuge,
                    www6Cookies,
                    www9Cookies,
                    nifConyuge,
                    cookiesIdsAdicionales,
                        pedidoRatificacion
                )
                val responseService =
                    checkRatificacionDomicilioUseCase.execute(request)
                // This event is sent before the null check, so it fires even when the service
                // returns no response.
                sendSingleEvent<EmaExtraData?>(
                    EmaExtraData(3)
                )
                if (responseService == null) return
                if (responseService.status == "OK") {
                    // The message is shown only when visible is "S". The crashlytics flag picks
                    // event 12 over event 86.
                    if (responseService.visible == "S") {
                        if (responseService.crashlytics == "S") sendSingleEvent<EmaExtraData?>(EmaExtraData(12, responseService.mensaje))
                        else sendSingleEvent<EmaExtraData?>(EmaExtraData(86, responseService.mensaje))
                    }
                    // Both respuesta and domicilioRatificado are asserted non-null, so an OK
                    // response missing either throws.
                    val respuesta = responseService.respuesta!!
                    if (respuesta.domicilioRatificado!!) {
                        mostrarDialogoOmodal_10_4_1(
                            idioma,
                            cualTitular,
                            nifConyuge,
                            true,
                            context,
                            cookiesIdsAdicionales,
                            ejercicio,
                            timeSES,
                            activeUser,
                            declaraciones,
                            idElemento,
                            tipoOrigen,
                            "",
                            declaracion,
                            habilitadoClave,
                            habilitadoCertificado,
                            habilitadoRef,
                            payType,
                            iv,
                            passphrase,
                            salt,
                            sessionId
                        )
                    } else {
                        val urlRedirect = respuesta.url
                        // A null or empty redirect URL ends the flow without opening the web view.
                        if (urlRedirect == null || urlRedirect.isEmpty()) return
                        val preferences = getPreferencesUseCase.execute(Unit)
                        savePreferencesUseCase.execute { }
                        val cookiesIdUsrSede = readCookiesSgatIdUsrSedeUseCase.execute(Unit)
                        val cookiesAppMovil = readCookiesAppMovilUseCase.execute(Unit)
                        // Both lists must be present in the stored system preferences, or the !!
                        // throws before navigation.
                        val listaBlanca = preferences.preferencesSystemModel.listaBlanca!!
                        val listaNegra = preferences.preferencesSystemModel.listaNegra!!
                        val cacheControl = ""
                        val webState = WebState(
                            null,
                            idioma,
                            null,
                            urlRedirect,
                            activeUser,
                            www6Cookies,
                            www9Cookies,
                            cacheControl,
                            cookiesIdsAdicionales,
                            cookiesIdUsrSede,
                            listaBlanca,
                            listaNegra,
                            null,
                            null,
                            null,
                            null,
                            cookiesAppMovil
                        )
                        navigate(HomeNavigator.Navigation.GlobalToWeb(webState))
                    }
                } else if (responseService.status == "KO") {
                    val codigoError = responseService.codigo_error
                    // Only "OK" and "KO" statuses are branched on. Within KO, the error code picks
                    // the handling.
                    when (codigoError) {
                        "3500" -> {
                            val manager = LogManager()
                            val name = AppViewModel::class.java.name
                            // The crashlytics flag decides whether the log entry is also reported.
                            // Event 76 then carries the service message.
                            manager.log(name, responseService.codigo_error + ": " + responseService.mensaje, responseService.crashlytics == "S", LoggerUtils.LogLevel.ERROR)
                            sendSingleEvent<EmaExtraData?>(EmaExtraData(76, responseService.mensaje))
                        }
                        "20000", "20002", "20003" -> {
                            // The dialog cannot be dismissed, so the user has to accept. Accepting
                            // restarts at step 6 with an empty spouse NIF, and the code replaces
                            // {0} in the message.
                            DialogManager().getBasicDialogNotCancelable(
                                idiomaUtils.getAviso(idioma),
                                idiomaUtils.getParaContinuarSeVaAReiniciarLaTramitacion(idioma).replace("{0}", responseService.codigo_error),
                                idiomaUtils.getAceptar(idioma),
                                { _, _ -> paso6(idioma, activeUser, "", ejercicio, "", "", flujoCentralizadoObtenerCookiesIdsAdicionalesModel.cookiesIdsAdicionales, idElemento, tipoOrigen, context, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId) },
                                null,
                                null,
                                null,
                                null,
                                context
                            ).show()
                        }
                        "26418", "26419", "26420" -> {
                            var error = ""
                            when (codigoError) {
                                "26418", "26419", "26420" -> {
                                    error = idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                                }

                            }
                            // The spouse NIF and the session values are cleared before the dialog
                            // shows. So step 6 starts without the expired spouse session, even if
                            // the dialog is dismissed without accepting.
                            savePreferencesUseCase.execute({ preferences ->
                                preferences.preferencesModel.nifConyuge = ""
                                preferences.preferencesModel.piv = ""
                                preferences.preferencesModel.ns = ""
                                preferences.preferencesModel.pIdentificadordeSesion = ""
                            })
                            // Unlike the 20000-series dialog this one is the cancelable variant.
                            // Only accepting calls step 6.
                            DialogManager().getBasicDialog(
                                idiomaUtils.getAviso(idioma),
                                error,
                                idiomaUtils.getAceptar(idioma),
                                { _, _ -> paso6(idioma, activeUser, "", ejercicio, "", "", flujoCentralizadoObtenerCookiesIdsAdicionalesModel.cookiesIdsAdicionales,
                                    idElemento, tipoOrigen, context, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId) },
                                null,
                                null,
                                null,
                                null,
                                context
                            ).show()
                        }
                        else -> {
                            val name = AppViewModel::class.java.name
                            // KO codes not listed above get the shared handling.
                            manageStandardKoResponse(responseService, name)
                        }
                    }
                } else {
                    val name = AppViewModel::class.java.name
                    // Reached for any status other than "OK" or "KO".
                    manageUnknownResponse(responseService, name)
                }
            }

            3, 4, 5, 6 -> mostrarDialogoOmodal_10_4_1(
                idioma,
                cualTitular,
                nifConyuge,
                true,
                context,
                cookiesIdsAdicionales,
                ejercicio,
                timeSES,
                activeUser,
                declaraciones,
                idElemento,
                tipoOrigen,
                "",
                declaracion,
                habilitadoClave,
                habilitadoCertificado,
                habilitadoRef,
                payType,
                iv,
                passphrase,
                salt,
                sessionId
            )
        }
    }
}
