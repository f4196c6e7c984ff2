/*
 * Handles the V4 spouse step: it reads the stored preferences and picks a path based on whether a
 * holder NIF is stored. If one is, it opens user identification for the spouse's NIF. If not, it
 * shows the add-user dialog, whose two buttons either add a new user or continue to paso8_2V4.
 * Each dialog button dismisses the dialog before it acts. The dialog path needs the context to be
 * a FragmentActivity.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context
import androidx.fragment.app.FragmentActivity
import es.selbezo.dgc.domain.entities.DeclaracionModel
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.IdentifyUserState
import es.selbezo.dgc.mobile.ui.dialog.addusuario.AddUsuarioDialogData
import es.selbezo.dgc.mobile.ui.dialog.addusuario.AddUsuarioDialogFragment
import es.selbezo.dgc.mobile.ui.dialog.addusuario.IAddUsuarioDialogCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/*
   PASO 8.b  V4- Es el conyuge?
*/
internal suspend fun AppViewModel<*, *>.paso8V4Conyuge(
    nifConyuge: String,
    ejercicio: String,
    idioma: String,
    idElemento: String,
    context: Context?,
    activeUser: UserModel?,
    idadicionales: String?,
    tipoOrigen: String?,
    habilitadoClave: String?,
    habilitadoCertificado: String?,
    habilitadoRef: String?,
    iv: String?,
    passphrase: String?,
    salt: String?,
    sessionId: String?
) {
    // Obtenemos el NIF del contribuyente obligado a presentar
    val preferences = getPreferencesUseCase.execute(Unit)
    // The stored holder NIF decides the branch; the check is against the empty string only, so any
    // other stored value leads to identification.
    val declarante = preferences.preferencesSystemModel.nifTitular
    if (declarante != "") {
        // El contribuyente obligado tiene NIF asociado, se debe identificar
        val identifyUserState = IdentifyUserState(
            nif = nifConyuge,
            continueToSubmitDeclaration = true,
            ejercicio = ejercicio,
            idiomaApp = idioma,
            habilitadoClave = false,
            habilitadoCertificado = false,
            disableNif = true,
            accion = "PRESENTA_V4",
            idElemento = idElemento,
            payType = "",
            tenemosTitular = true,
            isConyugeHijo = true
        )
        // The state locks the NIF field to the spouse's NIF, turns both login options off and tags
        // the action "PRESENTA_V4", so the identify screen continues to submission afterwards.
        navigate(HomeNavigator.Navigation.GlobalToIdentifyUser(identifyUserState))
    } else {
        // El contribuyente obligado no tiene NIF asociado: dialogo para añadir el usuario
        val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
        val addUsuarioDialogFragment = AddUsuarioDialogFragment()
        addUsuarioDialogFragment.setData(AddUsuarioDialogData(idioma, nifConyuge))
        // The callback refers to addUsuarioDialogFragment, so the dialog must exist before the
        // callback is set.
        addUsuarioDialogFragment.setCallback(object : IAddUsuarioDialogCallback {
            override fun onActivarDispositivoClicked() {
                addUsuarioDialogFragment.dismiss()
                // Runs after the dialog is closed, passing the language and spouse NIF on.
                aniadirUsuarioNuevo(idioma, nifConyuge, false)
            }

            override fun onIdentificarConClavePinClicked() {
                addUsuarioDialogFragment.dismiss()
                // Siguiente paso
                CoroutineScope(Dispatchers.Main).launch {
                    // Same arguments as paso8V4Seguir: step "SEGUIR_PASO_6", zero, empty strings,
                    // an empty declaration list and a fresh DeclaracionModel.
                    paso8_2V4(
                        idioma,
                        activeUser,
                        nifConyuge,
                        idadicionales,
                        ejercicio,
                        idElemento,
                        tipoOrigen,
                        "SEGUIR_PASO_6",
                        0,
                        "",
                        ArrayList<DeclaracionModel>(),
                        context,
                        DeclaracionModel(),
                        habilitadoClave,
                        habilitadoCertificado,
                        habilitadoRef,
                        "",
                        iv,
                        passphrase,
                        salt,
                        sessionId
                    )
                }
            }
        })
        // The dialog is shown only after its data and callback are set, so a button cannot fire
        // before its handler exists.
        addUsuarioDialogFragment.show(supportFragmentManager, "DeclaracionPteUdFamiliarDialogFragment")
    }
}
