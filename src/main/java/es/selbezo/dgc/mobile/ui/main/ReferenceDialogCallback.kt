/*
 * Handles the reference dialog's options for one active user. Each handler first dismisses
 * viewModel.showReferenceDialog. It then passes the action to MainActivityViewModel, which
 * navigates, asks for deletion, confirms logout or opens an element. The language, user, holder
 * and wallet flag are fixed when the callback is built, so they must be current at that moment.
 * The notification and pending-signature handlers run inside viewModel.executeUseCase because they
 * first load the menu through getContentMenuUseCase.
 */
package es.selbezo.dgc.mobile.ui.main

import android.content.Context

import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DevicesState
import es.selbezo.dgc.mobile.ui.dialog.showreference.IShowReferenceDialogCallback

class ReferenceDialogCallback ( private val viewModel: MainActivityViewModel,
                                private val idioma: String,
                                private val activeUser: UserModel,
                                private val titularAux: UserWithReferenceModel?,
                                private val disableUsersWallet: Boolean,
                                private val context: Context,
                                private val activity: MainActivity,
) : IShowReferenceDialogCallback{

    override fun onGestionarUsuarioClicked() {
        viewModel.showReferenceDialog.dismiss()
        viewModel.navigate(HomeNavigator.Navigation.GlobalToDispositivos(
            DevicesState(
                idiomaApp = idioma,
                activeUser = activeUser,
                esTitular = viewModel.titular?.let { activeUser.nif == it.nif } == true
            )
        ))
    }

    override fun onEliminarUsuarioClicked() {
        viewModel.showReferenceDialog.dismiss()
        // The holder check comes first, so deleting the holder always goes to the global holder
        // deletion, even when disableUsersWallet is set. Only other users reach the enable prompt
        // or the plain deletion.
        if(titularAux != null && activeUser.nif == titularAux?.nif) {
            viewModel.askForDeleteTitularGlobal()
        } else if(disableUsersWallet) {
            viewModel.showDialogHabilitarUsuario(context,idioma)
        } else {
            viewModel.askForDeleteGlobal(activeUser)
        }
    }

    override fun onDatosCensalesClicked() {
        val url = "https://www6.agenciatributaria.gob.es/wlpl/BUGC-JDIT/MdcAcceso"
        viewModel.showReferenceDialog.dismiss()
        viewModel.abrirElementoDesdeNativo(
            url,
            context,
            "C",
            "mainActivity",
            viewModel.idiomaUtils.getMisDatosCensales(idioma),
            false,""
        )
    }

    override fun onNotificacionesClicked() {
        viewModel.executeUseCase {
            viewModel.showReferenceDialog.dismiss()
            val appMovilData = viewModel.getContentMenuUseCase.execute(Unit)
            // The same element id is looked up in the first two menu sections
            if ( appMovilData.elementos.size > 1) {
                val misNotificaciones = viewModel.getElementFromIdElement(appMovilData.elementos[0].elementos!!,
                    "20221111102703000000")
                val misComunicaciones = viewModel.getElementFromIdElement(appMovilData.elementos[1].elementos!!,
                    "20221111102703000000")
                // A match in the first section wins and opens under iProcedures with true. The
                // second section's match, opened under iInformation with false, is used only when
                // the first is absent, and with neither nothing happens.
                when {
                    misNotificaciones != null -> {
                        activity.setFragmentActual(R.id.iProcedures)
                        viewModel.onItemClicked(misNotificaciones,context,true)
                    }
                    misComunicaciones != null -> {
                        activity.setFragmentActual(R.id.iInformation)
                        viewModel.onItemClicked(misComunicaciones,context,false)
                    }
                }
            }
        }
    }

    override fun onCerrarOiniciarSesionClicked() {
        viewModel.showReferenceDialog.dismiss()

        // Logout runs only from the positive button. The negative button just closes the
        // confirmation, and no neutral button is shown.
        DialogManager().getBasicDialog(title = viewModel.idiomaUtils.getAviso(idioma),
            message = viewModel.idiomaUtils.getMensajeCerrarSesion(idioma),
            positiveButtonText = viewModel.idiomaUtils.getSi(idioma),
            positiveListener = {_,_->
                viewModel.logoutGlobal(activeUser)
            },
            neutralButtonText = null,
            neutralListener = null,
            negativeButtonText = viewModel.idiomaUtils.getNo(idioma),
            negativeListener = {
                    dialog, _ -> dialog.dismiss()},
            context =context).show()
    }

    override fun onMisFirmasPendientesClicked() {
        viewModel.executeUseCase {
            viewModel.showReferenceDialog.dismiss()
            val appMovilModel = viewModel.getContentMenuUseCase.execute(Unit)
            var elemento :ElementModel? = appMovilModel.getElementFromAction("PORTAFIRMAS_APP")
            // When the menu has no element with this action, a local element with the same action
            // is built so the centralized opening flow still runs.
            if (elemento==null) {
                elemento= ElementModel( "", null, null, "B", null,
                    null, null, null,   "PORTAFIRMAS_APP", null,
                    null, null, null, null, null, null, "N",
                    "", null, "S", "S", null, null, null, "S", null)
            }
            viewModel.flujoCentralizadoApertura(elemento,"mainActivity", context,false, idioma = idioma)
        }

    }
}
