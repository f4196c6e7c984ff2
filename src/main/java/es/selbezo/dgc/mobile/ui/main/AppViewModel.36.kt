package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ObtenerCookiesIdsAdicionalesModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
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

/**
 * This is the base for home-flow view models. It holds the use cases for preferences, cookie reads
 * and domicile ratification that the step methods share.
 */
abstract class AppViewModel<T, NS>(
    internal val getPreferencesUseCase: GetPreferencesUseCase,
    internal val readCookiesWww9UseCase: ReadCookiesWww9UseCase,
    internal val checkRatificacionDomicilioUseCase: CheckRatificacionDomicilioUseCase,
    internal val savePreferencesUseCase: SavePreferencesUseCase,
    internal val readCookiesWww6UseCase: ReadCookiesWww6UseCase,
    internal val readCookiesSgatIdUsrSedeUseCase: ReadCookiesSgatIdUsrSedeUseCase,
    internal val readCookiesAppMovilUseCase: ReadCookiesAppMovilUseCase
) : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() where NS : HomeNavigator.Navigation {
    /**
     * This must be assigned before an error dialog branch runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var idiomaUtils: IdiomaUtils

                // Step 8.2 (V4): obtains the additional-id cookies, checks the domicile ratification
                // and routes the user to the next step, screen or dialog.
                suspend fun paso8_2V4(idioma : String?,
                                      activeUser: UserModel?,
                                      nifConyugeOHijo: String?,
                                      idadicionales : String?,
                                      ejercicio : String?,
                                      idElemento: String?,
                                      tipoOrigen: String?,
                                      accion: String,
                                      cualTitular : Int,
                                      timeSES : String?,
                                      declaraciones: List<DeclaracionModel>?,
                                      context : Context?,
                                      declaracion : DeclaracionModel,
                                      habilitadoClave: String?,
                                      habilitadoCertificado: String?,
                                      habilitadoRef: String?,
                                      payType : String?,
                                      iv: String?,
                                      passphrase: String?,
                                      salt: String?,
                                      sessionId: String?
                ) {

                    // Only exercise "2023" uses the mobile-key authentication type. Every other
                    // value, including null, uses the PIN type.
                    val modelTipoAutenticacion: TipoAutenticacionObtenerCookiesIdsAdicionales = if (ejercicio == "2023") {
                        TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_CLAVE_MOVIL
                    } else {
                        TipoAutenticacionObtenerCookiesIdsAdicionales.TIPO_AUTENTICACION_CLAVE_PIN
                    }

                    // The double-bang throws if no active user is set, before any cookie or
                    // service call is made. From here on activeUser is treated as non-null.
                    val model2 : ObtenerCookiesIdsAdicionalesModel = flujoCentralizadoObtenerCookiesIdsAdicionales(null, nifConyugeOHijo, activeUser!!, cualTitular, modelTipoAutenticacion)

                    // An empty cookie string ends the method with no event, navigation or dialog.
                    if (model2.cookiesIdsAdicionales != "") {

                        // Only "SEGUIR_PASO_10_4_1" continues to the ratification logic below. The
                        // two other known actions hand off and return, and any other value returns
                        // with nothing done.
                        when (accion) {
                            "SEGUIR_PASO_6" -> {
                                // The two empty strings are passed in the same positions on both
                                // hand-offs, so both routes get the same argument shape.
                                paso6V4V5(idioma, activeUser, nifConyugeOHijo, ejercicio, "", "", model2.cookiesIdsAdicionales, idElemento, tipoOrigen, context, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)
                                return
                            }
                            "SEGUIR_PASO_9_4_V5_RAT_HIJO" -> {
                                paso9V5RatHijo(idioma, activeUser, nifConyugeOHijo, ejercicio, "", "", model2.cookiesIdsAdicionales, idElemento, tipoOrigen, context, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)
                                return
                            }
                            "SEGUIR_PASO_10_4_1" -> {}
                            else -> return
                        }

                        val cookies : String
                        val cookiesWww9 : String
                        if (activeUser == null) {
                            cookies = ""
                            cookiesWww9 = ""
                        } else {
                            // The www6 and www9 cookies are read once here and reused only in the
                            // WebState built for the web redirect.
                            cookies = readCookiesWww6UseCase.execute(Unit)
                            cookiesWww9 = readCookiesWww9UseCase.execute(Unit)
                        }

                        // Titulars 0 and 2 ask the service whether the domicile is ratified.
                        // Titulars 3 to 6 go straight to the 10.4.1 dialog. Any other value, such
                        // as 1, does nothing.
                        when (cualTitular) {

                            0,2 -> {
                                val model4 : ResponseServiceModel?

                                val model : RequestCheckRatificacionDomicilio = RequestCheckRatificacionDomicilio("S", ejercicio , idElemento, null, nifConyugeOHijo, "", "", nifConyugeOHijo, model2.cookiesIdsAdicionales, true);
                                // The request sends the spouse or child NIF in two slots and
                                // carries the additional-id cookies from the step above.
                                model4 = this.checkRatificacionDomicilioUseCase.execute(model)
                                // Event 3 is sent as soon as the call returns, before the response
                                // is checked, so it also fires when the response is null.
                                sendSingleEvent(EmaExtraData(3))
                                // A null response sends only event 3, and no dialog or navigation
                                // follows.
                                if (model4 != null) {
                                    var crashlytics: Boolean
                                    if (model4.status == "OK") {
                                        // A message from the service is shown only when visible is
                                        // "S". The crashlytics flag then picks event 12 over event
                                        // 86.
                                        if (model4.visible == "S") {
                                            crashlytics = model4.crashlytics == "S"
                                            if (crashlytics) {
                                                sendSingleEvent(EmaExtraData(12, model4.mensaje))
                                            } else {
                                                sendSingleEvent(EmaExtraData(86, model4.mensaje))
                                            }
                                        }
                                        // Under an OK status, respuesta and domicilioRatificado
                                        // must be non-null, or this line throws. The URL branch
                                        // below is taken only when the domicile is not ratified.
                                        if (model4.respuesta!!.domicilioRatificado!!) {
                                            // This changes the caller's DeclaracionModel in place,
                                            // so the caller sees puedePresentar as true after this
                                            // call.
                                            declaracion.puedePresentar=true

                                            mostrarDialogoOmodal_10_4_1V4(
                                                idioma,
                                                cualTitular,
                                                nifConyugeOHijo,
                                                true,
                                                context,
                                                model2.cookiesIdsAdicionales,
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
                                                payType,iv,passphrase,salt,sessionId
                                            )

                                        } else if (!model4.respuesta!!.url.isNullOrEmpty()) {
                                            val model3 =
                                                getPreferencesUseCase.execute(
                                                    Unit
                                                )
                                            // The lambda returns the preferences unchanged, so
                                            // they are saved with the same values that were read.
                                            savePreferencesUseCase.execute { it }
                                            val cookiesPass = readCookiesSgatIdUsrSedeUseCase.execute(Unit)

                                            val cookiesAppMovil =
                                                readCookiesAppMovilUseCase.execute(
                                                    Unit
                                                )

                                            // The cookiesWww6 slot takes the additional-id
                                            // cookies, not the www6 cookies. The www6 cookies read
                                            // earlier go into the cookies slot instead, and
                                            // cookiesWww12 is left empty.
                                            val autenticarModel = WebState(
                                                url = model4.respuesta!!.url!!,
                                                titulo = idioma,
                                                cookiesWww9 = cookiesWww9,
                                                activeUser = activeUser,
                                                cookies = cookies,
                                                cookiesWww12 = "",
                                                cookiesWww6 = model2.cookiesIdsAdicionales,
                                                cookieSgatIdUsrSede = cookiesPass,
                                                listaBlanca = model3.preferencesSystemModel.listaBlanca!!,
                                                listaNegra = model3.preferencesSystemModel.listaNegra!!,
                                                cookieAppMovil = cookiesAppMovil
                                            )
                                            navigate(
                                                HomeNavigator.Navigation.GlobalToWeb(
                                                    autenticarModel
                                                )
                                            )
                                        }
                                    } else {

                                        // A status that is neither "OK" nor "KO" goes to
                                        // manageUnknownResponse.
                                        if (model4.status == "KO") {
                                            when (model4.codigo_error) {
                                                "3500" -> {
                                                    // The error is logged under this class name, and it
                                                    // is flagged for remote reporting only when the
                                                    // response says crashlytics is "S".
                                                    LogManager().log(
                                                        AppViewModel::class.java.name,
                                                        model4.codigo_error.plus(": ").plus(model4.mensaje),
                                                        model4.crashlytics == "S",
                                                        LoggerUtils.LogLevel.ERROR
                                                    )
                                                    sendSingleEvent(
                                                        EmaExtraData(
                                                            76,
                                                            model4.mensaje
                                                        )
                                                    )
                                                }
                                                // Non-cancelable notice that includes the error code
                                                "20000","20002","20003"-> {
                                                    // The user cannot dismiss this dialog without
                                                    // accepting. The {0} placeholder in the text is
                                                    // replaced with the error code, for example "20002".
                                                    DialogManager().getBasicDialogNotCancelable(
                                                        idiomaUtils.getAviso(idioma),
                                                        idiomaUtils.getParaContinuarSeVaAReiniciarLaTramitacion(idioma).replace("{0}", model4.codigo_error),
                                                        idiomaUtils.getAceptar(idioma),
                                                        { _dialog, _which -> paso8_2V4Lambda21(this, ejercicio, idioma, habilitadoRef, idElemento, habilitadoClave, habilitadoCertificado, tipoOrigen, context, activeUser, iv, passphrase, salt, sessionId, model2, _dialog, _which,) },
                                                        null,
                                                        null,
                                                        null,
                                                        null,
                                                        context
                                                    ).show()
                                                }
                                                // Expired or invalid session reference
                                                "26418","26419","26420"-> {
                                                    // Every code that reaches this branch maps to the
                                                    // expired-reference message, so the text is never
                                                    // empty here.
                                                    var mensEspecifico =
                                                        when (model4.codigo_error) {
                                                            "26418","26419","26420"-> idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                                                            else -> ""}

                                                    // Preferences are saved unchanged before the notice
                                                    // is shown. Unlike the dialog above, this one can be
                                                    // cancelled.
                                                    savePreferencesUseCase.execute { it }
                                                    DialogManager().getBasicDialog(
                                                        idiomaUtils.getAviso(idioma),
                                                        mensEspecifico,
                                                        idiomaUtils.getAceptar(idioma),
                                                        { _dialog, _which -> paso8_2V4Lambda22(this, ejercicio, idioma, habilitadoRef, idElemento, habilitadoClave, habilitadoCertificado, tipoOrigen, context, activeUser, iv, passphrase, salt, sessionId, model2, _dialog, _which,) },
                                                        null,
                                                        null,
                                                        null,
                                                        null,
                                                        context
                                                    ).show()

                                                }
                                                else -> manageStandardKoResponse(model4, AppViewModel::class.java.name)
                                            }

                                        } else
                                            manageUnknownResponse(model4, AppViewModel::class.java.name)
                                    }
                                }}
                            3, 4, 5, 6 -> {
                                // Titulars 3 to 6 skip the service call and are passed true, the
                                // same value the ratified path passes.
                                mostrarDialogoOmodal_10_4_1V4(
                                    idioma,
                                    cualTitular,
                                    nifConyugeOHijo,
                                    true,
                                    context,
                                    model2.cookiesIdsAdicionales,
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
                                    payType,iv,passphrase,salt,sessionId
                                )
                                return
                            }
                        }
                    }
                }

}
