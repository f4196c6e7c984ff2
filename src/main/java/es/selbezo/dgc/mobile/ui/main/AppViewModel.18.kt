package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import androidx.fragment.app.FragmentActivity
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.exception.HostException
import es.selbezo.dgc.domain.exception.NoInternetException
import es.selbezo.dgc.domain.exception.TimeoutException
import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.domain.model.RequestBorradoresRentaModel
import es.selbezo.dgc.domain.model.RequestConsultaPresentacionModel
import es.selbezo.dgc.domain.model.ResponseServiceModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.domain.usecase.BorradoresRentaUseCase
import es.selbezo.dgc.domain.usecase.ConsultaPresentacionUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetValueFromKeyChainUseCase
import es.selbezo.dgc.domain.usecase.SavePreferencesUseCase
import es.selbezo.dgc.domain.usecase.wallet.GetTitularUseCase
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.ui.dialog.declaracionpteudfamiliar.DeclaracionPteUdFamiliarDialogData
import es.selbezo.dgc.mobile.ui.dialog.declaracionpteudfamiliar.DeclaracionPteUdFamiliarDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.declaracionpteudfamiliar.IDeclaracionPteUdFamiliarDialogCallback
import es.selbezo.dgc.mobile.utils.IdiomaUtils
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Base view model for screens that run the presentation flow. It is abstract and takes T from the
 * concrete screen.
 */
