package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.RequestTieneSesPrevioModel
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.ui.dialog.declaracionpresentadadetectada.DeclaracionPresentadaDetectadaDialogData
import es.selbezo.dgc.mobile.ui.dialog.declaracionpresentadadetectada.DeclaracionPresentadaDetectadaDialogFragment
import es.babel.easymvvm.core.state.EmaExtraData

abstract class AppViewModel<T, NS : HomeNavigator.Navigation>(
    @PublishedApi
    internal val getPreferencesUseCase: GetPreferencesUseCase,
    private val tieneSesPrevioUseCase: TieneSesPrevioUseCase
) : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    /**
     * Assigned only on the forced-individual branch of paso2; reading it before that branch has
     * run throws UninitializedPropertyAccessException.
     */
    lateinit var declaracionPresentadaDetectadaFragment: DeclaracionPresentadaDetectadaDialogFragment

    // Checks whether a declaration was already submitted for the year: if not, goes on to paso3;
    // if it was forced as individual, shows the detected-declaration dialog; otherwise goes to paso9.
    private fun paso2(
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
        executeUseCase {
            var idAdicionales = ""
            var nifConyuge = ""

            try {
                // Event 2 is sent before the request and event 3 after it returns. If the request
                // throws, event 3 is never sent, and one of the error events below is sent
                // instead.
                sendSingleEvent(EmaExtraData(2))

                val preferences = getPreferencesUseCase.execute(Unit)

                val response = tieneSesPrevioUseCase.execute(
                    RequestTieneSesPrevioModel(
                        ejercicio,
                        activeUser
                    )
                )

                sendSingleEvent(EmaExtraData(3))

                // A null response throws here and ends up in the catch below as event 25704. A
                // status other than "OK" or "KO" sends no further event and ends the step.
                if (response!!.status == "OK") {
                    // haySES is compared with false, so a null haySES is handled like true and
                    // takes the else branch.
                    if (response.respuesta!!.haySES == false) {
                        paso3(
                            idioma,
                            tipoOrigen,
                            context,
                            ejercicio,
                            activeUser,
                            cookiesWww6Conyuge,
                            cookiesWww9Conyuge,
                            idElemento,
                            habilitadoClave,
                            habilitadoCertificado,
                            habilitadoRef,
                            iv,
                            passphrase,
                            salt,
                            sessionId
                        )
                    } else {
                        // Only an explicit true shows the dialog; null or false goes on to paso9.
                        if (response.respuesta!!.forzadaIndividual == true) {
                            if (preferences.preferencesActiveUserModel.seHaIdentificadoConyuge) {
                                // The spouse identifiers stay as empty strings when no spouse has
                                // been identified.
                                idAdicionales = preferences.preferencesActiveUserModel.idadicionales
                                nifConyuge = preferences.preferencesActiveUserModel.nifConyuge
                            }
                            // A context that is not a FragmentActivity throws ClassCastException
                            // here, which the catch below turns into event 25704.
                            val supportFragmentManager =
                                (context as FragmentActivity).supportFragmentManager
                            declaracionPresentadaDetectadaFragment =
                                DeclaracionPresentadaDetectadaDialogFragment()
                            // Missing SES time, date or hour values are passed to the dialog as
                            // empty strings.
                            declaracionPresentadaDetectadaFragment.setData(
                                DeclaracionPresentadaDetectadaDialogData(
                                    idioma,
                                    "",
                                    activeUser,
                                    response.respuesta!!.timeSES ?: "",
                                    response.respuesta!!.fechaSES ?: "",
                                    response.respuesta!!.horaSES ?: ""
                                )
                            )

                            // The callback carries every argument of this step, so the flow can
                            // continue from the dialog once this coroutine has finished.
                            declaracionPresentadaDetectadaFragment.setCallback(
                                Paso2Callback(
                                    viewModel = this@AppViewModel,
                                    idioma = idioma,
                                    tipoOrigen = tipoOrigen,
                                    context = context,
                                    ejercicio = ejercicio,
                                    activeUser = activeUser,
                                    cookiesWww6Conyuge = cookiesWww6Conyuge,
                                    cookiesWww9Conyuge = cookiesWww9Conyuge,
                                    idElemento = idElemento,
                                    habilitadoClave = habilitadoClave,
                                    habilitadoCertificado = habilitadoCertificado,
                                    habilitadoRef = habilitadoRef,
                                    iv = iv,
                                    passphrase = passphrase,
                                    salt = salt,
                                    sessionId = sessionId,
                                    nifConyuge = nifConyuge,
                                    idAdicionales = idAdicionales
                                )

                            )
                            // A new fragment replaces the field on each pass through this branch,
                            // so the field refers to the most recently shown dialog.
                            declaracionPresentadaDetectadaFragment.show(
                                supportFragmentManager,
                                "DeclaracionPresentadaDetectadaFragment"
                            )
                        } else {
                            // Preferences are read again at this point instead of reusing the
                            // value read before the request.
                            val preferencesResponse =
                                getPreferencesUseCase.execute(Unit)
                            if (preferencesResponse.preferencesActiveUserModel.seHaIdentificadoConyuge) {
                                idAdicionales = preferencesResponse.preferencesActiveUserModel.idadicionales
                                nifConyuge = preferencesResponse.preferencesActiveUserModel.nifConyuge
                            }
                            paso9(
                                idioma,
                                ejercicio,
                                null,
                                nifConyuge,
                                "2",
                                idAdicionales,
                                activeUser,
                                idElemento,
                                tipoOrigen,
                                cookiesWww6Conyuge,
                                context,
                                habilitadoClave,
                                habilitadoCertificado,
                                habilitadoRef,
                                iv,
                                passphrase,
                                salt,
                                sessionId
                            )
                        }
                    }
                } else {
                    if (response.status == "KO") {
                        // The support flag is set only when crashlytics is exactly "S".
                        LogManager().log(
                            AppViewModel::class.java.name,
                            "${response.codigo_error}: ${response.mensaje}",
                            support = response.crashlytics == "S",
                            level = LoggerUtils.LogLevel.ERROR
                        )
                        manageStandardKoResponse(
                            response = response,
                            origenInyeccion = AppViewModel::class.java.name
                        )
                        return@executeUseCase
                    }
                }
            } catch (e: Exception) {
                // Every exception maps to exactly one event. Types not listed, including
                // null-assertion and cast failures in this block, fall to 25704.
                when (e) {
                    is NoInternetException -> sendSingleEvent(EmaExtraData(25702))
                    is TimeoutException -> sendSingleEvent(EmaExtraData(25701))
                    is HostException -> sendSingleEvent(EmaExtraData(25703))
                    else -> sendSingleEvent(EmaExtraData(25704))
                }
            }
        }
    }

}
