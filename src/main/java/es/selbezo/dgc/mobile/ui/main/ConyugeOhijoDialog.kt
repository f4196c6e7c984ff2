/*
 * Chooses how to continue once the caller's dialog is confirmed for the NIF in nifConyugeOHijo. It
 * reads the stored preferences. If a titular NIF is saved, it navigates straight to user
 * identification with the declaration context and the label ANIADIR_CONYUGE_O_HIJO_PRESENTA_V4.
 * Otherwise it shows AddUsuarioDialogFragment, whose callbacks either add the NIF as a new user or
 * continue with paso8_2V4.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import android.content.DialogInterface

import androidx.fragment.app.FragmentActivity

import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.IdentifyUserState
import es.selbezo.dgc.mobile.ui.dialog.addusuario.AddUsuarioDialogData
import es.selbezo.dgc.mobile.ui.dialog.addusuario.AddUsuarioDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.addusuario.IAddUsuarioDialogCallback

/**
 * Must run in a coroutine because the preferences are read through a use case. iv, passphrase,
 * salt and sessionId are not read here; they are only passed on to paso8_2V4 by the clave-PIN
 * callback.
 */
suspend fun AppViewModel<*, *>.conyugeOhijoDialog(
    nifConyugeOHijo: String,
    ejercicio: String,
    idioma: String,
    idElemento: String,
    cualTitular: Int,
    declaraciones: List<DeclaracionModel>,
    payType: String,
    timeSES: String,
    declaracion: DeclaracionModel,
    context: Context?,
    dialogInterface: DialogInterface,
    activeUser: UserModel,
    idsAdicionales: String,
    habilitadoClave: String,
    habilitadoCertificado: String,
    habilitadoRef: String,
    iv : String,
    passphrase : String,
    salt : String,
    sessionId: String
) {
    val preferences = getPreferencesUseCase.execute(Unit)

    // A non-empty nifTitular selects navigation; an empty one selects the dialog branch, which
    // needs context to be a FragmentActivity to reach its support FragmentManager.
    if (preferences.preferencesSystemModel.nifTitular != "") {
        navigate(
            HomeNavigator.Navigation.GlobalToIdentifyUser(
                IdentifyUserState(nifConyugeOHijo,
                    "",
                    "",
                    "",
                    true,
                    ejercicio,
                    idioma,
                    false,
                    false,
                    true,
                    "ANIADIR_CONYUGE_O_HIJO_PRESENTA_V4",
                    idElemento,
                    cualTitular,
                    declaraciones,
                    payType,
                    timeSES,
                    declaracion,
                    true)
            )
        )
    } else (context as FragmentActivity).supportFragmentManager.let { fragmentManager ->
        val dialog = AddUsuarioDialogFragment().apply {
            setData(AddUsuarioDialogData(idioma, nifConyugeOHijo, cualTitular))
            // Each callback dismisses the add-user dialog before starting the next step, so it
            // does not stay on screen behind that step.
            setCallback(object : IAddUsuarioDialogCallback {

                // tenemosTitular is false because this branch is reached only when no titular NIF
                // is stored.
                override fun onActivarDispositivoClicked() {
                    dismiss()
                    aniadirUsuarioNuevo(
                        idioma = idioma,
                        nif = nifConyugeOHijo,
                        tenemosTitular = false
                    )
                }

                // The callback is not a suspend function, so executeUseCase is used here to run
                // the suspending paso8_2V4 call.
                override fun onIdentificarConClavePinClicked() {
                    dismiss()
                    executeUseCase {
                        paso8_2V4(
                            idioma,
                            activeUser,
                            nifConyugeOHijo,
                            idsAdicionales,
                            ejercicio,
                            idElemento,
                            "",
                            "SEGUIR_PASO_10_4_1",
                            cualTitular,
                            timeSES,
                            declaraciones,
                            context,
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
            })
        }
        dialog.show(
            fragmentManager,
            "DeclaracionPteUdFamiliarDialogFragment"
        )
    }
    // Runs after either branch, so the caller's dialog closes whether the code navigated or showed
    // AddUsuarioDialogFragment.
    dialogInterface.dismiss()
}