abstract class AppViewModel<T, NS : HomeNavigator.Navigation>(
    val getPreferencesUseCase: GetPreferencesUseCase,
    private val consultaPresentacionUseCase: ConsultaPresentacionUseCase,
    private val borradoresRentaUseCase: BorradoresRentaUseCase,
    private val getValueFromKeyChainUseCase: GetValueFromKeyChainUseCase,
    val savePreferencesUseCase: SavePreferencesUseCase,
    private val getTitularUseCase: GetTitularUseCase,
    var idiomaUtils: IdiomaUtils
) : BaseToolbarsViewModel<T, HomeNavigator.Navigation>()  {

    /**
     * Runs the consultation first and, depending on its result, the drafts request. It then
     * continues to paso2, paso3 or paso6, or shows a dialog whose callback continues later. Every
     * nullable argument is passed on unchanged so the next step or a retry gets the same values.
     */
    suspend fun manageActionPresentaV3(idioma: String?, tipoOrigen: String?, ejercicio: String?, activeUser: UserModel?, cookiesWww6Conyuge: String?, context: Context?, idElemento: String?, habilitadoClave: String?, habilitadoCertificado: String?, habilitadoRef: String?, iv: String?, passphrase: String?, salt: String?, sessionId: String?, cookieIdsAdicionales: String?) {
        // accionSESglobal lives in the companion object, so every AppViewModel instance shares it.
        // Each new run clears it here, before any request is made.
        accionSESglobal = null
        executeUseCase {
            try {
                // Events 2 and 3 bracket each remote call: 2 is sent before the call and 3 after
                // it.
                sendSingleEvent(EmaExtraData(2))
                // When there is no titular, the NIF and reference hash are sent as empty strings
                // instead of null.
                val userWithReferenceModel = getTitularUseCase.execute(Unit) as UserWithReferenceModel?
                val response = (consultaPresentacionUseCase.execute(
                    RequestConsultaPresentacionModel(
                        ejercicio,
                        activeUser,
                        cookiesWww6Conyuge,
                        getValueFromKeyChainUseCase.execute("id_device_key"),
                        getValueFromKeyChainUseCase.execute("pasword_device_key"),
                        userWithReferenceModel?.nif ?: "",
                        userWithReferenceModel?.hashReferencia ?: ""
                    )
                ) as ResponseServiceModel?)
                sendSingleEvent(EmaExtraData(3))
                // A null response throws here and ends in the catch below. A status other than
                // "OK" or "KO" goes to manageUnknownResponse.
                if (response!!.status == "OK") {
                    val respuesta = response.respuesta!!
                    // A null haPresentado takes the same path as false.
                    if (respuesta.haPresentado != true) {
                        paso2(idioma, tipoOrigen, context, ejercicio, activeUser, cookiesWww6Conyuge, "", idElemento, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)
                    } else {
                        sendSingleEvent(EmaExtraData(2))
                        // Unlike the consultation request, this request carries
                        // cookieIdsAdicionales.
                        val borrador = (borradoresRentaUseCase.execute(RequestBorradoresRentaModel(ejercicio, null, null, "", cookieIdsAdicionales, activeUser)) as ResponseServiceModel?)
                        sendSingleEvent(EmaExtraData(3))
                        if (borrador!!.status == "OK") {
                            val respuestaBorradores = borrador.respuesta!!
                            // When yaPresentada is false or null, nothing further happens on this
                            // path.
                            if (respuestaBorradores.yaPresentada == true) {
                                // The dialog can only be shown when context is a FragmentActivity.
                                // Any other context, or null, throws and is handled by the catch
                                // below.
                                val fragmentManager = (context as FragmentActivity).supportFragmentManager
                                declaracionPteUdFamiliarDialogFragment = DeclaracionPteUdFamiliarDialogFragment()

                                declaracionPteUdFamiliarDialogFragment.setData(
                                    DeclaracionPteUdFamiliarDialogData(
                                        activeUser!!.nif, activeUser.nombre, activeUser.apellido, idioma,"", activeUser,
                                        "", ejercicio, "OK", null, true, false
                                    ))
                                declaracionPteUdFamiliarDialogFragment.setCallback(
                                    ManageActionPresentaV3Callback1(
                                        this@AppViewModel,
                                        idioma,
                                        habilitadoRef,
                                        ejercicio,
                                        idElemento,
                                        habilitadoClave,
                                        habilitadoCertificado,
                                        tipoOrigen,
                                        context,
                                        activeUser,
                                        cookiesWww6Conyuge,
                                        iv,
                                        passphrase,
                                        salt,
                                        sessionId,
                                        cookieIdsAdicionales
                                    )
                                )

                                declaracionPteUdFamiliarDialogFragment.show(
                                    fragmentManager,
                                    "DeclaracionPteUdFamiliarDialogFragment"
                                )

                            }
                        }else if(borrador.status == "KO"){
                            // Each KO code has its own handling. Any code not listed falls through
                            // to the same dialog data as the yaPresentada case, but with
                            // Callback6.
                            when (borrador.codigo_error) {
                                "-51" -> {
                                    // A non-null cast. If the use case returns anything that is
                                    // not a PreferencesModel, it throws and the error goes to the
                                    // catch.
                                    val preferencesModel = getPreferencesUseCase.execute(Unit) as PreferencesModel
                                    var idadicionalesConyuge = ""
                                    var nifConyugeGlobal = ""
                                    // When seHaIdentificadoConyuge is false, both spouse values
                                    // stay as empty strings, and the dialog and callback receive
                                    // those.
                                    if (preferencesModel.preferencesActiveUserModel.seHaIdentificadoConyuge) {
                                        idadicionalesConyuge = preferencesModel.preferencesActiveUserModel.idadicionales
                                        nifConyugeGlobal = preferencesModel.preferencesActiveUserModel.nifConyuge
                                    }
                                    val fragmentManager = (context as FragmentActivity).supportFragmentManager
                                    declaracionPteUdFamiliarDialogFragment = DeclaracionPteUdFamiliarDialogFragment()

                                    declaracionPteUdFamiliarDialogFragment.setData(
                                        DeclaracionPteUdFamiliarDialogData(
                                            activeUser!!.nif, activeUser.nombre, activeUser.apellido, idioma, idadicionalesConyuge, activeUser,
                                            nifConyugeGlobal, ejercicio, "KO", "-51", false, false
                                        )
                                    )

                                    declaracionPteUdFamiliarDialogFragment.setCallback(
                                        ManageActionPresentaV3Callback3(
                                            this@AppViewModel,
                                            idioma,
                                            habilitadoRef,
                                            ejercicio,
                                            idElemento,
                                            habilitadoClave,
                                            habilitadoCertificado,
                                            tipoOrigen,
                                            context,
                                            activeUser,
                                            nifConyugeGlobal,
                                            cookiesWww6Conyuge,
                                            iv,
                                            passphrase,
                                            salt,
                                            sessionId,
                                            cookieIdsAdicionales,
                                            idadicionalesConyuge
                                        )
                                    )

                                    declaracionPteUdFamiliarDialogFragment.show(
                                        fragmentManager,
                                        "DeclaracionPteUdFamiliarDialogFragment"
                                    )
                                }
                                "-93" -> {
                                    paso3(idioma, tipoOrigen, context, ejercicio, activeUser, cookiesWww6Conyuge, "", idElemento, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)
                                }
                                "-102" -> {
                                    val preferencesModel = getPreferencesUseCase.execute(Unit) as PreferencesModel
                                    // With the spouse identified, this goes to paso6 using the
                                    // stored NIF and idadicionales. Otherwise it takes the same
                                    // paso3 path as "-93".
                                    if (preferencesModel.preferencesActiveUserModel.seHaIdentificadoConyuge) {
                                        paso6(idioma, activeUser, preferencesModel.preferencesActiveUserModel.nifConyuge, ejercicio, cookiesWww6Conyuge, "", preferencesModel.preferencesActiveUserModel.idadicionales, idElemento, tipoOrigen, context, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)
                                    } else {
                                        paso3(idioma, tipoOrigen, context, ejercicio, activeUser, cookiesWww6Conyuge, "", idElemento, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)
                                    }
                                }
                                "20000", "20002", "20003" -> {
                                    // This group uses the not-cancelable dialog, while the 25818
                                    // to 25820 group below uses the plain one.
                                    val dialogManager = DialogManager()
                                    dialogManager.getBasicDialogNotCancelable(
                                        idiomaUtils.getAviso(idioma),
                                        idiomaUtils.getParaContinuarSeVaAReiniciarLaTramitacion(idioma)
                                            .replace("{0}", borrador.codigo_error),
                                        idiomaUtils.getAceptar(idioma),
                                        { dialogInterface, _ ->
                                            dialogInterface.dismiss()
                                            executeUseCase {
                                                // Accepting re-runs the whole flow from the
                                                // consultation step with the same arguments. If the
                                                // server keeps returning one of these codes, the
                                                // same dialog appears again on every attempt.
                                                manageActionPresentaV3(idioma, tipoOrigen, ejercicio, activeUser, cookiesWww6Conyuge, context, idElemento, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId, cookieIdsAdicionales)
                                            }
                                        },
                                        null,
                                        null,
                                        null,
                                        null,
                                        context
                                    ).show()
                                }
                                "25818", "25819", "25820" -> {
                                    var mensage = ""
                                    // All three codes currently map to the same text. The outer
                                    // branch admits only these three codes, so mensage is always
                                    // set before the dialog uses it.
                                    when (borrador.codigo_error) {
                                        "25818" -> {
                                            mensage = idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                                        }
                                        "25819" -> {
                                            mensage = idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                                        }
                                        "25820" -> {
                                            mensage = idiomaUtils.getSesionConyugeNumeroDeReferenciaCaducado(idioma)
                                        }
                                    }
                                    // The expActuales, refreshCookie and fechaLastCookieRefresh
                                    // values are cleared before the dialog is shown, so the run
                                    // that starts on accept has none of them stored.
                                    savePreferencesUseCase.execute(ManageActionPresentaV3Preferences)
                                    val dialogManager = DialogManager()
                                    dialogManager.getBasicDialog(
                                        idiomaUtils.getAviso(idioma),
                                        mensage,
                                        idiomaUtils.getAceptar(idioma),
                                        { dialogInterface, _ ->
                                            dialogInterface.dismiss()
                                            executeUseCase {
                                                // This also restarts the full flow from the top, now
                                                // without the cleared preference values.
                                                manageActionPresentaV3(idioma, tipoOrigen, ejercicio, activeUser, cookiesWww6Conyuge, context, idElemento, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId, cookieIdsAdicionales)
                                            }
                                        },
                                        null,
                                        null,
                                        null,
                                        null,
                                        context
                                    ).show()
                                }
                                else -> {

                                    val fragmentManager = (context as FragmentActivity).supportFragmentManager
                                    declaracionPteUdFamiliarDialogFragment = DeclaracionPteUdFamiliarDialogFragment()

                                    declaracionPteUdFamiliarDialogFragment.setData(
                                        DeclaracionPteUdFamiliarDialogData(
                                            activeUser!!.nif, activeUser.nombre, activeUser.apellido, idioma,"", activeUser,
                                            "", ejercicio, "OK", null, true, false
                                        )
                                    )

                                    declaracionPteUdFamiliarDialogFragment.setCallback(
                                        ManageActionPresentaV3Callback6(
                                            this@AppViewModel,
                                            idioma,
                                            habilitadoRef,
                                            ejercicio,
                                            idElemento,
                                            habilitadoClave,
                                            habilitadoCertificado,
                                            tipoOrigen,
                                            context,
                                            activeUser,
                                            cookiesWww6Conyuge,
                                            iv,
                                            passphrase,
                                            salt,
                                            sessionId,
                                            cookieIdsAdicionales
                                        )
                                    )

                                    declaracionPteUdFamiliarDialogFragment.show(
                                        fragmentManager,
                                        "DeclaracionPteUdFamiliarDialogFragment"
                                    )
                                }
                            }
                        }
                    }
                } else if (response.status == "KO") {
                    // The base class handles a KO response, using this class name as the tag.
                    manageStandardKoResponse(response, AppViewModel::class.java.name)
                } else {
                    manageUnknownResponse(response, AppViewModel::class.java.name)
                }
            } catch (e: Exception) {
                // Event 2 may already have been sent without its matching 3, so 3 is sent first on
                // every failure path.
                sendSingleEvent(EmaExtraData(3))
                // Every failure in the block arrives here, including a null response, a context
                // that is not a FragmentActivity and a failed cast. The exception type selects one
                // of four event codes, and any unlisted type gets 25604.
                if (e is NoInternetException) {
                    sendSingleEvent(EmaExtraData(25602))
                } else if (e is TimeoutException) {
                    sendSingleEvent(EmaExtraData(25601))
                } else if (e is HostException) {
                    sendSingleEvent(EmaExtraData(25603))
                } else {
                    sendSingleEvent(EmaExtraData(25604))
                }
            }
        }
    }

    /**
     * The field is reassigned each time a dialog is built, so it holds only the most recent one.
     * Reading it before any dialog has been built throws UninitializedPropertyAccessException.
     */
    private lateinit var declaracionPteUdFamiliarDialogFragment: DeclaracionPteUdFamiliarDialogFragment

    companion object {
        var accionSESglobal: String? = null
    }

}

