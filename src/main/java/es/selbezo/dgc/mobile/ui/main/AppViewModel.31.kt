package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.babel.cdm.components.common.LoggerUtils
import es.selbezo.dgc.commons.LogManager
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.RequestTieneSesPrevioModel
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.TieneSesPrevioUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.ui.dialog.declaracionpresentadadetectada.DeclaracionPresentadaDetectadaDialogData
import es.selbezo.dgc.mobile.ui.dialog.declaracionpresentadadetectada.DeclaracionPresentadaDetectadaDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.declaracionpresentadadetectada.IDeclaracionPresentadaDetectadaDialogCallback
import es.babel.easymvvm.core.state.EmaExtraData
import org.bouncycastle.tls.TlsFatalAlert

/**
 * Base view model for the home flow. It adds the preliminary session check on top of the toolbar
 * view model.
 */
abstract class AppViewModel<T: Any, NS: HomeNavigator.Navigation>(
    initialState: T?,
    initialNavigationState: NS,
    val getPreferencesUseCase: GetPreferencesUseCase,
    private val tieneSesPrevioUseCase: TieneSesPrevioUseCase
): BaseToolbarsViewModel<T, HomeNavigator.Navigation>(initialState, initialNavigationState) {

    /**
     * Assigned only on the forzadaIndividual path; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var declaracionPresentadaDetectadaFragment: DeclaracionPresentadaDetectadaDialogFragment

    // Runs the preliminary session check and chooses the next step of the flow.
    private fun paso2V4V5(
        idioma: String?,
        tipoOrigen: String?,
        context: Context?,
        ejercicio: String,
        activeUser: UserModel,
        cookiesWww6Conyuge: String?,
        cookiesWww9Conyuge: String?,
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
            try {
                // Sent before either use case runs, so it comes before every outcome, failures
                // included.
                sendSingleEvent(EmaExtraData(2))
                val pref = getPreferencesUseCase.execute(Unit)
                var nifConyuge= ""
                var idsAdicionales= ""
                // SES previo
                val responseTieneSesPrevio =
                    tieneSesPrevioUseCase.execute(
                        RequestTieneSesPrevioModel(
                            ejercicio,
                            activeUser
                        )
                    )
                sendSingleEvent(EmaExtraData(3))
                // A null response makes the !! throw, which the catch below turns into
                // EmaExtraData(25704). A status other than "OK" or "KO" leads to no step at all,
                // only the finally event.
                if (responseTieneSesPrevio!!.status == "OK") {
                    // Only an explicit false goes to paso3V4V5; a null haySES takes the same
                    // branch as true.
                    if (responseTieneSesPrevio.respuesta!!.haySES != false) {
                        // Condiciones motivo apertura ventana
                        if (responseTieneSesPrevio.respuesta!!.forzadaIndividual == true) {
                            // Spouse data is copied only once the spouse is identified; otherwise
                            // the empty strings above are passed on.
                            if (pref.preferencesActiveUserModel.seHaIdentificadoConyuge) {
                                idsAdicionales = pref.preferencesActiveUserModel.idadicionales
                                nifConyuge = pref.preferencesActiveUserModel.nifConyuge
                            }
                            // A context that is null or not a FragmentActivity makes this cast
                            // throw, which ends in EmaExtraData(25704).
                            val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
                            declaracionPresentadaDetectadaFragment = DeclaracionPresentadaDetectadaDialogFragment()
                            declaracionPresentadaDetectadaFragment.setData(
                                DeclaracionPresentadaDetectadaDialogData(
                                    idioma,
                                    "",
                                    activeUser,
                                    responseTieneSesPrevio.respuesta!!.timeSES
                                        ?: "",
                                    responseTieneSesPrevio.respuesta!!.fechaSES
                                        ?: "",
                                    responseTieneSesPrevio.respuesta!!.horaSES
                                        ?: ""
                                )
                            )

                            declaracionPresentadaDetectadaFragment.setCallback(object :
                                IDeclaracionPresentadaDetectadaDialogCallback {
                                // The lambda reads nifConyuge and idsAdicionales when the user
                                // confirms. Both are already set by then, because nothing
                                // reassigns them after the dialog is shown.
                                override fun onConfirm() {
                                    // Usuario da a aceptar, llamamos paso4
                                    paso4V4V5(
                                        idioma,
                                        tipoOrigen,
                                        context,
                                        ejercicio,
                                        activeUser,
                                        "2",
                                        true,
                                        nifConyuge,
                                        idsAdicionales,
                                        cookiesWww6Conyuge,
                                        cookiesWww9Conyuge,
                                        idElemento,
                                        habilitadoClave,
                                        habilitadoCertificado,
                                        habilitadoRef,
                                        iv,
                                        passphrase,
                                        salt,
                                        sessionId,
                                        null
                                    )
                                }

                                // Refusing ends the flow here, with no further step or event.
                                override fun onRefuse() {
                                }
                            })
                            declaracionPresentadaDetectadaFragment.show(
                                supportFragmentManager,
                                "DeclaracionPresentadaDetectadaFragment"
                            )
                            // Leaves the use case block with the dialog showing. The flow
                            // continues only through onConfirm, and the finally block still sends
                            // its event.
                            return@executeUseCase
                        } else {
                            // The spouse fields here come from a second preferences read, not from
                            // pref.
                            val prefs9 = getPreferencesUseCase.execute(Unit)
                            if (prefs9.preferencesActiveUserModel.seHaIdentificadoConyuge) {
                                nifConyuge = prefs9.preferencesActiveUserModel.nifConyuge
                                idsAdicionales = prefs9.preferencesActiveUserModel.idadicionales
                            }
                            // Seguir paso9 con version 2
                            paso9V4(
                                idioma,
                                ejercicio,
                                null,
                                nifConyuge,
                                "2",
                                idsAdicionales,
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
                    } else {
                        // Seguir paso3
                        paso3V4V5(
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
                    }
                } else if (responseTieneSesPrevio.status == "KO") {
                    // The third argument is true only when the response's crashlytics field is
                    // "S".
                    LogManager().log(
                        AppViewModel::class.java.name,
                        "${responseTieneSesPrevio.codigo_error}: ${responseTieneSesPrevio.mensaje}",
                        responseTieneSesPrevio.crashlytics == "S",
                        LoggerUtils.LogLevel.ERROR
                    )
                    manageStandardKoResponse(responseTieneSesPrevio, AppViewModel::class.java.name)
                }

            } catch (e: Exception) {
                // TLS failures are told apart from every other exception, each sending its own
                // event code.
                if (e is TlsFatalAlert) {
                    // Error interno con el SSL
                    sendSingleEvent(EmaExtraData(25705))
                } else {
                    sendSingleEvent(EmaExtraData(25704))
                }
            } finally {

                // Runs on every exit, including the early return, a caught exception and the
                // success path. On success EmaExtraData(3) is therefore sent twice, here and after
                // the session check.
                sendSingleEvent(EmaExtraData(3))
            }
        }
    }
    }
