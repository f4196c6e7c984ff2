package es.selbezo.dgc.mobile.ui.usermanagement.userwallet

import android.content.Context
import es.selbezo.dgc.domain.model.ElementModel
import es.selbezo.dgc.domain.usecase.GetContentMenuUseCase
import es.selbezo.dgc.domain.usecase.GetPreferencesUseCase
import es.selbezo.dgc.domain.usecase.GetUserByNifUseCase
import es.selbezo.dgc.mobile.R
import es.selbezo.dgc.mobile.navigation.HomeNavigator
import es.selbezo.dgc.mobile.state.DevicesState
import es.selbezo.dgc.mobile.state.UserWalletState
import es.selbezo.dgc.mobile.ui.main.AppViewModel
import es.selbezo.dgc.mobile.ui.main.MainActivity

class UserWalletViewModel(
    private val getPreferencesUseCase : GetPreferencesUseCase,
    private val getUserByNifUseCase : GetUserByNifUseCase,
    private val getContentMenuUseCase : GetContentMenuUseCase
) : AppViewModel<UserWalletState, HomeNavigator.Navigation>() {
    /**
     * Used by onItemClicked; goToGestionarUsuario uses its own parameter instead.
     */
    private var idioma: String = ""

    fun goToGestionarUsuario(
        idioma: String
    ) {
        executeUseCase {
            val preferencesModel = getPreferencesUseCase.execute(Unit)
            val userModel = getUserByNifUseCase.execute(preferencesModel.preferencesActiveUserModel.activeUserNif)
            // The warning icon is shown only when the active user's NIF matches the titular's.
            navigate(
                navigation = HomeNavigator.Navigation.UserWalletToDispositivos(
                    DevicesState(
                        idioma = idioma,
                        selectedUser = userModel,
                        showWarningIcon = getTitular() != null && userModel!!.nif == getTitular()!!.nif,
                    ),
                )
            )
        }
    }

    fun goToNotificaciones(context: Context, activity: MainActivity) {
        executeUseCase {
            val model = getContentMenuUseCase.execute(Unit)
            // Both the procedures list (index 0) and the information list (index 1) are read, so
            // at least two menu groups are required; otherwise nothing happens.
            if (model.elementos.size > 1) {
                // The notifications entry is looked up in both the procedures and the information menus
                val notificationsElement =
                    getElementFromIdElement(
                        model.elementos[0].elementos!!,
                        "20221111102703000000"
                    )
                val policyElement =
                    getElementFromIdElement(
                        model.elementos[1].elementos!!,
                        "20221111102703000000"
                    )
                // When both menus contain the element, the procedures entry wins. The tab is
                // switched first so the element opens under its own section.
                if (notificationsElement != null) {
                    activity.setFragmentActual(R.id.iProcedures)
                    onItemClicked(notificationsElement, context, true)
                } else if (policyElement != null) {
                    activity.setFragmentActual(R.id.iInformation)
                    onItemClicked(policyElement, context, false)
                }
            }
        }
    }

    fun onItemClicked(
        element: ElementModel,
        context: Context,
        isProcedures: Boolean
    ) {
        // The origin tag and this class's idioma field go to the shared opening flow.
        super.flujoCentralizadoApertura(
            element,
            "userWalletFragment",
            context,
            isProcedures,
            idioma
        )
    }
}