/**
 * Continuation for the yaPresentada dialog. It keeps every argument of the original call, context
 * included, for as long as the callback is held.
 */
class ManageActionPresentaV3Callback1<T, NS : HomeNavigator.Navigation>(private val appViewModel: AppViewModel<T, NS>, private val idioma: String?, private val habilitadoRef: String?, private val ejercicio: String?, private val idElemento: String?, private val habilitadoClave: String?, private val habilitadoCertificado: String?, private val tipoOrigen: String?, private val context: Context?, private val activeUser: UserModel?, private val cookiesWww6Conyuge: String?, private val iv: String?, private val passphrase: String?, private val salt: String?, private val sessionId: String?, private val cookieIdsAdicionales: String?) : IDeclaracionPteUdFamiliarDialogCallback {
    override fun onNoPulsado() {
        // Choosing no goes on to paso2 with an empty string in the same position the direct path
        // uses.
        appViewModel.executeUseCase {
            appViewModel.paso2(idioma, tipoOrigen, context, ejercicio, activeUser, cookiesWww6Conyuge, "", idElemento, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)
        }

    }

    override fun onSiPulsado() {
        // Choosing yes restarts the whole flow with the original arguments instead of continuing.
        appViewModel.executeUseCase {
            appViewModel.manageActionPresentaV3(idioma, tipoOrigen, ejercicio, activeUser, cookiesWww6Conyuge, context, idElemento, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId, cookieIdsAdicionales)

        }

    }
}

