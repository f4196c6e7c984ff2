/*
 * Chooses the next step for nifConyugeOHijo based on the stored preferences. If nifTitular is set,
 * it builds an IdentifyUserState for that NIF with fixed flags and action and navigates to the
 * identify-user screen. Otherwise it shows AddUsuarioDialogFragment on the activity's fragment
 * manager. That dialog's two buttons either start aniadirUsuarioNuevo with tenemosTitular false or
 * run paso8_2 inside executeUseCase. In both cases the caller's dialogInterface is dismissed at
 * the end.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import android.content.DialogInterface

import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.PreferencesModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.IdentifyUserState
import es.selbezo.dgc.mobile.ui.dialog.addusuario.AddUsuarioDialogData
import es.selbezo.dgc.mobile.ui.dialog.addusuario.AddUsuarioDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.addusuario.IAddUsuarioDialogCallback

import androidx.fragment.app.FragmentActivity

internal suspend fun AppViewModel<*, *>.conyugeOHijoNoEstaEnUsuariosAppFlow(
    nifConyugeOHijo: String,
    ejercicio: String,
    idioma: String,
    idElemento: String,
    cualTitular: Int,
    declaraciones: List<DeclaracionModel>,
    payType: String,
    timeSES: String,
    declaracion: DeclaracionModel,
    context: Context,
    dialogInterface: DialogInterface,
    activeUser: UserModel,
    idsAdicionales: String,
    habilitadoClave: String,
    habilitadoCertificado: String,
    habilitadoRef: String,
    iv: String,
    passphrase: String,
    salt: String,
    sessionId: String
) {
    // The cast fails with ClassCastException if the use case returns anything other than a
    // PreferencesModel.
    val preferencesModel = (getPreferencesUseCase.execute(Unit) as PreferencesModel)
    // A non-empty nifTitular means a holder is already registered, so tenemosTitular is set to
    // true on the next lines.
    if (preferencesModel.preferencesSystemModel.nifTitular != "") {
        val identifyUserState = IdentifyUserState(
            nif = nifConyugeOHijo,
            continueToSubmitDeclaration = true,
            ejercicio = ejercicio,
            idiomaApp = idioma,
            tenemosTitular = true,
            isConyugeHijo = true,
            accion = "ANIADIR_CONYUGE_O_HIJO_PRESENTA_V3",
            idElemento = idElemento,
            cualTitular = cualTitular,
            declaraciones = declaraciones,
            payType = payType,
            timeSES = timeSES,
            declaracion = declaracion
        )
        // Navigation carries the whole state, including declaraciones and declaracion, to the
        // identify-user screen.
        navigate(HomeNavigator.Navigation.GlobalToIdentifyUser(identifyUserState))
    } else {
        // This only works when the caller passes an activity context, because the dialog needs its
        // supportFragmentManager.
        val fragmentActivity: FragmentActivity = context as FragmentActivity
        val fm = fragmentActivity.supportFragmentManager
        val dialog = AddUsuarioDialogFragment()

        // The data and the callback are set before show, so both are in place when the dialog's
        // buttons become usable.
        dialog.setData(
            AddUsuarioDialogData(
                idioma,
                nifConyugeOHijo,
                cualTitular
            )
        )

        dialog.setCallback(object : IAddUsuarioDialogCallback {
            // The dialog is dismissed first, and the new user is then added without a holder,
            // matching the empty nifTitular branch.
            override fun onActivarDispositivoClicked() {
                dialog.dismiss()
                aniadirUsuarioNuevo(
                    idioma = idioma,
                    nif = nifConyugeOHijo,
                    tenemosTitular = false
                )
            }

            override fun onIdentificarConClavePinClicked() {
                dialog.dismiss()
                // Runs through executeUseCase because this callback is a plain function inside an
                // already-returned suspend call.
                executeUseCase {
                    // This is the same call as conyugeOHijoNoEstaEnUsuariosAppContinue, so keep
                    // both in step. tipoOrigen is left empty.
                    paso8_2(
                        idioma = idioma,
                        activeUser = activeUser,
                        nifConyuge = nifConyugeOHijo,
                        idadicionales = idsAdicionales,
                        ejercicio = ejercicio,
                        idElemento = idElemento,
                        tipoOrigen = "",
                        accion = "SEGUIR_PASO_10_4_1",
                        cualTitular = cualTitular,
                        timeSES = timeSES,
                        declaraciones = declaraciones,
                        context = context,
                        declaracion = declaracion,
                        habilitadoClave = habilitadoClave,
                        habilitadoCertificado = habilitadoCertificado,
                        habilitadoRef = habilitadoRef,
                        payType = payType,
                        iv = iv,
                        passphrase = passphrase,
                        salt = salt,
                        sessionId = sessionId
                    )
                }
            }
        })

        // The fragment manager registers the dialog under this tag.
        dialog.show(
            fm,
            "DeclaracionPteUdFamiliarDialogFragment"
        )
    }


    // This runs right after navigate or show returns, without waiting for the user's choice in the
    // new dialog.
    dialogInterface.dismiss()
}
