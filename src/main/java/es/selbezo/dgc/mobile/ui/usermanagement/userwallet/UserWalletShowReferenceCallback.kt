/*
 * Handles the buttons of the show-reference dialog opened for one user in the wallet screen. The
 * constructor fixes the user, the active user, a snapshot of the titular, the language and two
 * flags. Each handler then turns one button press into a view model call, a navigation or a new
 * dialog. All handlers but the pending-signatures one first dismiss the view model's
 * showReferenceDialog before doing anything else. Some decisions compare NIFs against titularAux,
 * and others against the view model's current titular.
 */
package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import android.content.Context
import es.selbezo.dgc.domain.entities.UserModel
import es.selbezo.dgc.domain.model.UserWithReferenceModel
import es.selbezo.dgc.mobile.manager.DialogManager
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DevicesState
import es.selbezo.dgc.mobile.ui.dialog.showreference.IShowReferenceDialogCallback
import es.selbezo.dgc.mobile.ui.main.MainActivity

class UserWalletShowReferenceCallback(
    private val viewModel: UserWalletViewModel,
    private val idioma: String,
    private val activeUser: UserModel?,
    private val user: UserModel,
    private val titularAux: UserWithReferenceModel?,
    private val disableUsers: Boolean,
    private val context: Context,
    private val activity: MainActivity,
    private val sesionIniciada: Boolean
) : IShowReferenceDialogCallback {
    /**
     * Goes to the devices screen. esTitular is true only when the view model's titular exists and
     * has this user's NIF; a null titular gives false.
     */
    override fun onGestionarUsuarioClicked() {
        with(viewModel) {
            showReferenceDialog.dismiss()
            navigate(
                HomeNavigator.Navigation.UserWalletToDispositivos(
                    DevicesState(
                        idiomaApp = idioma,
                        activeUser = activeUser,
                        esTitular = titular?.let { user.nif == it.nif } ?: false
                    )
                )
            )
        }
    }

    override fun onEliminarUsuarioClicked() {
        with(viewModel) {
            showReferenceDialog.dismiss()
            // The branch order matters. If the user is titularAux, askForDeleteTitular runs even
            // when disableUsers is true. The enable-user warning only applies to other users.
            when {
                (titularAux != null && user.nif == titularAux.nif) -> askForDeleteTitular()
                disableUsers -> showDialogHabilitarUsuario(context, idioma)
                else -> askForDelete(user)
            }
        }
    }

    override fun onDatosCensalesClicked() {
        with(viewModel) {
            showReferenceDialog.dismiss()
            // Opens the census-data page from native code with fixed arguments, and uses the
            // localized census-data label as its title.
            abrirElementoDesdeNativo(
                "https://www6.agenciatributaria.gob.es/wlpl/BUGC-JDIT/MdcAcceso",
                context,
                "C",
                "userWalletFragment",
                idiomaUtils.getMisDatosCensales(idioma),
                false,
                ""
            )
        }
    }

    override fun onNotificacionesClicked() {
        with(viewModel) {
            showReferenceDialog.dismiss()
            // Runs the notifications action inside executeUseCase instead of calling it directly.
            executeUseCase {
                onNotificacionesClicked(activity, context)
            }
        }
    }

    override fun onCerrarOiniciarSesionClicked() {
        with(viewModel) {
            showReferenceDialog.dismiss()
            // With a session open, pressing yes in the confirmation calls logout(user), and
            // pressing no only closes the dialog. Without a session and with users disabled, a
            // null titular matches the first condition and shows the warning. So renewal is
            // reached only when a titular exists and shares the user's NIF.
            if (sesionIniciada) {
                DialogManager().getBasicDialog(
                    idiomaUtils.getAviso(idioma),
                    idiomaUtils.getMensajeCerrarSesion(idioma),
                    idiomaUtils.getSi(idioma),
                    { _, _ -> logout(user) },
                    null,
                    null,
                    idiomaUtils.getNo(idioma),
                    { dialog, _ -> dialog.dismiss() },
                    context
                ).show()
            } else {
                // With users disabled only the titular may sign in again, by renewing its reference
                if (disableUsers &&
                    (titular == null || user.nif != titular!!.nif)
                ) showDialogHabilitarUsuario(context, idioma)
                else if (disableUsers &&
                    (titular == null || user.nif == titular!!.nif)
                ) navigateToRenovarReference(user.nif, user.referencia)
                else askForChangeUser(user, disableUsers)
            }
        }
    }

    override fun onMisFirmasPendientesClicked() {
        // Calls the view model directly with the context.
        viewModel.goToActionPortafirmas(context)
    }
}