/**
 * Continuation for the "-51" dialog. It also carries the spouse NIF and idadicionales, which are
 * empty strings when no spouse was identified.
 */
class ManageActionPresentaV3Callback3<T, NS : HomeNavigator.Navigation>(private val appViewModel: AppViewModel<T, NS>, private val idioma: String?, private val habilitadoRef: String?, private val ejercicio: String?, private val idElemento: String?, private val habilitadoClave: String?, private val habilitadoCertificado: String?, private val tipoOrigen: String?, private val context: Context?, private val activeUser: UserModel?, private val nifConyugeGlobal: String, private val cookiesWww6Conyuge: String?, private val iv: String?, private val passphrase: String?, private val salt: String?, private val sessionId: String?, private val cookieIdsAdicionales: String?, private val idadicionalesConyuge: String) : IDeclaracionPteUdFamiliarDialogCallback {
    override fun onSiPulsado() {

        appViewModel.executeUseCase {
            // Choosing yes follows the same paso6 call as the "-102" case with a spouse
            // identified.
            appViewModel.paso6(idioma, activeUser, nifConyugeGlobal, ejercicio, cookiesWww6Conyuge, "", idadicionalesConyuge, idElemento, tipoOrigen, context, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)

        }

    }

    override fun onNoPulsado() {

        appViewModel.executeUseCase {
            // Choosing no follows the same paso3 call as the "-93" case.
            appViewModel.paso3(idioma, tipoOrigen, context, ejercicio, activeUser, cookiesWww6Conyuge, "", idElemento, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)

        }

    }
}

