package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.RequestPresentaDeclaracionRentaModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DeclaracionPresentadaState
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData

abstract class AppViewModel<T, NS : HomeNavigator.Navigation>(
    val getPreferencesUseCase: GetPreferencesUseCase,
    val savePreferencesUseCase: SavePreferencesUseCase,
    private val presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase
) : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    /**
     * Must be assigned before any "KO" response with a dialog or event 76 branch is handled.
     * Otherwise reading it throws, and the catch reports that as 22804.
     */
    lateinit var idiomaUtils: IdiomaUtils

    /*****************
     * Presentación  *
     *******************/

    /**
     * Presents the tax return and routes the service response to navigation, an error event or a dialog.
     */
    fun confirmacionPresentarDeclaracion(
        idioma: String,
        declaraciones: List<DeclaracionModel>,
        ejercicio: String,
        timeSES: String,
        idsadicionales: String,
        isWww1Domain: Boolean,
        activeUser: UserModel?,
        idElemento: String,
        tipoOrigen: String,
        cookiesWww6Conyuge: String,
        cualTitular: Int,
        nifConyugeOHijo: String,
        context: Context,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        payType: String,
        accion: String,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String,
    ) {

        executeUseCase {
            try {

                //obtener idadicionales del usuario
                val preferences = getPreferencesUseCase.execute(Unit)

                // Keeps the caller's NIF unless case 0 finds a declaration with cualTitular 2.
                var nifConyuge = nifConyugeOHijo
                // Stays empty for cualTitular values not listed below, and for case 2 when the
                // spouse has not been identified.
                var idAdicionales = ""

                when (cualTitular) {

                    0 -> {
                        // Every declaration is checked, so the last one with cualTitular 2 decides
                        // nifConyuge. A null datosIdentidad or null nif gives an empty NIF. An
                        // empty datosIdentidad list throws at get(0).
                        declaraciones.forEach {
                            if (it.cualTitular == 2) {
                                nifConyuge = it.datosIdentidad?.get(0)?.nif ?: ""
                                idAdicionales =
                                    preferences.preferencesActiveUserModel.idadicionales
                            }
                        }
                    }
                    2 -> {
                        if (preferences.preferencesActiveUserModel.seHaIdentificadoConyuge) idAdicionales =
                            preferences.preferencesActiveUserModel.idadicionales
                    }
                    3, 4, 5, 6 -> {
                        idAdicionales = preferences.preferencesActiveUserModel.idadicionales
                    }
                }


                // Event 2 goes out before the service call and event 3 after it, so listeners can
                // bracket the request.
                sendSingleEvent(EmaExtraData(2))
                val response: ResponseServiceModel? =
                    presentaDeclaracionRentaUseCase.execute(
                        RequestPresentaDeclaracionRentaModel(
                            ejercicio,
                            cualTitular.toString(),
                            timeSES,
                            nifConyuge,
                            idAdicionales,
                            activeUser
                        )
                    )
                sendSingleEvent(EmaExtraData(3))

                // A null response throws here, and so does a null respuesta, csv or urlVisualiza
                // on "OK". The catch below turns all of these into event 22804. Any status other
                // than "OK" or "KO" goes to manageUnknownResponse.
                when (response!!.status) {
                    "OK" -> {
                        // This path always sets usuarioLogueado to false and emergenciaGlobal to
                        // an empty string, whatever the caller passed.
                        val declaracionPresentadaStateNavigation = DeclaracionPresentadaState(
                            user = activeUser,
                            idioma = idioma,
                            idAdicionalesUserLogado = idsadicionales,
                            usuarioLogueado = false,
                            isWww1Domain = isWww1Domain,
                            emergenciaGlobal = "",
                            csv = response.respuesta!!.csv!!,
                            url = response.respuesta!!.urlVisualiza!!,
                            idsAdicionalesToken = idElemento,
                            tipoOrigen = tipoOrigen,
                            ejercicio = ejercicio,
                            jSessionIdWww6 = cookiesWww6Conyuge,
                            declaraciones = declaraciones,
                            payType = payType,
                            accion = accion,

                            )
                        navigate(
                            HomeNavigator.Navigation.GlobalToDeclaracionPresentada(
                                declaracionPresentadaStateNavigation
                            )
                        )

                    }
                    "KO" -> {
                        when (response.codigo_error) {
                            "20000", "20002", "20003" -> {

                                // The dialog cannot be cancelled, so accepting it, which always
                                // retries, is the only way out. Any "{0}" in the message is
                                // replaced by the error code; for example, "20002" appears in the
                                // text.
                                DialogManager().getBasicDialogNotCancelable(
                                    idiomaUtils.getAviso(
                                        idioma
                                    ),
                                    idiomaUtils.getParaContinuarSeVaAReiniciarLaTramitacion(
                                        idioma
                                    )
                                        .replace(
                                            "{0}",
                                            response.codigo_error
                                        ),
                                    idiomaUtils.getAceptar(idioma),
                                    { dialog, _ ->
                                        dialog.dismiss()
                                        // The click runs after the outer use case has returned, so
                                        // the retry needs its own executeUseCase. habilitadoRef is
                                        // passed on as emergenciaGlobal.
                                        executeUseCase {
                                            reintentarPresentacion(
                                                idioma = idioma,
                                                emergenciaGlobal = habilitadoRef,
                                                ejercicio = ejercicio,
                                                idsAdicionalesToken = idElemento,
                                                habilitadoClave = habilitadoClave,
                                                habilitadoCertificado = habilitadoCertificado,
                                                tipoOrigen = tipoOrigen,
                                                context = context,
                                                activeUser = activeUser,
                                                nifConyugeOrIncapacitado = nifConyuge,
                                                jSessionIdWww6 = cookiesWww6Conyuge,
                                                iv = iv,
                                                passphrase = passphrase,
                                                salt = salt,
                                                sessionId = sessionId,
                                                idsadicionales = idsadicionales
                                            )
                                        }
                                    }
                                    ,
                                    null,
                                    null,
                                    null,
                                    null,
                                    context
                                ).show()

                            }

                            "26218", "26219", "26220" -> {
                                val mensaje = idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(
                                    idioma
                                )
                                // Marks the spouse as no longer identified
                                savePreferencesUseCase.execute {
                                    // Only seHaIdentificadoConyuge changes, and every other
                                    // preference is copied over. The save runs before the dialog
                                    // is shown, so the flag is cleared however the dialog is
                                    // closed.
                                    it.copy(
                                        preferencesActiveUserModel = it.preferencesActiveUserModel.copy(
                                            seHaIdentificadoConyuge = false
                                        )
                                    )
                                }

                                DialogManager().getBasicDialog(
                                    idiomaUtils.getAviso(idioma),
                                    mensaje,
                                    idiomaUtils.getAceptar(idioma),
                                    { dialog, _ ->
                                        dialog.dismiss()
                                        executeUseCase {
                                            // Unlike the 20000 group, this retry goes through
                                            // reintentarTrasError with the same arguments.
                                            reintentarTrasError(
                                                idioma = idioma,
                                                emergenciaGlobal = habilitadoRef,
                                                ejercicio = ejercicio,
                                                idsAdicionalesToken = idElemento,
                                                habilitadoClave = habilitadoClave,
                                                habilitadoCertificado = habilitadoCertificado,
                                                tipoOrigen = tipoOrigen,
                                                context = context,
                                                activeUser = activeUser,
                                                nifConyugeOrIncapacitado = nifConyuge,
                                                jSessionIdWww6 = cookiesWww6Conyuge,
                                                iv = iv,
                                                passphrase = passphrase,
                                                salt = salt,
                                                sessionId = sessionId,
                                                idsadicionales = idsadicionales
                                            )
                                        }
                                    }
                                    ,
                                    null,
                                    null,
                                    null,
                                    null,
                                    context
                                ).show()

                            }

                            "3500" -> {
                                // The third argument is true only when the service marks the error
                                // with crashlytics equal to "S".
                                LogManager().log(
                                    AppViewModel::class.java.name,
                                    response.codigo_error + ": " + response.mensaje,
                                    response.crashlytics == "S",
                                    LoggerUtils.LogLevel.ERROR
                                )
                                // Event 76 carries the service's own message text, with no
                                // localised wording.
                                sendSingleEvent(
                                    EmaExtraData(
                                        76,
                                        response.mensaje
                                    )
                                )
                            }

                            else -> {
                                // Any other KO code goes to the shared handler, tagged with this
                                // class name.
                                manageStandardKoResponse(
                                    response,
                                    AppViewModel::class.java.name
                                )
                            }
                        }
                    }
                    else -> manageUnknownResponse(
                        response,
                        AppViewModel::class.java.name
                    )
                }

            } catch (e: Exception) {
                sendSingleEvent(EmaExtraData(3))
                // Only these three exception types get their own codes. Any other exception,
                // including a null assertion failure or an index error, ends as 22804.
                when (e) {
                    is NoInternetException -> sendSingleEvent(EmaExtraData(22802))
                    is TimeoutException -> sendSingleEvent(EmaExtraData(22801))
                    is HostException -> sendSingleEvent(EmaExtraData(22803))
                    else -> sendSingleEvent(EmaExtraData(22804))
                }
            }
        }
    }

}
