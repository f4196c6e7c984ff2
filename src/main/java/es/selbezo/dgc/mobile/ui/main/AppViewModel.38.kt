package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.model.RequestBorradoresRentaModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.ResumenDeclaracionesState
import es.selbezo.dgc.mobile.ui.dialog.declaracionpteudfamiliar.DeclaracionPteUdFamiliarDialogData
import es.selbezo.dgc.mobile.ui.dialog.declaracionpteudfamiliar.DeclaracionPteUdFamiliarDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.declaracionpteudfamiliar.IDeclaracionPteUdFamiliarDialogCallback
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData
import org.bouncycastle.tls.TlsFatalAlert

// The paso9V4 flow asks the service for the borradores de renta and then shows the matching
// dialog or screen.
// Members used here but declared in other parts of this class: navigate, paso3V4V5, paso6V4V5
// and the companion object with its setters.
abstract class AppViewModel<T, NS : HomeNavigator.Navigation>(
    internal val getPreferencesUseCase: GetPreferencesUseCase,
    private val borradoresRentaUseCase: BorradoresRentaUseCase,
    internal val savePreferencesUseCase: SavePreferencesUseCase,
    internal var idiomaUtils: IdiomaUtils
) : BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    /**
     * The field is only assigned in the -51 and already-presented branches. Reading it before
     * either branch has run throws UninitializedPropertyAccessException.
     */
    internal lateinit var declaracionPteUdFamiliarDialogFragment: DeclaracionPteUdFamiliarDialogFragment

    /**
     * Each branch ends in another step, a dialog whose answer re-enters paso9V4 with a new
     * accionSES, or navigation to the summary screen.
     */
    fun paso9V4(
        idioma: String,
        ejercicio: String,
        forzarIndividual: Boolean?,
        nifConyuge: String?,
        accionSES: String?,
        cookiesIdsAdicionales: String,
        activeUser: UserModel?,
        idElemento: String,
        tipoOrigen: String,
        cookiesWww6Conyuge: String,
        context: Context,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        executeUseCase {
                try {
                    // Event 2 is sent before the request and event 3 after it, on every path
                    // including the catch.
                    sendSingleEvent(EmaExtraData(2))
                    val requestModel = RequestBorradoresRentaModel(ejercicio, forzarIndividual, accionSES, nifConyuge, cookiesIdsAdicionales, activeUser)
                    val borradoresRentaResponse = borradoresRentaUseCase.execute(requestModel) as ResponseServiceModel?
                    sendSingleEvent(EmaExtraData(3))

                    // If the use case returns null, this !! throws a NullPointerException, which
                    // the catch reports as 25804. The KO branches are checked before the OK one.
                    // Any status and code pair not matched here falls through to the final else
                    // branch.
                    if (borradoresRentaResponse!!.status == "KO" && borradoresRentaResponse.codigo_error == "-93") {
                        paso3V4V5(idioma, tipoOrigen, context, ejercicio, activeUser, cookiesWww6Conyuge, "", idElemento, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)
                    } else if (borradoresRentaResponse.status == "KO" && borradoresRentaResponse.codigo_error == "-102") {
                        // For -102, the stored spouse flag chooses between paso6V4V5, which takes
                        // the stored spouse NIF and idadicionales, and paso3V4V5.
                        val preferencesModel =
                            getPreferencesUseCase.execute(Unit) as PreferencesModel
                        if (preferencesModel.preferencesActiveUserModel.seHaIdentificadoConyuge) {
                            val nifConyugeaux = preferencesModel.preferencesActiveUserModel.nifConyuge
                            val idadicionales = preferencesModel.preferencesActiveUserModel.idadicionales

                            paso6V4V5(idioma, activeUser, nifConyugeaux, ejercicio, cookiesWww6Conyuge, "", idadicionales, idElemento, tipoOrigen, context, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)
                        } else {
                            paso3V4V5(idioma, tipoOrigen, context, ejercicio, activeUser, cookiesWww6Conyuge, "", idElemento, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)
                        }
                    } else if (borradoresRentaResponse.status == "KO" && (borradoresRentaResponse.codigo_error == "25818" || borradoresRentaResponse.codigo_error == "25819" || borradoresRentaResponse.codigo_error == "25820")) {
                        // All three codes give the same text, so textoaux is never left as ""
                        // inside this branch.
                        var textoaux: String = ""
                        when (borradoresRentaResponse.codigo_error) {
                            "25818" -> textoaux = idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                            "25819" -> textoaux = idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                            "25820" -> textoaux = idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                        }
                        //SHOW AVISO
                        savePreferencesUseCase.execute {
                            // The spouse flag is cleared before the dialog opens. Until it is set
                            // again, a -102 response goes to paso3V4V5 and a -51 response sends
                            // empty spouse values.
                            it.copy(preferencesActiveUserModel = it.preferencesActiveUserModel.copy(seHaIdentificadoConyuge = false))
                        }

                        DialogManager().getBasicDialog(idiomaUtils.getAviso(idioma), textoaux, idiomaUtils.getAceptar(idioma),
                            { dialog, _ ->
                                dialog.dismiss()
                                executeUseCase {
                                        // The retry passes forzarIndividual and nifConyuge as
                                        // null, with accionSES "REFRESH". If the service answers
                                        // with the same code again, the dialog and retry repeat.
                                        paso9V4(idioma, ejercicio, null, null, "REFRESH", cookiesIdsAdicionales, activeUser, idElemento, tipoOrigen, cookiesWww6Conyuge, context, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)
                                    }
                            },
                            null, null, null, null, context
                        ).show()
                    } else if (borradoresRentaResponse.status == "KO" && (borradoresRentaResponse.codigo_error == "20000" || borradoresRentaResponse.codigo_error == "20002" || borradoresRentaResponse.codigo_error == "20003")) {
                        //SHOW AVISO
                        DialogManager().getBasicDialogNotCancelable(idiomaUtils.getAviso(idioma), idiomaUtils.getParaContinuarSeVaAReiniciarLaTramitacion(idioma).replace("{0}", borradoresRentaResponse.codigo_error), idiomaUtils.getAceptar(idioma),
                            { dialog, _ ->
                                dialog.dismiss()
                                executeUseCase {
                                        // The dialog cannot be cancelled, so the only way out is
                                        // this retry with accionSES "DISMISS". The text gets the
                                        // error code in place of "{0}", for example "20002".
                                        paso9V4(idioma, ejercicio, null, null, "DISMISS", cookiesIdsAdicionales, activeUser, idElemento, tipoOrigen, cookiesWww6Conyuge, context, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)
                                    }
                            },
                            null, null, null, null, context
                        ).show()
                    }
                    else if (borradoresRentaResponse.status == "KO" && borradoresRentaResponse.codigo_error == "-51") {

                        val preferencesModel =
                            getPreferencesUseCase.execute(Unit) as PreferencesModel
                        // When no spouse has been identified, the dialog receives "" for both
                        // values rather than null.
                        var idadicionales: String? = ""
                        var nifConyugeaux: String? = ""
                        if (preferencesModel.preferencesActiveUserModel.seHaIdentificadoConyuge) {
                            idadicionales = preferencesModel.preferencesActiveUserModel.idadicionales
                            nifConyugeaux = preferencesModel.preferencesActiveUserModel.nifConyuge
                        }

                        //SHOW DIALOG
                        val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
                        // A new fragment is created on each visit, and the field holds only the
                        // most recent one.
                        declaracionPteUdFamiliarDialogFragment = DeclaracionPteUdFamiliarDialogFragment()

                        declaracionPteUdFamiliarDialogFragment.setData(
                            DeclaracionPteUdFamiliarDialogData(
                                activeUser!!.nif,
                                activeUser.nombre,
                                activeUser.apellido,
                                idioma,
                                idadicionales,
                                activeUser,
                                nifConyugeaux,
                                ejercicio,
                                "KO",
                                "-51",
                                false,
                                true
                            )
                        )
                        declaracionPteUdFamiliarDialogFragment.setCallback(object :
                            IDeclaracionPteUdFamiliarDialogCallback {
                            override fun onAceptar(idadicionales: String?, nifConyuge: String?) {
                                // The values passed to onAceptar are ignored. The retry uses
                                // nifConyugeaux as read from preferences, with accionSES "NEGA".
                                paso9V4(idioma, ejercicio, null, nifConyugeaux, "NEGA", cookiesIdsAdicionales, activeUser, idElemento, tipoOrigen, cookiesWww6Conyuge, context, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)

                            }

                            // Cancelling the dialog sends no further request, so the flow ends
                            // here.
                            override fun onCancelar(dialog: DialogInterface) {
                            }

                        })
                        // The cast requires the context to be a FragmentActivity. If it is not,
                        // the ClassCastException is reported as 25804.
                        declaracionPteUdFamiliarDialogFragment.show(supportFragmentManager, "DeclaracionPteUdFamiliarDialogFragment")
                    } else if (borradoresRentaResponse.status == "OK" && borradoresRentaResponse.respuesta!!.yaPresentada == true){
                        //SHOW DIALOG
                        val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
                        // The !! on respuesta applies only to OK responses, since the KO checks
                        // above come first.
                        declaracionPteUdFamiliarDialogFragment = DeclaracionPteUdFamiliarDialogFragment()

                        declaracionPteUdFamiliarDialogFragment.setData(
                            DeclaracionPteUdFamiliarDialogData(
                                activeUser!!.nif,
                                activeUser.nombre,
                                activeUser.apellido,
                                idioma,
                                "",
                                activeUser,
                                "",
                                ejercicio,
                                "OK",
                                null,
                                true,
                                true
                            )
                        )
                        declaracionPteUdFamiliarDialogFragment.setCallback(object :
                            IDeclaracionPteUdFamiliarDialogCallback {
                            override fun onAceptar(idadicionales: String?, nifConyuge: String?) {
                                // Accepting retries with accionSES "ACEP" and an empty spouse NIF.
                                paso9V4(idioma, ejercicio, null, "", "ACEP", cookiesIdsAdicionales, activeUser, idElemento, tipoOrigen, cookiesWww6Conyuge, context, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)

                            }

                            override fun onCancelar(dialog: DialogInterface) {
                            }

                        })
                        declaracionPteUdFamiliarDialogFragment.show(supportFragmentManager, "DeclaracionPteUdFamiliarDialogFragment")

                    } else {
                        // This branch is reached for OK responses whose yaPresentada is null or
                        // false, and for any status or KO code not handled above. A null respuesta
                        // leaves every global as null, except the pay type, which becomes "".
                        setAvisosBannerglobal(borradoresRentaResponse.respuesta?.avisosBanner)
                        setDeclaracionesglobal(borradoresRentaResponse.respuesta?.declaraciones as MutableList?)
                        // A null tipoPago is stored as "".
                        setPayTypeGlobal(borradoresRentaResponse.respuesta?.tipoPago ?: "")
                        setHayVariacionPDFglobal(borradoresRentaResponse.respuesta?.hayVariacionPDF)
                        setHaySESglobal(borradoresRentaResponse.respuesta?.haySES)
                        setTimeSESglobal(borradoresRentaResponse.respuesta?.timeSES)
                        navigate(
                            HomeNavigator.Navigation.GlobalToResumenDeclaraciones(
                                ResumenDeclaracionesState(
                                    idElemento = idElemento,
                                    tipoOrigen = tipoOrigen,
                                    idioma = idioma,
                                    loading = false,
                                    activeUser = activeUser,
                                    ejercicio = ejercicio,
                                    status = borradoresRentaResponse.status,
                                    visible = borradoresRentaResponse.visible,
                                    codigo_error = borradoresRentaResponse.codigo_error,
                                    mensaje = borradoresRentaResponse.mensaje,
                                    cookiesWww6Conyuge = cookiesWww6Conyuge,
                                    yaPresentada = borradoresRentaResponse.respuesta?.yaPresentada,
                                    revisarIncompletas = "",
                                    token_email = "",
                                    iv = iv,
                                    passphrase = passphrase,
                                    salt = salt,
                                    sessionId = sessionId,
                                    devdataversion = if (ejercicio =="2023") "PRESENTA_V5" else "PRESENTA_V4",
                                    habilitadoClave = habilitadoClave ?: "",
                                    habilitadoCertificado = habilitadoCertificado ?: "",
                                    habilitadoRef = habilitadoRef ?: ""
                                )
                            )
                        )
                    }


                }catch (ex: Exception) {
                    sendSingleEvent(EmaExtraData(3))
                    when(ex) {
                        is NoInternetException -> sendSingleEvent(EmaExtraData(25802))
                        is TimeoutException -> sendSingleEvent(EmaExtraData(25801))
                        is HostException -> sendSingleEvent(EmaExtraData(25803))
                        is TlsFatalAlert -> sendSingleEvent(EmaExtraData(25805))
                        else -> sendSingleEvent(EmaExtraData(25804))
                    }
                }
            }
    }

}