/**
 * A stateless singleton, so one instance is reused for every save.
 */
object ManageActionPresentaV3Preferences: SavePreferencesUseCase.SavePreferencesCallback {
    override fun applyChange(preferencesModel: PreferencesModel) {
        preferencesModel.preferencesActiveUserModel.expActuales = null
        preferencesModel.preferencesActiveUserModel.refreshCookie = null
        preferencesModel.preferencesActiveUserModel.fechaLastCookieRefresh = null
    }
}

/**
 * Continuation for unlisted KO codes. It overrides only onSiPulsado.
 */
class ManageActionPresentaV3Callback6<T, NS : HomeNavigator.Navigation>(private val appViewModel: AppViewModel<T, NS>, private val idioma: String?, private val habilitadoRef: String?, private val ejercicio: String?, private val idElemento: String?, private val habilitadoClave: String?, private val habilitadoCertificado: String?, private val tipoOrigen: String?, private val context: Context?, private val activeUser: UserModel?, private val cookiesWww6Conyuge: String?, private val iv: String?, private val passphrase: String?, private val salt: String?, private val sessionId: String?, private val cookieIdsAdicionales: String?) : IDeclaracionPteUdFamiliarDialogCallback {
    override fun onSiPulsado() {
        appViewModel.executeUseCase {
            // Choosing yes goes to paso2 exactly as the direct path does when nothing has been
            // presented.
            appViewModel.paso2(idioma, tipoOrigen, context, ejercicio, activeUser, cookiesWww6Conyuge, "", idElemento, habilitadoClave, habilitadoCertificado, habilitadoRef, iv, passphrase, salt, sessionId)

        }

    }
}
