package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import android.content.DialogInterface
import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.model.RequestPresentaDeclaracionRentaModel
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.PresentaDeclaracionRentaUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DeclaracionPresentadaState
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.bouncycastle.tls.TlsFatalAlert

/**
 * Base for view models that submit a tax return and route the result. The navigation type is fixed
 * to HomeNavigator.Navigation, so the NS parameter is not used by the base class.
 */
abstract class AppViewModel<T: Any, NS : HomeNavigator.Navigation>(
    val getPreferencesUseCase: GetPreferencesUseCase,
    val savePreferencesUseCase: SavePreferencesUseCase,
    private val presentaDeclaracionRentaUseCase: PresentaDeclaracionRentaUseCase,
) : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    /**
     * Must be assigned before a KO reply arrives, because every KO dialog reads its texts from it.
     * If it is unassigned, the access throws and the catch below reports it as 26204.
     */
    lateinit var idiomaUtils: IdiomaUtils

    /**
     * Submits the return and routes the reply. Many parameters are not used by the request itself
     * and are only passed to the retry flows or the next screen.
     */
    fun confirmacionPresentarDeclaracionV4(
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
            var mensaje1 = ""
            var declaracionPresentada = false
            var pdfUrl = ""
            var csv = ""
            // Starts as the caller's spouse or child NIF. Only the cualTitular 0 branch can
            // replace it, and the retry flows receive whatever value this ends up with.
            var nif = nifConyugeOHijo
            // Stays empty for any cualTitular outside 0, 2 and 3 to 6. It also stays empty for 2
            // when the spouse has not identified.
            var idAdicionales = ""
            try {
                // Read once, before the request. The -101 retry is given this same snapshot, not a
                // fresh read.
                val userPreferences: PreferencesModel = getPreferencesUseCase.execute(Unit)
                val preferences = userPreferences.preferencesActiveUserModel
                when (cualTitular) {
                    0 -> {
                        // When several declarations have cualTitular 2, the last one sets nif. A
                        // null datosIdentidad leaves nif as an empty string.
                        for (declaracion in declaraciones) {
                            if (declaracion.cualTitular == 2) {
                                nif = declaracion.datosIdentidad?.get(0)?.nif.orEmpty()
                                idAdicionales = userPreferences.preferencesActiveUserModel.idadicionales
                            }
                        }
                    }
                    2 -> {
                        if (preferences.seHaIdentificadoConyuge) {
                            idAdicionales = userPreferences.preferencesActiveUserModel.idadicionales
                        }
                    }
                    3,4,5,6 -> {
                        idAdicionales = preferences.idadicionales
                    }
                }

                // Event 2 is sent just before the request and event 3 just after it. The catch
                // also sends 3, so a 3 follows even when the call throws.
                sendSingleEvent(EmaExtraData(2))
                val request =
                    RequestPresentaDeclaracionRentaModel(
                        ejercicio, cualTitular.toString(), timeSES, nif, idAdicionales, activeUser
                    )
                val response = presentaDeclaracionRentaUseCase.execute(request)
                sendSingleEvent(EmaExtraData(3))
                // The check is case-sensitive. A null response, or a missing respuesta,
                // urlVisualiza or csv, throws here and ends up in the catch as 26204.
                if (response!!.status == "OK") {
                    val info = response.respuesta!!
                    pdfUrl = info.urlVisualiza!!
                    csv = response.respuesta!!.csv!!
                    // Only the exact string "2023" gives PRESENTA_V5. Every other value of
                    // ejercicio gives PRESENTA_V4.
                    val tipoPresentacion = if(ejercicio == "2023"){
                        "PRESENTA_V5"
                    }else{
                        "PRESENTA_V4"
                    }

                    // declaracionPresentada is never reassigned, so esModificable is always false.
                    // The viewer URL is passed as urlDocumentoPresentadoPdf, while pdfUrl is left
                    // empty.
                    navigate(
                        HomeNavigator.Navigation.GlobalToDeclaracionPresentada(
                            DeclaracionPresentadaState(
                                activeUser = activeUser,
                                idioma = idioma,
                                idsadicionales = idsadicionales,
                                esModificable = declaracionPresentada,
                                isWww1Domain = isWww1Domain,
                                pdfUrl = "",
                                csv = csv,
                                urlDocumentoPresentadoPdf = pdfUrl,
                                idElemento = idElemento,
                                tipoOrigen = tipoOrigen,
                                ejercicio = ejercicio,
                                cookiesWww6Conyuge = cookiesWww6Conyuge,
                                declaraciones = declaraciones,
                                payType = payType,
                                tipo = tipoPresentacion
                            )
                        )
                    )
                } else if (response.status == "KO") {

                    // Error codes are compared as strings, so "-101" must match the server text
                    // exactly.
                    when (response.codigo_error) {
                        "-101" -> {
                            // Accept retries through reintentoDeclaracionModificada, and Cancel
                            // only dismisses the dialog.
                            val dialog = DialogManager().getBasicDialog(
                                title = idiomaUtils.getAviso(idioma),
                                message = idiomaUtils.getDeclaracionModificadaPosteriormente(idioma),
                                positiveText = idiomaUtils.getAcceder(idioma),
                                positiveCallback = { diallogUtils: DialogInterface, i: Int ->
                                    diallogUtils.dismiss()
                                    executeUseCase {
                                        // This runs in a new executeUseCase block, outside this
                                        // try, so its failures are not mapped to the 262xx events
                                        // below.
                                        reintentoDeclaracionModificada(
                                            idAdicionales,
                                            userPreferences,
                                            this@AppViewModel,
                                            idioma,
                                            tipoOrigen,
                                            ejercicio,
                                            activeUser,
                                            cookiesWww6Conyuge,
                                            context,
                                            idElemento
                                        )
                                    }
                                },
                                negativeText = null,
                                negativeCallback = null,
                                neutralText = idiomaUtils.getCancelar(idioma),
                                neutralCallback = { diallogUtils: DialogInterface, i: Int ->
                                    diallogUtils.dismiss()
                                },
                                context = context,
                            )
                            dialog.show()
                        }
                        "3500" -> {
                            // The third argument is true only when crashlytics is exactly "S".
                            val logManager = LogManager()
                            logManager.log(
                                AppViewModel::class.java.name,
                                response.codigo_error + ": " + response.mensaje,
                                response.crashlytics == "S",
                                LoggerUtils.LogLevel.ERROR
                            )
                            // Event 76 carries the server message unchanged.
                            sendSingleEvent(
                                EmaExtraData(
                                    76,
                                    response.mensaje
                                )
                            )
                        }
                        "20000", "20002", "20003" -> {
                            // This dialog cannot be cancelled, so accepting it, which restarts the
                            // submission, is the only way out. Any "{0}" in the text is replaced
                            // by the error code.
                            val dialog = DialogManager().getBasicDialogNotCancelable(
                                title = idiomaUtils.getAviso(idioma),
                                message = idiomaUtils.getParaContinuarSeVaAReiniciarLaTramitacion(idioma)
                                    .replace("{0}", response.codigo_error),
                                positiveText = idiomaUtils.getAceptar(idioma),
                                positiveCallback = { diallogUtils: DialogInterface, i: Int ->
                                    diallogUtils.dismiss()
                                    executeUseCase {
                                        reintentoPresentacionTrasError(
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
                                            nif,
                                            cookiesWww6Conyuge,
                                            iv,
                                            passphrase,
                                            salt,
                                            sessionId,
                                            idsadicionales
                                        )
                                    }
                                },
                                negativeText = null,
                                negativeCallback = null,
                                neutralText = null,
                                neutralCallback = null,
                                context
                            )
                            dialog.show()
                        }
                        "26218", "26219", "26220" -> {
                            // mensaje1 is only set and read in this branch.
                            mensaje1 =
                                idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                            // The spouse session has expired: drop it from the stored preferences
                            savePreferencesUseCase.execute { preferencias ->
                                preferencias.copy(
                                    preferencesActiveUserModel = preferencias.preferencesActiveUserModel.copy(
                                        seHaIdentificadoConyuge = false
                                    )
                                )
                            }
                            // The flag is cleared before the dialog is shown, so it stays cleared
                            // even if the dialog is never accepted.
                            val dialog = DialogManager().getBasicDialog(
                                title = idiomaUtils.getAviso(idioma),
                                message = mensaje1,
                                positiveText = idiomaUtils.getAceptar(idioma),
                                positiveCallback = { diallogUtils: DialogInterface, i: Int ->
                                    diallogUtils.dismiss()
                                    executeUseCase {
                                        reintentoPresentacionSesion(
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
                                            nif,
                                            cookiesWww6Conyuge,
                                            iv,
                                            passphrase,
                                            salt,
                                            sessionId,
                                            idsadicionales
                                        )
                                    }
                                },
                                negativeText = null,
                                negativeCallback = null,
                                neutralText = null,
                                neutralCallback = null,
                                context,
                            )
                            dialog.show()
                        }
                        else -> {
                            // Every other KO code goes to the shared handler.
                            manageStandardKoResponse(
                                response,
                                AppViewModel::class.java.name
                            )
                        }
                    }
                } else {
                    // Reached for any status other than exactly "OK" or "KO".
                    manageUnknownResponse(
                        response,
                        AppViewModel::class.java.name
                    )
                }

            } catch (e: Exception) {
                // Sent even when the failure happened before event 2, for example while reading
                // preferences. It can also follow a 3 already sent after the request.
                sendSingleEvent(EmaExtraData(3))
                // Known network and TLS failures each map to their own code. Anything else becomes
                // 26204, including null and uninitialized-property errors from the code above.
                when (e) {
                    is NoInternetException -> sendSingleEvent(EmaExtraData(26202))
                    is TimeoutException -> sendSingleEvent(EmaExtraData(26201))
                    is HostException -> sendSingleEvent(EmaExtraData(26203))
                    is TlsFatalAlert -> sendSingleEvent(EmaExtraData(26205))
                    else -> sendSingleEvent(EmaExtraData(26204))
                }
            }
        }
    }

}
