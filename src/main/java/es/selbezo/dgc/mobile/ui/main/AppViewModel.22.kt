package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import androidx.fragment.app.FragmentActivity
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.base.BaseToolbarsViewModel
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.IdentifyUserState
import es.selbezo.dgc.mobile.ui.dialog.addusuario.AddUsuarioDialogData
import es.selbezo.dgc.mobile.ui.dialog.addusuario.AddUsuarioDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.addusuario.IAddUsuarioDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.identificarconyuge.IIdentificarConyugeDialogCallback
import es.selbezo.dgc.mobile.ui.dialog.identificarconyuge.IdentificarConyugeDialogData
import es.selbezo.dgc.mobile.ui.dialog.identificarconyuge.IdentificarConyugeDialogFragment
import es.selbezo.dgc.mobile.utils.IdiomaUtils

/**
 * Base for screens that run the spouse identification steps (paso7, then paso8) through dialogs
 * and navigate with HomeNavigator.Navigation.
 */
abstract class AppViewModel<T : Any, NS : HomeNavigator.Navigation> :
    BaseToolbarsViewModel<T, HomeNavigator.Navigation>() {

    /**
     * Must be assigned before paso7 or paso8 runs; every dialog text is read from it, and an unset
     * lateinit throws.
     */
    lateinit var idiomaUtils: IdiomaUtils

    /**
     * PASO 7
     */
    fun paso7(
        idioma: String,
        context: Context?,
        activeUser: UserModel?,
        nifConyuge: String,
        ejercicio: String,
        idadicionales: String,
        idElemento: String,
        tipoOrigen: String,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        // The context has to be a FragmentActivity to host the dialog fragment; a null or any
        // other Context throws here.
        val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
        val dialog =
            IdentificarConyugeDialogFragment()
        dialog.data = IdentificarConyugeDialogData(
            idioma = idioma,
            ejercicio = ejercicio,
            precargado = ""
        )

        dialog.callback = object : IIdentificarConyugeDialogCallback {

            override fun positiveClicked() {
                dialog.dismiss()
                // Exact, case-sensitive string comparison, so "12345678z" does not match
                // "12345678Z". The flow moves on to paso8 only when the entered NIF is the
                // expected spouse's.
                if (dialog.data.conyugeNif.equals(nifConyuge)) {
                    paso8(
                        idioma = idioma,
                        context = context,
                        activeUser = activeUser,
                        nifConyuge = dialog.data.conyugeNif,
                        ejercicio = ejercicio,
                        idadicionales = idadicionales,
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
                    // On a mismatch the user is only told, and the flow ends; the identification
                    // dialog is not reopened.
                    val dialog = DialogManager().getBasicDialog(
                        title = idiomaUtils.getConyugeNoCoincide(idioma),
                        body = idiomaUtils.getElConyugeNoConcuerdaConGraduado(idioma),
                        accept = idiomaUtils.getAceptar(idioma),
                        acceptFunc = { d, _ -> d.dismiss() },
                        context = context
                    )
                    dialog.show()
                }
            }

            // Declining ends the flow without reaching paso8.
            override fun negativeClicked() {

            }
        }
        dialog.show(
            supportFragmentManager,
            "DeclaracionPteUdFamiliarDialogFragment"
        )
    }

    /**
     * Paso 8
     * @param nifConyuge Nif del conyuge
     */
    fun paso8(
        idioma: String,
        context: Context,
        activeUser: UserModel?,

        nifConyuge: String,
        ejercicio: String,
        idadicionales: String,
        idElemento: String,
        tipoOrigen: String,
        habilitadoClave: String?,
        habilitadoCertificado: String?,
        habilitadoRef: String?,
        iv: String,
        passphrase: String,
        salt: String,
        sessionId: String
    ) {
        // Two ways forward. Accept identifies the spouse as a user. Cancel identifies them with
        // Cl@ve PIN.
        val dialog = DialogManager().getBasicDialog(
            title = idiomaUtils.getIdentificarAlConyuge(idioma),
            body = idiomaUtils.getPuedeIdentificarConyugeAniadiendo(idioma)
                .replace("{0}", nifConyuge),
            accept = idiomaUtils.getAnadirUsuario(idioma),
            acceptFunc = { d, _ ->
                d.dismiss()
                if (activeUser != null) {
                    // The spouse is identified as a spouse (esConyuge) with the NIF already filled
                    // in (precargado), starting from a return (desdeDeclaracion), with an empty
                    // nifTitular.
                    val state =
                        IdentifyUserState(
                            nifConyuge,
                            esConyuge = true,
                            ejercicio = ejercicio,
                            idioma = idioma,
                            precargado = true,
                            origen = "PRESENTA_V3",
                            idElemento = idElemento,
                            nifTitular = "",
                            desdeDeclaracion = true
                        )
                    navigate(HomeNavigator.Navigation.GlobalToIdentifyUser(state))
                } else {
                    // With no active user, one has to be added first. The context has to be a
                    // FragmentActivity here too.
                    val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
                    val dialog =
                        AddUsuarioDialogFragment()
                    dialog.data = AddUsuarioDialogData(
                        idioma = idioma,
                        valorEjercicio = nifConyuge
                    )
                    dialog.callback = object : IAddUsuarioDialogCallback {
                        override fun positiveClicked() {
                            dialog.dismiss()
                            // Reruns this step with the user the add dialog produced. If that user
                            // is non-null, the accept button now navigates to identification. If
                            // it is null, the add dialog is offered again.
                            paso8(
                                idioma = idioma,
                                context = context,
                                activeUser = dialog.data.user,

                                nifConyuge = nifConyuge,
                                ejercicio = ejercicio,
                                idadicionales = idadicionales,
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
                        }

                        override fun negativeClicked() {
                            // nothing
                        }
                    }
                    dialog.show(
                        supportFragmentManager,
                        "DeclaracionPteUdFamiliarDialogFragment"
                    )
                }
            },
            cancel = idiomaUtils.getConClavePin(idioma),
            cancelFunc = { d, _ ->
                d.dismiss()
                executeUseCase {
                    // Runs as a use case, and activeUser may still be null on this path.
                    identificarConyugeConClavePin(
                        idioma,
                        activeUser,

                        nifConyuge,
                        idadicionales,
                        ejercicio,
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
                }
            },
            null,
            null,
            context = context

        )
        // Only builds and shows the dialog. Everything after happens in the button callbacks.
        dialog.show()
    }

}
